/*
 * Wraps a status and a list of GroupIndividual entries that Gson fills from the GroupIndividual
 * JSON key.
 */
package com.selbetia.icplht.model.ht;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HTIndividual {

    /**
     * Status is an Integer, so it stays null rather than 0 when the key is absent, and unboxing it
     * directly would then throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("GroupIndividual")
    @Expose
    private ArrayList<GroupIndividual> groupIndividual = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ArrayList<GroupIndividual> getGroupIndividual() {
        return groupIndividual;
    }

    public void setGroupIndividual(ArrayList<GroupIndividual> groupIndividual) {
        this.groupIndividual = groupIndividual;
    }

}
