package com.dorvidex.ahf.network.request;

import http.CacheHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.response.ForgotPasswordResponse;

import json.JsonBuilder;

import annotation.Exposed;
import annotation.JsonKey;

public class ForgotPasswordRequest extends BaseRequest<ForgotPasswordResponse> {

    private final OnRequestCompleteListener responseListener;

    @JsonKey("Email")
    @Exposed
    private String email;

    public ForgotPasswordRequest(String email, Response.ErrorListener errorListener,
                                 OnRequestCompleteListener responseListener) {
        super(Method.PUT, "http://203.0.113.10:60/api/userinfo/forgotpassword", errorListener);
        this.email = email;
        this.responseListener = responseListener;
    }

    protected Response<ForgotPasswordResponse> parseNetworkResponse(NetworkResponse response) {
        String jsonString = new String(response.data);
        ForgotPasswordResponse forgotPasswordResponse = new JsonBuilder().getGson()
                .fromJson(jsonString, ForgotPasswordResponse.class);
        return Response.success(forgotPasswordResponse,
                CacheHeaderParser.parseCacheHeaders(response));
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
