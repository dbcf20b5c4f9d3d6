/*
 * Final step of the subscription update chain. A successful backend status response makes the
 * activity record the new state, and a failed one passes the response's message to showError. It
 * reads the activity and target state from the SubscribeCompleteListener that created it.
 */
package com.dorvidex.ahf.ui.settings;

import com.dorvidex.ahf.network.request.SubStatusRequest;
import com.dorvidex.ahf.network.response.SubStatusResponse;

class SubStatusCompleteListener implements SubStatusRequest.OnRequestCompleteListener {
    final SubscribeCompleteListener listener;

    SubStatusCompleteListener(SubscribeCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRequestCompleted(SubStatusResponse response) {
        listener.activity.onSubscriptionUpdated(listener.subscribed);
    }

    @Override
    public void onRequestFailure(SubStatusResponse response) {
        listener.activity.showError(response.getMessage());
    }
}
