/*
 * Lets the splash screen hand off routing once its startup checks finish.
 */
package com.dorvidex.ahf.ui.splash;

interface SplashPresenter {
    void proceed();
}
