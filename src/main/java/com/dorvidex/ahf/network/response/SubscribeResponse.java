/*
 * Maps a reply's detail, id, status and title keys; status is held as Object so that it parses
 * whether the server sends text or a number.
 */
package com.dorvidex.ahf.network.response;

import com.google.gson.annotations.SerializedName;

public class SubscribeResponse {

    @SerializedName("detail")
    private String detail;
    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private java.lang.Object status;
    @SerializedName("title")
    private String title;

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    /**
     * Gson turns a JSON number into a Double, so 404 comes back as "404.0", and a missing status
     * yields the text "null".
     */
    public String getStatus() {
        if(status instanceof String){
            return (String) status; // return only if it is a string
        } else {
            return String.valueOf(status );
        }

    }

    public String getTitle() {
        return title;
    }
}
