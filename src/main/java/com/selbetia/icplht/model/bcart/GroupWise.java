/*
 * Holds one group's figures as Gson reads them from JSON: a name, an advance, two work amounts,
 * two cane weights and a balance. All values are Strings, so any sum or comparison needs parsing
 * first, and a missing key leaves its field null. A class with the same name and the same keys
 * lives in the ht package; imports must pick the intended one, since the two are not
 * interchangeable types.
 */
package com.selbetia.icplht.model.bcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupWise {

    @SerializedName("Harvestor_work_amount")
    @Expose
    private String harvestorWorkAmount;

    @SerializedName("Transport_work_amount")
    @Expose
    private String transportWorkAmount;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Advance")
    @Expose
    private String advance;

    /**
     * The getters for this field and the next are named getHRCaneWeight and getTRCaneWeight; Gson
     * reads fields directly, so these names do not affect parsing.
     */
    @SerializedName("HR_Cane_Weight")
    @Expose
    private String hRCaneWeight;

    @SerializedName("TR_Cane_Weight")
    @Expose
    private String tRCaneWeight;

    @SerializedName("Balance_amount")
    @Expose
    private String balanceAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdvance() {
        return advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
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

    public String getTransportWorkAmount() {
        return transportWorkAmount;
    }

    public void setTransportWorkAmount(String transportWorkAmount) {
        this.transportWorkAmount = transportWorkAmount;
    }

    public String getHarvestorWorkAmount() {
        return harvestorWorkAmount;
    }

    public void setHarvestorWorkAmount(String harvestorWorkAmount) {
        this.harvestorWorkAmount = harvestorWorkAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }
}
