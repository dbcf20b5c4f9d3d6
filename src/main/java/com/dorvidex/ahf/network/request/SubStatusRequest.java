/*
 * Updates a user's subscription state with a PUT to a fixed endpoint. The request carries an
 * email, a subscription code and a flag, all set once in the constructor. A success reply is
 * mapped to a SubStatusResponse and delivered to onRequestCompleted.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.SubStatusResponse;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubStatusRequest extends BaseRequest<SubStatusResponse> {

    private final OnRequestCompleteListener requestCompleteListener;
    /**
     * The three exposed fields are named for Gson as Email, SubscribedCode and IsSubscribed. The
     * boolean is primitive, so it is always written when the object is serialized, even when
     * false.
     */
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("SubscribedCode")
    private String subCode;
    @Expose
    @SerializedName("IsSubscribed")
    private boolean subscribe;

    public SubStatusRequest(String email, String subscriptionCode, boolean subscribe, Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(Method.PUT, "http://203.0.113.13:60/api/userinfo/udaptesubscribestatus", listener);
        this.requestCompleteListener = requestCompleteListener;
        this.email = email;
        this.subCode = subscriptionCode;
        this.subscribe = subscribe;
    }

    @Override
    protected void deliverResponse(SubStatusResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    @Override
    protected Response<SubStatusResponse> parseNetworkResponse(NetworkResponse response) {
        String responseString = new String(response.data);
        // Unlike the sibling requests, this parse neither logs the text nor stores it on the
        // result with setResponseData. The response therefore holds only the Gson-mapped fields.
        SubStatusResponse parsedResponse = new GsonBuilder().create().fromJson(responseString, SubStatusResponse.class);
        return Response.success(parsedResponse, HttpHeaderParser.parseCacheHeaders(response));
    }


    public interface OnRequestCompleteListener {
        void onRequestCompleted(SubStatusResponse subStatusResponse);

        void onRequestFailure(SubStatusResponse response);

    }
}
