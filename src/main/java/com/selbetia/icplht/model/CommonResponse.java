package com.selbetia.icplht.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the plain answers: flag "1" for success, and a message (or, for the report
 * calls, the PDF's URL) in msg.
 */
public class CommonResponse {

    /**
     * Callers compare it to the string "1"; any other value, or a missing field (null), counts as
     * failure.
     */
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
