/*
 * Holds a reply of IsSuccess, Message, a Data string and an integer Identity, each with a getter
 * and a setter, so it can be filled by Gson or by hand.
 */
package com.dorvidex.ahf.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubStatusResponse {
    @SerializedName("IsSuccess")
    @Expose
    private boolean isSuccess;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Gson reads a JSON number or boolean here as its text, while an object or array in Data fails
     * the parse.
     */
    @SerializedName("Data")
    @Expose
    private String data;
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
