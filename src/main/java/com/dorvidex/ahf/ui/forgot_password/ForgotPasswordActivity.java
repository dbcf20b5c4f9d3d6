/*
 * Validates the entered email, then sends a reset request through the shared Volley queue while a
 * progress indicator shows. On success it opens the PIN screen with the email and the response
 * data, and closes itself. Validation and server failures appear as error text on the email field.
 * Having no connection is the one case shown through showNoInternet instead.
 */
package com.dorvidex.ahf.ui.forgot_password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ahf.myahfapp.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.ForgotPasswordRequest;
import com.dorvidex.ahf.network.response.ForgotPasswordResponse;
import com.dorvidex.ahf.ui.forgot_password.pin.PasswordPinActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.base.BaseActivity;
import registration.RegisterPresenter;

/**
 * Asks for the account email and requests a reset PIN; the token the server returns goes on to
 * the PIN screen.
 */
public class ForgotPasswordActivity extends BaseActivity {
    private TextInputLayout emailLayout;
    private EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setupToolbar(getString(R.string.forgot_password));
        emailLayout = findViewById(R.id.email_layout);
        emailInput = findViewById(R.id.email);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPin(emailInput.getText().toString().trim());
            }
        });
    }

    private void requestPin(final String email) {
        // The checks run in order: empty first, then format. An empty field therefore gets the
        // required-field message rather than the invalid-format one.
        if (TextUtils.isEmpty(email)) {
            emailLayout.setError(getString(R.string.email_error_text));
            return;
        } else if (!RegisterPresenter.isValidEmail(email)) {
            emailLayout.setError(getString(R.string.email_invalid_error));
            return;
        }
        // Clears any error left from an earlier attempt before the network step.
        emailLayout.setError(null);
        // Connectivity is checked only after validation. A bad email is reported even while
        // offline, and no progress indicator appears when there is no connection.
        if (!isOnline()) {
            showNoInternet();
            return;
        }
        showProgress(R.string.progress_loading);
        // Both the error callback and the completion callback call hideProgress, so the indicator
        // comes down whichever way the request ends.
        VolleyRequestHandler.getInstance().addRequest(new ForgotPasswordRequest(email, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                emailLayout.setError(getString(R.string.forgot_password_failure));
            }
        }, new ForgotPasswordRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(ForgotPasswordResponse response) {
                hideProgress();
                if (response.isSuccess()) {
                    // finish removes this screen from the back stack, so backing out of the PIN
                    // screen does not return to the email form.
                    startActivity(PasswordPinActivity.createIntent(ForgotPasswordActivity.this, email, response.getData()));
                    finish();
                } else {
                    // A failed response with a null or empty message falls back to the generic
                    // failure text.
                    emailLayout.setError(TextUtils.isEmpty(response.getMessage())
                            ? getString(R.string.forgot_password_failure) : response.getMessage());
                }
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
