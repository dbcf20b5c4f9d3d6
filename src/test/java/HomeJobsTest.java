/*
 * Runs the app's entry screens on a 360x1000 dp configuration: the splash with its version check,
 * the home screen's device registration and file sync, and the targets of the drawer and the
 * dashboard. Each test signs in as a kind of user, builds the activity, and checks the intents it
 * started through next, assertStarted and assertOpened. The splash helper first waits for the
 * latest-version value the app fetches at start, since the splash decides after three seconds
 * using it. The home helper opens the drawer through the toolbar and steps its slide by hand until
 * it reports open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.about_ahf.AboutAHFActivity;
import com.dorvidex.ahf.ui.base.WebViewActivity;
import com.dorvidex.ahf.ui.employee_central.EmployeeCentralActivity;
import com.dorvidex.ahf.ui.events.AHFEventsActivity;
import com.dorvidex.ahf.ui.events.EventDetailActivity;
import com.dorvidex.ahf.ui.home.HomeActivity;
import com.dorvidex.ahf.ui.locator.map.LocatorMapActivity;
import com.dorvidex.ahf.ui.oauth.AuthenticationActivity;
import com.dorvidex.ahf.ui.settings.SettingsActivity;
import com.dorvidex.ahf.ui.social.AHFSocialActivity;
import com.dorvidex.ahf.ui.splash.SplashActivity;
import com.dorvidex.ahf.ui.subscribe.SubscribeActivity;
import com.dorvidex.ahf.ui.tnc.TNCActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import util.AppServiceLocator;

/** Splash, home with its drawer and dashboard, notification launch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HomeJobsTest extends AppJobSupport {

    private static SplashActivity splashAfterThreeSeconds(Intent intent) throws Exception {
        // The store check started with the app; the splash reads its answer after 3 s.
        waitFor(() -> AppServiceLocator.getInstance().getLatestVersion() != null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Advancing the looper three seconds fires the splash's delayed decision without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void splashOffersTheNewerVersionThenLeadsANewUserToTerms() throws Exception {
        // With the fetched version as it comes, a dialog offers an update; accepting opens the
        // store page and the splash stays open.
        SplashActivity splash = splashAfterThreeSeconds(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        answer(true);
        assertOpened(splash, "market://details?id=com.ahf.myahfapp");
        assertFalse(splash.isFinishing());

        // A second splash, declined this time, goes on to the terms screen as for a new user.
        splash = splashAfterThreeSeconds(null);
        answer(false);
        assertStarted(splash, TNCActivity.class);
    }

    @Test
    public void splashTakesARegisteredUserHomeWithTheSavedProfile() throws Exception {
        signIn("registered");
        // The saved profile is written before the splash runs, so the splash can restore the
        // current user from it; the last name asserted below comes from this file.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("LoggedInRegisteredUser.txt", 0)) {
            out.write("{\"IsSuccess\":true,\"Data\":{\"FirstName\":\"Ada\",\"LastName\":\"Lo\",\"Email\":\"ada@example.org\"}}".getBytes());
        }
        waitFor(() -> AppServiceLocator.getInstance().getLatestVersion() != null);
        // Setting the latest version to "1.9" keeps the update dialog from showing, so the splash
        // goes straight home.
        AppServiceLocator.getInstance().setLatestVersion("1.9");
        // The eventId extra is how a notification launch arrives, and it must be carried on to
        // home.
        SplashActivity splash = splashAfterThreeSeconds(new Intent().putExtra("eventId", "101"));
        assertNull(ShadowDialog.getLatestDialog());
        Intent home = next(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Lo", AppServiceLocator.getInstance().getCurrentUser().getLastName());

        // The notification's event travels on to home, which opens it; the detail fetches it by id.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Home at once starts the event detail for the carried id; the detail has only the id, so
        // the title appears once its fetch completes.
        Intent detail = next(homeActivity);
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class, detail).setup().get();
        TextView title = event.findViewById(R.id.event_title);
        waitFor(() -> "World AIDS Day Candlelight Vigil".contentEquals(title.getText()));
    }

    @Test
    public void homeRegistersTheDeviceAndSyncsTheLists() throws Exception {
        signIn("guest");
        // Firebase outlives each test's Application: start it afresh on this one, then give it the
        // token firebase-iid keeps (it issues none here, without Google Play services).
        FirebaseApp.clearInstancesForTest();
        // Both Firebase registries are cleared before initializing, so this test's Application is
        // the one Firebase uses.
        FirebaseInstanceId.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // The token is written straight into the preferences firebase-iid reads, under that
        // library's own key.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", 0).edit()
                .putString("|T|000000000000|*", "device-1").commit();
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Standard output is captured so the registration's console message can be checked; the
        // finally block restores it even when a step fails.
        System.setOut(new PrintStream(console, true));
        try {
            // A back end that fails with an error page: the device stays unregistered, the app runs on
            long until = System.currentTimeMillis() + 2000;
            // While the failing server is up, answering with status 500 and an error page, the
            // first home screen runs for two seconds.
            try (AutoCloseable failing = failingServer(500, ERROR_PAGE)) {
                Robolectric.buildActivity(HomeActivity.class).setup();
                waitFor(() -> System.currentTimeMillis() > until);
            }
            // A second home screen against the working server registers the device and syncs; the
            // wait ends when state.txt exists, and locations.txt must exist by then.
            Robolectric.buildActivity(HomeActivity.class).setup();
            File state = new File(RuntimeEnvironment.getApplication().getFilesDir(), "state.txt");
            waitFor(state::exists);
        } finally {
            System.setOut(out);
        }
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "locations.txt").exists());
        // The registration prints the device id taken from the stored token, followed by "active".
        assertTrue(console.toString().contains("Device device-1 active"));
    }

    private static HomeActivity home(String kind) {
        signIn(kind);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar; the navigation icon is one of them and
        // opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides in frame by frame, which Robolectric does not draw by itself.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Each step advances 16 ms and runs computeScroll so the drawer's scroller moves, for at
        // most 100 frames, about 1.6 seconds.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return home;
    }

    @Test
    public void drawerItemsDoWhatTheyName() throws Exception {
        HomeActivity home = home("registered");
        android.view.View drawer = home.findViewById(R.id.navigation_drawer_contentview);
        assertEquals("Jo Park", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        // A registered user who is not an employee gets no Employee Central entry.
        assertNull(find(home.findViewById(R.id.navigation_drawer_contentview), "Employee Central"));
        tap(drawer, "Settings");
        assertStarted(home, SettingsActivity.class);
        tap(drawer, "Events");
        assertStarted(home, AHFEventsActivity.class);
        tap(drawer, "Locator");
        assertStarted(home, LocatorMapActivity.class);
        tap(drawer, "Our Channels");
        assertStarted(home, AHFSocialActivity.class);
        tap(drawer, "About AHF");
        assertStarted(home, AboutAHFActivity.class);
        tap(drawer, "Terms and Conditions");
        assertStarted(home, TNCActivity.class);
        tap(drawer, "Donate");
        Intent web = next(home);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Donate", web.getStringExtra("web_activity_title"));
        assertEquals("https://donate.example/", web.getStringExtra("arg_web_link"));
        tap(drawer, "Subscribe");
        // The first Subscribe asks for confirmation and the second opens directly, so the
        // acceptance is remembered.
        answer(true);
        assertStarted(home, SubscribeActivity.class);
        tap(drawer, "Subscribe");
        assertStarted(home, SubscribeActivity.class);
        tap(drawer, "Employee Sign In");
        assertStarted(home, AuthenticationActivity.class);

        // Switching to guest updates the session and restarts home; the new home shows Guest,
        // hides Switch to Guest and offers Employee Sign In.
        tap(drawer, "Switch to Guest");
        assertTrue(session().isGuestLogin());
        Intent again = next(home);
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        HomeActivity guestHome = Robolectric.buildActivity(HomeActivity.class, again).setup().get();
        assertEquals("Guest", ((TextView) guestHome.findViewById(R.id.user_name)).getText().toString());
        assertNull(find(guestHome.findViewById(R.id.navigation_drawer_contentview), "Switch to Guest"));
        assertNotNull(find(guestHome.findViewById(R.id.navigation_drawer_contentview), "Employee Sign In"));
    }

    @Test
    public void dashboardLeadsWhereEachCallGoes() throws Exception {
        HomeActivity home = home("guest");
        android.view.View dashboard = home.findViewById(R.id.container);
        tap(dashboard, "Events");
        // On the dashboard, Events and Locator open web addresses instead of starting the screens
        // the drawer starts.
        assertOpened(home, "https://events.example/");
        tap(dashboard, "Locator");
        assertOpened(home, "https://locator.example/");
        tap(dashboard, "Our Channels");
        assertStarted(home, AHFSocialActivity.class);
        tap(dashboard, "About AHF");
        assertStarted(home, AboutAHFActivity.class);
        // A guest also gets the Employee Central prompt here, and accepting it starts the screen.
        tap(dashboard, "Employee Central");
        answer(true);
        assertStarted(home, EmployeeCentralActivity.class);
        tap(dashboard, "Subscribe");
        answer(true);
        assertStarted(home, SubscribeActivity.class);
        // The pharmacy tile opens the in-app web screen with its label as the title and its link
        // string as the address.
        String federation = home.getString(R.string.federation_pharmacy);
        tap(dashboard, federation);
        Intent web = next(home);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(federation, web.getStringExtra("web_activity_title"));
        assertEquals(home.getString(R.string.federation_pharmacy_link), web.getStringExtra("arg_web_link"));
        // The healthwana tile asks first and then opens its link, while the volunteers tile opens
        // its link directly.
        tap(dashboard, home.getString(R.string.healthwana));
        answer(true);
        assertOpened(home, home.getString(R.string.healthwana_link));
        tap(dashboard, home.getString(R.string.affinity_volunteers));
        assertOpened(home, home.getString(R.string.affinity_volunteers_link));
    }
}
