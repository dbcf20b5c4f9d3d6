/*
 * Employee sign-in screen. It passes the username and password to EmployeeLoginPresenter and shows
 * whichever error the presenter reports in one shared error area. The login button trims both
 * fields before sending them, while the keyboard Go action on the password field sends them
 * untrimmed. An "eventId" extra from the launching intent, if present, is forwarded to
 * HomeActivity, and this activity then finishes. Typing in either focused field hides the error
 * again.
 */
package com.dorvidex.ahf.ui.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.home.HomeActivity;

import app.base.BaseActivity;
import app.ui.ActivityTransitions;
import app.ui.UiHelper;

public class EmployeeLoginActivity extends BaseActivity implements EmployeeLoginView, View.OnClickListener, TextWatcher {
    private EditText usernameInput;
    private EditText passwordInput;
    private TextView errorText;
    private View errorLayout;
    /**
     * Null when the launching intent has no "eventId". Read in onCreate and used only by
     * navigateToHome.
     */
    private String eventId;

    private EmployeeLoginPresenter presenter;

    /**
     * GONE on both views, so the hidden error area takes no space in the layout.
     */
    private void hideError() {
        errorText.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void bindViews() {
        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
        TextView continueGuest = (TextView) findViewById(R.id.continue_guest);
        errorText = (TextView) findViewById(R.id.error_text);
        errorLayout = findViewById(R.id.error_layout);
        Typeface type = UiHelper.getHelveticaLightTypeface(this);
        usernameInput.setTypeface(type);
        passwordInput.setTypeface(type);
        errorText.setTypeface(type);
        type = UiHelper.getHelveticaMediumTypeface(this);
        continueGuest.setTypeface(type);
        findViewById(R.id.continue_guest_layout).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        usernameInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        // Returning true consumes the Go action. Any other action returns false, so the keyboard's
        // default handling still applies.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    presenter.login(usernameInput.getText().toString(), passwordInput.getText().toString());
                    hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void showError() {
        errorText.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The error methods share errorText, so only the message from the most recent call is visible.
     */
    @Override
    public void showPasswordError() {
        errorText.setText(getString(R.string.password_error));
        showError();
    }

    @Override
    public void navigateToHome() {
        Intent intent = new Intent(EmployeeLoginActivity.this, HomeActivity.class);
        if (eventId != null) {
            intent.putExtra("eventId", eventId);
        }
        // finish() follows the start call, so pressing back from home does not return to this
        // login screen.
        startActivity(intent, ActivityTransitions.slideInOptions(this));
        finish();
    }

    @Override
    public void showUsernameError() {
        errorText.setText(getString(R.string.username_error));
        showError();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithSlideOut();
    }

    @Override
    public void onClick(View v) {
        // The listener sits on the surrounding layout, so a tap anywhere in it continues as a
        // guest.
        if (v.getId() == R.id.continue_guest_layout) {
            presenter.continueAsGuest();
        } else if (v.getId() == R.id.login) {
            presenter.login(usernameInput.getText().toString().trim(),
                    passwordInput.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_login);
        presenter = new EmployeeLoginPresenter(this);
        bindViews();
        // Read after bindViews. This order works because eventId is only needed once navigation
        // happens.
        eventId = getIntent().getStringExtra("eventId");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (usernameInput.hasFocus() || passwordInput.hasFocus()) {
            hideError();
        }
    }

    @Override
    public void showLoginFailure() {
        errorText.setText(getString(R.string.login_failure));
        showError();
    }
}
