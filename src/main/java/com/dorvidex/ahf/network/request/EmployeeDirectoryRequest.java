/*
 * Fetches the employee directory with a GET to a caller-supplied URL, parses the JSON reply as
 * EmployeeDirectoryResponse and passes it to onRequestCompleted. Errors go to the ErrorListener
 * held by the base class. The class also carries its own getBody and a helper that reads the
 * bundled users.json asset.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dorvidex.ahf.network.response.EmployeeDirectoryResponse;
import com.dorvidex.ahf.ui.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

public class EmployeeDirectoryRequest extends BaseRequest<EmployeeDirectoryResponse> {

    private static String TAG = EmployeeDirectoryRequest.class.getSimpleName();

    private OnRequestCompleteListener requestCompleteListener;

    public EmployeeDirectoryRequest(String url, Response.ErrorListener errorListener,
                                    OnRequestCompleteListener requestCompleteListener) {
        super(Method.GET, url, errorListener);
        this.requestCompleteListener = requestCompleteListener;
    }


    @Override
    protected Response<EmployeeDirectoryResponse> parseNetworkResponse(NetworkResponse response) {
        // Decodes with the platform default charset, which is UTF-8 on Android, before Gson maps
        // the text; malformed JSON makes fromJson throw out of this method, and Volley then
        // reports an error.
        String jsonString = new String(response.data);
        Log.d(TAG, "EmployeeDirectoryResponse: "+jsonString);
        EmployeeDirectoryResponse employeeDirectoryResponse = new GsonBuilder().create()
                .fromJson(jsonString, EmployeeDirectoryResponse.class);
        return Response.success(employeeDirectoryResponse,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(EmployeeDirectoryResponse response) {
        requestCompleteListener.onRequestCompleted(response);
    }

    public interface OnRequestCompleteListener {
        public void onRequestCompleted(EmployeeDirectoryResponse response);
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

    /**
     * Reads users.json whole: available() sizes the buffer, one read() fills it, and the bytes are
     * decoded as UTF-8. An IOException returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = BaseApplication.getInstance().getAssets().open("users.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
