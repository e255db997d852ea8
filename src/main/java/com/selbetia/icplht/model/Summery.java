/*
 * Wraps a status and a list of AdvanceSummary entries that Gson fills from the Advance_summary
 * key.
 */
package com.selbetia.icplht.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Summery {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("Advance_summary")
    @Expose
    private ArrayList<AdvanceSummary> advanceSummary = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the list field itself, which is null when the key is absent, so callers should check
     * before iterating.
     */
    public ArrayList<AdvanceSummary> getAdvanceSummary() {
        return advanceSummary;
    }

    public void setAdvanceSummary(ArrayList<AdvanceSummary> advanceSummary) {
        this.advanceSummary = advanceSummary;
    }
}
