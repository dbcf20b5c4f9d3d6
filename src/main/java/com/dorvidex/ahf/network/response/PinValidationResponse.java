/*
 * Gson target for a reply whose Data object becomes the Data type from this package, giving access
 * to its AccessToken and OTP, next to IsSuccess, Message and an integer Identity.
 */
package com.dorvidex.ahf.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinValidationResponse {

    @SerializedName("IsSuccess")
    @Expose
    private boolean isSuccess;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Fully qualified to the Data class in this package; it is null when the reply has no Data
     * object, so check it before reading the token.
     */
    @SerializedName("Data")
    @Expose
    private com.dorvidex.ahf.network.response.Data data;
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
    public com.dorvidex.ahf.network.response.Data getData() {
        return data;
    }

    public void setData(com.dorvidex.ahf.network.response.Data Data) {
        this.data = Data;
    }

    public int getIdentity() {
        return identity;
    }
    public void setIdentity(int Identity) {
        this.identity = Identity;
    }

}
