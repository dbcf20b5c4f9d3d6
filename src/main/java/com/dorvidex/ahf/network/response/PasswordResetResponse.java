/*
 * Gson target for a reply of IsSuccess, Message, a Data string and an integer Identity, each
 * exposed through a getter and a setter.
 */
package com.dorvidex.ahf.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResetResponse {
    /**
     * A primitive boolean, so a reply lacking IsSuccess leaves it false and reads as a failure.
     */
    @SerializedName("IsSuccess")
    @Expose
    private boolean isSuccess;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Data")
    @Expose
    private String data;
    /**
     * A missing Identity leaves 0; a value Gson cannot read as an int aborts deserialization.
     */
    @SerializedName("Identity")
    @Expose
    private int identity;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.isSuccess = IsSuccess;
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String Message) {
        this.message = Message;
    }
    public String getData() {
        return data;
    }

    public void setData(String Data) {
        this.data = Data;
    }

    public int getIdentity() {
        return identity;
    }
    public void setIdentity(int Identity) {
        this.identity = Identity;
    }

}
