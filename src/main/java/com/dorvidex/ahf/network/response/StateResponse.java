/*
 * Gson target whose Data array becomes StateRecord objects, together with IsSuccess, Message and a
 * responseData string that has no @SerializedName key.
 */
package com.dorvidex.ahf.network.response;

import java.util.ArrayList;

import app.model.StateRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateResponse {
    /**
     * Left false when the reply omits IsSuccess, since the field is a primitive boolean.
     */
    @SerializedName("IsSuccess")
    @Expose
    private boolean success;

    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * Elements are StateRecord objects; the list is null when Data is absent.
     */
    @SerializedName("Data")
    @Expose
    private ArrayList<StateRecord> stateList;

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

    /**
     * Returns the stored list itself, so changes a caller makes persist in this object.
     */
    public ArrayList<StateRecord> getStateList() {
        return stateList;
    }
}
