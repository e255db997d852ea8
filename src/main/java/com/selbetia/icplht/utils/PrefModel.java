/*
 * Plain data holder whose fields Gson maps to and from JSON by the key names in @SerializedName,
 * with @Expose marking each field for inclusion when Gson is set to require it. Every field has a
 * matching getter and setter that only read or write it, with no checks or side effects. Booleans
 * start false and objects start null, so keys absent from parsed JSON leave those defaults.
 */
package com.selbetia.icplht.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selbetia.icplht.model.PlantItemModel;

public class PrefModel {
    /**
     * Keys mix snake_case and camelCase and must stay exactly as written, or JSON saved under the
     * old key will no longer load into the field.
     */
    @Expose
    @SerializedName("user_name")
    private String userName;
    /**
     * Dates are kept as raw strings, and nothing here parses or validates their format.
     */
    @Expose
    @SerializedName("end_date")
    private String endDate;
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("season")
    private String season;
    @Expose
    @SerializedName("cdt")
    private String cdt;
    @Expose
    @SerializedName("isLogin")
    boolean isLogin =false;
    @Expose
    @SerializedName("is_active")
    boolean isActive = false;
    /**
     * Held as a String, unlike the boolean flags beside it.
     */
    @Expose
    @SerializedName("is_admin")
    private String isAdmin;
    /**
     * No setter links this flag to plantItemModel, so callers must update both together to keep
     * them consistent.
     */
    @Expose
    @SerializedName("isPlantSelected")
    boolean isPlantSelected =false;
    @Expose
    @SerializedName("plantItemModel")
    PlantItemModel plantItemModel =null;
    @Expose
    @SerializedName("lastDate")
    private String lastDate;

    @Expose
    @SerializedName("mobile")
    String mobile =null;

    @Expose
    @SerializedName("deviceId")
    String deviceId =null;

    @Expose
    @SerializedName("dateLess")
    String dateLess =null;

    @Expose
    @SerializedName("pcs")
    private String pcs;

    @Expose
    @SerializedName("advNovAdv")
    private String advNovAdv;

    /**
     * Gson reads and writes the fields directly, so these accessors and their names play no part
     * in the JSON keys.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isPlantSelected() {
        return isPlantSelected;
    }

    public void setPlantSelected(boolean plantSelected) {
        isPlantSelected = plantSelected;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public PlantItemModel getPlantItemModel() {
        return plantItemModel;
    }

    public void setPlantItemModel(PlantItemModel plantItemModel) {
        this.plantItemModel = plantItemModel;
    }

    public String getDateLess() {
        return dateLess;
    }

    public void setDateLess(String dateLess) {
        this.dateLess = dateLess;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCdt() {
        return cdt;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    /**
     * Returns null until set or loaded, since no default is assigned.
     */
    public String getPcs() {
        return pcs;
    }

    public void setPcs(String pcs) {
        this.pcs = pcs;
    }

    public String getAdvNovAdv() {
        return advNovAdv;
    }

    public void setAdvNovAdv(String advNovAdv) {
        this.advNovAdv = advNovAdv;
    }
}
