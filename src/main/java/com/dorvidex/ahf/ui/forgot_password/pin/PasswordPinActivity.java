/*
 * Collects the PIN sent for a forgotten password and passes the typed PIN or a resend request to a
 * PasswordPinPresenterImpl built with the email and token from the intent. The presenter calls
 * back through PasswordPinScreen to clear the PIN or open ResetPasswordActivity with a PIN token.
 */
package com.dorvidex.ahf.ui.forgot_password.pin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;

import app.pin.PasswordPinPresenter;
import app.pin.PasswordPinPresenterImpl;
import app.pin.PasswordPinScreen;

import com.ahf.myahfapp.R;
import com.chaos.view.PinView;
import com.dorvidex.ahf.ui.forgot_password.reset.ResetPasswordActivity;

/**
 * Activity for allowing input of forgot password PIN
 */
public class PasswordPinActivity extends BaseActivity implements PasswordPinScreen {

    private String email;
    private PinView pinView;

    private PasswordPinPresenter presenter;

    /**
     * Builds the intent with the "arg_email" and "arg_token" extras that onCreate reads back, so
     * callers do not repeat the keys.
     */
    public static Intent createIntent(Context context, String email, String token) {
        Intent intent = new Intent(context, PasswordPinActivity.class);
        intent.putExtra("arg_email", email);
        intent.putExtra("arg_token", token);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_pin);

        pinView = findViewById(R.id.pinView);

        String token = getIntent().getStringExtra("arg_token");
        // Kept in a field because openResetPassword forwards it to the reset screen.
        email = getIntent().getStringExtra("arg_email");

        TextView titleLabel = findViewById(R.id.title_label);
        // The email fills the placeholder in otp_title_message.
        titleLabel.setText(getString(R.string.otp_title_message, email));

        setupToolbar(getString(R.string.forgot_password));

        presenter = new PasswordPinPresenterImpl(this, email, token);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false without calling super, so no other menu handling runs.
        return false;
    }

    /**
     * Sends the PIN to the presenter exactly as typed, with no length or empty check here.
     */
    public void onClickSubmit(View view) {

        presenter.submitPin(pinView.getText().toString());
    }

    @Override
    public void openResetPassword(String pinToken) {
        // Navigate to Change password Screen
        startActivity(ResetPasswordActivity.newIntent(this, pinToken, email));
    }

    @Override
    public void clearPin() {
        // Clear entered PIN
        pinView.setText("");
    }

    public void onClickResend(View view) {
        presenter.resendPin();
    }

}
