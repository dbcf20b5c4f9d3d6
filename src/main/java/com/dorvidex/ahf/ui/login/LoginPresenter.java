/*
 * Decides what LoginActivity does for each action. Navigation calls go straight to the view, and
 * continueAsGuest marks the user as guest and logged in before going home. login reports an empty
 * email before an empty password. With both present, attemptLogin shows progress and sends a
 * RegisterUserLoginRequest through the shared Volley handler. Every result hides the progress
 * first. On success the raw response is written to a file and the user saved through
 * AppServiceLocator before onLoginSuccess is called; otherwise showLoginFailure runs.
 */
package com.dorvidex.ahf.ui.login;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.RegisterUserLoginRequest;
import com.dorvidex.ahf.network.response.UserRegisterResponse;
import com.dorvidex.ahf.ui.base.BaseApplication;

import app.util.FileUtils;
import util.AppServiceLocator;
import app.model.UserPrefs;

public class LoginPresenter {
    private LoginView view;
    private final UserPrefs prefs;

    /**
     * Intent extra key, shared by LoginActivity.createIntent and its prefill in bindViews.
     */
    public static final String ARG_EMAIL = "arg_email";

    public LoginPresenter(LoginView view) {
        this.view = view;
        prefs = AppServiceLocator.getInstance().getUserPrefs();
    }

    private void attemptLogin(String username, String password) {
        boolean isValid = !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
        if (isValid) {
            // Progress is shown before the request is queued. Each of the three callbacks below
            // hides it again.
            view.showLoginProgress();
            sendLoginRequest(username, password);
        }
    }

    private void sendLoginRequest(String username, String password) {
        RegisterUserLoginRequest request = new RegisterUserLoginRequest("https://203.0.113.10:60/api/userinfo/appuserlogin",
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgress();
                        view.showLoginFailure();
                    }
                }, new RegisterUserLoginRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(UserRegisterResponse response) {
                // Hidden before the success check, so the indicator is dismissed whatever the
                // server returned.
                view.hideProgress();
                if (response.isSuccess()) {
                    // Store the raw response and keep the logged-in user in the session
                    FileUtils.saveToFile(BaseApplication.getAppContext(), response.getResponseData(),
                            "LoggedInRegisteredUser.txt");

                    // Requires response.getUser() to be non-null on success. It is read here and
                    // again for the name passed to the view.
                    AppServiceLocator.getInstance().saveUser(response.getUser());
                    view.onLoginSuccess(response.getUser().getFullName());

                } else {
                    view.showLoginFailure();
                }
            }

            @Override
            public void onRequestFailure(UserRegisterResponse response) {
                view.hideProgress();
                view.showLoginFailure();
            }
        });

        // Credentials are attached before the request is handed to the shared queue.
        request.setLoginDetails(username, password);
        VolleyRequestHandler.getInstance().addRequest(request);
    }

    public void onForgotPassword() {
        view.navigateToForgotPassword();
    }

    public void continueAsGuest() {
        // Sets both guest and logged-in before navigating, so home sees a logged-in guest session.
        prefs.setGuest(true);
        prefs.setLoggedIn(true);
        view.navigateToHome();
    }

    public void openAuthentication() {
        view.navigateToAuthentication();
    }

    public void onRegister() {
        view.navigateToRegister();
    }

    public void login(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            view.showEmailError();
        } else if (TextUtils.isEmpty(password)) {
            view.showPasswordError();
        } else {
            attemptLogin(username, password);
        }
    }
}
