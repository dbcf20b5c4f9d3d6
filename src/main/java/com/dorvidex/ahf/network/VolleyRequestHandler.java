/*
 * Keeps one lazily created Volley request queue, built from the application context on the first
 * getInstance call, and gives every request added through it the same retry policy before queuing.
 */
package com.dorvidex.ahf.network;

import queue.RequestQueueFactory;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dorvidex.ahf.ui.base.BaseApplication;

/**
 * Providing the services for updating the common functionality.
 */

public class VolleyRequestHandler {

    private static VolleyRequestHandler volleyRequestHandler;
    private RequestQueue requestQueue;
    /**
     * Uses a timeout of DEFAULT_TIMEOUT_MS (5000 ms) and a retry count of -1, so Volley makes no
     * retry after the first attempt.
     */
    private DefaultRetryPolicy noRetryPolicy = new DefaultRetryPolicy(RETRY_TIMEOUT, NUM_OF_RETRY, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private static final int NUM_OF_RETRY = -1;
    private static final int RETRY_TIMEOUT = WebConstants.DEFAULT_TIMEOUT_MS;

    private VolleyRequestHandler(Context context) {
        if (requestQueue==null) {
            init(context);
        }
    }

    public static VolleyRequestHandler getInstance() {
        if(volleyRequestHandler==null) {
            volleyRequestHandler = new VolleyRequestHandler(BaseApplication.getAppContext());
        }

        return volleyRequestHandler;
    }

    public void addRequest(Request<?> request) {
        // Overwrites any retry policy the request already carried.
        request.setRetryPolicy(noRetryPolicy);
        requestQueue.add(request);
    }

    public void cancelAllPendingRequests() {
        // Volley cancels by tag, so only requests tagged with REQUEST_KEY are dropped.
        requestQueue.cancelAll(WebConstants.REQUEST_KEY);
    }

    public void init(Context context) {
        requestQueue = RequestQueueFactory.create(context);
    }
}
