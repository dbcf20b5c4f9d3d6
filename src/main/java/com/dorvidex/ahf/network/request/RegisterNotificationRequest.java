/*
 * POSTs a device record as JSON to a fixed notification URL: the id, active flag, device token,
 * coordinates and device type. The caller fills it through the setters after construction and
 * before queueing, because getBody serializes the fields only when Volley sends the request. A
 * success reaches onRequestCompleted. A server error whose body parses as
 * RegisterNotificationResponse reaches onRequestFailure, and other errors go to the ErrorListener.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.response.RegisterNotificationResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterNotificationRequest extends BaseRequest<RegisterNotificationResponse> {

    private static String TAG = RegisterNotificationRequest.class.getSimpleName();

    /**
     * Starts at 0 and is sent as 0 unless setId changes it; primitive fields cannot be null, so
     * Gson writes every numeric and boolean key.
     */
    @Expose
    @SerializedName("Id")
    private int id = 0;

    /**
     * The JSON key is IsActiveDevice, while the Java name and setter speak of being logged in; the
     * value defaults to false.
     */
    @Expose
    @SerializedName("IsActiveDevice")
    private boolean isLoggedIn;

    /**
     * The only object-typed body field; if setDeviceToken is never called it stays null and Gson
     * leaves the DeviceToken key out.
     */
    @Expose
    @SerializedName("DeviceToken")
    private String deviceToken;

    /**
     * Both coordinates default to 0.0 until their setters run.
     */
    @Expose
    @SerializedName("Longitude")
    private double longitude;

    @Expose
    @SerializedName("Latitude")
    private double latitude;

    /**
     * Defaults to 1, and no setter changes it, so every request sends that value.
     */
    @Expose
    @SerializedName("TypeOfDevice")
    private int typeOfDevice = 1;

    private OnRequestCompleteListener requestCompleteListener;

    public RegisterNotificationRequest(Response.ErrorListener errorListener,
                                 OnRequestCompleteListener requestCompleteListener) {
        super(Method.POST, "http://203.0.113.10:60/api/notification", errorListener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    protected Response<RegisterNotificationResponse> parseNetworkResponse(NetworkResponse response) {
        RegisterNotificationResponse registerResponse;
        String jsonString = new String(response.data);
        Log.d(TAG,"RegisterNotificationResponse: "+jsonString);
        registerResponse = new GsonBuilder().create()
                .fromJson(jsonString, RegisterNotificationResponse.class);

        return Response.success(registerResponse,HttpHeaderParser.parseCacheHeaders
                (response));
    }

    @Override
    public byte[] getBody() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        String jsonString = gsonBuilder.create().toJson(this);

        Log.d(TAG,jsonString);

        try {
            JSONObject jsonObject =new JSONObject(jsonString);
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            Log.e(TAG,"JSONException");
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG,"UnsupportedEncodingException");
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    /**
     * Returns a fresh empty map, so no extra headers are added; the content type still comes from
     * getBodyContentType.
     */
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    public void deliverError(VolleyError error) {
        // Only a ServerError with bytes gets a structured failure: its body is tried as a
        // RegisterNotificationResponse, and a null parse falls back to the ErrorListener.
        if(error instanceof ServerError &&
                error.networkResponse != null && error.networkResponse.data != null) {

            String responseData = new String(error.networkResponse.data);
            Log.d(TAG,"RegisterNotificationResponse: "+responseData);
            RegisterNotificationResponse registerResponse = parseErrorBody(responseData, RegisterNotificationResponse.class);
            if (registerResponse != null) {
                requestCompleteListener.onRequestFailure(registerResponse);
            } else {
                super.deliverError(error);
            }
        } else {
            super.deliverError(error);
        }
    }

    protected void deliverResponse(RegisterNotificationResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    public interface OnRequestCompleteListener {
        void onRequestCompleted(RegisterNotificationResponse response);
        void onRequestFailure(RegisterNotificationResponse response);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

}
