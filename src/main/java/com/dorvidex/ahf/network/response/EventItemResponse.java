/*
 * Gson target for a reply whose Data object becomes a single Event, with IsSuccess and Message;
 * event lacks @Expose, which matters only if the Gson instance requires that annotation.
 */
package com.dorvidex.ahf.network.response;

import app.model.Event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventItemResponse {

    @SerializedName("IsSuccess")
    @Expose
    private boolean success;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    private Event event;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Event getEvent() {
        return event;
    }
}
