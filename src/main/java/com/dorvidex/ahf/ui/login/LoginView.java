/*
 * Callbacks LoginPresenter uses to drive LoginActivity: field errors, progress, the login result,
 * and navigation to the home, register, forgot-password or authentication screens.
 */
package com.dorvidex.ahf.ui.login;

import app.base.Navigator;

interface LoginView extends Navigator {
    void showPasswordError();

    void navigateToHome();

    void showEmailError();

    void navigateToRegister();

    void navigateToForgotPassword();

    void navigateToAuthentication();

    void showLoginProgress();

    void hideProgress();

    void onLoginSuccess(String fullName);

    void showLoginFailure();
}
