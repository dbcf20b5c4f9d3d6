/*
 * On process start, stores itself in a static field for getAppContext and getInstance, initialises
 * Firebase and the service locator, registers a started-activity counter, and runs an asynchronous
 * version check whose result goes to the locator. appVisible is a static flag that the counter
 * only ever clears; setting it true is left to callers of setAppVisible. The static getters depend
 * on onCreate having run, and before that getAppContext throws a NullPointerException.
 */
package com.dorvidex.ahf.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dorvidex.ahf.network.request.VersionChecker;
import com.google.firebase.FirebaseApp;

import util.AppServiceLocator;

/**
 * Starts the shared services (Firebase, the service locator and the store version check) and
 * tracks whether any screen of the app is visible.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static boolean appVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that anything initialised below can already call getAppContext.
        instance = this;
        appVisible = false;
        // Options come from the google_* string resources.
        FirebaseApp.initializeApp(this);
        // Must run before the version check, whose callback calls AppServiceLocator.getInstance.
        AppServiceLocator.init(this);
        registerActivityLifecycleCallbacks(new VisibilityCallbacks());
        new VersionChecker() {
            @Override
            protected void onPostExecute(String version) {
                AppServiceLocator.getInstance().setLatestVersion(version);
            }
        }.execute();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static boolean isAppVisible() {
        return appVisible;
    }

    public static void setAppVisible(boolean visible) {
        appVisible = visible;
    }

    /**
     * Counts started activities; when the last one stops (not for a rotation) the app is hidden.
     */
    private static class VisibilityCallbacks implements ActivityLifecycleCallbacks {
        /**
         * Counts activities between onStart and onStop; a rotation stops and restarts an activity,
         * briefly reaching zero.
         */
        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            // Incrementing never sets appVisible back to true.
            started++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            // With A started (1), B started (2), A stopped (1) and B stopped (0), the app is
            // marked hidden unless B is only changing configuration.
            if (started == 0 && !activity.isChangingConfigurations()) {
                appVisible = false;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
