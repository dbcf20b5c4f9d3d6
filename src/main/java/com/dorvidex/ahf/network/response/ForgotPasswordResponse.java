/*
 * Gson target for a reply holding IsSuccess, Message, a Data string and an integer Identity. Each
 * field has a getter and a setter, so the object can also be filled by hand.
 */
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
    @SerializedName("Data")
    @Expose
    private String data;
    /**
     * An int, so a missing Identity reads as 0, and a value Gson cannot read as an int makes the
     * parse fail.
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
