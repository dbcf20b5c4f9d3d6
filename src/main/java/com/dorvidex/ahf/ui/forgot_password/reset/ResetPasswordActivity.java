/*
 * Collects a new password twice, checks it on the device, and hands it to a presenter built with
 * the PIN token from the launching intent. On success it opens the login screen with the saved
 * email and closes itself. newIntent writes the token and email under the same two extra keys that
 * onCreate reads back. The submit handler runs the checks, and the keyboard's Go action on the
 * confirm field calls it too.
 */
package com.dorvidex.ahf.ui.forgot_password.reset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.login.LoginActivity;

import app.base.BaseActivity;
import resetpassword.ResetPasswordPresenter;
import resetpassword.ResetPasswordPresenterImpl;
import resetpassword.ResetPasswordView;
import app.ui.ActivityTransitions;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordView
{
	private ResetPasswordPresenter presenter;
	private EditText    passwordEntry;
	private EditText    repasswordEntry;
	private String        email;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String   pinToken = getIntent().getStringExtra("arg_pin_token");
		email = getIntent().getStringExtra("arg_email");
		setContentView(R.layout.activity_reset_password);
		setupToolbar(getString(R.string.reset_password));
		// The view passed here is this activity, so the presenter reaches onPasswordResetSuccess
		// through the ResetPasswordView interface.
		presenter = new ResetPasswordPresenterImpl(this, pinToken);

		passwordEntry  = (EditText) findViewById(R.id.password_entry);
		repasswordEntry = (EditText) findViewById(R.id.repassword_entry);
		repasswordEntry.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					// Passes a null view, which is fine because onClickSubmit never reads its
					// argument.
					onClickSubmit(null);
				}
				// Returns true for every action, so the editor treats any action as handled, not
				// only Go.
				return true;
			}
		});
	}

	public static Intent newIntent(Context context, String pinToken, String email) {
		Intent intent = new Intent(context, ResetPasswordActivity.class);
		intent.putExtra("arg_pin_token", pinToken);
		intent.putExtra("arg_email", email);
		return intent;
	}

	@Override
	public void onPasswordResetSuccess() {
		Intent loginActivity = LoginActivity.createIntent(this, email);
		// CLEAR_TOP brings back a login screen already in the task and closes the screens above
		// it, so the reset flow does not stay under login.
		loginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(loginActivity, ActivityTransitions.slideInOptions(this));
		finish();

	}

	public void onClickSubmit(View view) {
		String password = passwordEntry.getText().toString();
		String repassword = repasswordEntry.getText().toString();
		// Checks run in order: empty password, empty confirmation, then mismatch, and only the
		// first failure sets an error. For example, "abc" with an empty confirmation marks the
		// confirm field as empty, while "abc" against "abd" sets the mismatch error.
		EditText editControl = null;
		if (password.isEmpty()) {
			editControl = passwordEntry;
		}else if (repassword.isEmpty()) {
			editControl = repasswordEntry;
		}else if (!password.equals(repassword)) {
			repasswordEntry.setError("Passwords didn't match");
			return;
		}else {
			// Clears a mismatch error left from an earlier attempt before the request is sent.
			repasswordEntry.setError(null);
			presenter.resetPassword(password);
			return;
		}
		
		editControl.setError("Password cannot be empty");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		// Returns false even after home is handled.
		return false;
	}
	
	

}
