/*
 * Wraps a status and a list of this package's GroupWise entries, filled by Gson from the GroupWise
 * key.
 */
package com.selbetia.icplht.model.ht;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GrpWiseAdvance {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("GroupWise")
    @Expose
    private ArrayList<GroupWise> groupWise = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the list field itself, which is null when the response lacks the key.
     */
    public ArrayList<GroupWise> getGroupWise() {
        return groupWise;
    }

    public void setGroupWise(ArrayList<GroupWise> groupWise) {
        this.groupWise = groupWise;
    }
}
