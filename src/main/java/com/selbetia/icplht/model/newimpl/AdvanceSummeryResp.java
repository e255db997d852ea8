/*
 * Carries one aggregate set of advance, work-bill and dues figures parsed by Gson, with no code,
 * name or group key, unlike the per-row summary classes beside it. All values are Strings mapped
 * by the exact keys in @SerializedName, so a key missing from the JSON leaves its field null, and
 * any arithmetic or formatting happens in the callers.
 */
package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvanceSummeryResp {
    @SerializedName("Current_Year_advance")
    @Expose
    private String currentYearAdvance;
    @SerializedName("Work_Bill")
    @Expose
    private String workBill;
    @SerializedName("Work_Bill_Paid")
    @Expose
    private String workBillPaid;
    @SerializedName("Current_Year_Dues")
    @Expose
    private String currentYearDues;
    @SerializedName("Previous_Dues")
    @Expose
    private String previousDues;
    @SerializedName("Total_Dues")
    @Expose
    private String totalDues;
    /**
     * These two fields keep underscore names, which fixes their accessors as getNonCase_Filed and
     * getCase_Filed; renaming the fields would change those methods but not the JSON mapping,
     * which the annotations fix.
     */
    @SerializedName("NonCase_Filed")
    @Expose
    private String NonCase_Filed;
    @SerializedName("Case_Filed")
    @Expose
    private String Case_Filed;

    /**
     * Current_Year_Payable is a separate JSON key from Current_Year_Dues; both are stored as sent,
     * and this class makes no link between them.
     */
    @SerializedName("Current_Year_Payable")
    @Expose
    private String currentYearPayable;

    public String getCurrentYearAdvance() {
        return currentYearAdvance;
    }

    public void setCurrentYearAdvance(String currentYearAdvance) {
        this.currentYearAdvance = currentYearAdvance;
    }

    public String getWorkBill() {
        return workBill;
    }

    public void setWorkBill(String workBill) {
        this.workBill = workBill;
    }

    public String getWorkBillPaid() {
        return workBillPaid;
    }

    public void setWorkBillPaid(String workBillPaid) {
        this.workBillPaid = workBillPaid;
    }

    public String getCurrentYearDues() {
        return currentYearDues;
    }

    public void setCurrentYearDues(String currentYearDues) {
        this.currentYearDues = currentYearDues;
    }

    public String getPreviousDues() {
        return previousDues;
    }

    public void setPreviousDues(String previousDues) {
        this.previousDues = previousDues;
    }

    public String getTotalDues() {
        return totalDues;
    }

    public void setTotalDues(String totalDues) {
        this.totalDues = totalDues;
    }

    public String getNonCase_Filed() {
        return NonCase_Filed;
    }

    public void setNonCase_Filed(String NonCase_Filed) {
        this.NonCase_Filed = NonCase_Filed;
    }

    public String getCase_Filed() {
        return Case_Filed;
    }

    public void setCase_Filed(String Case_Filed) {
        this.Case_Filed = Case_Filed;
    }

    public String getCurrentYearPayable() {
        return currentYearPayable;
    }

    public void setCurrentYearPayable(String currentYearPayable) {
        this.currentYearPayable = currentYearPayable;
    }
}
