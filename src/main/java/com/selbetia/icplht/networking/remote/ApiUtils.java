/*
 * Joins the stored plant's static IP and port into an http base URL ending in a slash.
 */
package com.selbetia.icplht.networking.remote;

import com.selbetia.icplht.utils.AppPref;

public class ApiUtils {
    public String getSelectedPlantBaseUrl() {
        return "http://" + AppPref.getInstance().getModelInstance().getPlantItemModel().getStaticIp() +
                ":" + AppPref.getInstance().getModelInstance().getPlantItemModel().getPort() + "/";
    }

}
