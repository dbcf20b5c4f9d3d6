/*
 * Builds a mailing-list subscription POST with three JSON fields: an email address, a status that
 * defaults to "subscribed", and a nested merge_fields object. Sending and response handling come
 * from ChimpBaseRequest. This class only holds the exposed data, which setSubscribeDetails fills
 * before the request is queued.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribeRequest extends ChimpBaseRequest {
    @Expose
    @SerializedName("email_address")
    private String emailId;
    @Expose
    @SerializedName("status")
    private String status = "subscribed";

    @Expose
    @SerializedName("merge_fields")
    private MergeFields mergeFields;

    public SubscribeRequest(Response.ErrorListener listener, ChimpBaseRequest.OnRequestCompleteListener requestListener) {
        super(Method.POST, "https://us15.api.mailchimp.com/3.0/lists/YOUR_LIST_ID/members", listener, requestListener);
    }

    /**
     * Each call replaces mergeFields with a new object, so all four name and address values must
     * be passed together.
     */
    public void setSubscribeDetails(String emailId, String firstName, String lastName, String state, String zipCode) {
        this.emailId = emailId;
        mergeFields = new MergeFields(firstName, lastName, state, zipCode);
    }


    /**
     * Groups the four profile values into one nested JSON object under merge_fields.
     */
    public static class MergeFields {

        @Expose
        @SerializedName("FNAME")
        private String firstName;
        @Expose
        @SerializedName("LNAME")
        private String lastName;
        @Expose
        @SerializedName("STATE")
        private String state;
        @Expose
        @SerializedName("ZIP")
        private String zipCode;

        public MergeFields(String firstName, String lastName, String state, String zipCode) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.state = state;
            this.zipCode = zipCode;
        }
    }
}
