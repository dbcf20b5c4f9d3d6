/*
 * Shows the terms with the accept button in the heavy Helvetica typeface. Tapping accept stores
 * the acceptance through AuthManager, opens Login only when the user prefs report no login, and
 * then closes this screen in either case.
 */
package com.dorvidex.ahf.ui.tnc;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.login.LoginActivity;

import app.base.BaseActivity;
import app.ui.ActivityTransitions;
import app.ui.UiHelper;
import ui.attrs.AuthManager;
import util.AppServiceLocator;

/**
 * Terms and conditions. Accepting records the acceptance and, for a user who is not logged in
 * yet (the first launch), leads on to Login.
 */
public class TNCActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);
        setupToolbar(getString(R.string.tnc_title));
        TextView accept = findViewById(R.id.accept);
        accept.setTypeface(UiHelper.getHelveticaHeavyTypeface(this));
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthManager authManager = AuthManager.getInstance(TNCActivity.this);
                // Acceptance is recorded before any navigation, so it is already set when Login
                // starts.
                authManager.setTermsAccepted(true);
                if (!AppServiceLocator.getInstance().getUserPrefs().isLoggedIn()) {
                    startActivity(LoginActivity.createIntent(TNCActivity.this, null),
                            ActivityTransitions.slideInOptions(TNCActivity.this));
                }
                // finish runs whether or not Login opened. A logged-in user returns to the screen
                // beneath, and backing out of Login does not reach the terms again.
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow takes the same path as the system back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
