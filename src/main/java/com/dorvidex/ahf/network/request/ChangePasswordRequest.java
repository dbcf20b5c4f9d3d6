/*
 * Sends the old password, new password and profile id as a JSON body and maps the reply to
 * ChangePasswordResponse. setDetails has to run before the request is queued; otherwise the fields
 * are null and Gson leaves them out of the body. A success reaches onRequestCompleted. A server
 * error whose body parses as ChangePasswordResponse reaches onRequestFailure instead of the
 * ErrorListener, and every other error goes to the ErrorListener.
 */
package com.dorvidex.ahf.network.request;

import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.response.ChangePasswordResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest extends BaseRequest<ChangePasswordResponse> {

    private static String TAG = ChangePasswordRequest.class.getSimpleName();

    @Expose
    @SerializedName("OldPassword")
    private String mOldPassword;

    @Expose
    @SerializedName("Password")
    private String mNewPassword;

    @Expose
    @SerializedName("AppUserProfileId")
    private String mProfileId;

    private final OnRequestCompleteListener mRequestCompleteListener;

    public ChangePasswordRequest(int method, String url, Response.ErrorListener errorListener,
                                 OnRequestCompleteListener requestCompleteListener) {
        super(method, url, errorListener);
        this.mRequestCompleteListener = requestCompleteListener;
    }

    @Override
    public byte[] getBody() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        String jsonString = gsonBuilder.create().toJson(this);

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

    @Override
    protected Response<ChangePasswordResponse> parseNetworkResponse(NetworkResponse response) {
        ChangePasswordResponse changePasswordResponse;
        String jsonString = new String(response.data);
        Log.d(TAG,"UserRegisterResponse: "+jsonString);
        changePasswordResponse = new GsonBuilder().create()
                .fromJson(jsonString, ChangePasswordResponse.class);

        return Response.success(changePasswordResponse,HttpHeaderParser.parseCacheHeaders
                (response));
    }

    @Override
    public void deliverError(VolleyError error) {
        // Only a ServerError that carries response bytes is tried as a structured failure; errors
        // without a networkResponse go straight to the ErrorListener.
        if(error instanceof ServerError &&
                error.networkResponse != null && error.networkResponse.data != null) {

            String responseData = new String(error.networkResponse.data);
            Log.d(TAG,"UserRegisterResponse: "+responseData);
            // A null result falls back to super.deliverError, so the ErrorListener still hears of
            // a failure whose body could not be read.
            ChangePasswordResponse changePasswordResponse = parseErrorBody(responseData, ChangePasswordResponse.class);
            if (changePasswordResponse != null) {
                mRequestCompleteListener.onRequestFailure(changePasswordResponse);
            } else {
                super.deliverError(error);
            }
        }
        else {
            super.deliverError(error);
        }
    }

    @Override
    protected void deliverResponse(ChangePasswordResponse response) {
        mRequestCompleteListener.onRequestCompleted(response);
    }

    /**
     * Fills the three body fields; call before queueing, since getBody reads them only when Volley
     * sends the request.
     */
    public void setDetails(String oldPassword,String newPassword, String profileId) {
        mOldPassword = oldPassword;
        mNewPassword = newPassword;
        mProfileId = profileId;
    }

    public interface OnRequestCompleteListener {
        void onRequestCompleted(ChangePasswordResponse response);
        void onRequestFailure(ChangePasswordResponse response);
    }

}
