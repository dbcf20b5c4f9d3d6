package com.dorvidex.ahf.network.request;

import a.e_2;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.ServiceResponse;

import w1.g_2;

public class ServiceRequest extends BaseRequest<ServiceResponse> {
    private static String TAG = ServiceRequest.class.getSimpleName();
    private OnRequestCompleteListener requestCompleteListener;

    public ServiceRequest(Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(0, "http://203.0.113.13:60/api/location/services", listener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    protected void deliverResponse(ServiceResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    @Override
    protected Response<ServiceResponse> parseNetworkResponse(NetworkResponse response) {
        String responseString = new String(response.data);
        Log.d(TAG, "ServiceResponse: " + responseString);
        g_2 jsonParser = new g_2();
        ServiceResponse spsResponse = jsonParser.b().i(responseString, ServiceResponse.class);
        spsResponse.setResponseData(responseString);
        return Response.success(spsResponse, e_2.e(response));
    }

    public interface OnRequestCompleteListener {
        void onRequestCompleted(ServiceResponse locationResponse);

    }
}
