/*
 * Sends a token and a new password with PUT to a fixed HTTPS URL, as the JSON object with keys
 * AccessToken and Password that the inherited getBody builds. The reply is mapped to
 * PasswordResetResponse for onRequestCompleted. deliverError is not overridden, so any error goes
 * to the ErrorListener, a server error with a body included.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.PasswordResetResponse;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResetRequest extends BaseRequest<PasswordResetResponse> {

    @SerializedName("AccessToken")
    @Expose
    private String token;

    @SerializedName("Password")
    @Expose
    private String password;

    private final OnRequestCompleteListener responseListener;

    public PasswordResetRequest(String token, String password, Response.ErrorListener errorListener,
                                OnRequestCompleteListener responseListener) {
        super(Method.PUT, "https://203.0.113.10:60/api/userinfo/resetpassword", errorListener);
        this.token = token;
        this.password = password;
        this.responseListener = responseListener;
    }

    protected Response<PasswordResetResponse> parseNetworkResponse(NetworkResponse response) {
        String jsonString = new String(response.data);
        PasswordResetResponse passwordResetResponse = new GsonBuilder().create()
                .fromJson(jsonString, PasswordResetResponse.class);
        return Response.success(passwordResetResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(PasswordResetResponse response) {
        responseListener.onRequestCompleted(response);
    }


    public interface OnRequestCompleteListener {
        public void onRequestCompleted(PasswordResetResponse response);
    }

}
