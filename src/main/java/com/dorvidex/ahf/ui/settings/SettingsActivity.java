/*
 * Builds the settings screen and runs the email subscription toggle. UserPrefs flags decide
 * whether the subscribe switch and the account section are visible, and the pop-up switch writes
 * its value straight back to prefs. Turning the subscribe switch on with no subscriber id opens a
 * dialog that leads to the subscribe screen. With an id, it starts a two-step update:
 * MSubStatusRequest first, then SubscribeCompleteListener sends SubStatusRequest, and
 * SubStatusCompleteListener finally calls onSubscriptionUpdated. Progress is shown at the start
 * and hidden either there or in showError, which every failure path of the chain calls.
 */
package com.dorvidex.ahf.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ahf.myahfapp.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.MSubStatusRequest;

import util.AppServiceLocator;
import app.base.BaseActivity;
import app.model.UserPrefs;
import app.model.UserProfile;
import app.ui.ActivityTransitions;
import app.ui.NavigationHelper;
import app.ui.UiHelper;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so SubscribeCompleteListener can read the user id from it; set in onCreate
     * before initViews reads it.
     */
    UserPrefs session;
    private SwitchCompat subscribeSwitch;
    private View accountsSettingsLayout;
    private UserProfile currentUser;

    private void initViews() {
        TextView accountSettingsLabel = findViewById(R.id.account_settings_label);
        TextView privacySettingsLabel = findViewById(R.id.privacy_settings_label);
        TextView termsPoliciesLabel = findViewById(R.id.terms_polices_label);
        subscribeSwitch = findViewById(R.id.subscribe_emails);
        SwitchCompat popupSwitch = findViewById(R.id.pop_up_notifications);
        accountsSettingsLayout = findViewById(R.id.accounts_settings_layout);

        Typeface boldTypeface = UiHelper.getHelveticaBoldTypeface(this);
        Typeface mediumTypeface = UiHelper.getHelveticaMediumTypeface(this);

        accountSettingsLabel.setTypeface(boldTypeface);
        privacySettingsLabel.setTypeface(boldTypeface);
        termsPoliciesLabel.setTypeface(boldTypeface);
        subscribeSwitch.setTypeface(mediumTypeface);
        popupSwitch.setTypeface(mediumTypeface);

        // Registered and SSO users both see the subscribe switch, but only registered users see
        // the account settings section, so an SSO user gets the switch without that section.
        if (session.isRegisteredUser() || session.isSsoUser()) {
            subscribeSwitch.setVisibility(View.VISIBLE);

            if (session.isSubscribed()) {
                subscribeSwitch.setChecked(true);
            }
        } else {
            subscribeSwitch.setVisibility(View.GONE);
        }

        if (session.isRegisteredUser()) {
            accountsSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            accountsSettingsLayout.setVisibility(View.GONE);
        }

        accountSettingsLabel.setOnClickListener(this);
        termsPoliciesLabel.setOnClickListener(this);

        boolean isSubscribed = session.isSubscribed();
        boolean isPopUpAllowed = session.isPopUpAllowed();

        subscribeSwitch.setChecked(isSubscribed);
        popupSwitch.setChecked(isPopUpAllowed);

        // Listeners are attached after the saved values are applied with setChecked, so restoring
        // state neither opens the dialog nor sends a request.
        subscribeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no subscriber id, only switching on reacts and switching off does nothing.
                // When the dialog resets the switch to false, the call re-enters here with false
                // and is therefore ignored.
                if (session.getSubscriberId() == null) {
                    if (isChecked) {
                        showSubscribeDialog();
                    }
                } else {
                    updateSubscription(isChecked);
                }
            }
        });

        popupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                session.setPopUpAllowed(isChecked);
            }
        });
    }

    /**
     * Ends the progress started in updateSubscription; package-private so the listener classes can
     * reach it on failure.
     */
    final void showError(String msg) {
        hideProgress();
    }

    private void showSubscribeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.subscription_alert_title));
        builder.setMessage(R.string.subscription_alert_message);
        builder.setPositiveButton(R.string.subscribe_alert_postivie_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Every dialog outcome (subscribe, decline, cancel) puts the switch back to off,
                // since no subscription exists yet at this point.
                subscribeSwitch.setChecked(false);
                NavigationHelper.openSubscribe(SettingsActivity.this, getSupportFragmentManager());
            }
        });
        builder.setNegativeButton(R.string.subscribe_alert_nagative_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                subscribeSwitch.setChecked(false);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                subscribeSwitch.setChecked(false);
            }
        });
        builder.create().show();
    }

    /**
     * Called by SubStatusCompleteListener once the backend request succeeds, which is the last
     * step of the chain.
     */
    final void onSubscriptionUpdated(boolean subscribed) {
        hideProgress();
        // Recorded only once both services have the new state
        session.setSubscribed(subscribed);
        getString(subscribed ? R.string.mail_chimp_opt_in : R.string.mail_chimp_opt_out);
    }

    /**
     * update subscription
     */
    private void updateSubscription(boolean subscribed) {
        // When offline, the method stops before any progress is shown or any request is sent.
        if (!isOnline()) {
            showError(getString(R.string.internet_unavailable));
            return;
        }
        showProgress(R.string.progress_loading);
        // Non-null here, because the switch listener calls this method only when getSubscriberId
        // is set.
        String id = session.getSubscriberId();
        // A transport error on this first request goes to the inline listener. A completed request
        // goes to SubscribeCompleteListener, which carries the id and target state into the second
        // request.
        MSubStatusRequest request = new MSubStatusRequest(id, subscribed, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error.getMessage());
            }
        }, new SubscribeCompleteListener(this, id, subscribed));
        VolleyRequestHandler.getInstance().addRequest(request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithSlideOut();
    }

    @Override
    public void onClick(View v) {
        // Only the two labels registered in initViews dispatch here: the account label opens
        // AccountSettingsActivity with the current user, and the terms label calls openTerms.
        if (v.getId() == R.id.account_settings_label) {
            Intent intent = new Intent(this, AccountSettingsActivity.class);
            intent.putExtra("CurrentUser", AppServiceLocator.getInstance().getCurrentUser());
            startActivity(intent, ActivityTransitions.slideInOptions(this));
        } else if (v.getId() == R.id.terms_polices_label) {
            openTerms();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_settings);

        // Both fields are set before initViews, because initViews reads session immediately.
        session = AppServiceLocator.getInstance().getUserPrefs();
        currentUser = AppServiceLocator.getInstance().getCurrentUser();

        setupToolbar(getString(R.string.nav_settings));
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
