/*
 * Drives the subscribe and settings screens through real activities, using inherited helpers such
 * as open, click, type, follow, answer, resultDialog, waitFor and session. logIn registers an
 * account with the server and submits the login form to reach home. subscribe fills and submits
 * the subscription form. progressShown tells whether a request's progress dialog is still up. The
 * tests check the result dialogs, what the session and AuthManager record, and that the settings
 * switches show and change the subscription and pop-up state, with failingServer turning the
 * server's answers into an error page for one attempt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.home.HomeActivity;
import com.dorvidex.ahf.ui.login.LoginActivity;
import com.dorvidex.ahf.ui.settings.SettingsActivity;
import com.dorvidex.ahf.ui.subscribe.SubscribeActivity;
import com.dorvidex.ahf.ui.tnc.TNCActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ui.attrs.AuthManager;
import util.AppServiceLocator;

/** The subscribe and settings jobs, run through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeSettingsJobsTest extends AccountTestSupport {

    /**
     * Gives the server this email with password secret1, then logs in through the form; the
     * HomeActivity that follow returns lets callers open further screens from it.
     */
    private HomeActivity logIn(String email) throws Exception {
        serverKnows(email, "secret1");
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.username, email);
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        return follow(HomeActivity.class);
    }

    /**
     * Static and returning the same form, so it can resubmit on a form already on screen and let
     * the caller read its result dialog.
     */
    private static SubscribeActivity subscribe(SubscribeActivity form, String email) throws Exception {
        Spinner state = form.findViewById(R.id.state);
        // The state spinner is filled after the form opens, so this waits for entries; selecting
        // index 3 needs at least four.
        waitFor(() -> state.getCount() > 0);
        type(form, R.id.email, email);
        type(form, R.id.first_name, "Ivy");
        type(form, R.id.last_name, "Park");
        type(form, R.id.zip, "10001");
        state.setSelection(3);
        click(form, R.id.subscribe);
        return form;
    }

    /**
     * A null latest dialog counts as no progress, so the check is safe before any dialog has
     * appeared.
     */
    private static boolean progressShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void subscribeAfterTheDisclaimerThenTheSameEmailIsRefused() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home, R.id.dashboard_subscribe);
        // Subscribing from home first asks for the disclaimer; answering yes is what opens the
        // form.
        answer(true);
        SubscribeActivity form = subscribe(follow(SubscribeActivity.class), "ivy@example.org");
        // The success dialog is read as title and message joined by a colon and space.
        assertEquals(form.getString(R.string.subscribe_success_title) + ": "
                + form.getString(R.string.subscribe_success_message), resultDialog());
        // The emptied email field shows the form resets after success, and the subscriber id and
        // accepted flag show the result was stored.
        assertEquals("", ((EditText) form.findViewById(R.id.email)).getText().toString());
        assertNotNull(session().getSubscriberId());
        assertTrue(AuthManager.getInstance(home).isSubscribeAccepted());
        // No answer is given this time, because the accepted disclaimer is not asked for again.
        home.openSubscribe();
        SubscribeActivity again = subscribe(follow(SubscribeActivity.class), "ivy@example.org");
        // A second subscribe with the same email is refused by the server, and the refusal names
        // that email.
        assertEquals("Member Exists: ivy@example.org is already a list member.", resultDialog().trim());
        // The refusal dialog is closed before the next submit so the form can be used again.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Inside the try every request gets a 500 HTML page; closing the handle points the app
        // back at the usual server.
        try (AutoCloseable failing = failingServer(500, ERROR_PAGE)) {
            // A new email keeps the duplicate refusal out of the way, so the failure message comes
            // from the server error alone.
            subscribe(again, "jay@example.org");
            assertEquals(again.getString(R.string.failure_success_title) + ": "
                    + again.getString(R.string.subscribe_failure_message), resultDialog().trim());
        }
    }

    @Test
    public void settingsShowAccountSettingsToRegisteredUsersOnlyAndOpenTerms() throws Exception {
        // On home, tapping the Settings text opens settings for a logged-in, registered user.
        tap(logIn("jon@example.org"), "Settings");
        SettingsActivity settings = follow(SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.accounts_settings_layout).getVisibility());
        click(settings, R.id.terms_polices_label);
        follow(TNCActivity.class);
        // Clearing the registered flag and reopening the screen shows that the account block
        // follows this flag when the screen is created.
        session().setRegistered(false);
        settings = open(SettingsActivity.class, new Intent());
        assertEquals(View.GONE, settings.findViewById(R.id.accounts_settings_layout).getVisibility());
    }

    @Test
    public void subscribeSwitchAsksToSubscribeOrUpdatesBothServices() throws Exception {
        logIn("kim@example.org");
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        SwitchCompat emails = settings.findViewById(R.id.subscribe_emails);
        assertEquals(View.VISIBLE, emails.getVisibility());
        // Turning the switch on while not subscribed does not check it: two confirmations lead to
        // the subscribe form instead.
        emails.performClick();
        answer(true);
        assertFalse(emails.isChecked());
        answer(true);
        subscribe(follow(SubscribeActivity.class), "kim@example.org");
        // The result dialog is read without checking its text before settings are opened again.
        resultDialog();
        settings = open(SettingsActivity.class, new Intent());
        SwitchCompat subscribed = settings.findViewById(R.id.subscribe_emails);
        assertTrue(subscribed.isChecked());
        // Turning an active subscription off shows a progress dialog until the update ends;
        // waitFor polls until it closes before the session is read.
        subscribed.performClick();
        assertTrue(progressShown());
        waitFor(() -> !progressShown());
        assertFalse(session().isSubscribed());
        // Logging in again reloads the current user, whose flag must match what the toggle
        // changed.
        logIn("kim@example.org");
        assertFalse(AppServiceLocator.getInstance().getCurrentUser().isSubscribed());
        settings = open(SettingsActivity.class, new Intent());
        ((SwitchCompat) settings.findViewById(R.id.subscribe_emails)).performClick();
        waitFor(() -> !progressShown());
        logIn("kim@example.org");
        assertTrue(AppServiceLocator.getInstance().getCurrentUser().isSubscribed());
        // With a subscriber id the server does not know, the next toggle gets a refusal.
        session().setSubscriberId("no-such-member");
        settings = open(SettingsActivity.class, new Intent());
        ((SwitchCompat) settings.findViewById(R.id.subscribe_emails)).performClick();
        waitFor(() -> !progressShown());
        assertTrue("a refused update leaves the subscription as it was", session().isSubscribed());
    }

    @Test
    public void popUpSwitchIsStoredAndShownAgain() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        SwitchCompat popUps = settings.findViewById(R.id.pop_up_notifications);
        // The starting state is read, not assumed, so the test holds whichever way the stored
        // preference begins.
        boolean before = popUps.isChecked();
        popUps.performClick();
        assertEquals(!before, session().isPopUpAllowed());
        // A freshly opened screen must draw the switch from the stored value, not from the old
        // view.
        settings = open(SettingsActivity.class, new Intent());
        assertEquals(!before, ((SwitchCompat) settings.findViewById(R.id.pop_up_notifications)).isChecked());
    }
}
