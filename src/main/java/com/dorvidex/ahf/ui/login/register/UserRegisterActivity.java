/*
 * Shows one form that either registers a new profile or edits an existing one, chosen by whether a
 * "CurrentUser" serializable extra arrives in the launching intent. The activity hands itself to
 * RegisterPresenter as its RegisterView. Its loading, error, list and success callbacks update the
 * form. Tapping the button checks connectivity, then submitRegistration sends trimmed text and the
 * selected spinner items to presenter.validateInput. validateAndSubmit checks that each spinner
 * has moved off its placeholder before calling presenter.submit. onRegistrationSuccess either
 * refreshes the edited profile in place or marks the user as logged in and restarts the task at
 * HomeActivity.
 */
package com.dorvidex.ahf.ui.login.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahf.myahfapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvidex.ahf.ui.home.HomeActivity;
import com.dorvidex.ahf.util.ui.component.LabelledSpinner;

import registration.RegisterPresenter;
import registration.RegisterView;

import app.ui.ActivityTransitions;
import app.ui.UiHelper;

import app.model.Demographics;
import app.model.StateRecord;
import app.model.UserPrefs;
import app.model.UserProfile;

import app.base.BaseActivity;

import util.AppServiceLocator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserRegisterActivity extends BaseActivity implements RegisterView, TextWatcher, LabelledSpinner.LabelledSpinnerListener {

    private RegisterPresenter presenter;

    private TextInputLayout emailLayout, firstNameLayout, lastNameLayout, zipLayout, passwordLayout;
    private EditText emailField, firstNameField, lastNameField, zipField, passwordField;
    private TextView createProfileButton;
    private LabelledSpinner ageGroupSpinner, stateSpinner, genderSpinner;
    /**
     * Start empty and are replaced by showStates and showAgeGroups; the populate methods still
     * check for null because a callback may pass null.
     */
    private ArrayList<StateRecord> states = new ArrayList<>();
    private ArrayList<Demographics> ageGroups = new ArrayList<>();
    /**
     * Non-null only in edit mode; populateAgeGroups and populateStates read it whenever
     * isExistingUser is true.
     */
    private UserProfile currentUser;
    private boolean isExistingUser;
    /**
     * Read from the launching intent and forwarded to HomeActivity only after a new registration
     * succeeds.
     */
    private String eventId;
    /**
     * Starts false, so an existing profile opens read-only until the edit menu item is chosen, and
     * it is set back to false after a successful update.
     */
    private boolean isEditEnabled;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        setupToolbar(getString(R.string.activity_create_profile));

        if (getIntent().getSerializableExtra("CurrentUser") != null) {
            currentUser = (UserProfile) getIntent().getSerializableExtra("CurrentUser");
        }

        // Views must be bound before populateFields writes into them. isExistingUser is still
        // false at this point, so the spinner setup inside bindViews does not apply saved
        // selections. Those are applied when showStates and showAgeGroups repopulate the spinners.
        bindViews();
        isExistingUser = false;
        if (currentUser != null) {
            isExistingUser = true;
            setupToolbar(getString(R.string.account_settings_label));
            populateFields(currentUser);

        }
        // The presenter is created only after the mode is known, because isExistingUser is passed
        // to its constructor.
        presenter = new RegisterPresenter(this, isExistingUser);
        presenter.loadStates();
        presenter.loadAgeGroups();
        eventId = getIntent().getStringExtra("eventId");
    }

    /**
     * Used both to lock the form after loading or saving a profile and to unlock it from the edit
     * menu. Hiding the button with GONE also removes the only way to submit while the form is
     * locked.
     */
    private void setFieldsEnabled(boolean enabled) {
        firstNameField.setEnabled(enabled);
        lastNameField.setEnabled(enabled);
        emailField.setEnabled(enabled);
        zipField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        stateSpinner.setEnabled(enabled);
        genderSpinner.setEnabled(enabled);
        ageGroupSpinner.setEnabled(enabled);
        createProfileButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void bindViews() {

        emailLayout = findViewById(R.id.email_layout);
        firstNameLayout = findViewById(R.id.first_name_layout);
        lastNameLayout = findViewById(R.id.last_name_layout);
        zipLayout = findViewById(R.id.zip_code_layout);
        passwordLayout = findViewById(R.id.password_layout);

        emailField = findViewById(R.id.email);
        firstNameField = findViewById(R.id.first_name);
        lastNameField = findViewById(R.id.last_name);
        zipField = findViewById(R.id.zip);
        passwordField = findViewById(R.id.password);

        ageGroupSpinner = findViewById(R.id.age_group);
        stateSpinner = findViewById(R.id.state);
        genderSpinner = findViewById(R.id.gender);


        createProfileButton = findViewById(R.id.create_profile);
        // The button text becomes the save label in edit mode, but it stays hidden until
        // setFieldsEnabled(true) shows it.
        if (currentUser != null) {
            createProfileButton.setVisibility(View.GONE);

            createProfileButton.setText(R.string.action_save);
        }
        // The password field registers this listener too, but onTextChanged only clears errors for
        // email, first name, last name and zip.
        emailField.addTextChangedListener(this);
        firstNameField.addTextChangedListener(this);
        lastNameField.addTextChangedListener(this);
        zipField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);

        Typeface helveticaLight = UiHelper.getHelveticaLightTypeface(this);
        emailField.setTypeface(helveticaLight);
        passwordField.setTypeface(helveticaLight);
        firstNameField.setTypeface(helveticaLight);
        lastNameField.setTypeface(helveticaLight);
        zipField.setTypeface(helveticaLight);
        Typeface heavyHelvetica = UiHelper.getHelveticaHeavyTypeface(this);
        createProfileButton.setTypeface(heavyHelvetica);
        createProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline()) { // connected to the internet
                    submitRegistration();
                } else {
                    showNoInternet();
                }

            }
        });
        setupSpinners();

        if (!isExistingUser)
            firstNameField.requestFocus();

    }

    /**
     * Each spinner reports selections back to this activity through onItemChosen, which clears
     * that spinner's error. The two populate calls run here with the starting empty lists, so the
     * age group and state spinners hold only the "Select" placeholder until data arrives.
     */
    private void setupSpinners() {
        List<String> genderList = Arrays.asList(getResources().getStringArray(R.array.gender));
        genderSpinner.setItemsArray(genderList);

        genderSpinner.setDefaultErrorText("Please select gender");
        stateSpinner.setDefaultErrorText("Please select state");
        ageGroupSpinner.setDefaultErrorText("Please select age group");

        genderSpinner.setOnItemChosenListener(this);
        ageGroupSpinner.setOnItemChosenListener(this);
        stateSpinner.setOnItemChosenListener(this);
        populateAgeGroups();
        populateStates();
    }

    /**
     * The password layout is hidden in edit mode because the shown code never prefills the
     * password. Gender is selected only when the profile has one; otherwise the spinner stays on
     * its first item.
     */
    private void populateFields(UserProfile currentUser) {
        firstNameField.setText(currentUser.getFirstName());
        lastNameField.setText(currentUser.getLastName());
        emailField.setText(currentUser.getEmail());
        zipField.setText(currentUser.getZipCode());
        if (isExistingUser) {
            passwordLayout.setVisibility(View.GONE);
            hideKeyboard();
        }

        if (isExistingUser) {
            String gender = currentUser.getGender();
            if (gender != null) {
                genderSpinner.setSelection(gender);
                genderSpinner.setEnabled(isEditEnabled);
            }
        }
        // Runs after the gender line above, so every field and the button end up matching
        // isEditEnabled.
        setFieldsEnabled(isEditEnabled);
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so the OK button is its only
     * way to close. Success and failure both use this layout and differ only in text and icon.
     */
    private void showResultDialog(String title, String description, int iconID) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_subscribe_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.done_bottom_layout).setBackgroundResource(R.drawable.subscribe_top_card);
        dialog.findViewById(R.id.card_layout).setBackgroundResource(R.drawable.subscribe_success_card);
        TextView titleView = dialog.findViewById(R.id.title);
        TextView descriptionText = dialog.findViewById(R.id.description);
        ImageView alertIcon = dialog.findViewById(R.id.alert_icon);
        titleView.setText(title);
        descriptionText.setText(description);
        alertIcon.setImageResource(iconID);
        Typeface helveticaMedium = UiHelper.getHelveticaMediumTypeface(this);
        titleView.setTypeface(helveticaMedium);
        descriptionText.setTypeface(helveticaMedium);
        Button doneButton = dialog.findViewById(R.id.ok);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * The "Select" placeholder is always placed at position 0, and validateAndSubmit relies on
     * that position. For example, three age groups from the presenter give a spinner of four
     * items, where index 1 is the first real group.
     */
    private void populateAgeGroups() {
        ArrayList<Demographics> ageGroupDemographics = new ArrayList<>();
        Demographics ageGroup = new Demographics();
        ageGroup.setAgeGroup("Select");
        ageGroupDemographics.add(ageGroup);
        if (ageGroups != null) {
            ageGroupDemographics.addAll(ageGroups);
        }
        ageGroupSpinner.setItemsArray(ageGroupDemographics);
        if (isExistingUser) {
            String savedAgeGroup = currentUser.getAgeGroup();

            if (savedAgeGroup != null) {
                ageGroupSpinner.setSelection(savedAgeGroup);
                // The spinner is disabled or enabled only when a saved value exists. A profile
                // without an age group leaves the spinner in whatever state setFieldsEnabled last
                // set.
                ageGroupSpinner.setEnabled(isEditEnabled);
            }
        }
    }

    /**
     * Built the same way as the age groups: a placeholder StateRecord named "Select" at index 0,
     * followed by the loaded states.
     */
    private void populateStates() {
        ArrayList<StateRecord> stateList = new ArrayList<>();
        StateRecord selectPlaceholder = new StateRecord();
        selectPlaceholder.setName("Select");
        stateList.add(selectPlaceholder);
        if (states != null) {
            stateList.addAll(states);
        }
        stateSpinner.setItemsArray(stateList);
        if (isExistingUser) {
            String state = currentUser.getState();
            if (state != null) {
                stateSpinner.setSelection(state);
                stateSpinner.setEnabled(isEditEnabled);
            }
        }
    }

    /**
     * The spinner items are cast as StateRecord, Demographics and String. Changing what a spinner
     * holds breaks these casts. The argument order here (zip before state) differs from
     * presenter.submit (state before zip).
     */
    private void submitRegistration() {
        presenter.validateInput(emailField.getText().toString().trim(), firstNameField.getText().toString().trim(),
                lastNameField.getText().toString().trim(), passwordField.getText().toString().trim(), zipField.getText().toString().trim(),
                ((StateRecord) stateSpinner.getSpinner().getSelectedItem()),
                (Demographics) ageGroupSpinner.getSpinner().getSelectedItem(),
                ((String) genderSpinner.getSpinner().getSelectedItem())
        );

    }

    @Override
    public void showAgeGroups(ArrayList<Demographics> ageGroups) {
        this.ageGroups = ageGroups;
        populateAgeGroups();

    }

    @Override
    public void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void showLoading() {
        // Shows the update message in edit mode and the registering message for a new profile.
        showProgress(isExistingUser ? R.string.update_user_info : R.string.progress_registering);
    }

    @Override
    public void showEmailInvalidError() {
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(getString(R.string.email_invalid_error));

    }

    @Override
    public void showRegistrationFailure(String title, String error) {
        if (title == null)
            title = getString(R.string.failure_success_title);
        if (error == null)
            error = getString(R.string.register_failure_message);
        showResultDialog(TextUtils.isEmpty(title) ? getString(R.string.failure_success_title) : title, TextUtils.isEmpty(error) ? getString(R.string.register_failure_message) : error, R.drawable.image_error);
    }

    @Override
    public void showPasswordError() {
        passwordLayout.setErrorEnabled(true);
        passwordLayout.setError(getString(R.string.password_invalid_error));
    }

    @Override
    public void showEmailRequiredError() {
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(getString(R.string.email_error_text));
    }

    @Override
    public void validateAndSubmit() {

        // position 0 of each spinner is the "Select" placeholder
        boolean nothingChosen = genderSpinner.getSpinner().getSelectedItemPosition() == 0;
        boolean isValid = true;
        if (nothingChosen) {
            genderSpinner.showError(true);
            isValid = false;
        }
        nothingChosen = ageGroupSpinner.getSpinner().getSelectedItemPosition() == 0;
        if (nothingChosen) {
            ageGroupSpinner.showError(true);
            isValid = false;
        }

        nothingChosen = stateSpinner.getSpinner().getSelectedItemPosition() == 0;
        if (nothingChosen) {
            stateSpinner.showError(true);
            isValid = false;
        }
        if (isValid) {
            presenter.submit(emailField.getText().toString().trim(), firstNameField.getText().toString().trim(),
                    lastNameField.getText().toString().trim(), passwordField.getText().toString().trim(), ((StateRecord) stateSpinner.getSpinner().getSelectedItem()), zipField.getText().toString().trim(),
                    (Demographics) ageGroupSpinner.getSpinner().getSelectedItem(),
                   ( (String) genderSpinner.getSpinner().getSelectedItem())
            );
        }

    }

    @Override
    public void showFirstNameError() {
        firstNameLayout.setErrorEnabled(true);
        firstNameLayout.setError(getString(R.string.first_name_error_text));
    }

    @Override
    public void showLastNameError() {
        lastNameLayout.setErrorEnabled(true);
        lastNameLayout.setError(getString(R.string.last_name_error_text));
    }

    @Override
    public void showZipError() {
        zipLayout.setErrorEnabled(true);
        zipLayout.setError(getString(R.string.zip_error_text));
    }

    /**
     * isEditEnabled is cleared before populateFields, so the reloaded profile appears locked again
     * with the save button hidden. The data comes from the service locator's current user, not
     * from the form.
     */
    public void refreshProfileAfterUpdate() {

        showResultDialog(getString(R.string.update_profile_success_title), getString(R.string.update_profile_success_message), R.drawable.image_tick);
        isEditEnabled = false;
        populateFields(AppServiceLocator.getInstance().getCurrentUser());

    }

    @Override
    public void onBackPressed() {
        // finishWithSlideOut runs after super.onBackPressed has already begun finishing the activity.
        super.onBackPressed();
        finishWithSlideOut();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_user_register, menu);
        // The edit item is shown only when a profile was passed in, so a new registration never
        // sees it.
        menu.findItem(R.id.edit_profile).setVisible(currentUser != null);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed so that finishWithSlideOut also runs on that
        // path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.edit_profile) {
            // Sets the flag as well as enabling the fields, so a later populateFields or spinner
            // repopulation keeps the form editable.
            isEditEnabled = true;
            setFieldsEnabled(true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the error of whichever tracked field has focus, since the shared listener is not told
     * which field changed. When the password or no tracked field has focus, the method returns and
     * leaves all errors as they are.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        TextInputLayout textField;
        if (emailField.hasFocus()) {
            emailLayout.setErrorEnabled(false);
            textField = emailLayout;
        } else if (firstNameField.hasFocus()) {
            firstNameLayout.setErrorEnabled(false);
            textField = firstNameLayout;
        } else if (lastNameField.hasFocus()) {
            lastNameLayout.setErrorEnabled(false);
            textField = lastNameLayout;
        } else if (zipField.hasFocus()) {
            zipLayout.setErrorEnabled(false);
            textField = zipLayout;
        } else {
            return;
        }
        textField.setError(null);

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
    public void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id) {
        ((TextView) itemView).setTextColor(Color.DKGRAY);
        if (labelledSpinner.getId() == R.id.age_group) {
            ageGroupSpinner.showError(false);

        } else if (labelledSpinner.getId() == R.id.gender) {
            genderSpinner.showError(false);

        } else if (labelledSpinner.getId() == R.id.state) {
            stateSpinner.showError(false);
        }
    }

    @Override
    public void onRegistrationSuccess(String userName) {

        // On an update, only the stored user name changes, and the screen stays open to show the
        // result. On a new registration, the flags mark a logged-in, registered, non-guest user.
        if (isExistingUser) {
            AppServiceLocator.getInstance().getUserPrefs().setUserName(userName);
            refreshProfileAfterUpdate();
        } else {
            UserPrefs prefs = AppServiceLocator.getInstance().getUserPrefs();
            prefs.setLoggedIn(true);
            prefs.setGuest(false);
            prefs.setRegistered(true);
            prefs.setSkipped(false);
            prefs.setUserName(userName);
            Intent intent = new Intent(this, HomeActivity.class);
          // CLEAR_TASK together with NEW_TASK removes this screen and any login screens beneath
          // it, so back from home cannot return to the form.
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (eventId != null) intent.putExtra("eventId", eventId);
            startActivity(intent, ActivityTransitions.slideInOptions(this));
        }
    }

    @Override
    public void showStates(ArrayList<StateRecord> states) {
        // Stored and then repopulated so the saved state can be selected in edit mode once the
        // list exists.
        this.states = states;
        populateStates();
    }
}
