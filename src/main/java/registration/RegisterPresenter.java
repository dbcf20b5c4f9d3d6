/*
 * Drives the registration form for new and existing users. Two loaders fill the state and
 * age-group spinners. validateInput checks the text fields and hands back to the view, and submit
 * sends the request and reports the outcome. The isExistingUser flag given at construction picks
 * the HTTP method, the URL, and whether a password or the current user's profile is sent. On
 * success the response is written to a file and the user is saved in the service locator before
 * the view is told.
 */
package registration;

import android.text.TextUtils;
import android.util.Patterns;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.WebConstants;
import com.dorvidex.ahf.network.request.AgeGroupRequest;
import com.dorvidex.ahf.network.request.StateRequest;
import com.dorvidex.ahf.network.request.UserRegisterRequest;
import com.dorvidex.ahf.network.response.AgeGroupResponse;
import com.dorvidex.ahf.network.response.StateResponse;
import com.dorvidex.ahf.network.response.UserRegisterResponse;

import com.dorvidex.ahf.ui.base.BaseApplication;
import app.model.Demographics;
import app.model.StateRecord;
import app.util.FileUtils;
import util.AppServiceLocator;

/**
 * Loads the choices of the registration form, checks its text fields and sends it: a new user to
 * registeruserinfo, an existing one (with the stored profile ids) to updateuserinfo.
 */
public class RegisterPresenter {
    private final RegisterView view;
    /**
     * Fixed for the presenter's lifetime. validateInput reads it to skip the password rule, and
     * submit reads it to choose method, URL and payload.
     */
    private final boolean isExistingUser;

    public RegisterPresenter(RegisterView view, boolean isExistingUser) {
        this.view = view;
        this.isExistingUser = isExistingUser;
    }

    public static boolean isValidEmail(String email) {
        // Uses Android's built-in email pattern; SubscribePresenter applies the same check.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // Letters, spaces, apostrophes, dots and hyphens only
    public static boolean isValidName(String name) {
        // \p{L} matches a letter in any script, so "José O'Neil-Smith" passes while "Ann2" fails.
        return name.matches("[\\p{L} .'-]+");
    }

    // A five-digit US zip code
    public static boolean isValidZip(String zip) {
        // Needs exactly five digits: "02134" passes, while "2134" and "02134-1234" fail.
        return zip.matches("\\d{5}");
    }

    public void loadStates() {
        // Errors are ignored, so a failed load leaves the state spinner as it was.
        VolleyRequestHandler.getInstance().addRequest(new StateRequest(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, new StateRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(StateResponse stateResponse) {
                // Only a response marked successful reaches the view.
                if (stateResponse.isSuccess()) {
                    view.showStates(stateResponse.getStateList());
                }
            }
        }));
    }

    public void loadAgeGroups() {
        VolleyRequestHandler.getInstance().addRequest(new AgeGroupRequest(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, new AgeGroupRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(AgeGroupResponse response) {
                if (response.isSuccess()) {
                    view.showAgeGroups(response.getAgeGroups());
                }
            }
        }));
    }

    /**
     * Every text field is checked so that all errors show at once; the spinners are checked by
     * the view in validateAndSubmit. The password is not checked for an existing user, whose
     * password field is hidden.
     */
    public void validateInput(String email, String firstName, String lastName, String password, String zip,
                              StateRecord state, Demographics ageGroup, String gender) {
        // Any failing field clears it and nothing sets it back, so one bad field blocks
        // submission.
        boolean isValid = true;
        if (TextUtils.isEmpty(email)) {
            view.showEmailRequiredError();
            isValid = false;
        } else if (!isValidEmail(email)) {
            view.showEmailInvalidError();
            isValid = false;
        }
        if (TextUtils.isEmpty(firstName)) {
            view.showFirstNameError();
            isValid = false;
        } else if (!isValidName(firstName)) {
            view.showFirstNameInvalidError();
            isValid = false;
        }
        if (TextUtils.isEmpty(lastName)) {
            view.showLastNameError();
            isValid = false;
        } else if (!isValidName(lastName)) {
            view.showLastNameInvalidError();
            isValid = false;
        }
        if (TextUtils.isEmpty(zip)) {
            view.showZipError();
            isValid = false;
        } else if (!isValidZip(zip)) {
            view.showZipInvalidError();
            isValid = false;
        }
        // Checks length only: "abc12" (5 characters) fails and "abc123" passes. This check is not
        // evaluated for an existing user.
        if (!isExistingUser && password.length() < 6) {
            view.showPasswordError();
            isValid = false;
        }
        if (isValid) {
            // Hands control back to the view, which checks the spinners; this presenter does not
            // call submit itself.
            view.validateAndSubmit();
        }
    }

    public void submit(String email, String firstName, String lastName, String password, StateRecord state,
                       String zip, Demographics ageGroup, String gender) {
        view.showLoading();
        // An existing user's update goes as PUT to the update URL, and a new user goes as POST to
        // the register URL.
        UserRegisterRequest request = new UserRegisterRequest(isExistingUser ? Request.Method.PUT : Request.Method.POST,
                isExistingUser ? WebConstants.USER_INFO_UPDATE_URL : WebConstants.USER_REGISTER_URL,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideLoading();
                        // Network or HTTP errors give no title and no message.
                        view.showRegistrationFailure(null, null);
                    }
                }, new UserRegisterRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(UserRegisterResponse response) {
                view.hideLoading();
                if (response.isSuccess()) {
                    // Splash restores the profile from this file, as after a login
                    FileUtils.saveToFile(BaseApplication.getAppContext(), response.getResponseData(),
                            "LoggedInRegisteredUser.txt");
                    // The user from the response becomes the current user, which a later update
                    // reads back in submit.
                    AppServiceLocator.getInstance().saveUser(response.getUser());
                    view.onRegistrationSuccess(response.getUser().getFullName());
                } else {
                    // A reply not marked successful still reaches this listener, and its server
                    // message is shown.
                    view.showRegistrationFailure(null, response.getMessage());
                }
            }

            @Override
            public void onRequestFailure(UserRegisterResponse response) {
                view.hideLoading();
                view.showRegistrationFailure(null, response.getMessage());
            }
        });
        // Shared fields go in first. Then an existing user gets the stored profile and a new user
        // the password, never both.
        request.setRegisterDetails(email, firstName, lastName, state, zip, ageGroup, gender);
        if (isExistingUser) {
            request.setUserProfileInfo(AppServiceLocator.getInstance().getCurrentUser());
        } else {
            request.setPassword(password);
        }
        VolleyRequestHandler.getInstance().addRequest(request);
    }
}
