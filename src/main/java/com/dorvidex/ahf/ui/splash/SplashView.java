/*
 * Navigation callbacks the splash presenter uses to pick the next screen.
 */
package com.dorvidex.ahf.ui.splash;

import app.base.Navigator;

interface SplashView extends Navigator {
    void navigateToHome();
    void navigateToLogin();
}
