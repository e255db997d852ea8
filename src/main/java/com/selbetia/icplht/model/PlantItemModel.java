/*
 * Carries one plant record that Gson parses from upper-case JSON keys, with every value, including
 * the port, held as a String.
 */
package com.selbetia.icplht.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlantItemModel {

    @SerializedName("PLANT_ID")
    @Expose
    private String plantId;
    @SerializedName("PLANT_NAME")
    @Expose
    private String plantName;
    @SerializedName("STATIC_IP")
    @Expose
    private String staticIp;
    /**
     * The port arrives as text, so code that opens a connection with it must parse it to a number
     * and handle a null or non-numeric value.
     */
    @SerializedName("PORT")
    @Expose
    private String port;

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getStaticIp() {
        return staticIp;
    }

    public void setStaticIp(String staticIp) {
        this.staticIp = staticIp;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
