/*
 * Posts a token and an OTP to a fixed HTTPS URL, as the JSON object with keys AccessToken and OTP
 * that the inherited getBody builds. The reply is mapped to PinValidationResponse for
 * onRequestCompleted. Errors of any kind go to the ErrorListener, because this class has no
 * deliverError override.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.PinValidationResponse;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinValidationRequest extends BaseRequest<PinValidationResponse> {

    @SerializedName("AccessToken")
    @Expose
    private String token;

    @SerializedName("OTP")
    @Expose
    private String otp;

    private final OnRequestCompleteListener responseListener;

    public PinValidationRequest(String token, String otp, Response.ErrorListener errorListener,
                                OnRequestCompleteListener responseListener) {
        super(Method.POST, "https://203.0.113.10:60/api/userinfo/validateresettoken", errorListener);
        this.token = token;
        this.otp = otp;
        this.responseListener = responseListener;
    }

    /**
     * Uses the platform default charset; Gson throws on malformed JSON, and that error then
     * reaches the ErrorListener instead of onRequestCompleted.
     */
    protected Response<PinValidationResponse> parseNetworkResponse(NetworkResponse response) {
        String jsonString = new String(response.data);
        PinValidationResponse pinValidationResponse = new GsonBuilder().create()
                .fromJson(jsonString, PinValidationResponse.class);
        return Response.success(pinValidationResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(PinValidationResponse response) {
        responseListener.onRequestCompleted(response);
    }


    public interface OnRequestCompleteListener {
        public void onRequestCompleted(PinValidationResponse response);
    }

}
