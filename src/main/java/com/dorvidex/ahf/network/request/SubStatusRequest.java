package com.dorvidex.ahf.network.request;

import a.e_2;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.SubStatusResponse;

import w1.g_2;

import x1.a_2;
import x1.c_2;

public class SubStatusRequest extends BaseRequest<SubStatusResponse> {

    private final OnRequestCompleteListener requestCompleteListener;
    @a_2
    @c_2("Email")
    private String email;
    @a_2
    @c_2("SubscribedCode")
    private String subCode;
    @a_2
    @c_2("IsSubscribed")
    private boolean subscribe;

    public SubStatusRequest(String email, String subscriptionCode, boolean subscribe, Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(2, "http://203.0.113.13:60/api/userinfo/udaptesubscribestatus", listener);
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
        SubStatusResponse parsedResponse = new g_2().b().i(responseString, SubStatusResponse.class);
        return Response.success(parsedResponse, e_2.e(response));
    }


    public interface OnRequestCompleteListener {
        void onRequestCompleted(SubStatusResponse subStatusResponse);

        void onRequestFailure(SubStatusResponse response);

    }
}
