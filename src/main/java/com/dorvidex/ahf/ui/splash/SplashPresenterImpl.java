/*
 * Decides where the splash screen leads. A logged-in user goes home, and anyone else goes to
 * navigateToLogin. For a registered user, it first reads the cached register response from
 * LoggedInRegisteredUser.txt, parses it with Gson and saves its user in the service locator before
 * navigating home.
 */
package com.dorvidex.ahf.ui.splash;

import android.text.TextUtils;

import com.dorvidex.ahf.network.response.UserRegisterResponse;
import com.dorvidex.ahf.ui.base.BaseApplication;

import app.util.FileUtils;
import util.AppServiceLocator;
import com.google.gson.GsonBuilder;

class SplashPresenterImpl implements SplashPresenter {
    private final SplashView view;

    SplashPresenterImpl(SplashView splashView) {
        view = splashView;
    }

    @Override
    public void proceed() {

        if(AppServiceLocator.getInstance().getUserPrefs().isLoggedIn()
                ){

            if(AppServiceLocator.getInstance().getUserPrefs().isRegisteredUser()){
                String data = FileUtils.readFile(BaseApplication.getAppContext(), "LoggedInRegisteredUser.txt");
                // A missing or empty file skips the restore, and the user still goes home.
                if (data != null && !TextUtils.isEmpty(data)) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    UserRegisterResponse response = gsonBuilder.create().fromJson(data, UserRegisterResponse.class);
                    AppServiceLocator.getInstance().saveUser(response.getUser());
                }
            }
            view.navigateToHome();
        } else {
            view.navigateToLogin();
        }
    }
}
