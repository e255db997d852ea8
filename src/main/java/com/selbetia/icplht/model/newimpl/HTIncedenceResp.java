package com.selbetia.icplht.model.newimpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model wrapping the HT_incidence list of H&T incidence figures.
 */
public class HTIncedenceResp {

    /**
     * Stays null when the answer has no HT_incidence key.
     */
    @SerializedName("HT_incidence")
    @Expose
    private List<HTIncidence> hTIncidence = null;

    public List<HTIncidence> getHTIncidence() {
        return hTIncidence;
    }
}
