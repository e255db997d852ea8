/*
 * Holds one entry of an advance and recovery summary that Gson fills from JSON. Each field is
 * matched to the key in its SerializedName annotation, not to the Java field name. Every amount is
 * kept as a String, so callers must parse it before doing arithmetic, and any key missing from the
 * JSON leaves its field null. The class holds no logic linking the fields; the totals arrive from
 * the server as given and are not computed here.
 */
package com.selbetia.icplht.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvanceSummary {

    /**
     * The JSON key string is what ties this field to the server's response: renaming the Java
     * field is harmless, but editing this key breaks the mapping silently and leaves the field
     * null.
     */
    @SerializedName("Total_Recovery")
    @Expose
    private String totalRecovery;
    @SerializedName("HT_Advance")
    @Expose
    private String hTAdvance;
    @SerializedName("Bcart_Advance")
    @Expose
    private String bcartAdvance;
    @SerializedName("Tcart_Advance")
    @Expose
    private String tcartAdvance;
    @SerializedName("Total_Advance")
    @Expose
    private String totalAdvance;
    @SerializedName("HT_Recovery")
    @Expose
    private String hTRecovery;
    @SerializedName("Bcart_Recovery")
    @Expose
    private String bcartRecovery;
    @SerializedName("Tcart_Recovery")
    @Expose
    private String tcartRecovery;

    public String getHTAdvance() {
        return hTAdvance;
    }

    public void setHTAdvance(String hTAdvance) {
        this.hTAdvance = hTAdvance;
    }

    public String getBcartAdvance() {
        return bcartAdvance;
    }

    public void setBcartAdvance(String bcartAdvance) {
        this.bcartAdvance = bcartAdvance;
    }

    public String getTcartAdvance() {
        return tcartAdvance;
    }

    public void setTcartAdvance(String tcartAdvance) {
        this.tcartAdvance = tcartAdvance;
    }

    public String getTotalAdvance() {
        return totalAdvance;
    }

    public void setTotalAdvance(String totalAdvance) {
        this.totalAdvance = totalAdvance;
    }

    public String getHTRecovery() {
        return hTRecovery;
    }

    public void setHTRecovery(String hTRecovery) {
        this.hTRecovery = hTRecovery;
    }

    public String getBcartRecovery() {
        return bcartRecovery;
    }

    public void setBcartRecovery(String bcartRecovery) {
        this.bcartRecovery = bcartRecovery;
    }

    public String getTcartRecovery() {
        return tcartRecovery;
    }

    public void setTcartRecovery(String tcartRecovery) {
        this.tcartRecovery = tcartRecovery;
    }

    public String getTotalRecovery() {
        return totalRecovery;
    }

    public void setTotalRecovery(String totalRecovery) {
        this.totalRecovery = totalRecovery;
    }
}
