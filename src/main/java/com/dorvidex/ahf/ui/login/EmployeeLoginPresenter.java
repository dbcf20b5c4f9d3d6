/*
 * Checks employee credentials and signs in through a Volley request to the register-user login
 * endpoint, recording the result in UserPrefs. login checks the username, then the password, and
 * shows the first empty-field error it finds. Only with both present does loginWithCredentials
 * send the request. A successful response marks the user as a remembered, logged-in non-guest
 * under the given username, then navigates home. An unsuccessful response, a request failure or a
 * Volley error each show the generic login failure.
 */
package com.dorvidex.ahf.ui.login;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.WebConstants;
import com.dorvidex.ahf.network.request.RegisterUserLoginRequest;
import com.dorvidex.ahf.network.response.UserRegisterResponse;

import util.AppServiceLocator;
import app.model.UserPrefs;

public class EmployeeLoginPresenter {
    private EmployeeLoginView view;
    private final UserPrefs prefs;

    public EmployeeLoginPresenter(EmployeeLoginView view) {
        this.view = view;
        // Looked up once. All later flag writes go to this same UserPrefs instance.
        prefs = AppServiceLocator.getInstance().getUserPrefs();
    }

    // Checks the credentials with the server's login before storing the session locally
    private void loginWithCredentials(final String username, String password) {
        boolean invalid = TextUtils.isEmpty(username) || TextUtils.isEmpty(password);

        if (!invalid) {
            RegisterUserLoginRequest request = new RegisterUserLoginRequest(WebConstants.REGISTER_USER_LOGIN_URL,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            view.showLoginFailure();
                        }
                    }, new RegisterUserLoginRequest.OnRequestCompleteListener() {
                @Override
                public void onRequestCompleted(UserRegisterResponse response) {
                    if (response.isSuccess()) {
                        // All flags and the username are written before navigateToHome, so the
                        // home screen already sees the logged-in state.
                        prefs.setGuest(false);
                        prefs.setLoggedIn(true);
                        prefs.setRemembered(true);
                        prefs.setUserName(username);
                        view.navigateToHome();
                    } else {
                        view.showLoginFailure();
                    }
                }

                @Override
                public void onRequestFailure(UserRegisterResponse response) {
                    view.showLoginFailure();
                }
            });
            // Credentials are attached before the request is queued on the shared Volley handler.
            request.setLoginDetails(username, password);
            VolleyRequestHandler.getInstance().addRequest(request);
        } else {
            view.showLoginFailure();
        }
    }

    public void continueAsGuest() {
        // Sets only the guest flag and leaves the logged-in flag untouched, unlike
        // LoginPresenter.continueAsGuest.
        prefs.setGuest(true);
        view.navigateToHome();
    }

    public void login(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            view.showUsernameError();
        } else if (TextUtils.isEmpty(password)) {
            view.showPasswordError();
        } else {
            loginWithCredentials(username, password);
        }
    }
}
