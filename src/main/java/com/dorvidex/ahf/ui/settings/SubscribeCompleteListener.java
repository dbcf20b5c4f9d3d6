/*
 * Middle step of the subscription update chain started by SettingsActivity. Its fields carry the
 * activity, subscriber id and requested state from the first request into the second, and the two
 * listeners it creates read them back through this object.
 */
package com.dorvidex.ahf.ui.settings;

import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.ChimpBaseRequest;
import com.dorvidex.ahf.network.request.SubStatusRequest;
import com.dorvidex.ahf.network.response.SubscribeResponse;

/**
 * Chimp request complete listener; on success sends the subscription status
 * to the backend server.
 */
class SubscribeCompleteListener implements ChimpBaseRequest.OnRequestCompleteListener {
    final SettingsActivity activity;
    final String subscriptionId;
    final boolean subscribed;

    SubscribeCompleteListener(SettingsActivity activity, String subscriptionId, boolean subscribed) {
        this.activity = activity;
        this.subscriptionId = subscriptionId;
        this.subscribed = subscribed;
    }

    @Override
    public void onRequestCompleted(SubscribeResponse response) {
        // The user id is read from the activity's session at completion time. This listener is
        // passed to both new listeners so they can reach the activity and the requested state.
        SubStatusRequest apiRequest = new SubStatusRequest(activity.session.getUserId(),
                subscriptionId,
                subscribed, new SubStatusErrorListener(this),
                new SubStatusCompleteListener(this));
        VolleyRequestHandler.getInstance().addRequest(apiRequest);
    }

    @Override
    public void onRequestFailure(SubscribeResponse subscribeResponse) {
        // A failed first response ends the chain here with a fixed message, so no backend request
        // is sent and the saved subscription state stays as it was.
        activity.showError("Failed to update subscription status");
    }

}
