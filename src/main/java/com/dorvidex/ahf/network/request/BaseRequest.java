/*
 * Shared base for the app's Volley requests. It fixes the retry policy and tag, sends the
 * request's own @Expose fields as a JSON body, and offers a helper that reads an error body as a
 * response model. Subclasses supply parsing and delivery, and some also override getBody and
 * deliverError.
 */
package com.dorvidex.ahf.network.request;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.dorvidex.ahf.network.WebConstants;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class BaseRequest<T> extends Request<T> {

    private final String TAG = getClass().getSimpleName();

    public BaseRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Every subclass inherits this timeout and retry count from WebConstants; the backoff
        // multiplier is Volley's default.
        setRetryPolicy(new DefaultRetryPolicy(WebConstants.DEFAULT_TIMEOUT_MS, WebConstants.MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One shared tag lets all these requests be cancelled together through
        // RequestQueue.cancelAll.
        setTag(WebConstants.REQUEST_KEY);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The base yields no parsed result; subclasses replace this with their own parsing.
        return null;
    }

    protected void deliverResponse(T response) {
    }

    @Override
    public byte[] getBody() {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // Only fields marked @Expose are written, under their @SerializedName keys, so listeners
        // and tags stay out of the body.
        String jsonString = gsonBuilder.create().toJson(this);

        try {
            // Round-trips the text through JSONObject before UTF-8 encoding; a JSONException or
            // missing charset falls through to a null body.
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
     * An error body read as the given response; null when it is empty or not JSON, such as an
     * error page, so that the caller hands the error to the error listener instead.
     */
    protected static <R> R parseErrorBody(String body, Class<R> type) {
        try {
            return new GsonBuilder().create().fromJson(body, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

}
