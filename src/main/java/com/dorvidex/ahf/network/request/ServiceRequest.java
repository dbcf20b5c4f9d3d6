/*
 * Loads a ServiceResponse with a GET to a fixed endpoint set in the constructor, so callers pass
 * only the two listeners. Gson decodes and maps the body in parseNetworkResponse, and the result
 * reaches the listener through deliverResponse; errors go to the ErrorListener.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.ServiceResponse;

import com.google.gson.GsonBuilder;

public class ServiceRequest extends BaseRequest<ServiceResponse> {
    private static String TAG = ServiceRequest.class.getSimpleName();
    private OnRequestCompleteListener requestCompleteListener;

    public ServiceRequest(Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(Method.GET, "http://203.0.113.13:60/api/location/services", listener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    protected void deliverResponse(ServiceResponse response) {
        // Calls the listener without a null check, so the listener passed to the constructor must
        // be non-null.
        requestCompleteListener.onRequestCompleted(response);
    }

    @Override
    protected Response<ServiceResponse> parseNetworkResponse(NetworkResponse response) {
        String responseString = new String(response.data);
        Log.d(TAG, "ServiceResponse: " + responseString);
        GsonBuilder gsonBuilder = new GsonBuilder();
        ServiceResponse serviceResponse = gsonBuilder.create().fromJson(responseString, ServiceResponse.class);
        // Keeps the unparsed JSON on the response object, so callers can read the original text as
        // well as the mapped fields.
        serviceResponse.setResponseData(responseString);
        return Response.success(serviceResponse, HttpHeaderParser.parseCacheHeaders(response));
    }

    public interface OnRequestCompleteListener {
        void onRequestCompleted(ServiceResponse serviceResponse);

    }
}
