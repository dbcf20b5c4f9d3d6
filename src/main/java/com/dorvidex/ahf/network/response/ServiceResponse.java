/*
 * Maps a reply's Data array of plain strings to serviceList, with IsSuccess and Message;
 * responseData has no @SerializedName key and returns whatever setResponseData last stored.
 */
package com.dorvidex.ahf.network.response;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceResponse {

    @SerializedName("IsSuccess")
    @Expose
    private boolean success;

    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * Strings are kept as sent, and an object or array element inside Data makes Gson fail the
     * parse.
     */
    @SerializedName("Data")
    @Expose
    private ArrayList<String> serviceList;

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

    public ArrayList<String> getServiceList() {
        return serviceList;
    }
}
