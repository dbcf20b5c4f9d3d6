/*
 * Fetches a LocationResponse with a GET to a URL the caller supplies. Volley runs
 * parseNetworkResponse off the main thread to turn the JSON body into the object, then
 * deliverResponse passes it to the listener. Failures go only to the ErrorListener, since this
 * class does not override error delivery.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.LocationResponse;

import com.google.gson.GsonBuilder;

public class ServiceLocationRequest extends BaseRequest<LocationResponse> {
    private static String TAG = ServiceLocationRequest.class.getSimpleName();
    private OnRequestCompleteListener requestCompleteListener;

    public ServiceLocationRequest(String url, Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(Method.GET, url, listener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    protected void deliverResponse(LocationResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    @Override
    protected Response<LocationResponse> parseNetworkResponse(NetworkResponse response) {
        // The raw JSON text is stored on the result with setResponseData alongside the Gson-mapped
        // fields, and HttpHeaderParser derives the cache entry from the response headers.
        String responseString = new String(response.data);
        Log.d(TAG, "LocationResponse: " + responseString);
        GsonBuilder gsonBuilder = new GsonBuilder();
        LocationResponse locationResponse = gsonBuilder.create().fromJson(responseString, LocationResponse.class);
        locationResponse.setResponseData(responseString);
        return Response.success(locationResponse, HttpHeaderParser.parseCacheHeaders(response));
    }

    public interface OnRequestCompleteListener {
        void onRequestCompleted(LocationResponse locationResponse);

    }
}
