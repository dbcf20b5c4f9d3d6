/*
 * Sends a user name and password as a JSON POST and turns the reply into a UserRegisterResponse.
 * setLoginDetails fills the two exposed fields, and Volley calls getBody only when it sends the
 * request, so the details must be set before the request is queued. A successful reply is parsed
 * on Volley's worker thread in parseNetworkResponse and handed to the listener by deliverResponse.
 * A server error whose body parses goes to the listener's onRequestFailure instead of the error
 * path.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.ServerError;
import com.dorvidex.ahf.network.response.UserRegisterResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterUserLoginRequest extends BaseRequest<UserRegisterResponse> {
    private static String TAG = RegisterUserLoginRequest.class.getSimpleName();
    private OnRequestCompleteListener requestCompleteListener;
    @Expose
    @SerializedName("UserName")
    private String userName;
    @Expose
    @SerializedName("Password")
    private String password;

    public RegisterUserLoginRequest(String url, Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(Method.POST, url, listener);
        this.requestCompleteListener = requestCompleteListener;
    }

    /**
     * Returns a new empty map, so any headers the base class would supply are replaced by none for
     * this request.
     */
    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    public byte[] getBody() {
        // Only @Expose fields are serialized, which keeps TAG and the listener out of the JSON,
        // and Gson drops null fields by default. After setLoginDetails("user1", "pw") the body is
        // {"UserName":"user1","Password":"pw"}; without that call it is {}.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // The body carries the password, so it is not logged.
        String body = gsonBuilder.create().toJson(this);
        try {
            // The Gson string is reparsed by JSONObject and then encoded as UTF-8. If either step
            // throws, the method returns null and Volley sends the request with no body.
            return new JSONObject(body).toString().getBytes("UTF-8");
        } catch (JSONException e) {
            Log.e(TAG, "JSONException");
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException");
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    protected void deliverResponse(UserRegisterResponse response) {
            requestCompleteListener.onRequestCompleted(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Only a ServerError carrying response bytes is examined. Its body is parsed with the base
        // class helper, and a non-null result goes to onRequestFailure and ends the method. Any
        // other error, or a body that yields null, falls through to the base handling.
        if (error instanceof ServerError) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                byte[] data = response.data;
                if (data != null) {
                    String responseString = new String(data);
                    Log.d(TAG, "UserLoginResponse: " + responseString);
                    UserRegisterResponse userRegisterResponse = parseErrorBody(responseString, UserRegisterResponse.class);
                    if (userRegisterResponse != null) {
                        requestCompleteListener.onRequestFailure(userRegisterResponse);
                        return;
                    }
                }
            }
        }
        super.deliverError(error);
    }

    @Override
    protected Response<UserRegisterResponse> parseNetworkResponse(NetworkResponse response) {
        // Decodes the bytes with the platform default charset and keeps the raw text on the parsed
        // object through setResponseData. The cache entry comes from the response's HTTP headers.
        String responseString = new String(response.data);
        Log.d(TAG, "UserLoginResponse: " + responseString);
        GsonBuilder gsonBuilder = new GsonBuilder();
        UserRegisterResponse userRegisterResponse = gsonBuilder.create().fromJson(responseString, UserRegisterResponse.class);
        userRegisterResponse.setResponseData(responseString);
        return Response.success(userRegisterResponse, HttpHeaderParser.parseCacheHeaders(response));
    }


    /**
     * Stores the credentials that getBody reads, so call this before the request is added to the
     * queue.
     */
    public void setLoginDetails(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }


    /**
     * Both callbacks receive a UserRegisterResponse: onRequestCompleted for a parsed success, and
     * onRequestFailure for a parsed server error body.
     */
    public interface OnRequestCompleteListener {
        void onRequestCompleted(UserRegisterResponse userRegisterResponse);
        void onRequestFailure(UserRegisterResponse userRegisterResponse);

    }
}
