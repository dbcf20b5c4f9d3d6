package com.dorvidex.ahf.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {
    @SerializedName("IsSuccess")
    @Expose
    private boolean isSuccess;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Data arrives as a plain string here, not an object.
     */
    @SerializedName("Data")
    @Expose
    private String data;
    /**
     * Identity is an int: a missing key gives 0, and a non-numeric value makes Gson throw while
     * parsing.
     */
    @SerializedName("Identity")
    @Expose
    private int identity;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getIdentity() {
        return identity;
    }
    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
