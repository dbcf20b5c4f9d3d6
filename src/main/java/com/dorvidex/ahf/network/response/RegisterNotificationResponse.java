/*
 * Gson target for a reply with IsSuccess, Message, a Data array of strings and an Identity string;
 * only the flag and the message have getters.
 */
package com.dorvidex.ahf.network.response;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterNotificationResponse {

    @SerializedName("IsSuccess")
    @Expose
    private boolean success;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    @Expose
    private ArrayList<String> data;

    @SerializedName("Identity")
    @Expose
    private String identity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
