/*
 * Drives the service-centre locator through its screens with Robolectric. Centres are loaded from
 * the server, cached in locations.txt, and then filtered by chosen services or by an address typed
 * into the search field. Each screen test opens LocatorMapActivity through openLocator. It then
 * reads the list rows through the row and text helpers of EventsJobsTest, and follows started
 * intents into the detail and overlapped-list screens. The last test calls PlaceFinder directly on
 * places put into the PlaceStore singleton, to check distance sorting with and without a position.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.locator.detail.LocatorDetailActivity;
import com.dorvidex.ahf.ui.locator.list.LocatorOverlappedListActivity;
import com.dorvidex.ahf.ui.locator.map.LocatorMapActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

import app.location.PlaceFinder;
import app.model.ServiceLocation;
import store.PlaceStore;
import app.util.FileUtils;
import util.AppServiceLocator;

/** The locator jobs, run against the stand-in server (stubs/data/locations.json); Google Play services is absent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocatorJobsTest extends StubServerSupport {

    /**
     * Loading is asynchronous, so this waits until the list has at least one row; callers can then
     * read names without racing the fetch.
     */
    private static LocatorMapActivity openLocator() throws Exception {
        LocatorMapActivity activity = Robolectric.buildActivity(LocatorMapActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.locator_list_fragment);
        EventsJobsTest.await(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Builds "name; " for every adapter row in order, so ALL and the other expected strings must
     * end with "; ".
     */
    private static String names(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(EventsJobsTest.text(EventsJobsTest.row(list, i), R.id.center_name)).append("; ");
        }
        return names.toString();
    }

    /**
     * The five centres in the order the list shows them when nothing filters it.
     */
    private static final String ALL = "Hollywood Healthcare Center; Hollywood Pharmacy; Miami Beach Wellness Center; "
            + "Harlem Wellness Center; Houston Healthcare Center; ";

    @Test
    public void locatorListsTheCentresFromTheServerThenFromItsCache() throws Exception {
        LocatorMapActivity activity = openLocator();
        assertEquals(ALL, names(activity, R.id.locator_list_fragment));
        RecyclerView list = activity.findViewById(R.id.locator_list_fragment);
        // Row 2 is the Miami Beach centre. Its address, phone and open state are joined with
        // spaces, and the expectation is that it reads as closed while row 0 reads as open.
        assertEquals("1680 Meridian Ave, Suite 102, Miami Beach, FL 33139 (305) 555-0110 " + activity.getString(R.string.currently_closed),
                EventsJobsTest.text(EventsJobsTest.row(list, 2), R.id.address) + " " + EventsJobsTest.text(EventsJobsTest.row(list, 2), R.id.phone)
                        + " " + EventsJobsTest.text(EventsJobsTest.row(list, 2), R.id.is_opened));
        assertEquals(activity.getString(R.string.currently_open), EventsJobsTest.text(EventsJobsTest.row(list, 0), R.id.is_opened));
        // The fetched centres must also be written to locations.txt, because the offline step
        // below has nothing else to read from.
        assertTrue(FileUtils.readFile(activity, "locations.txt").contains("Houston Healthcare Center"));

        // Offline, the cached centres still show
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second openLocator can only get its five rows from the
        // cached file.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(ALL, names(openLocator(), R.id.locator_list_fragment));
    }

    /** Opens the service filter, flips the named services and applies the choice. */
    private static void chooseServices(LocatorMapActivity activity, String... services) throws Exception {
        // The menu item opens the service dialog, and ShadowDialog hands back the dialog it just
        // raised.
        shadowOf(activity).clickMenuItem(R.id.service_filter);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // The four service names arrive asynchronously, so matching against an unfilled list would
        // click nothing.
        EventsJobsTest.await(() -> items.getCount() == 4);
        for (int i = 0; i < items.getCount(); i++) {
            for (String service : services) {
                if (service.equals(items.getItemAtPosition(i))) {
                    // A click flips an item. Naming a service that is already chosen therefore
                    // unchooses it, and the test below relies on that.
                    items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                }
            }
        }
        // Nothing is filtered until the positive button applies the choice, and idling the main
        // looper lets the list update before names are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceFilterShowsOnlyTheChosenServicesAndNoneShowsAll() throws Exception {
        LocatorMapActivity activity = openLocator();
        // With Pharmacy and Free HIV Testing chosen, the list holds Hollywood Pharmacy and Miami
        // Beach Wellness Center.
        chooseServices(activity, "Pharmacy", "Free HIV Testing");
        assertEquals("Hollywood Pharmacy; Miami Beach Wellness Center; ", names(activity, R.id.locator_list_fragment));
        // This flips Pharmacy off, leaving only Free HIV Testing, and only Miami Beach stays. So
        // the two-service result above is a union: a centre shows if it offers any chosen service.
        chooseServices(activity, "Pharmacy");
        assertEquals("Miami Beach Wellness Center; ", names(activity, R.id.locator_list_fragment));
        // This flips the last service off. With nothing chosen, every centre shows again.
        chooseServices(activity, "Free HIV Testing");
        assertEquals(ALL, names(activity, R.id.locator_list_fragment));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void addressSearchNarrowsTheListAndItsIconSearchesAgain() throws Exception {
        LocatorMapActivity activity = openLocator();
        AutoCompleteTextView search = activity.findViewById(R.id.search);
        // "vermont ave" narrows the list to the two Hollywood centres, so the search matches on
        // the address as well as on the name.
        search.setText("vermont ave");
        EventsJobsTest.await(() -> names(activity, R.id.locator_list_fragment).equals("Hollywood Healthcare Center; Hollywood Pharmacy; "));

        search.setText("Houston");
        EventsJobsTest.await(() -> names(activity, R.id.locator_list_fragment).equals("Houston Healthcare Center; "));
        search.setText("");
        long t = SystemClock.uptimeMillis();
        // The left part of the search icon, in the field's own coordinates
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, search.getWidth()
                - search.getPaddingRight() - search.getCompoundDrawables()[2].getBounds().width() + 2, search.getHeight() / 2f, 0));
        EventsJobsTest.await(() -> names(activity, R.id.locator_list_fragment).equals(ALL));
    }

    @Test
    public void detailShowsTheCentreAndItsHoursAndStartsDialAndDirections() throws Exception {
        LocatorMapActivity activity = openLocator();
        ((AutoCompleteTextView) activity.findViewById(R.id.search)).setText("Miami");
        // The search leaves one row, so clicking row 0 opens the Miami Beach detail.
        EventsJobsTest.await(() -> names(activity, R.id.locator_list_fragment).equals("Miami Beach Wellness Center; "));
        EventsJobsTest.click(activity.findViewById(R.id.locator_list_fragment), 0);
        LocatorDetailActivity detail = EventsJobsTest.follow(activity, LocatorDetailActivity.class);
        // Distance reads NA; no device position is set in these tests.
        String[] shown = {"Miami Beach Wellness Center", "1680 Meridian Ave, Suite 102, Miami Beach, FL 33139", "(305) 555-0110",
                "https://www.example.org/locations/miami-beach", "NA", detail.getString(R.string.currently_closed), "Open 10:00 AM - 2:00 PM on Dec 24"};
        int[] ids = {R.id.name, R.id.address, R.id.phone, R.id.website, R.id.distance, R.id.is_opened, R.id.special_opening_status};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
        }
        assertTrue(detail.findViewById(R.id.special_day_layout).isShown());
        int[] days = {R.id.sunday_opening_status, R.id.monday_opening_status, R.id.tuesday_opening_status, R.id.wednesday_opening_status,
                R.id.thursday_opening_status, R.id.friday_opening_status, R.id.saturday_opening_status};
        for (int i = 0; i < days.length; i++) {
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // gives the index into days. For example, Wednesday is 4, which gives index 3. Only
            // that row must carry the today colour.
            boolean today = i == Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            assertEquals(today, ((TextView) detail.findViewById(days[i])).getCurrentTextColor()
                    == ContextCompat.getColor(detail, R.color.locator_today_timing));
        }

        detail.findViewById(R.id.view_details).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // The call button starts ACTION_DIAL with a tel: URI built from the displayed phone
        // number.
        assertEquals(Intent.ACTION_DIAL + " tel:(305) 555-0110", dial.getAction() + " " + dial.getData());

        // With a maps app installed, Get direction offers a chooser; Google Maps gets the directions address
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=25.7891,-80.1375"));
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Maps";
        // Registers one activity that can handle the geo intent, so Get direction finds a maps app
        // and offers a chooser.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(geo, maps);
        detail.findViewById(R.id.get_direction).performClick();
        // The chooser is started for a result; the screen waits for the pick before it launches
        // anything.
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK_ACTIVITY, chooser.getAction());
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK,
                new Intent(geo).setComponent(new ComponentName("com.google.android.apps.maps", "Maps")));
        // Picking the Google Maps component makes the screen start a maps URL whose daddr carries
        // the same coordinates as the geo query.
        assertEquals("http://maps.google.com/maps?daddr=25.7891,-80.1375", shadowOf(detail).getNextStartedActivity().getDataString());

        // The first stored location is the Hollywood Healthcare Center. Opened directly with the
        // "location" extra, it shows no special-day block.
        Intent closed = new Intent(activity, LocatorDetailActivity.class).putExtra("location", AppServiceLocator.getInstance().getLocations().get(0));
        LocatorDetailActivity hollywood = Robolectric.buildActivity(LocatorDetailActivity.class, closed).setup().get();
        assertEquals(android.view.View.GONE, hollywood.findViewById(R.id.special_day_layout).getVisibility());
    }

    @Test
    public void overlappingCentresOpenTheirListAndThenADetail() throws Exception {
        LocatorMapActivity activity = openLocator();
        // The first two locations are passed as one cluster, as if they stood at the same place.
        ArrayList<ServiceLocation> sameBuilding = new ArrayList<>(AppServiceLocator.getInstance().getLocations().subList(0, 2));
        // A cluster with more than one item opens LocatorOverlappedListActivity instead of a
        // detail.
        activity.showClusterItems(sameBuilding);
        LocatorOverlappedListActivity overlapped = EventsJobsTest.follow(activity, LocatorOverlappedListActivity.class);
        assertEquals("Hollywood Healthcare Center; Hollywood Pharmacy; ", names(overlapped, R.id.locator_list));
        // Row 1 of the overlapped list is the pharmacy, and its detail must show that name.
        EventsJobsTest.click(overlapped.findViewById(R.id.locator_list), 1);
        LocatorDetailActivity detail = EventsJobsTest.follow(overlapped, LocatorDetailActivity.class);
        assertEquals("Hollywood Pharmacy", ((TextView) detail.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void sortedPlacesAreNearestFirstAndKeepTheirDistanceWithoutAPosition() {
        ArrayList<ServiceLocation> places = new Gson().fromJson("[{'Name':'la','Latitude':34.1,'Longitude':-118.3},"
                + "{'Name':'houston','Latitude':29.7,'Longitude':-95.4},{'Name':'miami','Latitude':25.8,'Longitude':-80.1}]",
                new TypeToken<ArrayList<ServiceLocation>>() { }.getType());
        // PlaceFinder reads the places from the PlaceStore singleton, so the places must be set
        // before sorting.
        PlaceStore.getInstance().setPlaces(places);
        PlaceFinder finder = new PlaceFinder();
        ArrayList<ServiceLocation> sorted = finder.getSortedPlaces(new LatLng(29.8, -95.4));
        // From (29.8, -95.4), houston is 0.1 degree of latitude away and gets 6. Miami gets 974
        // and la gets 1371, so the list is sorted nearest first and each place's distance is
        // stored on it.
        assertEquals("houston 6, miami 974, la 1371", sorted.get(0).getName() + " " + sorted.get(0).getDistance() + ", "
                + sorted.get(1).getName() + " " + sorted.get(1).getDistance() + ", " + sorted.get(2).getName() + " " + sorted.get(2).getDistance());

        sorted.get(0).setDistance(null);
        // Clearing houston's distance and sorting with a null position re-sorts on the stored
        // distances: miami 974 before la 1371, with the null distance placed last.
        sorted = finder.getSortedPlaces(null);
        assertEquals("miami la houston", sorted.get(0).getName() + " " + sorted.get(1).getName() + " " + sorted.get(2).getName());
    }
}
