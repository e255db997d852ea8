package com.selbetia.icplht.model;

/**
 * Gson model for the cloud's login answer: the flag and msg of CommonResponse.
 */
public class LoginResp extends CommonResponse {
}
