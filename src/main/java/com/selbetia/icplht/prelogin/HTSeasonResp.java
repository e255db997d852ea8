package com.selbetia.icplht.prelogin;

/**
 * Gson model for the season dates answer; nothing reads its fields.
 */
public class HTSeasonResp {
}
