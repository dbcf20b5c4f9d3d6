package com.dorvidex.ahf.network.request;

import http.CacheHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.PasswordResetResponse;

import json.JsonBuilder;

import annotation.Exposed;
import annotation.JsonKey;

public class PasswordResetRequest extends BaseRequest<PasswordResetResponse> {

    @JsonKey("AccessToken")
    @Exposed
    private String token;

    @JsonKey("Password")
    @Exposed
    private String password;

    private final OnRequestCompleteListener responseListener;

    public PasswordResetRequest(String token, String password, Response.ErrorListener errorListener,
                                OnRequestCompleteListener responseListener) {
        super(Method.PUT, "http://203.0.113.10:60/api/userinfo/resetpassword", errorListener);
        this.token = token;
        this.password = password;
        this.responseListener = responseListener;
    }

    protected Response<PasswordResetResponse> parseNetworkResponse(NetworkResponse response) {
        String jsonString = new String(response.data);
        PasswordResetResponse passwordResetResponse = new JsonBuilder().getGson()
                .fromJson(jsonString, PasswordResetResponse.class);
        return Response.success(passwordResetResponse,
                CacheHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(PasswordResetResponse response) {
        responseListener.onRequestCompleted(response);
    }


    public interface OnRequestCompleteListener {
        public void onRequestCompleted(PasswordResetResponse response);
    }

}
