/*
 * Gson target whose Data array becomes a list of ServiceLocation, next to IsSuccess and Message;
 * responseData has no @SerializedName key and returns what setResponseData stored.
 */
package com.dorvidex.ahf.network.response;

import java.util.ArrayList;

import app.model.ServiceLocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationResponse {

    @SerializedName("IsSuccess")
    @Expose
    private boolean success;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    private ArrayList<ServiceLocation> serviceLocationList;

    private String responseData;

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseData() {
        return responseData;
    }

    public ArrayList<ServiceLocation> getServiceLocationList() {
        return serviceLocationList;
    }
}
