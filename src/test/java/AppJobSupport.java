/*
 * Adds user-level actions for screen tests on top of the parent's server setup. These are a
 * signed-in session of a chosen kind, finding and tapping views by their text, pressing dialog
 * buttons, and checking which activity or URL a screen started next. The session goes through
 * AppServiceLocator's UserPrefs and through AuthManager, so AppServiceLocator.init must have run
 * before signIn. Most actions idle the main looper, so posted work and dialogs are in place before
 * the next assertion.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.model.UserPrefs;
import app.model.UserProfile;
import ui.attrs.AuthManager;
import util.AppServiceLocator;

/** Drives screens as a user would: taps on shown text, dialog buttons, and the activities started. */
public abstract class AppJobSupport extends StubServerSupport {

    static UserPrefs session() {
        return AppServiceLocator.getInstance().getUserPrefs();
    }

    static AuthManager auth() {
        return AuthManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * A signed-in user of the given kind ("guest", "registered" or "employee" by SSO), with the
     * terms accepted and activity just now, so no screen opens Terms or logs out.
     */
    static void signIn(String kind) {
        UserPrefs session = session();
        // A registered user goes through saveUser, which also marks the session logged in,
        // registered and not a guest. The other kinds set the flags by hand, and only the employee
        // gets a name and id.
        if (kind.equals("registered")) {
            AppServiceLocator.getInstance().saveUser(new Gson().fromJson(
                    "{FirstName:'Jo',LastName:'Park',Email:'jo.park@example.org',Phone:'(213) 555-0147'}", UserProfile.class));
        } else {
            session.setLoggedIn(true);
            session.setGuest(kind.equals("guest"));
            session.setSsoUser(kind.equals("employee"));
            session.setUserName(kind.equals("employee") ? "Sam Lee" : null);
            session.setUserId(kind.equals("employee") ? "sam.lee@example.org" : null);
        }
        auth().setTermsAccepted(true);
        auth().putLong("AppLastActiveTime", System.currentTimeMillis());
    }

    /** Runs the main looper (where Volley and the store check deliver) until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds ahead. The assertion fails the test once it passes, so the
        // loop never runs forever.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
            // Advancing looper time by 10 ms runs delayed main-thread tasks. The real sleep gives
            // background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Searches depth-first from the view and returns the first TextView whose text equals the
     * given text exactly, or null when none does.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row or button that shows the text. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        // Shown text often sits inside a clickable row, so the loop climbs through the parents to
        // the first clickable view and clicks that.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        // Idles first so that a start posted by the last action is recorded. Each call takes the
        // next started intent off the queue, so no later call sees it again.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertStarted(Activity activity, Class<?> screen) {
        Intent intent = next(activity);
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void assertOpened(Activity activity, String url) {
        Intent intent = next(activity);
        assertNotNull("nothing opened, expected " + url, intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** Presses a button of the dialog on screen: true for the positive one, false for the negative. */
    static void answer(boolean positive) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        // Either AlertDialog class may be on screen. Both share the button constants, so the cast
        // follows the dialog's actual type.
        int button = positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
