/*
 * Handles a transport-level error of the backend status request by passing the Volley error
 * message to the activity's showError. It reaches the activity through the
 * SubscribeCompleteListener that created it.
 */
package com.dorvidex.ahf.ui.settings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SubStatusErrorListener implements Response.ErrorListener {
    final SubscribeCompleteListener listener;

    SubStatusErrorListener(SubscribeCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.activity.showError(error.getMessage());
    }
}
