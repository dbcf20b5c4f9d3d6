/*
 * Collects email, first name, last name, state and zip for a subscription, and passes the trimmed
 * text values to SubscribePresenter when subscribe is tapped. The presenter calls back through
 * SubscribeView to show field errors, progress, a result dialog, or the state list for the
 * spinner. The activity is the text watcher for all four text fields and clears the error of
 * whichever field has focus when its text changes. Back and the toolbar home button leave with a
 * slide-out finish.
 */
package com.dorvidex.ahf.ui.subscribe;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ahf.myahfapp.R;
import com.google.android.material.textfield.TextInputLayout;

import subscribe.SubscribePresenter;
import subscribe.SubscribeView;
import app.ui.UiHelper;

import java.util.ArrayList;

import app.model.StateRecord;
import app.base.BaseActivity;

public class SubscribeActivity extends BaseActivity implements SubscribeView, TextWatcher {

    private EditText emailInput, firstNameInput, lastNameInput, zipInput;

    private TextInputLayout emailLayout, firstNameLayout, lastNameLayout, zipLayout;

    private Spinner stateSpinner;

    private TextView stateLabel;

    private SubscribePresenter presenter;

    /**
     * Starts empty, so the populateStates call inside bindViews leaves the spinner without an
     * adapter until setStates delivers a list.
     */
    private ArrayList<StateRecord> states = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setupToolbar(getString(R.string.dashboard_subscribe));
        bindViews();
        // bindViews runs first so the fields and the spinner exist before the presenter can call
        // back, and loadStates is asked for only after that.
        presenter = new SubscribePresenter(this);
        presenter.loadStates();
    }

    private void bindViews() {
        emailLayout = (TextInputLayout) findViewById(R.id.email_layout);
        firstNameLayout = (TextInputLayout) findViewById(R.id.first_name_layout);
        lastNameLayout = (TextInputLayout) findViewById(R.id.last_name_layout);
        zipLayout = (TextInputLayout) findViewById(R.id.zip_code_layout);

        emailInput = (EditText) findViewById(R.id.email);
        firstNameInput = (EditText) findViewById(R.id.first_name);
        lastNameInput = (EditText) findViewById(R.id.last_name);
        zipInput = (EditText) findViewById(R.id.zip);
        stateSpinner = (Spinner) findViewById(R.id.state);
        stateLabel = (TextView) findViewById(R.id.state_label);

        TextView subscribe = (TextView) findViewById(R.id.subscribe);

        // One watcher serves all four fields; onTextChanged uses focus to tell which field
        // changed.
        emailInput.addTextChangedListener(this);
        firstNameInput.addTextChangedListener(this);
        lastNameInput.addTextChangedListener(this);
        zipInput.addTextChangedListener(this);

        Typeface fontLight = UiHelper.getHelveticaLightTypeface(this);
        emailInput.setTypeface(fontLight);
        firstNameInput.setTypeface(fontLight);
        lastNameInput.setTypeface(fontLight);
        zipInput.setTypeface(fontLight);

        Typeface fontHeavy = UiHelper.getHelveticaHeavyTypeface(this);
        subscribe.setTypeface(fontHeavy);

        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is passed as String.valueOf of the selected item, so it is that
                // StateRecord's toString(). With no adapter set there is no selection, and the
                // presenter receives the text "null".
                presenter.subscribe(emailInput.getText().toString().trim(), firstNameInput.getText().toString().trim(),
                        lastNameInput.getText().toString().trim(), String.valueOf(stateSpinner.getSelectedItem()), zipInput.getText().toString().trim());
            }
        });

        populateStates();
    }

    private void populateStates() {
        // A null or empty list leaves the spinner as it was, keeping any adapter set earlier.
        if (states != null && states.size() > 0) {
            ArrayAdapter<StateRecord> dataAdapter = new ArrayAdapter<>(this,
                    R.layout.spinner_text_item, states);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stateSpinner.setAdapter(dataAdapter);
        }
    }

    /**
     * One dialog layout serves both success and errors; only the title, text and icon differ. It
     * cannot be cancelled by Back or an outside tap, so only the OK button closes it.
     */
    private void showResultDialog(String title,String info,int resource) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_subscribe_success);
        // A transparent window background lets only the card drawables set below show around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.done_bottom_layout).setBackgroundResource(R.drawable.subscribe_top_card);
        dialog.findViewById(R.id.card_layout).setBackgroundResource(R.drawable.subscribe_success_card);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
        TextView tvInfo = (TextView) dialog.findViewById(R.id.description);
        ImageView alertIcon = (ImageView) dialog.findViewById(R.id.alert_icon);
        tvTitle.setText(title);
        tvInfo.setText(info);
        alertIcon.setImageResource(resource);
        Typeface font = UiHelper.getHelveticaMediumTypeface(this);
        tvTitle.setTypeface(font);
        tvInfo.setTypeface(font);
        Button okButton = (Button) dialog.findViewById(R.id.ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    @Override
    public void showProgress() {
        // Uses the base progress display with the subscribing message.
        showProgress(R.string.progress_subscribing);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public void showEmailInvalidError() {
        // Each field error stays visible until that field's text changes while it has focus (see
        // onTextChanged).
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(getString(R.string.email_invalid_error));
    }

    @Override
    public void showEmailEmptyError() {
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(getString(R.string.email_error_text));
    }

    @Override
    public void showFirstNameEmptyError() {
        firstNameLayout.setErrorEnabled(true);
        firstNameLayout.setError(getString(R.string.first_name_error_text));
    }

    @Override
    public void showLastNameEmptyError() {
        lastNameLayout.setErrorEnabled(true);
        lastNameLayout.setError(getString(R.string.last_name_error_text));
    }

    @Override
    public void showZipEmptyError() {
        zipLayout.setErrorEnabled(true);
        zipLayout.setError(getString(R.string.zip_error_text));
    }

    @Override
    public void showSubscribeSuccess() {
        // The fields are cleared after the dialog is shown. Each setText fires onTextChanged,
        // which clears the error of the focused field. The spinner keeps its selection.
        showResultDialog(getString(R.string.subscribe_success_title), getString(R.string.subscribe_success_message), R.drawable.image_tick);

        emailInput.setText("");
        firstNameInput.setText("");
        lastNameInput.setText("");
        zipInput.setText("");
    }

    @Override
    public void showSubscribeFailure(String title, String message) {
        // A null or empty title or message falls back to the default failure strings. Otherwise,
        // every occurrence of the subscribe_error_extra_text string is removed from the message
        // before it is shown.
        if (title == null) {
            title = getString(R.string.failure_success_title);
        }
        if (message == null) {
            message = getString(R.string.subscribe_failure_message);
        }

        if(TextUtils.isEmpty(title)){
            title = getString(R.string.failure_success_title);
        }
        if(TextUtils.isEmpty(message)){
            message = getString(R.string.subscribe_failure_message);
        }else if(message.contains(getString(R.string.subscribe_error_extra_text))){
            message = message.replace(getString(R.string.subscribe_error_extra_text),"");
        }

        showResultDialog(title, message, R.drawable.image_error);
    }

    @Override
    public void showFirstNameInvalidError() {
        firstNameLayout.setErrorEnabled(true);
        firstNameLayout.setError(getString(R.string.first_name_invalid_error));
    }

    @Override
    public void showLastNameInvalidError() {
        lastNameLayout.setErrorEnabled(true);
        lastNameLayout.setError(getString(R.string.last_name_invalid_error));
    }

    @Override
    public void showZipInvalidError() {
        zipLayout.setErrorEnabled(true);
        zipLayout.setError(getString(R.string.zip_invalid_error));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button takes the same path as Back, finishWithSlideOut included, and then still
        // falls through to the default handling.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithSlideOut();
    }


    @Override
    public void setStates(ArrayList<StateRecord> states) {
        // Replaces the held list and rebuilds the spinner adapter from it.
        this.states = states;
        populateStates();
    }

    @Override
    public void showStateError() {
        // The state error is shown as a dialog because the spinner has no TextInputLayout to carry
        // a field error.
        showResultDialog(getString(R.string.failure_success_title), getString(R.string.state_invalid_error), R.drawable.image_error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fields are checked in the order email, first name, last name, zip, and only the first
        // focused one has its error cleared. If none has focus, no error is cleared, even though
        // the text changed.
        if (emailInput.hasFocus()) {
            emailLayout.setErrorEnabled(false);
            emailLayout.setError(null);
        } else if (firstNameInput.hasFocus()) {
            firstNameLayout.setErrorEnabled(false);
            firstNameLayout.setError(null);
        } else if (lastNameInput.hasFocus()) {
            lastNameLayout.setErrorEnabled(false);
            lastNameLayout.setError(null);
        } else if (zipInput.hasFocus()) {
            zipLayout.setErrorEnabled(false);
            zipLayout.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
