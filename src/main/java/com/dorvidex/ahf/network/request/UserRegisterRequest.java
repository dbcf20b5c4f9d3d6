/*
 * Sends a user's registration or profile data as a JSON body, with the HTTP method and URL chosen
 * by the caller. setRegisterDetails, setPassword and setUserProfileInfo each fill part of the
 * exposed fields. getBody serializes whatever has been set at the moment Volley sends the request,
 * so these setters must run before queuing. A parsed success goes to onRequestCompleted, a server
 * error whose body parses goes to onRequestFailure, and other failures take the base error path.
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

import app.model.Demographics;
import app.model.StateRecord;
import app.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRegisterRequest extends BaseRequest<UserRegisterResponse> {
    private static String TAG = UserRegisterRequest.class.getSimpleName();
    private OnRequestCompleteListener requestCompleteListener;
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("ZipCode")
    private String zipCode;
    @Expose
    @SerializedName("State")
    private String state;
    /**
     * Primitive ids are always written, so an unset StateId or AgeGroupId goes out as 0, while
     * unset strings are left out.
     */
    @Expose
    @SerializedName("StateId")
    private int stateId;
    @Expose
    @SerializedName("Gender")
    private String gender;
    @Expose
    @SerializedName("AgeGroup")
    private String ageGroup;
    @Expose
    @SerializedName("AgeGroupId")
    private int ageGroupId;
    @Expose
    @SerializedName("Password")
    private String password;

    @Expose
    @SerializedName("AppUserProfileId")
    private String appUserProfileId;
    @Expose
    @SerializedName("IsSubscribed")
    private boolean subscribed;
    @Expose
    @SerializedName("SubscribedCode")
    private String subscribedCode;
    @Expose
    @SerializedName("ForgotPasswordToken")
    private String forgotPasswordToken;
    @Expose
    @SerializedName("TokenExpiredOn")
    private String tokenExpiredOn;
    @Expose
    @SerializedName("UserId")
    private int userId;

    /**
     * requestMethod is a Volley Request.Method constant such as Method.POST or Method.PUT, and it
     * is passed through to the base class together with the URL.
     */
    public UserRegisterRequest(int requestMethod, String baseUrl, Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(requestMethod, baseUrl, listener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    public byte[] getBody() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Restricting Gson to @Expose fields keeps TAG and the listener out of the body. Take
        // setRegisterDetails("e", "A", "B", null, "z", null, "F") with nothing else set: the JSON
        // holds FirstName, LastName, Email, ZipCode and Gender, plus StateId 0, AgeGroupId 0,
        // IsSubscribed false and UserId 0.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // The body carries the password, so it is not logged.
        String body = gsonBuilder.create().toJson(this);
        try {
            // A JSONException or UnsupportedEncodingException is logged and the method returns
            // null, which sends the request without a body.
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
    protected Response<UserRegisterResponse> parseNetworkResponse(NetworkResponse response) {
        String responseString = new String(response.data);
        // Logs the decoded text, maps it with Gson and keeps the raw string on the result through
        // setResponseData, then pairs the result with cache headers.
        Log.d(TAG, "UserRegisterResponse: " + responseString);
        GsonBuilder gsonBuilder = new GsonBuilder();
        UserRegisterResponse formResponse = gsonBuilder.create().fromJson(responseString, UserRegisterResponse.class);
        formResponse.setResponseData(responseString);
        return Response.success(formResponse, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverError(VolleyError error) {
        // A ServerError with response bytes is parsed through the base helper. A non-null result
        // is delivered to onRequestFailure and the method returns; otherwise the error continues
        // to the base class.
        if (error instanceof ServerError) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                byte[] data = response.data;
                if (data != null) {
                    String responseString = new String(data);
                    Log.d(TAG, "UserRegisterResponse: " + responseString);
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

    /**
     * Sets only the password; if this is never called, Password is omitted from the JSON.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegisterDetails(String email, String firstName, String lastName, StateRecord selectedState, String zipCode, Demographics selectedAgeGroup, String gender) {

        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        // A null state leaves State and StateId as they were, by default absent and 0. The same
        // holds for the age group below.
        if (selectedState != null) {
            this.state = selectedState.getState();
            this.stateId = selectedState.getStateId();
        }
        if (selectedAgeGroup != null) {
            this.ageGroup = selectedAgeGroup.getAgeGroup();
            this.ageGroupId = selectedAgeGroup.getAgeGroupId();
        }
        this.gender = gender;
        this.zipCode = zipCode;
    }

    /**
     * Copies the profile id, the subscription flag and code, and the reset token and its expiry
     * from the profile. The profile must be non-null, because it is used without a check.
     */
    public void setUserProfileInfo(UserProfile userProfile) {
        this.appUserProfileId = userProfile.getProfileId();
        this.subscribed = userProfile.isSubscribed();
        this.subscribedCode = userProfile.getSubscribedCode();
        this.forgotPasswordToken = userProfile.getResetToken();
        this.tokenExpiredOn = userProfile.getTokenExpiry();
    }


    public interface OnRequestCompleteListener {
        void onRequestCompleted(UserRegisterResponse userRegisterResponse);

        void onRequestFailure(UserRegisterResponse userRegisterResponse);

    }
}
