package com.selbetia.icplht.model;

/**
 * Gson model for the splash answer; nothing reads its fields.
 */
public class SplashResp {
}
