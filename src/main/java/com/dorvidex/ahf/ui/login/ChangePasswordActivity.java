/*
 * Screen where a user changes their password. onCreate reads a UserProfile from the "CurrentUser"
 * extra and wires up three password fields. The submit button hands the three field texts and that
 * profile to ChangePasswordPresenterImpl. The presenter answers through the ChangePasswordView
 * methods here. These put an error message on a single field's TextInputLayout, show progress, or
 * open a result dialog. Typing in a focused field clears only that field's error. Dismissing a
 * success dialog closes the activity, while a failure dialog leaves the form open for another
 * attempt.
 */
package com.dorvidex.ahf.ui.login;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahf.myahfapp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;

import app.base.BaseActivity;
import changepassword.ChangePasswordPresenter;
import changepassword.ChangePasswordPresenterImpl;
import changepassword.ChangePasswordView;
import app.model.UserProfile;
import app.ui.UiHelper;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView, TextWatcher {
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private TextInputLayout oldPasswordLayout;
    private TextInputLayout newPasswordLayout;
    private TextInputLayout confirmPasswordLayout;

    private ChangePasswordPresenter presenter;

    /**
     * Stays null when the launching intent carried no "CurrentUser" extra.
     */
    private UserProfile user;

    /**
     * Builds a dialog that only its OK button can close, because back and outside touches are
     * disabled. isSuccess decides whether closing it also finishes the activity.
     */
    private void showResultDialog(String title, String succssMessage, int drawable, boolean isSuccess) {
        final Dialog dialog = new Dialog(this);
        // The title bar is removed and the window background made transparent, so only the card
        // drawables set below give the dialog its shape.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_subscribe_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View bottomView = dialog.findViewById(R.id.done_bottom_layout);
        bottomView.setBackgroundResource(R.drawable.subscribe_top_card);
        View cardLayout = dialog.findViewById(R.id.card_layout);
        cardLayout.setBackgroundResource(R.drawable.subscribe_success_card);

        TextView titleTextView = (TextView) dialog.findViewById(R.id.title);
        TextView descTextView = (TextView) dialog.findViewById(R.id.description);
        ImageView alertImageView = (ImageView) dialog.findViewById(R.id.alert_icon);
        titleTextView.setText(title);
        descTextView.setText(succssMessage);
        alertImageView.setImageResource(drawable);

        Typeface type = UiHelper.getHelveticaMediumTypeface(this);
        titleTextView.setTypeface(type);
        descTextView.setTypeface(type);

        Button okBtn = (Button) dialog.findViewById(R.id.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the success dialog ends the screen. After a failure the user stays on the
                // form with their input intact.
                if (isSuccess) {
                    finishWithSlideOut();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showOldPasswordError() {
        // Every error method enables a layout's error state and sets one of two messages. The
        // empty message is for blank input and the error message is for other rejections; the
        // presenter picks which method to call.
        oldPasswordLayout.setErrorEnabled(true);
        oldPasswordLayout.setError(getString(R.string.change_password_field_error_message));
    }

    @Override
    public void showNewPasswordEmptyError() {
        newPasswordLayout.setErrorEnabled(true);
        newPasswordLayout.setError(getString(R.string.change_password_field_empty_message));

    }

    @Override
    public void showOldPasswordEmptyError() {
        oldPasswordLayout.setErrorEnabled(true);
        oldPasswordLayout.setError(getString(R.string.change_password_field_empty_message));
    }

    @Override
    public void showConfirmPasswordEmptyError() {
        confirmPasswordLayout.setErrorEnabled(true);
        confirmPasswordLayout.setError(getString(R.string.change_password_field_empty_message));

    }

    @Override
    public void showNewPasswordError() {
        newPasswordLayout.setErrorEnabled(true);
        newPasswordLayout.setError(getString(R.string.change_password_field_error_message));

    }

    /**
     * Flags the new and confirm fields together with the same message. onTextChanged clears only
     * the focused field, so the other field keeps its error until it is edited.
     */
    @Override
    public void showConfirmAndNewPasswordError() {
        confirmPasswordLayout.setErrorEnabled(true);
        confirmPasswordLayout.setError(getString(R.string.change_password_field_error_message));
        newPasswordLayout.setErrorEnabled(true);
        newPasswordLayout.setError(getString(R.string.change_password_field_error_message));
    }

    @Override
    public void showConfirmPasswordError() {
        confirmPasswordLayout.setErrorEnabled(true);
        confirmPasswordLayout.setError(getString(R.string.change_password_field_error_message));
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
    public void showUpdatingUser() {
        // Shows a progress indicator labelled with the update-user text while the presenter works.
        showProgress(R.string.update_user_info);
    }

    /**
     * Null or empty arguments fall back to string resources, so the dialog never has a blank title
     * or description. For example, showFailure(null, "Timeout") shows the default failure title
     * with "Timeout".
     */
    @Override
    public void showFailure(String title, String message) {
        if (title == null) {
            title = getString(R.string.failure_success_title);
        }
        if (message == null) {
            message = getString(R.string.change_password_failure_message);
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.failure_success_title);
        }
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.change_password_failure_message);
        }
        showResultDialog(title, message, R.drawable.image_error, false);
    }

    @Override
    public void showSuccess() {
        // Passes isSuccess as true, so pressing OK also finishes the activity with the slide-out
        // animation.
        showResultDialog(getString(R.string.update_profile_success_title),
                getString(R.string.change_password_success_message), R.drawable.image_tick, true);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then also calls finishWithSlideOut. Both back and the
        // toolbar home button end up here.
        super.onBackPressed();
        finishWithSlideOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        setupToolbar(getString(R.string.change_password));

        // The extra must hold a UserProfile; any other Serializable type would fail the cast.
        Serializable serializable = getIntent().getSerializableExtra("CurrentUser");
        if (serializable != null) {
            user = (UserProfile) serializable;
        }

        // The presenter receives this activity as its view, so every result callback lands on the
        // methods above.
        presenter = new ChangePasswordPresenterImpl(this);
        oldPasswordInput = findViewById(R.id.change_password_old_password);
        newPasswordInput = findViewById(R.id.change_password_new_password);
        confirmPasswordInput = findViewById(R.id.change_password_confirm_new_password);

        oldPasswordLayout = findViewById(R.id.change_password_old_password_layout);
        newPasswordLayout = findViewById(R.id.change_password_new_password_layout);
        confirmPasswordLayout = findViewById(R.id.change_password_confirm_new_password_layout);
        // One watcher serves all three fields. onTextChanged uses focus to tell which field
        // changed.
        oldPasswordInput.addTextChangedListener(this);
        newPasswordInput.addTextChangedListener(this);
        confirmPasswordInput.addTextChangedListener(this);

        // The field texts go to the presenter untrimmed, and validation is left entirely to the
        // presenter.
        findViewById(R.id.change_password_submit).setOnClickListener(v -> {
            // The user may not have been available when the screen was created
            if (user == null) {
                Serializable extra = getIntent().getSerializableExtra("CurrentUser");
                if (extra != null) {
                    user = (UserProfile) extra;
                } else {
                    // With no profile available, the tap does nothing and no message is shown.
                    return;
                }
            }
            presenter.changePassword(oldPasswordInput.getText().toString(),
                    newPasswordInput.getText().toString(),
                    confirmPasswordInput.getText().toString(), user);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar up arrow through onBackPressed. The superclass result is still
        // returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the focused field's error is cleared. A programmatic change to an unfocused field
        // leaves every error in place.
        if (oldPasswordInput.hasFocus()) {
            oldPasswordLayout.setErrorEnabled(false);
            oldPasswordLayout.setError(null);
        } else if (newPasswordInput.hasFocus()) {
            newPasswordLayout.setErrorEnabled(false);
            newPasswordLayout.setError(null);
        } else if (confirmPasswordInput.hasFocus()) {
            confirmPasswordLayout.setErrorEnabled(false);
            confirmPasswordLayout.setError(null);
        }
    }
}
