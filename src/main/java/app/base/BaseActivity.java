/*
 * A shared base for the app's screens: it implements Navigator by starting target activities with
 * slide-in transition options, opening custom tabs or dialogs through NavigationHelper, and
 * showing messages as toasts or styled snackbars. One ProgressDialog field links showProgress and
 * hideProgress. The lifecycle hooks work as a session timeout: onPause and onResume store the
 * current time under "AppLastActiveTime" in AuthManager. When the app comes back into view after
 * that gap, onResume can call logoutAndGoHome, which logs out, sends a notification registration
 * marked logged out, and restarts at HomeActivity.
 */
package app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ahf.myahfapp.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.RegisterNotificationRequest;
import com.dorvidex.ahf.network.response.RegisterNotificationResponse;
import com.dorvidex.ahf.ui.about_ahf.AboutAHFActivity;
import com.dorvidex.ahf.ui.base.BaseApplication;
import com.dorvidex.ahf.ui.base.WebViewActivity;
import com.dorvidex.ahf.ui.events.AHFEventsActivity;
import com.dorvidex.ahf.ui.home.HomeActivity;
import com.dorvidex.ahf.ui.locator.map.LocatorMapActivity;
import com.dorvidex.ahf.ui.social.AHFSocialActivity;
import com.dorvidex.ahf.ui.tnc.TNCActivity;

import app.model.NamedItem;
import app.ui.ActivityTransitions;
import app.ui.NavigationHelper;
import app.ui.NetworkUtils;
import app.ui.UiHelper;
import util.AppServiceLocator;
import ui.attrs.AuthManager;

public abstract class BaseActivity extends AppCompatActivity implements Navigator {
    private ProgressDialog progressDialog;

    /**
     * Logs out before sending the registration with loggedIn false, so the server record changes
     * together with the local state. It then starts HomeActivity and finishes this screen.
     */
    private void logoutAndGoHome() {
        AppServiceLocator.getInstance().logout();
        registerNotification(AppServiceLocator.getInstance().getUserPrefs().getFcmToken(), false);
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so Back
        // cannot return to a screen that was open while logged in.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent, ActivityTransitions.slideInOptions(this));
        this.finish();
    }

    @Override
    public void finishWithSlideOut() {
        ActivityTransitions.finishWithSlideOut(this);
    }

    @Override
    public void showNoInternet() {
        showMessage(R.string.internet_unavailable);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openEmployeeCentral() {
        NavigationHelper.openEmployeeCentral(this, getSupportFragmentManager());
    }

    @Override
    public void openEvents() {
        openActivity(AHFEventsActivity.class, ActivityTransitions.slideInOptions(this));
    }

    /**
     * Acts only when some view has focus, because the soft keyboard is closed through that view's
     * window token; with no focused view nothing happens.
     */
    public void hideKeyboard() {
        View focusedView =  this.getCurrentFocus();
        if(focusedView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Needs a layout that contains a Toolbar with id toolbar. The toolbar becomes the action bar
     * with an Up arrow.
     */
    public void setupToolbar(String title) {
        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void openActivity(Class activity, Bundle animation) {
        Intent intent = new Intent(this, activity);
        this.startActivity(intent, animation);
    }

    /**
     * Builds a request carrying the device token and the logged-in flag and queues it on the
     * shared VolleyRequestHandler. The error, completion and failure listeners have empty bodies,
     * so nothing here reacts to the result.
     */
    public void registerNotification(String deviceToken, boolean loggedIn) {
        RegisterNotificationRequest request = new RegisterNotificationRequest(
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                },
                new RegisterNotificationRequest.OnRequestCompleteListener() {
                    @Override
                    public void onRequestCompleted(RegisterNotificationResponse response) {

                    }

                    @Override
                    public void onRequestFailure(RegisterNotificationResponse response) {

                    }
                });
        request.setDeviceToken(deviceToken);
        request.setLoggedIn(loggedIn);
        VolleyRequestHandler.getInstance().addRequest(request);
    }

    /**
     * An id that is not a string resource raises Resources.NotFoundException. That exception is
     * caught and printed, so no snackbar appears and the screen keeps running.
     */
    public void showMessage(int messageId) {
        try {
            String message = getResources().getString(messageId);
            UiHelper.makeStyledSnackbar(findViewById(android.R.id.content), message);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openAbout() {
        openActivity(AboutAHFActivity.class, ActivityTransitions.slideInOptions(this));
    }

    public void showSnackbar(String message) {
        View view = findViewById(android.R.id.content);
        UiHelper.makeStyledSnackbar(view, message);
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress was never called or the dialog is already gone, so it can
        // be called more than once.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void openLocator() {
        openActivity(LocatorMapActivity.class, ActivityTransitions.slideInOptions(BaseActivity.this));
    }

    /**
     * Passes the URL and the title to WebViewActivity as extras under "arg_web_link" and
     * "web_activity_title".
     */
    @Override
    public void openWebView(String activityTitle, String url) {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("arg_web_link", url);
        i.putExtra("web_activity_title", activityTitle);
        startActivity(i, ActivityTransitions.slideInOptions(this));
    }

    @Override
    public void openSubscribe() {
        NavigationHelper.openSubscribe(this, getSupportFragmentManager());
    }

    @Override
    public boolean isOnline() {
        // Uses the application context, so the check does not depend on this activity's state.
        return NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext());
    }

    @Override
    public void openItemLink(NamedItem item) {
        // The item's value is used as the address opened in the custom tab.
        NavigationHelper.openCustomTab(this, item.getValue());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Logs out when the app comes back after more than an hour of inactivity.
    @Override protected void onResume() {
        super.onResume();
        // The timeout check runs only when BaseApplication reports the app was not visible.
        // Setting the flag to true here makes later resumes skip the check while the app stays
        // visible. Example: last active at 10:00 and resumed at 11:30 gives a 90-minute gap, which
        // is more than HOUR_IN_MILLIS, so a logged-in user is sent home.
        if (!BaseApplication.isAppVisible()) {
            BaseApplication.setAppVisible(true);
            if ((AppServiceLocator.getInstance().getUserPrefs().isLoggedIn() || AppServiceLocator.getInstance().getUserPrefs().isSessionActive())
                    && (System.currentTimeMillis() - AuthManager.getInstance(this).getLong("AppLastActiveTime"))>DateUtils.HOUR_IN_MILLIS) {
                logoutAndGoHome();
            }
        }

        // Refreshed on every resume and pause, so the hour counts from when the user last left a screen.
        AuthManager.getInstance(this).putLong("AppLastActiveTime", System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving the time on pause measures the gap from the moment the user left the screen, not
        // from when the screen was last opened.
        AuthManager.getInstance(this).putLong("AppLastActiveTime", System.currentTimeMillis());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void openTerms() {
        openActivity(TNCActivity.class, ActivityTransitions.slideInOptions(this));
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void showProgress(int messageId) {
        // Each call creates a new dialog and stores it in the field, so hideProgress dismisses
        // only the most recent one. setCancelable(false) keeps Back from closing it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(messageId));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void openSocial() {
        openActivity(AHFSocialActivity.class, ActivityTransitions.slideInOptions(this));
    }
}
