/*
 * Sends an email address as a JSON body with the single key Email, using PUT to a fixed HTTPS URL,
 * and maps the reply to ForgotPasswordResponse for onRequestCompleted. deliverError is not
 * overridden, so every error goes to the ErrorListener, including a server error with a JSON body.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.response.ForgotPasswordResponse;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest extends BaseRequest<ForgotPasswordResponse> {

    private final OnRequestCompleteListener responseListener;

    @SerializedName("Email")
    @Expose
    private String email;

    public ForgotPasswordRequest(String email, Response.ErrorListener errorListener,
                                 OnRequestCompleteListener responseListener) {
        super(Method.PUT, "https://203.0.113.10:60/api/userinfo/forgotpassword", errorListener);
        this.email = email;
        this.responseListener = responseListener;
    }

    protected Response<ForgotPasswordResponse> parseNetworkResponse(NetworkResponse response) {
        String jsonString = new String(response.data);
        ForgotPasswordResponse forgotPasswordResponse = new GsonBuilder().create()
                .fromJson(jsonString, ForgotPasswordResponse.class);
        return Response.success(forgotPasswordResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        return super.parseNetworkError(error);
    }


    protected void deliverResponse(ForgotPasswordResponse response) {
        responseListener.onRequestCompleted(response);
    }


    public interface OnRequestCompleteListener {
        public void onRequestCompleted(ForgotPasswordResponse response);
    }

}
