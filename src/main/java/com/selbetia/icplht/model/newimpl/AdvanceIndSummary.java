/*
 * Holds one individual's row of advance and dues figures as Gson maps it from JSON. Each field is
 * filled from the key in its @SerializedName, so JSON keys must match those strings exactly,
 * including case, while the Java field and getter names are free to differ. Every amount and
 * weight is kept as a String, so callers parse it before doing arithmetic, and a key absent from
 * the JSON leaves its field null. The class computes nothing: totals such as total dues are read
 * as sent, not derived from the other fields.
 */
package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvanceIndSummary {

    @SerializedName("Main_Code")
    @Expose
    private String mainCode;
    @SerializedName("Main_Name")
    @Expose
    private String mainName;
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
    @SerializedName("TR_cane_weight")
    @Expose
    private String tRCaneWeight;
    @SerializedName("HR_cane_weight")
    @Expose
    private String hRCaneWeight;
    /**
     * The field and its accessors keep the underscore name, so callers use getColor_Code and
     * setColor_Code; the JSON key comes from the annotation, not from the field name.
     */
    @SerializedName("Color_Code")
    @Expose
    private String Color_Code;

    public String getMainCode() {
        return mainCode;
    }

    public void setMainCode(String mainCode) {
        this.mainCode = mainCode;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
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

    public String getTRCaneWeight() {
        return tRCaneWeight;
    }

    public void setTRCaneWeight(String tRCaneWeight) {
        this.tRCaneWeight = tRCaneWeight;
    }

    public String getHRCaneWeight() {
        return hRCaneWeight;
    }

    public void setHRCaneWeight(String hRCaneWeight) {
        this.hRCaneWeight = hRCaneWeight;
    }

    public String getColor_Code() {
        return Color_Code;
    }

    public void setColor_Code(String Color_Code) {
        this.Color_Code = Color_Code;
    }
}
