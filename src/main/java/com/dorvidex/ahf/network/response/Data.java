/*
 * Payload object nested under Data in PinValidationResponse, mapping AccessToken, Email, OTP and
 * Password to plain getters and setters.
 */
package com.dorvidex.ahf.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("AccessToken")
    @Expose
    private String accessToken;
    /**
     * Typed Object, so Gson accepts any JSON value here (string, number, boolean, array, object or
     * null), and callers must check the runtime type before casting.
     */
    @SerializedName("Email")
    @Expose
    private Object email;
    @SerializedName("OTP")
    @Expose
    private String oTP;
    /**
     * Also Object, so its runtime type needs the same check.
     */
    @SerializedName("Password")
    @Expose
    private Object password;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getOTP() {
        return oTP;
    }

    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

}
