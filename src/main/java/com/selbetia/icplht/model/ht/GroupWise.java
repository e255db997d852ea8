/*
 * Holds one group's figures as Gson reads them from JSON: a name, an advance, two work amounts,
 * two cane weights and a balance, each as a String. It is the element type of the list in
 * GrpWiseAdvance, while the identically named class in the bcart package serves BcartAdv; the two
 * share keys but are separate types. A missing key leaves its field null.
 */
package com.selbetia.icplht.model.ht;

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

    @SerializedName("HR_Cane_Weight")
    @Expose
    private String hRCaneWeight;

    @SerializedName("TR_Cane_Weight")
    @Expose
    private String tRCaneWeight;

    /**
     * Balance_amount is passed through as text; nothing here checks it against the advance or work
     * amounts, so any relation between them depends on the server.
     */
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
