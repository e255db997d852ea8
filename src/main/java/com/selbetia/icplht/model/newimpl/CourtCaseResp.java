package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model wrapping the Court_case_summary list of court-case plant totals.
 */
public class CourtCaseResp {

    /**
     * Stays null when the answer lacks Court_case_summary; callers must check.
     */
    @SerializedName("Court_case_summary")
    @Expose
    private List<CourtCaseSummary> courtCaseSummary = null;

    public List<CourtCaseSummary> getCourtCaseSummary() {
        return courtCaseSummary;
    }
}
