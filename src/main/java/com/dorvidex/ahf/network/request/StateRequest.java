/*
 * Requests the state list with a GET to a fixed endpoint and maps the JSON reply to a
 * StateResponse. Parsing happens in parseNetworkResponse on Volley's worker thread, and then
 * deliverResponse hands the result to the listener. Error replies are left to the ErrorListener.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.StateResponse;

import com.google.gson.GsonBuilder;

public class StateRequest extends BaseRequest<StateResponse> {
    private static String TAG = StateRequest.class.getSimpleName();
    private OnRequestCompleteListener requestCompleteListener;

    public StateRequest(Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(Method.GET, "http://203.0.113.13:60/api/states", listener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    protected void deliverResponse(StateResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    @Override
    protected Response<StateResponse> parseNetworkResponse(NetworkResponse response) {
        // new String uses the platform default charset. The text is then logged, mapped by Gson
        // and stored whole with setResponseData, and it is paired with cache metadata from the
        // headers.
        String responseString = new String(response.data);
        Log.d(TAG, "StateResponse: " + responseString);
        GsonBuilder gsonBuilder = new GsonBuilder();
        StateResponse stateResponse = gsonBuilder.create().fromJson(responseString, StateResponse.class);
        stateResponse.setResponseData(responseString);
        return Response.success(stateResponse, HttpHeaderParser.parseCacheHeaders(response));
    }

    public interface OnRequestCompleteListener {
        void onRequestCompleted(StateResponse stateResponse);

    }
}
