package com.dorvidex.ahf.network.request;

import com.android.volley.Response;

import x1.a_2;
import x1.c_2;

public class SubscribeRequest extends ChimpBaseRequest {
    @a_2
    @c_2("email_address")
    private String emailId;
    @a_2
    @c_2("status")
    private String status = "subscribed";

    @a_2
    @c_2("merge_fields")
    private MergeFields mergeFields;

    public SubscribeRequest(Response.ErrorListener listener, ChimpBaseRequest.OnRequestCompleteListener requestListener) {
        super(1, "https://us15.api.mailchimp.com/3.0/lists/YOUR_LIST_ID/members", listener, requestListener);
    }

    public void setSubscribeDetails(String emailId, String firstName, String lastName, String state, String zipCode) {
        this.emailId = emailId;
        mergeFields = new MergeFields(firstName, lastName, state, zipCode);
    }


    public static class MergeFields {

        @a_2
        @c_2("FNAME")
        private String firstName;
        @a_2
        @c_2("LNAME")
        private String lastName;
        @a_2
        @c_2("STATE")
        private String state;
        @a_2
        @c_2("ZIP")
        private String zipCode;

        public MergeFields(String firstName, String lastName, String state, String zipCode) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.state = state;
            this.zipCode = zipCode;
        }
    }
}
