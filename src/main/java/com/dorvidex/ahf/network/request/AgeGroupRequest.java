/*
 * Fetches the age-group list with a GET to a fixed URL, turns the JSON reply into an
 * AgeGroupResponse and hands it to the caller's listener. Volley runs parseNetworkResponse on its
 * worker thread and then passes the parsed object to deliverResponse. Transport and HTTP errors go
 * to the ErrorListener kept by the base class.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.AgeGroupResponse;

import com.google.gson.GsonBuilder;

public class AgeGroupRequest extends BaseRequest<AgeGroupResponse> {

    private static String TAG = AgeGroupRequest.class.getSimpleName();

    private OnRequestCompleteListener requestCompleteListener;

    public AgeGroupRequest(Response.ErrorListener errorListener,OnRequestCompleteListener requestCompleteListener) {
        super(Method.GET, "http://203.0.113.10:60/api/userinfo/getagegroup", errorListener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    protected Response<AgeGroupResponse> parseNetworkResponse(NetworkResponse response) {
        String jsonString = new String(response.data);
        Log.d(TAG, "AgeGroupResponse: "+jsonString);
        AgeGroupResponse ageGroupResponse = new GsonBuilder().create()
                .fromJson(jsonString, AgeGroupResponse.class);
        // Stores the raw JSON text on the parsed object too, so the listener receives both the
        // mapped fields and the reply exactly as it arrived.
        ageGroupResponse.setResponseData(jsonString);
        return Response.success(ageGroupResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(AgeGroupResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    public interface OnRequestCompleteListener {
        public void onRequestCompleted(AgeGroupResponse response);
    }

}
