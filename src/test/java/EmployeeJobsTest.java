/*
 * Drives the employee screens through Robolectric on a 360x1000 dp configuration. Each test signs
 * in as a kind of user, builds an activity and taps views by their label. The first test checks
 * that the drawer's Employee Central entry sits behind a confirmation that is stored once it is
 * accepted. The second checks Employee Central's header and menu targets, including a blocked
 * launch without network. The third follows the directory from the full list through a server
 * search, the detail screen, clearing, a tap during refresh and a failing server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.base.WebViewActivity;
import com.dorvidex.ahf.ui.contact_detail.EmployeeDetailActivity;
import com.dorvidex.ahf.ui.employee_central.EmployeeCentralActivity;
import com.dorvidex.ahf.ui.employee_directory.EmployeeDirectoryActivity;
import com.dorvidex.ahf.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Employee Central, the directory and the employee detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class EmployeeJobsTest extends AppJobSupport {

    @Test
    public void employeeCentralOpensAfterTheDisclaimerIsAcceptedOnce() throws Exception {
        signIn("employee");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View drawer = home.findViewById(R.id.navigation_drawer_contentview);
        tap(drawer, "Employee Central");
        // Declining must start nothing and leave the acceptance flag unset, so the next tap asks
        // again.
        answer(false);
        assertNull(next(home));
        assertFalse(auth().isEmployeeCentralAccepted());
        tap(drawer, "Employee Central");
        // Accepting both starts the screen and records the acceptance, so the third tap below
        // opens it without a prompt.
        answer(true);
        assertStarted(home, EmployeeCentralActivity.class);
        assertTrue(auth().isEmployeeCentralAccepted());
        tap(drawer, "Employee Central");
        assertStarted(home, EmployeeCentralActivity.class);
    }

    /**
     * Reads a TextView's text by id; the cast throws ClassCastException if the id names another
     * kind of view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void employeeCentralShowsTheUserAndItsMenu() throws Exception {
        signIn("employee");
        EmployeeCentralActivity central = Robolectric.buildActivity(EmployeeCentralActivity.class).setup().get();
        assertEquals("Sam Lee", text(central, R.id.user_name));
        assertEquals("sam.lee@example.org", text(central, R.id.user_mail));
        tap(central, "HR Intranet");
        Intent web = next(central);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("HR Intranet", web.getStringExtra("web_activity_title"));
        assertEquals(central.getString(R.string.hr_intranet_link), web.getStringExtra("arg_web_link"));
        tap(central, "Employee Directory");
        assertStarted(central, EmployeeDirectoryActivity.class);

        // With no active network, Careers must start nothing and show the internet-unavailable
        // message instead.
        shadowOf((ConnectivityManager) central.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(central, "Careers");
        assertNull(next(central));
        assertTrue(find(central.getWindow().getDecorView(), central.getString(R.string.internet_unavailable)) != null);

        // A registered user shows a phone number in the field where the employee showed a mail
        // address, so that field is not always an email.
        signIn("registered");
        central = Robolectric.buildActivity(EmployeeCentralActivity.class).setup().get();
        assertEquals("Park", text(central, R.id.user_name));
        assertEquals("(213) 555-0147", text(central, R.id.user_mail));
    }

    @Test
    public void directorySearchesTheServerAndOpensTheEmployee() throws Exception {
        signIn("employee");
        EmployeeDirectoryActivity directory = Robolectric.buildActivity(EmployeeDirectoryActivity.class).setup().get();
        RecyclerView list = directory.findViewById(R.id.employee_directory_list);
        // Waits for the first load so the unfiltered count can be compared after the search is
        // cleared.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        int everyone = list.getAdapter().getItemCount();

        EditText search = directory.findViewById(R.id.search);
        search.setText("anna");
        // The search is sent through the keyboard's search action, so typing alone does not
        // trigger it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("AR", text(list.getChildAt(0), R.id.profile_user_name));
        assertEquals("Clinical Services", text(list.getChildAt(0), R.id.email));
        assertEquals("Nurse Practitioner", text(list.getChildAt(0), R.id.job_title));
        // The initials sit on a GradientDrawable whose colour must match the first profile
        // background colour.
        GradientDrawable avatar = (GradientDrawable) list.getChildAt(0).findViewById(R.id.profile_user_name).getBackground();
        assertEquals(ContextCompat.getColor(directory, R.color.profile_background_1), avatar.getColor().getDefaultColor());

        tap(directory, "Anna Reyes");
        Intent detailIntent = next(directory);
        EmployeeDetailActivity detail = Robolectric.buildActivity(EmployeeDetailActivity.class, detailIntent).setup().get();
        assertEquals("Anna Reyes", text(detail, R.id.name));
        assertEquals("Clinical Services", text(detail, R.id.department));
        assertEquals("(323) 555-0141", text(detail, R.id.phone));
        assertEquals("(323) 555-0199", text(detail, R.id.mobile));
        assertEquals("Hollywood Healthcare Center", text(detail, R.id.office));

        // Close must both empty the field and reload the full list, so the count is checked
        // against the saved one.
        directory.findViewById(R.id.close).performClick();
        assertEquals("", search.getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == everyone);
        // A tap on a row while the list is being refreshed does nothing
        View first = list.getChildAt(0);
        // After notifyDataSetChanged the old row has no adapter position until the next layout,
        // and a click on it must start nothing.
        list.getAdapter().notifyDataSetChanged();
        first.performClick();
        assertNull(next(directory));

        // Pointing the server property at an unreachable local address makes the search fail; the
        // finally block restores the shared value so later code keeps the working server.
        System.setProperty("ahf.server", "http://127.0.0.1:9");
        try {
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            assertTrue(find(directory.getWindow().getDecorView(), directory.getString(R.string.employee_directory_error)) != null);
        } finally {
            System.setProperty("ahf.server", server);
        }
    }

    /**
     * Same lookup as the activity overload, scoped to one list row so each row's fields are read
     * separately.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
