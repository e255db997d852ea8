package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model wrapping the Ind_court_case list of one group's court cases.
 */
public class IndCaseFiledResp {

    /**
     * Stays null, not empty, when Ind_court_case is missing.
     */
    @SerializedName("Ind_court_case")
    @Expose
    private List<CourtCaseIndSummary> indCourtCase = null;

    public List<CourtCaseIndSummary> getIndCourtCase() {
        return indCourtCase;
    }
}
