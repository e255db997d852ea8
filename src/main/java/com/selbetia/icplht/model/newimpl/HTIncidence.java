/*
 * Carries one set of net cane crushing, work bill, shifting charges, Additional_Disel_Amt, other
 * charges, total expenses and rate per MT, as Gson maps them from the JSON keys in each
 * @SerializedName. All are Strings and none is calculated here. Total expenses and rate per MT are
 * taken as sent, not summed or divided from the other fields, so any check that they agree has to
 * be done by the caller.
 */
package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HTIncidence {


    @SerializedName("Net_Cane_Crushing")
    @Expose
    private String netCaneCrushing;
    @SerializedName("Work_Bill")
    @Expose
    private String workBill;
    @SerializedName("Shifting_charges")
    @Expose
    private String shiftingCharges;
    @SerializedName("Additional_Disel_Amt")
    @Expose
    private String additionalDiselAmt;
    /**
     * The key other_charges is lower-case, unlike the rest; Gson matches keys case-sensitively, so
     * the annotation must keep that exact spelling.
     */
    @SerializedName("other_charges")
    @Expose
    private String otherCharges;
    @SerializedName("Total_Expenses")
    @Expose
    private String totalExpenses;
    @SerializedName("Rate_Per_MT")
    @Expose
    private String ratePerMT;

    public String getNetCaneCrushing() {
        return netCaneCrushing;
    }

    public void setNetCaneCrushing(String netCaneCrushing) {
        this.netCaneCrushing = netCaneCrushing;
    }

    public String getWorkBill() {
        return workBill;
    }

    public void setWorkBill(String workBill) {
        this.workBill = workBill;
    }

    public String getShiftingCharges() {
        return shiftingCharges;
    }

    public void setShiftingCharges(String shiftingCharges) {
        this.shiftingCharges = shiftingCharges;
    }

    public String getAdditionalDiselAmt() {
        return additionalDiselAmt;
    }

    public void setAdditionalDiselAmt(String additionalDiselAmt) {
        this.additionalDiselAmt = additionalDiselAmt;
    }

    public String getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(String otherCharges) {
        this.otherCharges = otherCharges;
    }

    public String getTotalExpenses() {
        return totalExpenses;
    }

    public void setTotalExpenses(String totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    public String getRatePerMT() {
        return ratePerMT;
    }

    public void setRatePerMT(String ratePerMT) {
        this.ratePerMT = ratePerMT;
    }
}
