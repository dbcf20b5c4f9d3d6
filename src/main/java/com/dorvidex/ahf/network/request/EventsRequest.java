/*
 * Sends a GET to the URL the caller gives, maps the JSON reply to EventsResponse and hands it to
 * onRequestCompleted. Parsing runs on Volley's worker thread and delivery on the main thread. A
 * failed request goes to the ErrorListener through the base class, which also sets the shared
 * retry policy and tag.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.EventsResponse;

import com.google.gson.GsonBuilder;

public class EventsRequest extends BaseRequest<EventsResponse> {

    private static String TAG = EventsRequest.class.getSimpleName();

    private OnRequestCompleteListener requestCompleteListener;

    public EventsRequest(String url, Response.ErrorListener errorListener, OnRequestCompleteListener requestCompleteListener) {
        super(Method.GET, url, errorListener);
        this.requestCompleteListener = requestCompleteListener;
    }


    @Override
    protected Response<EventsResponse> parseNetworkResponse(NetworkResponse response) {
        // Default-charset decode, UTF-8 on Android; an empty body makes Gson return null, which is
        // then delivered to the listener as a null response.
        String jsonString = new String(response.data);
        Log.d(TAG, "EventsResponse: "+jsonString);
        EventsResponse eventsResponse = new GsonBuilder().create()
                .fromJson(jsonString, EventsResponse.class);
        return Response.success(eventsResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(EventsResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    public interface OnRequestCompleteListener {
        public void onRequestCompleted(EventsResponse response);
    }

}
