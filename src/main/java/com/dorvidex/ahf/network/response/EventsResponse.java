/*
 * Maps a reply's Data array to Event objects and returns them ordered by EventComparator.
 */
package com.dorvidex.ahf.network.response;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Event;

import app.util.EventComparator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventsResponse {

    @SerializedName("IsSuccess")
    @Expose
    private boolean success;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Data")
    private ArrayList<Event> eventList;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Sorts the stored list in place on every call and returns that same list, so all callers
     * share it; a null or empty list comes back untouched.
     */
    public ArrayList<Event> getEventsList() {
        if (eventList != null && !eventList.isEmpty()) {
            Collections.sort(eventList, new EventComparator());
        }
        return eventList;
    }
}
