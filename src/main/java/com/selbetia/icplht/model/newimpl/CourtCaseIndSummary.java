/*
 * Describes one individual's court-case row as Gson reads it from JSON: code and name, a colour
 * code, money figures, two cane weights and a remark, each bound to the exact key in its
 * @SerializedName. All values are Strings and absent keys leave nulls. The class holds no logic,
 * so parsing weights or amounts and deciding how to use the colour code are left to callers.
 */
package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourtCaseIndSummary {



    @SerializedName("Main_Code")
    @Expose
    private String mainCode;
    @SerializedName("Main_Name")
    @Expose
    private String mainName;
    /**
     * Unlike AdvanceIndSummary, this colour field is camel-cased, so its accessors are
     * getColorCode and setColorCode even though the JSON key is the same Color_Code.
     */
    @SerializedName("Color_Code")
    @Expose
    private String colorCode;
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


    @SerializedName("TR_cane_weight")
    @Expose
    private String tRCaneWeight;
    @SerializedName("HR_cane_weight")
    @Expose
    private String hRCaneWeight;

    /**
     * The capitalised field name already equals the key, but the annotation is what binds it, so
     * renaming the field keeps the mapping; the accessors stay getRemark and setRemark.
     */
    @SerializedName("Remark")
    @Expose
    private String Remark;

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

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

}
