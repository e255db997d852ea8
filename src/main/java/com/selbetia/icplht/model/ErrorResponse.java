package com.selbetia.icplht.model;

/**
 * Handles error response in custom format and parsed by gson
 */
public class ErrorResponse {

    /**
     * Public and unannotated, so Gson fills it from the "error" key under default settings. It is
     * null when that key is absent.
     */
    public String error;
}
