/*
 * Holds a single set of court-case figures (due amount, work bill, amount paid and total dues),
 * read by Gson from the keys in each @SerializedName into String fields. It has no name or code
 * field, so nothing in an instance says which group or person it belongs to, and fields stay null
 * when their keys are missing.
 */
package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourtCaseSummary {

    @SerializedName("Due_Amount")
    @Expose
    private String dueAmount;
    @SerializedName("Work_Bill")
    @Expose
    private String workBill;
    @SerializedName("Work_Bill_Paid")
    @Expose
    private String workBillPaid;

    @SerializedName("Total_Dues")
    @Expose
    private String totalDues;

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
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

    public String getTotalDues() {
        return totalDues;
    }

    public void setTotalDues(String totalDues) {
        this.totalDues = totalDues;
    }
}
