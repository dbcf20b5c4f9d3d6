/*
 * Runs three rule checks under Robolectric, with no server traffic of its own. It checks the
 * drawer item names NavigationItems builds for each audience and role. It checks whether
 * SplashActivity raises a dialog for a range of published version strings. It checks which
 * contacts EmployeeDirectoryResponse returns for a query. Each test builds its own input, so the
 * tests share no state beyond the AppServiceLocator singleton used by the version check.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dorvidex.ahf.network.response.EmployeeDirectoryResponse;
import com.dorvidex.ahf.ui.splash.SplashActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.AudienceType;
import app.model.Contact;
import app.model.IconItem;
import navigation.NavigationItems;
import util.AppServiceLocator;

/** The rules behind the home jobs: drawer audiences and roles, the update check, the directory filter. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends AppJobSupport {

    /**
     * Joins the item names in drawer order with commas, so a single string comparison checks both
     * which items appear and where they sit.
     */
    private static String names(AudienceType audience, String role) {
        Context context = RuntimeEnvironment.getApplication();
        List<String> names = new ArrayList<>();
        for (IconItem item : NavigationItems.create(context, audience, role)) {
            names.add(item.getName());
        }
        return String.join(",", names);
    }

    @Test
    public void drawerShowsTheItemsOfTheAudienceAndRole() {
        String common = "Events,Locator,Our Channels,About AHF,";
        String rest = "Subscribe,Donate,Settings,Terms and Conditions,";
        // A guest gets the shared items plus Employee Sign In. A registered user also gets Switch
        // to Guest. An employee gets Employee Central after About AHF but no Employee Sign In. A
        // registered user with the "employee" role gets all three extras.
        assertEquals(common + rest + "Employee Sign In", names(AudienceType.GUEST, null));
        assertEquals(common + rest + "Employee Sign In,Switch to Guest", names(AudienceType.REGISTER, null));
        assertEquals(common + "Employee Central," + rest + "Switch to Guest", names(AudienceType.EMPLOYEE, null));
        assertEquals(common + "Employee Central," + rest + "Employee Sign In,Switch to Guest",
                names(AudienceType.REGISTER, "employee"));
    }

    @Test
    public void updateDialogShowsOnlyForANewerPublishedVersion() throws Exception {
        // Waits until the published version is first set, so a pending value cannot land later and
        // replace the one each case sets.
        waitFor(() -> AppServiceLocator.getInstance().getLatestVersion() != null);
        // The expectations treat 1.9 as the running version. Parts compare as numbers, so 1.10
        // counts as newer than 1.9 and 1.9.1 as newer too. A trailing .0 counts as equal, and a
        // non-numeric or empty value shows nothing.
        String[][] cases = {{"2.0", "true"}, {"1.10", "true"}, {"1.9.1", "true"}, {"1.9", "false"},
                {"1.8", "false"}, {"1.9.0", "false"}, {"1.x", "false"}, {"", "false"}};
        for (String[] c : cases) {
            // Clears the dialog from the previous case; otherwise a "false" case would still find
            // the earlier dialog.
            ShadowDialog.reset();
            AppServiceLocator.getInstance().setLatestVersion(c[0]);
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Runs the main looper past the splash wait, which is when the version dialog would
            // appear.
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            assertEquals(c[0], Boolean.parseBoolean(c[1]), ShadowDialog.getLatestDialog() != null);
        }
    }

    @Test
    public void directoryFilterMatchesNamesAndTitleByPrefixAndDepartmentAnywhere() {
        // Gson reads this lenient JSON with unquoted keys and single quotes. Only Zoe has a Title
        // and only Ben a Department.
        EmployeeDirectoryResponse response = new Gson().fromJson("{Data:[{Name:'Zoe Ward',firstName:'Zoe',lastName:'Ward',Title:'Analyst'},"
                + "{Name:'Ben Cole',firstName:'Ben',lastName:'Cole',Department:'Finance'},{Name:'Ann Poe',firstName:'Ann',lastName:'Poe'},"
                + "{Name:'Dan Ray',firstName:'Dan',lastName:'Ray'}]}", EmployeeDirectoryResponse.class);
        List<String> found = new ArrayList<>();
        for (Contact contact : response.getEmployeeList("AN")) {
            found.add(contact.getDisplayName());
        }
        // Ann matches on her first name, Zoe on the "Analyst" title prefix, and Ben through
        // "Finance", which contains "an". Dan is left out because "an" is not at the start of any
        // of his names. The input order was Zoe, Ben, Ann, so the result comes back sorted by
        // display name.
        assertEquals("[Ann Poe, Ben Cole, Zoe Ward]", found.toString());
    }
}
