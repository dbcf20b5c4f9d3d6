package com.dorvidex.ahf.ui.login;

import android.text.TextUtils;

import util.AppServiceLocator;
import app.model.UserPrefs;

public class EmployeeLoginPresenter {
    private EmployeeLoginView view;
    private final UserPrefs prefs;

    public EmployeeLoginPresenter(EmployeeLoginView view) {
        this.view = view;
        prefs = AppServiceLocator.getInstance().getUserPrefs();
    }

    // Only checks that both fields are filled in before storing the session locally
    private void loginWithCredentials(String username, String password) {
        boolean invalid = TextUtils.isEmpty(username) || TextUtils.isEmpty(password);

        if (!invalid) {
            prefs.setGuest(false);
            prefs.setLoggedIn(true);
            prefs.setRemembered(true);
            prefs.setUsername(username);
            view.navigateToHome();
        } else {
            view.showLoginFailure();
        }
    }

    public void continueAsGuest() {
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
