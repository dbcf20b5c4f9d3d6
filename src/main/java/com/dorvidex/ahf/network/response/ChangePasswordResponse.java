/*
 * Gson target for a reply whose Data object becomes a UserProfile, next to IsSuccess, Message and
 * an Identity string; none of its fields carries @Expose, and responseData is the one field
 * without a @SerializedName key.
 */
package com.dorvidex.ahf.network.response;

import app.model.UserProfile;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

    @SerializedName("IsSuccess")
    private boolean mSuccess;

    @SerializedName("Message")
    private String mMessage;

    private String responseData;

    /**
     * Typed as String, so Gson reads a numeric Identity as its text instead of rejecting it.
     */
    @SerializedName("Identity")
    private String mIdentity;

    @SerializedName("Data")
    private UserProfile mUser;

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public UserProfile getUser() {
        return mUser;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getIdentity() {
        return mIdentity;
    }
}
