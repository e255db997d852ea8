package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model wrapping the Group_summary list of group totals; the advance and the non-advance answer use the same key.
 */
public class GroupSummeryAllResp {

    /**
     * Stays null when Group_summary is absent from either answer.
     */
    @SerializedName("Group_summary")
    @Expose
    private List<GroupSummeryRisp> advanceSummary = null;

    public List<GroupSummeryRisp> getAdvanceSummary() {
        return advanceSummary;
    }
}
