/*
 * Walks the sign-in and account flows screen by screen, using the open, type, click, follow and
 * wait helpers from AccountTestSupport. Most tests first register an account with serverKnows.
 * They log in through LoginActivity or logIn, then check what HomeActivity shows and what the
 * session records. Server failures are brought in with failingServer in try-with-resources blocks,
 * so normal answers come back once the block ends. PINs and device messages are read back through
 * pinFromConsole and consoleHas. The last test moves the stored last-active time around Activity
 * restarts to check the one-hour logout.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.forgot_password.ForgotPasswordActivity;
import com.dorvidex.ahf.ui.forgot_password.pin.PasswordPinActivity;
import com.dorvidex.ahf.ui.forgot_password.reset.ResetPasswordActivity;
import com.dorvidex.ahf.ui.home.HomeActivity;
import com.dorvidex.ahf.ui.login.ChangePasswordActivity;
import com.dorvidex.ahf.ui.login.EmployeeLoginActivity;
import com.dorvidex.ahf.ui.login.LoginActivity;
import com.dorvidex.ahf.ui.login.register.UserRegisterActivity;
import com.dorvidex.ahf.ui.oauth.AuthenticationActivity;
import com.dorvidex.ahf.ui.settings.AccountSettingsActivity;
import com.dorvidex.ahf.ui.settings.SettingsActivity;
import com.dorvidex.ahf.ui.splash.SplashActivity;
import com.dorvidex.ahf.ui.tnc.TNCActivity;
import com.dorvidex.ahf.util.ui.component.LabelledSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import ui.attrs.AuthManager;
import app.util.FileUtils;
import util.AppServiceLocator;

/** The sign-in and account jobs, run through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends AccountTestSupport {

    /**
     * Reads the login screen's inline error line, where field checks and failed logins are
     * reported.
     */
    private static String errorText(LoginActivity login) {
        return ((TextView) login.findViewById(R.id.error_text)).getText().toString();
    }

    /**
     * Opens a fresh login screen, signs in and returns the Home screen that follows, so callers
     * can read the displayed user name.
     */
    private HomeActivity logIn(String email, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.username, email);
        type(login, R.id.password, password);
        click(login, R.id.login);
        return follow(HomeActivity.class);
    }

    /**
     * The drawer's user name line shows a full name, a name from the SSO assertion, a user name or
     * "Guest", depending on how the user signed in.
     */
    private static String userName(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.user_name)).getText().toString();
    }

    @Test
    public void termsThenLoginGoesHomeWithTheUsersName() throws Exception {
        serverKnows("ann@example.org", "secret1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the published version is known before running the splash delay, so the
        // splash's version check has a value to compare.
        waitFor(() -> AppServiceLocator.getInstance().getLatestVersion() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The prompt the splash raises is answered with false before the next screen is followed.
        answer(false);
        TNCActivity terms = follow(TNCActivity.class);
        click(terms, R.id.accept);
        // Accepting the terms is stored through AuthManager, separately from being logged in.
        assertTrue(AuthManager.getInstance(terms).isTermsAccepted());
        LoginActivity login = follow(LoginActivity.class);
        // Accepted but not logged in: the next start shows Terms again, not Home
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        answer(false);
        follow(TNCActivity.class);
        // The earlier login screen is still live, so it is used here instead of opening a new one.
        type(login, R.id.username, "ann@example.org");
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        assertEquals("Ann Lee", userName(follow(HomeActivity.class)));
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndNoNetwork() throws Exception {
        serverKnows("bob@example.org", "secret1");
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login);
        // An empty email is reported before the password is looked at; the password error appears
        // only once an email is typed.
        assertEquals(login.getString(R.string.email_error), errorText(login));
        type(login, R.id.username, "bob@example.org");
        click(login, R.id.login);
        assertEquals(login.getString(R.string.password_error), errorText(login));
        // Field errors are caught before any request, so no progress dialog was ever raised.
        assertNull("nothing sent, no progress shown", ShadowDialog.getLatestDialog());
        type(login, R.id.password, "wrong-one");
        click(login, R.id.login);
        // A wrong password comes back from the server asynchronously, so the test waits for the
        // failure text.
        waitFor(() -> errorText(login).equals(login.getString(R.string.registered_login_failure)));
        type(login, R.id.password, "secret1");
        // While the server answers 500, the error line becomes visible. It shows the same text as
        // a wrong password, which the test checks after the block has closed the failing server.
        try (AutoCloseable failing = failingServer(500, ERROR_PAGE)) {
            click(login, R.id.login);
            waitFor(() -> login.findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        }
        assertEquals(login.getString(R.string.registered_login_failure), errorText(login));
        // With no active network, the login is refused with a snackbar. The text is checked right
        // after the click, without waiting.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(login, R.id.login);
        TextView snackbar = login.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(login.getString(R.string.internet_unavailable), snackbar.getText().toString());
    }

    @Test
    public void continueAsGuestShowsTheGuestDrawer() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.continue_guest);
        assertEquals("Guest", userName(follow(HomeActivity.class)));
        assertTrue(session().isGuestLogin());
    }

    /**
     * Fills every registration field and submits. The state and age spinners are filled
     * asynchronously, so the test waits until each has more than one entry before selecting. State
     * index 2 is expected to give Florida, as the next test checks.
     */
    private UserRegisterActivity fillRegistration(String email) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.register_layout);
        UserRegisterActivity register = follow(UserRegisterActivity.class);
        LabelledSpinner state = register.findViewById(R.id.state);
        LabelledSpinner age = register.findViewById(R.id.age_group);
        waitFor(() -> state.getSpinner().getCount() > 1 && age.getSpinner().getCount() > 1);
        type(register, R.id.email, email);
        type(register, R.id.first_name, "Carl");
        type(register, R.id.last_name, "Diaz");
        type(register, R.id.zip, "33101");
        type(register, R.id.password, "secret1");
        state.getSpinner().setSelection(2);
        age.getSpinner().setSelection(3);
        ((LabelledSpinner) register.findViewById(R.id.gender)).getSpinner().setSelection(1);
        click(register, R.id.create_profile);
        return register;
    }

    @Test
    public void registerCreatesTheUserAndRefusesTheSameEmailAgain() throws Exception {
        fillRegistration("carl@example.org");
        assertEquals("Carl Diaz", userName(follow(HomeActivity.class)));
        // Registering logs the user in straight away as a registered user.
        assertTrue(session().isLoggedIn() && session().isRegisteredUser());
        assertEquals("Florida", AppServiceLocator.getInstance().getCurrentUser().getState());
        // The registered user is kept in LoggedInRegisteredUser.txt, which holds the email.
        assertTrue(FileUtils.readFile(RuntimeEnvironment.getApplication(), "LoggedInRegisteredUser.txt").contains("carl@example.org"));
        UserRegisterActivity again = fillRegistration("carl@example.org");
        // A second registration with the same email is refused in the result dialog, which names
        // that email.
        assertTrue(resultDialog().contains("carl@example.org is already registered"));
        // The dialog is dismissed first, so the next resultDialog reads the new dialog rather than
        // this one.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        try (AutoCloseable failing = failingServer(500, ERROR_PAGE)) {
            click(again, R.id.create_profile);
            assertEquals(again.getString(R.string.failure_success_title) + ": "
                    + again.getString(R.string.register_failure_message), resultDialog());
        }
        // After both refused attempts, the original password still logs in.
        assertEquals("Carl Diaz", userName(logIn("carl@example.org", "secret1")));
    }

    @Test
    public void viewProfileThenEditAndSaveShowsTheUpdatedProfile() throws Exception {
        serverKnows("dana@example.org", "secret1");
        logIn("dana@example.org", "secret1");
        click(open(SettingsActivity.class, new Intent()), R.id.account_settings_label);
        click(follow(AccountSettingsActivity.class), R.id.account_settings_view_profile);
        UserRegisterActivity profile = follow(UserRegisterActivity.class);
        EditText first = profile.findViewById(R.id.first_name);
        assertEquals("Ann", first.getText().toString());
        // The profile opens read-only, and the edit menu item enables the fields.
        assertFalse(first.isEnabled());
        shadowOf(profile).clickMenuItem(R.id.edit_profile);
        assertTrue(first.isEnabled());
        // Waits until the loaded profile's state is selected in the spinner before editing and
        // saving.
        waitFor(() -> ((LabelledSpinner) profile.findViewById(R.id.state)).getSpinner().getSelectedItemPosition() > 0);
        type(profile, R.id.first_name, "Dana");
        click(profile, R.id.create_profile);
        assertEquals(profile.getString(R.string.update_profile_success_title) + ": "
                + profile.getString(R.string.update_profile_success_message), resultDialog());
        assertEquals("Dana", first.getText().toString());
        // After a save the fields go back to read-only and show the new first name.
        assertFalse(first.isEnabled());
        // The current user's full name joins the new first name with the last name that was kept.
        assertEquals("Dana Lee", AppServiceLocator.getInstance().getCurrentUser().getFullName());
    }

    @Test
    public void forgotPasswordPinAndResetLetTheNewPasswordLogIn() throws Exception {
        serverKnows("eve@example.org", "secret1");
        click(open(LoginActivity.class, new Intent()), R.id.forgot_password_label);
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        type(forgot, R.id.email, "eve@example.org");
        click(forgot, R.id.submit);
        PasswordPinActivity pin = follow(PasswordPinActivity.class);
        assertTrue(((TextView) pin.findViewById(R.id.title_label)).getText().toString().contains("eve@example.org"));
        EditText pinView = pin.findViewById(R.id.pinView);
        String first = pinFromConsole("eve@example.org");
        // Submits a PIN that must differ from the real one: "1111" if the real one is "0000",
        // otherwise "0000".
        pinView.setText(first.equals("0000") ? "1111" : "0000");
        tap(pin, pin.getString(R.string.label_submit));
        // A rejected PIN clears the entry field, and that is what the test waits for.
        waitFor(() -> pinView.getText().length() == 0);
        tap(pin, pin.getString(R.string.label_resend_pin));
        waitFor(() -> pin.getString(R.string.pin_resent).equals(ShadowToast.getTextOfLatestToast()));
        // Resending issues a new PIN, so it is read from the console again instead of reusing the
        // first one.
        pinView.setText(pinFromConsole("eve@example.org"));
        tap(pin, pin.getString(R.string.label_submit));
        ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
        EditText password = reset.findViewById(R.id.password_entry);
        EditText again = reset.findViewById(R.id.repassword_entry);
        // Submit is called directly. An empty password sets an error on the first field, and a
        // mismatch sets an error on the confirm field.
        reset.onClickSubmit(null);
        assertEquals("Password cannot be empty", password.getError().toString());
        password.setText("newpass1");
        again.setText("newpass2");
        reset.onClickSubmit(null);
        assertEquals("Passwords didn't match", again.getError().toString());
        again.setText("newpass1");
        reset.onClickSubmit(null);
        LoginActivity login = follow(LoginActivity.class);
        // After the reset, the login screen opens with the email already filled, and only the new
        // password is typed.
        assertEquals("eve@example.org", ((EditText) login.findViewById(R.id.username)).getText().toString());
        type(login, R.id.password, "newpass1");
        click(login, R.id.login);
        assertEquals("Ann Lee", userName(follow(HomeActivity.class)));
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndAcceptsTheRightOne() throws Exception {
        serverKnows("finn@example.org", "secret1");
        logIn("finn@example.org", "secret1");
        Intent intent = new Intent().putExtra("CurrentUser", AppServiceLocator.getInstance().getCurrentUser());
        click(open(AccountSettingsActivity.class, intent), R.id.account_settings_change_password);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        type(change, R.id.change_password_old_password, "wrong-one");
        type(change, R.id.change_password_new_password, "newpass1");
        type(change, R.id.change_password_confirm_new_password, "newpass1");
        click(change, R.id.change_password_submit);
        // A wrong old password is reported at the end of the result dialog text.
        assertTrue(resultDialog().endsWith("The old password is not correct."));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        type(change, R.id.change_password_old_password, "secret1");
        try (AutoCloseable failing = failingServer(500, ERROR_PAGE)) {
            click(change, R.id.change_password_submit);
            assertEquals(change.getString(R.string.failure_success_title) + ": "
                    + change.getString(R.string.change_password_failure_message), resultDialog());
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The same fields are submitted again once the failing server has closed, and this time
        // the change succeeds.
        click(change, R.id.change_password_submit);
        assertEquals(change.getString(R.string.update_profile_success_title) + ": "
                + change.getString(R.string.change_password_success_message), resultDialog());
        // Logging in with the new password proves the server stored it.
        assertEquals("Ann Lee", userName(logIn("finn@example.org", "newpass1")));
    }

    @Test
    public void employeeSsoMakesAnSsoSessionWithTheSamlName() throws Exception {
        click(open(LoginActivity.class, new Intent()), R.id.continue_employee);
        AuthenticationActivity auth = follow(AuthenticationActivity.class);
        WebView webView = auth.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        // The sign-in page must be the SSO start URL before the test feeds in any pages.
        assertTrue(shadow.getLastLoadedUrl().startsWith("https://sso.connect.pingidentity.com/sso/sp/initsso"));
        String saml = "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\">\n"
                + "  <saml:Assertion>\n    <saml:Subject>\n      <saml:NameID>gina.ho@ahf.example</saml:NameID>\n    </saml:Subject>\n"
                + "    <saml:AttributeStatement>\n      <saml:Attribute Name=\"displayName\">\n        <saml:AttributeValue>Gina Ho</saml:AttributeValue>\n"
                + "      </saml:Attribute>\n    </saml:AttributeStatement>\n  </saml:Assertion>\n</samlp:Response>";
        // Finishing the ACS page makes the screen evaluate JavaScript; its callback is handed the
        // SAML response below.
        shadow.getWebViewClient().onPageFinished(webView, "https://sso.connect.pingidentity.com/sso/sp/ACS.saml2");
        // evaluateJavascript hands back a JSON string, so the Base64 of the SAML XML is wrapped in
        // double quotes.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"" + Base64.encodeToString(saml.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"");
        // Finishing the portal page ends the flow and opens Home.
        shadow.getWebViewClient().onPageFinished(webView, "http://portal.example/Account/saml");
        assertEquals("Gina Ho", userName(follow(HomeActivity.class)));
        assertTrue(session().isLoggedIn() && session().isSsoUser());
        // The shown name comes from the displayName attribute, and the stored user id comes from
        // the NameID.
        assertEquals("gina.ho@ahf.example", session().getUserId());
    }

    @Test
    public void employeeLoginChecksBothFieldsAndOffersGuest() throws Exception {
        EmployeeLoginActivity login = open(EmployeeLoginActivity.class, new Intent());
        TextView error = login.findViewById(R.id.error_text);
        click(login, R.id.login);
        assertEquals(login.getString(R.string.username_error), error.getText().toString());
        type(login, R.id.username, "hank");
        click(login, R.id.login);
        assertEquals(login.getString(R.string.password_error), error.getText().toString());
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        // An unknown user fails asynchronously with login_failure and no session is made.
        waitFor(() -> login.getString(R.string.login_failure).equals(error.getText().toString()));
        assertFalse(session().isLoggedIn());
        serverKnows("hank@example.org", "secret1");
        type(login, R.id.username, "hank@example.org");
        click(login, R.id.login);
        // After an employee login, the drawer shows the user name that was typed, not a full name.
        assertEquals("hank@example.org", userName(follow(HomeActivity.class)));
        assertTrue(session().isLoggedIn());
        // A new employee login screen offers the guest path, which leads to the guest drawer.
        click(open(EmployeeLoginActivity.class, new Intent()), R.id.continue_guest_layout);
        assertEquals("Guest", userName(follow(HomeActivity.class)));
    }

    @Test
    public void comingBackAfterAnHourLogsOutAndWithinAnHourNot() throws Exception {
        session().setLoggedIn(true);
        session().setFcmToken("device-42");
        AuthManager auth = AuthManager.getInstance(RuntimeEnvironment.getApplication());
        // The last-active time is set to now before the first resume, so opening the screen does
        // not log out.
        auth.putLong("AppLastActiveTime", System.currentTimeMillis());
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.pause().stop();
        // The time is moved back while the Activity is stopped, so the restart and resume compare
        // against it. At 59 minutes nothing starts and the session stays logged in.
        auth.putLong("AppLastActiveTime", System.currentTimeMillis() - 59 * 60000L);
        settings.restart().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(session().isLoggedIn());
        settings.pause().stop();
        // At 61 minutes the app logs out and starts Home in a new, cleared task. The threshold
        // therefore lies between 59 and 61 minutes.
        auth.putLong("AppLastActiveTime", System.currentTimeMillis() - 61 * 60000L);
        settings.restart().resume();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertFalse(session().isLoggedIn());
        // The logout also reports the stored device token as inactive, and the test waits for that
        // message on the console.
        waitFor(() -> consoleHas("Device device-42 inactive"));
    }
}
