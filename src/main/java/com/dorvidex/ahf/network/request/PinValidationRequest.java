package com.dorvidex.ahf.network.request;

import http.CacheHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.PinValidationResponse;

import json.JsonBuilder;

import annotation.Exposed;
import annotation.JsonKey;

public class PinValidationRequest extends BaseRequest<PinValidationResponse> {

    @JsonKey("AccessToken")
    @Exposed
    private String token;

    @JsonKey("OTP")
    @Exposed
    private String otp;

    private final OnRequestCompleteListener responseListener;

    public PinValidationRequest(String token, String otp, Response.ErrorListener errorListener,
                                OnRequestCompleteListener responseListener) {
        super(Method.POST, "http://203.0.113.10:60/api/userinfo/validateresettoken", errorListener);
        this.token = token;
        this.otp = otp;
        this.responseListener = responseListener;
    }

    protected Response<PinValidationResponse> parseNetworkResponse(NetworkResponse response) {
        String jsonString = new String(response.data);
        PinValidationResponse pinValidationResponse = new JsonBuilder().getGson()
                .fromJson(jsonString, PinValidationResponse.class);
        return Response.success(pinValidationResponse,
                CacheHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(PinValidationResponse response) {
        responseListener.onRequestCompleted(response);
    }


    public interface OnRequestCompleteListener {
        public void onRequestCompleted(PinValidationResponse response);
    }

}
