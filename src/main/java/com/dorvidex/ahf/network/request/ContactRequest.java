/*
 * Provides contact data from the bundled contact.json asset as a ContactResponse. The constructor
 * reads and parses the asset and calls onRequestCompleted straight away on the constructing
 * thread, before any queueing. parseNetworkResponse and deliverResponse serve the network path and
 * report to the same listener.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.ContactResponse;
import com.dorvidex.ahf.ui.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

import com.google.gson.GsonBuilder;

public class ContactRequest extends BaseRequest<ContactResponse> {

    private static String TAG = ContactRequest.class.getSimpleName();

    private OnRequestCompleteListener requestCompleteListener;

    public ContactRequest(Response.ErrorListener errorListener,OnRequestCompleteListener requestCompleteListener) {
        super(Method.GET, "http://203.0.113.10:60", errorListener);
        // Has to be assigned before the asset parse below, because the constructor itself reports
        // to this listener.
        this.requestCompleteListener = requestCompleteListener;
        // Answers at once with the contacts bundled in the assets.
        String jsonString = loadJSONFromAsset();
        Log.d(TAG, "ContactResponse: "+jsonString);
        // If the asset cannot be read, loadJSONFromAsset returns null, Gson's fromJson returns
        // null for a null string, and the listener receives null.
        ContactResponse contactResponse = new GsonBuilder().create()
                .fromJson(jsonString, ContactResponse.class);
        requestCompleteListener.onRequestCompleted(contactResponse);
    }

    @Override
    protected Response<ContactResponse> parseNetworkResponse(NetworkResponse response) {
        String jsonString = new String(response.data);
        Log.d(TAG, "ContactResponse: "+jsonString);
        ContactResponse contactResponse = new GsonBuilder().create()
                .fromJson(jsonString, ContactResponse.class);
        return Response.success(contactResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(ContactResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = BaseApplication.getInstance().getAssets().open("contact.json");
            // The buffer is sized from available() and filled with one read() call before UTF-8
            // decoding.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // An IOException yields null rather than propagating, and the constructor passes that
            // null on to Gson.
            return null;
        }
        return json;
    }

    public interface OnRequestCompleteListener {
        public void onRequestCompleted(ContactResponse response);
    }

}
