/*
 * Sets one list member's status with PATCH, sending a status of subscribed or unsubscribed as the
 * JSON body. ChimpBaseRequest supplies the header, parsing and callbacks.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MSubStatusRequest extends ChimpBaseRequest {

    @SerializedName("status")
    @Expose
    private String status = "subscribed";

    public MSubStatusRequest(String subscriberId, boolean subscribe, Response.ErrorListener errorListener,
                             OnRequestCompleteListener requestCompleteListener) {
        super(Method.PATCH, "https://us15.api.mailchimp.com/3.0/lists/YOUR_LIST_ID/members/"+subscriberId,
                errorListener, requestCompleteListener);
        // The field starts as subscribed, so only a false flag needs a change here.
        if(!subscribe) {
            this.status = "unsubscribed";
        }
    }

}
