/*
 * Fetches one JSON document with a GET to the URL the caller passes and parses it as
 * EventItemResponse on Volley's worker thread. On delivery the result goes to onRequestCompleted.
 * Failures, including a reply Gson cannot parse, reach the ErrorListener given to the base class.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.EventItemResponse;

import com.google.gson.GsonBuilder;

public class EventItemRequest extends BaseRequest<EventItemResponse> {

    private static String TAG = EventItemRequest.class.getSimpleName();

    private OnRequestCompleteListener requestCompleteListener;

    public EventItemRequest(String url, Response.ErrorListener errorListener,
                            OnRequestCompleteListener requestCompleteListener) {
        super(Method.GET, url, errorListener);
        this.requestCompleteListener = requestCompleteListener;
    }


    @Override
    protected Response<EventItemResponse> parseNetworkResponse(NetworkResponse response) {
        // Logs the raw reply before parsing, so a payload that fails to map can be seen in logcat.
        String jsonString = new String(response.data);
        Log.d(TAG, "EventItemResponse: "+jsonString);
        EventItemResponse eventItemResponse = new GsonBuilder().create()
                .fromJson(jsonString, EventItemResponse.class);
        return Response.success(eventItemResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(EventItemResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    public interface OnRequestCompleteListener {
        public void onRequestCompleted(EventItemResponse response);
    }

}
