/*
 * Holds one group's row of court-case figures, mapped by Gson from the JSON keys named in each
 * @SerializedName. Every value, the group name included, is a String that stays null when its key
 * is absent, and the class only stores and returns them.
 */
package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourtCaseGroupSummary {


    @SerializedName("Group_Name")
    @Expose
    private String groupName;
    @SerializedName("Work_Bill")
    @Expose
    private String workBill;
    @SerializedName("Work_Bill_Paid")
    @Expose
    private String workBillPaid;

    /**
     * Due_Amount is its own key beside Total_Dues; neither is computed from the other here.
     */
    @SerializedName("Due_Amount")
    @Expose
    private String dueAmount;


    @SerializedName("Total_Dues")
    @Expose
    private String totalDues;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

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
