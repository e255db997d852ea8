/*
 * Maps a response holding a numeric status, a numeric flag and a text message from JSON through
 * Gson.
 */
package com.selbetia.icplht.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterRespModel {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("Msg")
    @Expose
    private String msg;

    public Integer getStatus() {
        return status;
    }

    /**
     * The Integer parameter is unboxed into an int field, so passing null throws
     * NullPointerException; a missing JSON key leaves the field at 0.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
