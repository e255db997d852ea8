package com.selbetia.icplht.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model wrapping the Plant_list list of the plants open to a mobile number.
 */
public class PlatListResp {

    /**
     * Stays null, not empty, when the answer has no Plant_list key.
     */
    @SerializedName("Plant_list")
    @Expose
    private List<PlantItemModel> plantList = null;

    public List<PlantItemModel> getPlantList() {
        return plantList;
    }
}
