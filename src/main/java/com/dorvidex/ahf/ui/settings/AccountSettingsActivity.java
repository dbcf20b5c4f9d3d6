/*
 * Shows the account settings menu with two rows: one opens the profile editor
 * (UserRegisterActivity) and one opens ChangePasswordActivity. Both rows pass the current user
 * from AppServiceLocator under the "CurrentUser" key, the same key this activity reads its own
 * incoming user from. Back and the toolbar home button both end in finishWithSlideOut.
 */
package com.dorvidex.ahf.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.login.ChangePasswordActivity;
import com.dorvidex.ahf.ui.login.register.UserRegisterActivity;

import java.io.Serializable;

import util.AppServiceLocator;
import app.base.BaseActivity;
import app.model.UserProfile;
import app.ui.ActivityTransitions;

public class AccountSettingsActivity extends BaseActivity {

    private TextView viewProfileView;
    private TextView changePasswordView;
    /**
     * Set from the "CurrentUser" extra when present and left null otherwise; an extra under that
     * key that is not a UserProfile would fail the cast in onCreate.
     */
    private UserProfile currentUser;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the slide-out transition applies to this activity's
        // exit.
        finishWithSlideOut();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_account_settings);
        setupToolbar(getString(R.string.account_settings_label));

        Intent intent = getIntent();
        Serializable serializableExtra = intent.getSerializableExtra("CurrentUser");
        if (serializableExtra != null) {
            currentUser = (UserProfile) serializableExtra;
        }
        viewProfileView = findViewById(R.id.account_settings_view_profile);
        changePasswordView = findViewById(R.id.account_settings_change_password);

        viewProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSettingsActivity.this, UserRegisterActivity.class);
                // The extra comes from AppServiceLocator at click time, not from currentUser, so
                // it reflects the locator's user even if that changed after this screen opened.
                intent.putExtra("CurrentUser", AppServiceLocator.getInstance().getCurrentUser());
                startActivity(intent, ActivityTransitions.slideInOptions(AccountSettingsActivity.this));
            }
        });

        changePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSettingsActivity.this, ChangePasswordActivity.class);
                intent.putExtra("CurrentUser", AppServiceLocator.getInstance().getCurrentUser());
                startActivity(intent, ActivityTransitions.slideInOptions(AccountSettingsActivity.this));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the toolbar up arrow through onBackPressed so it gets the same slide-out
            // exit; the return value still comes from super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
