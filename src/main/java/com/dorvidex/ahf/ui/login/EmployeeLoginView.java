/*
 * Callbacks EmployeeLoginPresenter uses to show errors or open the home screen.
 */
package com.dorvidex.ahf.ui.login;

import app.base.Navigator;

interface EmployeeLoginView extends Navigator {
    void showPasswordError();

    void navigateToHome();

    void showUsernameError();

    void showLoginFailure();
}
