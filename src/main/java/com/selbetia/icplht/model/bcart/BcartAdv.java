/*
 * Wraps a status and a list of the GroupWise entries from this same package, filled by Gson from
 * the GroupWise JSON key.
 */
package com.selbetia.icplht.model.bcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BcartAdv {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("GroupWise")
    @Expose
    private ArrayList<GroupWise> groupWise = null;

    /**
     * Status of request
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, which is null if the key was missing from the response.
     */
    public ArrayList<GroupWise> getGroupWise() {
        return groupWise;
    }

    public void setGroupWise(ArrayList<GroupWise> groupWise) {
        this.groupWise = groupWise;
    }

}
