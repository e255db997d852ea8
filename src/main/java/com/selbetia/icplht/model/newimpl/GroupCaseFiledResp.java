package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model wrapping the Group_court_case list of court-case group totals.
 */
public class GroupCaseFiledResp {

    /**
     * Stays null, not an empty list, when Group_court_case is missing.
     */
    @SerializedName("Group_court_case")
    @Expose
    private List<CourtCaseGroupSummary> groupCourtCase = null;

    public List<CourtCaseGroupSummary> getGroupCourtCase() {
        return groupCourtCase;
    }
}
