/*
 * Gson target whose Data object becomes a UserProfile, next to IsSuccess, Message and an Identity
 * string; responseData has no @SerializedName key and carries what setResponseData stores.
 */
package com.dorvidex.ahf.network.response;

import app.model.UserProfile;

import com.google.gson.annotations.SerializedName;

public class UserRegisterResponse {

    @SerializedName("IsSuccess")
    private boolean success;

    @SerializedName("Message")
    private String message;

    private String responseData;

    @SerializedName("Identity")
    private String identity;

    /**
     * Null when Data is absent or null, so check it before using the profile.
     */
    @SerializedName("Data")
    private UserProfile user;

    public UserProfile getUser() {
        return user;
    }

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

    public String getIdentity() {
        return identity;
    }
}
