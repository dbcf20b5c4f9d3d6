/*
 * Gson target for a reply with an IsSuccess flag, a Message and a Data array of Demographics;
 * responseData has no @SerializedName key and holds whatever string setResponseData last stored.
 */
package com.dorvidex.ahf.network.response;

import java.util.ArrayList;

import app.model.Demographics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgeGroupResponse {

    /**
     * A primitive boolean, so a reply without IsSuccess leaves it false and reads as a failure.
     */
    @SerializedName("IsSuccess")
    @Expose
    private boolean success;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    @Expose
    private ArrayList<Demographics> ageGroups;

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

    public ArrayList<Demographics> getAgeGroups() {
        return ageGroups;
    }
}
