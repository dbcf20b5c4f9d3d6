package com.dorvidex.ahf.network.request;

import a.e_2;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.r_2;
import com.dorvidex.ahf.network.response.UserRegisterResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.model.Demographics;
import app.model.EventRecord;
import app.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import w1.g_2;

import x1.a_2;
import x1.c_2;

public class UserRegisterRequest extends BaseRequest<UserRegisterResponse> {
    private static String TAG = UserRegisterRequest.class.getSimpleName();
    private OnRequestCompleteListener requestCompleteListener;
    @a_2
    @c_2("FirstName")
    private String firstName;
    @a_2
    @c_2("LastName")
    private String lastName;
    @a_2
    @c_2("Email")
    private String email;
    @a_2
    @c_2("ZipCode")
    private String zipCode;
    @a_2
    @c_2("State")
    private String state;
    @a_2
    @c_2("StateId")
    private int stateId;
    @a_2
    @c_2("Gender")
    private String gender;
    @a_2
    @c_2("AgeGroup")
    private String ageGroup;
    @a_2
    @c_2("AgeGroupId")
    private int ageGroupId;
    @a_2
    @c_2("Password")
    private String password;

    @a_2
    @c_2("AppUserProfileId")
    private String appUserProfileId;
    @a_2
    @c_2("IsSubscribed")
    private boolean subscribed;
    @a_2
    @c_2("SubscribedCode")
    private String subscribedCode;
    @a_2
    @c_2("ForgotPasswordToken")
    private String forgotPasswordToken;
    @a_2
    @c_2("TokenExpiredOn")
    private String tokenExpiredOn;
    @a_2
    @c_2("UserId")
    private int userId;

    public UserRegisterRequest(int requestMethod, String baseUrl, Response.ErrorListener listener, OnRequestCompleteListener requestCompleteListener) {
        super(requestMethod, baseUrl, listener);
        this.requestCompleteListener = requestCompleteListener;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        return headers;
    }

    @Override
    public byte[] getBody() {
        g_2 jsonParser = new g_2();
        jsonParser.c();
        // The body carries the password, so it is not logged.
        String body = jsonParser.b().q(this);
        try {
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
        Log.d(TAG, "UserRegisterResponse: " + responseString);
        g_2 jsonParser = new g_2();
        UserRegisterResponse formResponse = jsonParser.b().i(responseString, UserRegisterResponse.class);
        return Response.success(formResponse, e_2.e(response));
    }

    @Override
    public void deliverError(VolleyError error) {
        if (error instanceof r_2) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                byte[] data = response.data;
                if (data != null) {
                    String responseString = new String(data);
                    Log.d(TAG, "UserRegisterResponse: " + responseString);
                    g_2 jsonParser = new g_2();
                    UserRegisterResponse userRegisterResponse = jsonParser.b().i(responseString, UserRegisterResponse.class);
                    requestCompleteListener.onRequestFailure(userRegisterResponse);
                    return;
                }
            }
        }
        super.deliverError(error);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegisterDetails(String email, String firstName, String lastName, EventRecord selectedState, String zipCode, Demographics selectedAgeRate, String gender) {

        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        if (selectedState != null) {
            this.state = selectedState.getState();
            this.stateId = selectedState.getStateId();
        }
        if (selectedAgeRate != null) {
            this.ageGroup = selectedAgeRate.getAgeGroup();
            this.ageGroupId = selectedAgeRate.getAgeGroupId();
        }
        this.gender = gender;
        this.zipCode = zipCode;
    }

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
