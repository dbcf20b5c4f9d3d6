package com.dorvidex.ahf.network.request;

import a.e_2;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.StateResponse;

import w1.g_2;

public class StateRequest extends BaseRequest<StateResponse> {
    private static String TAG = StateRequest.class.getSimpleName();
    private OnRequestCompleteListener requestCompleteListener;

    public StateRequest(Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(0, "http://203.0.113.13:60/api/states", listener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    protected void deliverResponse(StateResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    @Override
    protected Response<StateResponse> parseNetworkResponse(NetworkResponse response) {
        String responseString = new String(response.data);
        Log.d(TAG, "StateResponse: " + responseString);
        g_2 jsonParser = new g_2();
        StateResponse spsResponse = jsonParser.b().i(responseString, StateResponse.class);
        spsResponse.setResponseData(responseString);
        return Response.success(spsResponse, e_2.e(response));
    }

    public interface OnRequestCompleteListener {
        void onRequestCompleted(StateResponse stateResponse);

    }
}
