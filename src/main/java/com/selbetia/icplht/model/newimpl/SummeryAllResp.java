package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model wrapping the Summary_all list of plant totals (advance or non-advance).
 */
public class SummeryAllResp {

    /**
     * Stays null when the answer has no Summary_all key.
     */
    @SerializedName("Summary_all")
    @Expose
    private List<AdvanceSummeryResp> summaryAll = null;

    public List<AdvanceSummeryResp> getSummaryAll() {
        return summaryAll;
    }
}
