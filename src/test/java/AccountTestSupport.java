/*
 * Helpers the account tests share: opening a form directly or following the screen the app
 * started, typing and clicking, reading a TextInputLayout's error, reading the result dialog, and
 * registering a user over HTTP before a test. Every wait goes through waitFor, which runs the main
 * looper, so replies delivered there are seen.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ahf.myahfapp.R;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Runs the app against the in-process stand-in server (stubs/) and drives it like a user. */
public abstract class AccountTestSupport extends AppJobSupport {

    /** Waits for the app to start the given screen and opens it with the intent it was given. */
    protected static <T extends Activity> T follow(final Class<T> screen) throws Exception {
        // A one-element array is used because the lambda can capture only effectively final
        // locals. The loop drains every started intent and keeps the last match, so a later
        // matching start replaces an earlier one.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        // Returns null when no error is set, so comparing it with a string resource fails the
        // assertion instead of throwing.
        return error == null ? null : error.toString();
    }

    protected static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Focuses the field before setting its text, as a user would, so anything the form does on
        // a focus change runs first.
        field.requestFocus();
        field.setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so the work the click posted, such as showing errors, has run
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Title and text of the result dialog (layout dialog_subscribe_success) last shown. */
    protected static String resultDialog() throws Exception {
        // Waits until the latest dialog is showing and has a description view, so that an earlier
        // dialog without one is not read as the result.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.description) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.title)).getText() + ": "
                + ((TextView) dialog.findViewById(R.id.description)).getText();
    }

    /** Registers a user on the server directly (if new), as an earlier run of the app would have. */
    protected static void serverKnows(String email, String password) throws Exception {
        // Reading the response code makes the request complete. Its value is ignored, so an email
        // the server already knows does not fail the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/api/userinfo/registeruserinfo").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"Email\":\"" + email + "\",\"Password\":\"" + password
                + "\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"ZipCode\":\"90028\",\"State\":\"California\","
                + "\"StateId\":5,\"Gender\":\"Female\",\"AgeGroup\":\"25-34\",\"AgeGroupId\":2}").getBytes(StandardCharsets.UTF_8));
        c.getResponseCode();
    }
}
