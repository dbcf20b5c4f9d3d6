/*
 * Abstract base for requests that reply with SubscribeResponse. It adds an Authorization header,
 * sends the subclass's @Expose fields as JSON and splits outcomes between two listener callbacks.
 * Subclasses choose the method and URL and add body fields, as MSubStatusRequest does. A success
 * goes to onRequestCompleted, a server error with a parsable body goes to onRequestFailure, and
 * anything else goes to the ErrorListener.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.response.SubscribeResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

public abstract class ChimpBaseRequest extends BaseRequest<SubscribeResponse> {

    private static String TAG = ChimpBaseRequest.class.getSimpleName();

    private final OnRequestCompleteListener requestCompleteListener;

    public ChimpBaseRequest(int method, String url, Response.ErrorListener errorListener,
                            OnRequestCompleteListener requestCompleteListener) {
        super(method, url, errorListener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    public byte[] getBody() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // toJson(this) serializes the runtime subclass, so the @Expose fields a subclass declares,
        // such as a status field, make up the body.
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
    protected Response<SubscribeResponse> parseNetworkResponse(NetworkResponse response) {
        SubscribeResponse subscribeResponse;
        String jsonString = new String(response.data);
        Log.d(TAG, "SubscribeResponse: "+jsonString);
        subscribeResponse = new GsonBuilder().create()
                .fromJson(jsonString, SubscribeResponse.class);
        return Response.success(subscribeResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverError(VolleyError error) {
        // A ServerError with bytes is tried as a SubscribeResponse; if that parse gives null, the
        // error falls back to the ErrorListener like every other error.
        if(error instanceof ServerError &&
                error.networkResponse != null && error.networkResponse.data != null) {

            String responseData = new String(error.networkResponse.data);
            Log.d(TAG,"SubscribeResponse: "+responseData);
            SubscribeResponse subscribeResponse = parseErrorBody(responseData, SubscribeResponse.class);
            if (subscribeResponse != null) {
                requestCompleteListener.onRequestFailure(subscribeResponse);
            } else {
                super.deliverError(error);
            }
        } else {
            super.deliverError(error);
        }
    }

    protected void deliverResponse(SubscribeResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    /**
     * Replaces Volley's default empty header map with one holding only the Authorization header;
     * subclasses inherit it.
     */
    public Map<String, String> getHeaders() {
        HashMap<String,String> headers = new HashMap();
        headers.put("Authorization", "apikey YOUR_API_KEY");
        return headers;
    }

    /**
     * Two callbacks let callers tell a parsed success from a parsed server failure; both receive
     * the same response type.
     */
    public interface OnRequestCompleteListener {
        void onRequestCompleted(SubscribeResponse response);
        void onRequestFailure(SubscribeResponse response);
    }

}
