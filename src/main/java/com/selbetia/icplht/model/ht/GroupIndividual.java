/*
 * Holds one individual's figures parsed by Gson: a code and name, an advance, two work amounts,
 * two cane weights and a balance, all as Strings. Its keys match those of the GroupWise classes
 * except that Main_Code and Main_Name replace the single Name key, so one JSON object cannot be
 * parsed into both shapes without losing those fields. A missing key leaves its field null, and
 * numeric values must be parsed before use.
 */
package com.selbetia.icplht.model.ht;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupIndividual {

    @SerializedName("Harvestor_work_amount")
    @Expose
    private String harvestorWorkAmount;

    @SerializedName("Transport_work_amount")
    @Expose
    private String transportWorkAmount;

    @SerializedName("Balance_amount")
    @Expose
    private String balanceAmount;

    /**
     * Main_Code is kept as text, so a code sent as a JSON string keeps leading zeros or non-digit
     * characters unchanged.
     */
    @SerializedName("Main_Code")
    @Expose
    private String mainCode;

    @SerializedName("Main_Name")
    @Expose
    private String mainName;

    @SerializedName("Advance")
    @Expose
    private String advance;

    /**
     * The key spelling HR_Cane_Weight differs from the getter name; only the annotation string
     * governs the mapping.
     */
    @SerializedName("HR_Cane_Weight")
    @Expose
    private String hRCaneWeight;

    @SerializedName("TR_Cane_Weight")
    @Expose
    private String tRCaneWeight;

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
