/*
 * Holds one group's advance and dues row as Gson builds it from JSON, with each field bound to the
 * exact key in its @SerializedName. It shares the money keys of AdvanceSummeryResp but adds
 * Group_Name and lacks the case and payable keys, so parsing the same payload into the other class
 * drops fields. Every value is a String left null when absent, and nothing here derives one figure
 * from another.
 */
package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupSummeryRisp {
    /**
     * Group_Name is the only text label in a row; the other fields are held as text too, so
     * ordering rows by them needs parsing first, because string order puts "100" before "20".
     */
    @SerializedName("Group_Name")
    @Expose
    private String groupName;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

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
}
