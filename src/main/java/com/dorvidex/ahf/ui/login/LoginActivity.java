/*
 * Main sign-in screen. Email login goes through LoginPresenter, and the screen also offers
 * continuing as a guest, employee authentication, registration and a forgot-password link. Each
 * tap goes to the presenter, which calls back navigate or error methods here. Login is only sent
 * when isOnline reports a connection; otherwise the no-internet message is shown. An optional
 * "eventId" extra is forwarded to the home, register and authentication screens. Only the move to
 * home finishes this activity.
 */
package com.dorvidex.ahf.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.forgot_password.ForgotPasswordActivity;
import com.dorvidex.ahf.ui.home.HomeActivity;
import com.dorvidex.ahf.ui.login.register.UserRegisterActivity;
import com.dorvidex.ahf.ui.oauth.AuthenticationActivity;

import app.base.BaseActivity;
import app.ui.ActivityTransitions;
import app.ui.UiHelper;

public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener, TextWatcher {
    private EditText usernameInput;
    private EditText passwordInput;
    private TextView errorText;
    private View errorLayout;

    private LoginPresenter presenter;

    private String eventId;


    /**
     * Builds an intent that prefills the email. bindViews reads ARG_EMAIL, puts it in the username
     * field and moves focus to the password field.
     */
    public static Intent createIntent(Context context, String emailAddress) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginPresenter.ARG_EMAIL, emailAddress);
        return intent;
    }

    private void hideError() {
        errorText.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void bindViews() {
        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
        errorText = (TextView) findViewById(R.id.error_text);
        errorLayout = findViewById(R.id.error_layout);
        Typeface type = UiHelper.getHelveticaLightTypeface(this);
        usernameInput.setTypeface(type);
        passwordInput.setTypeface(type);
        errorText.setTypeface(type);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.forgot_password_label).setOnClickListener(this);
        usernameInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        // Connectivity is checked before the presenter is called, and the keyboard is hidden
        // whether or not the login went out. Unlike the login button, this path sends the texts
        // untrimmed.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (isOnline()) {
                        presenter.login(usernameInput.getText().toString(), passwordInput.getText().toString());
                    } else {
                        showNoInternet();
                    }
                    hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });

        LinearLayout registerLayout = (LinearLayout) findViewById(R.id.register_layout);
        TextView continueGuest = (TextView) findViewById(R.id.continue_guest);
        View continueEmployee = findViewById(R.id.continue_employee);

        TextView newLabelUser = (TextView) findViewById(R.id.new_user_label);
        TextView registerText = (TextView) findViewById(R.id.register);

        type = UiHelper.getHelveticaMediumTypeface(this);
        continueGuest.setTypeface(type);
        type = UiHelper.getHelveticaBoldTypeface(this);
        newLabelUser.setTypeface(type);
        registerText.setTypeface(type);

        continueEmployee.setOnClickListener(this);
        continueGuest.setOnClickListener(this);
        registerLayout.setOnClickListener(this);

        // When the extra is present, the user only needs to type the password.
        if (getIntent().getStringExtra(LoginPresenter.ARG_EMAIL) != null) {
            usernameInput.setText(getIntent().getStringExtra(LoginPresenter.ARG_EMAIL));
            passwordInput.requestFocus();
        }
    }

    private void showError() {
        errorText.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The activity is not finished, so back from registration returns to this screen.
     */
    @Override
    public void navigateToRegister() {
        Intent intent = new Intent(this, UserRegisterActivity.class);
        if (eventId != null) {
            intent.putExtra("eventId", eventId);
        }
        startActivity(intent, ActivityTransitions.slideInOptions(this));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void showLoginProgress() {
        showProgress(R.string.progress_login);

    }

    @Override
    public void navigateToForgotPassword() {
        // Starts without the slide transition and without forwarding eventId, unlike the other
        // navigate methods.
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @Override
    public void showPasswordError() {
        errorText.setText(getString(R.string.password_error));
        showError();
    }

    @Override
    public void navigateToHome() {
        // finish() after starting HomeActivity takes this screen off the back stack.
        Intent intent = new Intent(this, HomeActivity.class);
        if (eventId != null) {
            intent.putExtra("eventId", eventId);
        }
        startActivity(intent, ActivityTransitions.slideInOptions(this));
        finish();
    }

    @Override
    public void showEmailError() {
        // The three error methods share one text view, so each call replaces the previous message.
        errorText.setText(getString(R.string.email_error));
        showError();
    }

    @Override
    public void onClick(View v) {
        // Here the guest listener is the text itself, not a surrounding layout.
        if (v.getId() == R.id.continue_guest) {
            presenter.continueAsGuest();
        } else if (v.getId() == R.id.continue_employee) {
            presenter.openAuthentication();
        } else if (v.getId() == R.id.register_layout) {
            presenter.onRegister();
        } else if (v.getId() == R.id.login) {
            // An offline tap never reaches the presenter, so no validation errors are shown then
            // either.
            if (isOnline()) {
                presenter.login(usernameInput.getText().toString().trim(),
                        passwordInput.getText().toString().trim());
            } else {
                showNoInternet();
            }
        } else if (v.getId() == R.id.forgot_password_label) {
            presenter.onForgotPassword();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new LoginPresenter(this);
        bindViews();
        // eventId is read after bindViews and only consulted when navigation happens.
        eventId = getIntent().getStringExtra("eventId");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (usernameInput.hasFocus() || passwordInput.hasFocus()) {
            hideError();
        }
    }

    /**
     * fullName is not used here; a successful login simply goes home.
     */
    @Override
    public void onLoginSuccess(String fullName) {
        navigateToHome();
    }

    @Override
    public void navigateToAuthentication() {
        Intent intent = new Intent(LoginActivity.this, AuthenticationActivity.class);
        if (eventId != null) {
            intent.putExtra("eventId", eventId);
        }
        startActivity(intent, ActivityTransitions.slideInOptions(this));
    }

    @Override
    public void showLoginFailure() {
        // Uses the registered-user failure text for the server result and for request errors
        // alike.
        errorText.setText(getString(R.string.registered_login_failure));
        showError();
    }
}
