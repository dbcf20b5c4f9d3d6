/*
 * Shows the splash screen and, 3000 ms after each resume, checks the published version against the
 * installed "1.9". If an update is required, it shows a non-cancelable update dialog; otherwise it
 * asks SplashPresenter to proceed, and the presenter calls back navigateToHome or navigateToLogin.
 * onPause clears isResumed, so a check that fires while paused does nothing, and onDestroy removes
 * any pending one. Extras from the launching intent are handed on to the home screen.
 */
package com.dorvidex.ahf.ui.splash;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.home.HomeActivity;
import com.dorvidex.ahf.util.ui.component.LetterSpacingTextView;

import util.AppServiceLocator;
import app.ui.ActivityTransitions;
import app.ui.UiHelper;
import ui.attrs.AuthManager;
import app.base.BaseActivity;

public class SplashActivity extends BaseActivity implements SplashView {
    private SplashPresenter splashPresenter;
    private Handler handler;
    /**
     * The launch posted most recently, kept so it can be removed on the next resume or on destroy.
     */
    private Runnable resumeRunnable;
    /**
     * Read by the posted runnable, so a delay that ends while the activity is paused does not
     * navigate.
     */
    private boolean isResumed;

    /**
     * Set in checkVersionOrProceed and read by isUpdateRequired, so it must be assigned before
     * that check runs.
     */
    private String latestVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashPresenter = new SplashPresenterImpl(this);
        // A user who is not logged in is marked onboarded on every splash start.
        if (!AppServiceLocator.getInstance().getUserPrefs().isLoggedIn()) {
            AppServiceLocator.getInstance().getUserPrefs().setOnboarded(true);
        }
        setupTextViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        scheduleDelayedLaunch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(resumeRunnable);
        }
    }

    @Override
    public void navigateToHome() {
        // A notification opens the launcher with its data (eventId, title): hand it on to home.
        Intent intent = new Intent(this, HomeActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent, ActivityTransitions.slideInOptions(this));
        finish();
    }

    @Override
    public void navigateToLogin() {
        // Both paths end with finish so the splash leaves the back stack. An unsigned user is sent
        // to openTerms, and a signed-in user goes home.
        if (!AuthManager.getInstance(this).isSignedIn()) {
            openTerms();
        } else {
            navigateToHome();
        }
        finish();
    }

    private void setupTextViews() {
        Typeface fontLight = UiHelper.getHelveticaLightTypeface(this);
        LetterSpacingTextView tvHealthCare = (LetterSpacingTextView) findViewById(R.id.healthcare);

        tvHealthCare.setTypeface(fontLight);
        tvHealthCare.setText(getString(R.string.healthcare));
        tvHealthCare.setSpacing(2);

        LetterSpacingTextView tvAdvocacy = (LetterSpacingTextView) findViewById(R.id.advocacy);
        tvAdvocacy.setText(getString(R.string.advocacy));
        tvAdvocacy.setTypeface(fontLight);
        tvAdvocacy.setSpacing(2);
        LetterSpacingTextView tvReseach = (LetterSpacingTextView) findViewById(R.id.research);
        tvReseach.setText(getString(R.string.research));
        tvReseach.setTypeface(fontLight);
        tvReseach.setSpacing(2);

        TextView tvDescription = (TextView) findViewById(R.id.description);
        tvDescription.setTypeface(fontLight);

        LetterSpacingTextView explore = (LetterSpacingTextView) findViewById(R.id.explore);
        Typeface fontHeavy = UiHelper.getHelveticaHeavyTypeface(this);
        explore.setText(getString(R.string.splash_explore));
        explore.setTypeface(fontHeavy);
        explore.setSpacing(6);
    }

    private void scheduleDelayedLaunch() {
        // Each resume removes the launch posted before and posts a new one, so only one is pending.
        if (handler != null) {
            handler.removeCallbacks(resumeRunnable);
        }
        // Created in onResume on the main thread, so the runnable also runs on the main thread,
        // where touching views and showing dialogs is allowed.
        handler = new Handler();
        resumeRunnable = new Runnable() {
            @Override
            public void run() {
                if (isResumed) {
                    checkVersionOrProceed();
                }
            }
        };
        handler.postDelayed(resumeRunnable, 3000);
    }

    private void checkVersionOrProceed() {
        // The latest version is read again each time the check runs, not cached from an earlier
        // resume.
        latestVersion = AppServiceLocator.getInstance().getLatestVersion();

        if (latestVersion != null && !TextUtils.isEmpty(latestVersion) && isUpdateRequired()) {
            showUpdateDialog();
        } else {
            splashPresenter.proceed();
        }
    }

    // True when the published version has a part newer than the installed version 1.9
    public boolean isUpdateRequired() {

        if (latestVersion == null || TextUtils.isEmpty(latestVersion)) {
            return false;
        }


        String[] latestParts = latestVersion.split("\\.");
        // The installed version is this fixed literal, not a value read from the package.
        String[] installedParts = "1.9".split("\\.");
        // Parts are compared pairwise up to the shorter length, and the first part that differs
        // decides. For example, "2.0" and "1.10" give true, while "1.9", "1.8" and "1.8.5" give
        // false.
        int commonLength = latestParts.length > installedParts.length ? installedParts.length : latestParts.length;

        // A part that is not a number is skipped, and the comparison moves on to the next part.
        // For example, "1.x" against "1.9" compares 1 with 1, skips "x", and returns false, while
        // "x.10" returns true because 10 > 9.
        for (int i = 0; i < commonLength; i++) {
            try {
                if (Integer.parseInt(latestParts[i]) > Integer.parseInt(installedParts[i])) {
                    return true;
                }
                if (Integer.parseInt(latestParts[i]) < Integer.parseInt(installedParts[i])) {
                    return false;
                }
            } catch (NumberFormatException ex) {

            }
        }

        // Only reached when every common part is equal. Extra parts then count as newer if any of
        // them is above zero, so "1.9.1" gives true and "1.9.0" gives false.
        if (latestParts.length > installedParts.length) {
            for (int i = installedParts.length; i < latestParts.length; i++) {
                try {
                    if (Integer.parseInt(latestParts[i]) > 0) {
                        return true;
                    }
                } catch (NumberFormatException ex) {

                }
            }
        }

        return false;
    }

    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String alertInfo = getString(R.string.version_alert_info);
        builder.setTitle(getString(R.string.version_alert_title));
        builder.setMessage(alertInfo);
        // Not cancelable, so Back and outside taps do not close it; only the two buttons can.
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.version_alert_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                final String appPackageName = getPackageName();
                                try {
                                    // Tries the store app's market scheme first and falls back to
                                    // the web store page when no app handles it.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                // Proceed is not called here, so the splash stays. When the user
                                // returns, onResume schedules the delayed check again.
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(getString(R.string.version_alert_later),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Choosing later skips the update and continues to the usual
                                // routing.
                                splashPresenter.proceed();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
