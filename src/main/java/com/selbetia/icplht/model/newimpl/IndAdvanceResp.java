/*
 * Wraps a response with integer status and flag values and two lists of AdvanceIndSummary rows,
 * one under Advance_ind_summary and one under Non_advance_ind_summary, both parsed by Gson into
 * the same row type.
 */
package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndAdvanceResp {

    /**
     * status and flag are boxed Integers, so they are null when their keys are absent, and
     * unboxing them to int then throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("flag")
    @Expose
    private Integer flag;
    /**
     * Both lists start null and stay null if their keys are missing, so callers check for null
     * before iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("Advance_ind_summary")
    @Expose
    private List<AdvanceIndSummary> advanceIndSummary = null;

    @SerializedName("Non_advance_ind_summary")
    @Expose
    private List<AdvanceIndSummary> Non_advance_ind_summary = null;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<AdvanceIndSummary> getAdvanceIndSummary() {
        return advanceIndSummary;
    }

    public void setAdvanceIndSummary(List<AdvanceIndSummary> advanceIndSummary) {
        this.advanceIndSummary = advanceIndSummary;
    }

    public List<AdvanceIndSummary> getNon_advance_ind_summary() {
        return Non_advance_ind_summary;
    }

    public void setNon_advance_ind_summary(List<AdvanceIndSummary> Non_advance_ind_summary) {
        this.Non_advance_ind_summary = Non_advance_ind_summary;
    }

}
