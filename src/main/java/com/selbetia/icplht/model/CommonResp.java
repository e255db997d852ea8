package com.selbetia.icplht.model;

/**
 * Gson model for the cloud's register answer: the flag and msg of CommonResponse.
 */
public class CommonResp extends CommonResponse {
}
