/*
 * Exercises the events list, the state filter sheet, the month calendar and the event detail
 * against a stub server whose data fixes the dates and counts asserted. Static helpers make
 * Robolectric's paused main looper behave like a live device: await advances the looper clock in
 * 10 ms steps and can draw a view so animations and scrolling progress, while row, click, follow
 * and text read or drive views as a user would. For the calendar, month steps the pager with its
 * arrow buttons until the wanted month's page is laid out, then tapDay finds day 1 in that page's
 * grid and taps the requested day. The tests mostly wait on observable state instead of fixed
 * delays.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.event_calendar.CalendarFragment;
import com.dorvidex.ahf.ui.events.AHFEventsActivity;
import com.dorvidex.ahf.ui.events.EventDetailActivity;
import com.dorvidex.ahf.ui.events.ImageViewActivity;
import com.dorvidex.ahf.util.ui.component.ZoomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.model.Event;
import util.AppServiceLocator;

/** The events jobs, run against the stand-in server (stubs/data/events.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventsJobsTest extends StubServerSupport {

    /**
     * Waits without drawing; the null screen skips the draw step.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        await(null, condition);
    }

    /**
     * Runs the main looper, its clock going along, until the condition holds. The screen, when
     * given, is drawn meanwhile, which runs its animations and scrolling.
     */
    static void await(View screen, Callable<Boolean> condition) throws Exception {
        // A 320x480 off-screen canvas is enough to run draw passes; nothing is read back from it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // The 10 second wall-clock limit turns a condition that never holds into a "timed out"
        // failure instead of a hung test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (screen != null) {
                screen.draw(canvas);
            }
            // Advancing the paused looper by 10 ms runs the messages due in that window; the real
            // sleep gives background threads, such as network loads, time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Takes the intent the activity last started, asserts its target class, and builds that
     * activity from the same intent so its extras reach onCreate; throws NullPointerException if
     * nothing was started.
     */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A row of the list as the adapter binds it. */
    static View row(RecyclerView list, int position) {
        // Binds a fresh holder of view type 0 instead of reading a laid-out child, so rows off
        // screen can be read too; the tests tell month headers from day rows by the month title's
        // visibility in the same layout.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps a row once the list has laid it out. */
    static void click(RecyclerView list, int position) throws Exception {
        // The holder exists only after the list has laid out that position, so a click before that
        // would hit nothing.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Opens the events. The user allows the location, which Google Play services (absent here)
     * cannot give, or refuses it; either way no location is known.
     */
    private static AHFEventsActivity openEvents(boolean allowLocation) throws Exception {
        // Granting up front means no permission request; otherwise the screen launches one, which
        // is then answered as denied.
        if (allowLocation) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        AHFEventsActivity activity = Robolectric.buildActivity(AHFEventsActivity.class).setup().get();
        if (!allowLocation) {
            // Robolectric records the runtime permission request as a started activity with this
            // action, so its presence proves the screen asked.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
            activity.onRequestPermissionsResult(21, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        RecyclerView list = activity.findViewById(R.id.events_list);
        // Returns only once the first load has filled the list.
        await(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void listShowsEachDayOfTheEventsUnderMonthHeadersAndRefreshes() throws Exception {
        AHFEventsActivity activity = openEvents(false);
        RecyclerView list = activity.findViewById(R.id.events_list);
        StringBuilder rows = new StringBuilder();
        // Builds one line per adapter position, "# month" for a header row and day, date, month,
        // title and time for an event row, so the whole list is compared in one assertion.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.append(row.findViewById(R.id.month_title).getVisibility() == View.VISIBLE ? "# " + text(row, R.id.month_title)
                    : text(row, R.id.day) + " " + text(row, R.id.date) + " " + text(row, R.id.month) + " " + text(row, R.id.event_title)
                    + " | " + text(row, R.id.event_time)).append('\n');
        }
        // A multi-day event gets one row per day (15, 16 and 17 January), and an all-day event
        // shows 12:00 AM - 11:59 PM; the 10 lines include 3 month headers.
        assertEquals("# December 2026\nTue 01 Dec World AIDS Day Candlelight Vigil | 06:00 PM - 08:30 PM\n"
                + "Sat 12 Dec Free HIV Testing Day | 12:00 AM - 11:59 PM\n# January 2027\n"
                + "Fri 15 Jan Winter Health Fair | 09:00 AM - 04:00 PM\nSat 16 Jan Winter Health Fair | 09:00 AM - 04:00 PM\n"
                + "Sun 17 Jan Winter Health Fair | 09:00 AM - 04:00 PM\nThu 28 Jan Volunteer Orientation | 05:30 PM - 07:00 PM\n"
                + "# February 2027\nSat 06 Feb Community Walk | 10:00 AM - 01:00 PM\n", rows.toString());
        // Position 4 is the 15 January row of the fair, after the December header, two December
        // events and the January header; only the start of the location is matched.
        assertTrue(text(row(list, 4), R.id.event_location).startsWith("Houston Healthcare Center, 1200 Binz St"));

        // Pull to refresh loads the events again
        ArrayList<Event> loaded = AppServiceLocator.getInstance().getEvents();
        // The pull ends in the listener the screen gave the layout (its spinner animation does not run here)
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so reflection fetches the listener the
        // screen registered and calls it as a finished pull would.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swiperefresh))).onRefresh();
        // The wait relies on the reload storing a new list object in the locator, so a changed
        // reference marks the refresh as done.
        await(() -> AppServiceLocator.getInstance().getEvents() != loaded);
        // The reloaded data gives the same 10 positions as the first load, headers included.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkTheNoInternetMessageShows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the snackbar must carry the internet-unavailable string;
        // idle runs the posted work that shows it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AHFEventsActivity activity = Robolectric.buildActivity(AHFEventsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.internet_unavailable), text(activity.getWindow().getDecorView(), R.id.snackbar_text));
    }

    /**
     * Opens the state sheet through the toolbar's filter view and taps each row whose name matches
     * a given state, which toggles its tick; with no names it only opens the sheet so its ticks
     * can be read.
     */
    private static ViewGroup states(AHFEventsActivity activity, String... toggle) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.service_filter).getActionView().performClick();
        ViewGroup sheet = activity.findViewById(R.id.service_list_container);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            for (String state : toggle) {
                if (text(sheet.getChildAt(i), R.id.service_name).equals(state)) {
                    sheet.getChildAt(i).performClick();
                }
            }
        }
        return sheet;
    }

    /**
     * Collects the ticked rows' names in sheet order, each followed by a space; an empty string
     * means none is ticked.
     */
    private static String ticked(ViewGroup sheet) {
        StringBuilder ticked = new StringBuilder();
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (sheet.getChildAt(i).findViewById(R.id.service_selected).getVisibility() == View.VISIBLE) {
                ticked.append(text(sheet.getChildAt(i), R.id.service_name)).append(' ');
            }
        }
        return ticked.toString();
    }

    @Test
    public void stateFilterReloadsTheChosenStatesAndCancelKeepsTheChoice() throws Exception {
        AHFEventsActivity activity = openEvents(true);
        RecyclerView list = activity.findViewById(R.id.events_list);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView badge = toolbar.getMenu().findItem(R.id.service_filter).getActionView().findViewById(R.id.filter_count_label);

        // Six states are offered; applying California and Texas reloads the list to 7 positions
        // and the badge counts 2 chosen states.
        ViewGroup sheet = states(activity, "California", "Texas");
        assertEquals(6, sheet.getChildCount());
        activity.findViewById(R.id.apply).performClick();
        await(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("Winter Health Fair", text(row(list, 3), R.id.event_title));
        assertEquals("2", badge.getText().toString());

        // Tapping Texas again unticks it and Florida gets ticked, but Cancel must drop this
        // pending change and show the applied choice when reopened.
        sheet = states(activity, "Texas", "Florida");
        assertEquals("California Florida ", ticked(sheet));
        activity.findViewById(R.id.cancel).performClick();
        sheet = states(activity);
        assertEquals("California Texas ", ticked(sheet));
        activity.findViewById(R.id.cancel).performClick();
        assertEquals("2", badge.getText().toString());

        // Toggling California and Texas off and Georgia on leaves one state, which yields no
        // events, so the empty text shows and the badge reads 1.
        states(activity, "California", "Texas", "Georgia");
        activity.findViewById(R.id.apply).performClick();
        await(() -> activity.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    /** The month page the pager shows, null until it is laid out. */
    private static View page(AHFEventsActivity activity, ViewPager pager) {
        // The pager keeps neighbouring month fragments attached, so the shown one is the calendar
        // fragment whose view starts at the pager's current scroll offset.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (fragment instanceof CalendarFragment && view != null && view.getParent() == pager && view.getLeft() == pager.getScrollX()) {
                return view;
            }
        }
        return null;
    }

    /** Moves the calendar to the given month with its arrows and answers that month's page. */
    private static View month(AHFEventsActivity activity, String wanted) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Parsing "MMMM yyyy" in US English turns the page title into a Date, so the wanted month
        // can be compared as earlier or later.
        SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy", Locale.US);
        // Caps the walk at 36 arrow taps, three years of months, before failing with "not
        // reached".
        for (int i = 0; i < 36; i++) {
            await(() -> page(activity, pager) != null);
            View page = page(activity, pager);
            Date shown = format.parse(text(page, R.id.calendar_date_display));
            if (shown.equals(format.parse(wanted))) {
                return page;
            }
            // Steps one month forward when the shown month is earlier than the wanted one,
            // otherwise one back.
            activity.findViewById(shown.before(format.parse(wanted)) ? R.id.calendar_next_button : R.id.calendar_prev_button).performClick();
            // Settled once the pager is back on its middle page
            await(activity.getWindow().getDecorView(), () -> page(activity, pager) != page && page(activity, pager) != null
                    && pager.getCurrentItem() == 1);
        }
        throw new AssertionError(wanted + " not reached");
    }

    /** Taps the day of the shown month and answers how many marks the day had. */
    private static int tapDay(View page, int day) {
        GridView grid = page.findViewById(R.id.calendar_grid);
        int first = 0;
        // The grid opens with cells of the previous month, so it scans to the first cell dated 1;
        // if three cells precede it, day 12 is at position 3 + 12 - 1 = 14.
        while (((Date) grid.getAdapter().getItem(first)).getDate() != 1) {
            first++;
        }
        int position = first + day - 1;
        // A fresh cell view is built for the position, so its marks are counted without relying on
        // the grid's laid-out children.
        View cell = grid.getAdapter().getView(position, null, grid);
        int marks = 0;
        // A day shows up to three event icons; the number of visible ones is returned.
        for (int id : new int[]{R.id.event_icon_1, R.id.event_icon_2, R.id.event_icon_3}) {
            marks += cell.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // performItemClick fires the grid's item listener as a tap on that cell would, with the
        // position also passed as the id.
        grid.performItemClick(cell, position, position);
        return marks;
    }

    @Test
    public void calendarMarksTheEventDaysAndListsTheTappedDay() throws Exception {
        // With the permission granted, the screen asks for nothing before it loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Leaving while the calendar loads, in its first second, just closes the screen
        ActivityController<AHFEventsActivity> left = Robolectric.buildActivity(AHFEventsActivity.class).setup();
        // Cancelling the dialog the setup shows is how the user leaves during loading; the screen
        // must then be finishing.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(left.get().isFinishing());
        // Destroying the screen and then running one second of posted work checks that leaving
        // during the load ends quietly.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Turned once set up, the screen keeps its calendar
        ActivityController<AHFEventsActivity> turned = Robolectric.buildActivity(AHFEventsActivity.class).setup();
        // The holiday list gets its adapter once the calendar part is set up; only then is the
        // activity recreated, as a rotation would.
        await(() -> ((RecyclerView) turned.get().findViewById(R.id.holiday_list)).getAdapter() != null);
        AHFEventsActivity activity = turned.recreate().get();
        RecyclerView events = activity.findViewById(R.id.events_list);
        await(() -> events.getAdapter().getItemCount() > 0);
        RecyclerView dayList = activity.findViewById(R.id.holiday_list);
        await(() -> dayList.getAdapter() != null);
        // The calendar_view item switches between list and calendar; the end of the test taps it
        // again to get the list back.
        shadowOf(activity).clickMenuItem(R.id.calendar_view);
        View calendar = activity.findViewById(R.id.events_calendar_container);
        assertEquals(View.VISIBLE, calendar.getVisibility());

        // A drag released on the same month leaves it shown
        ViewPager pager = activity.findViewById(R.id.viewpager);
        await(() -> page(activity, pager) != null);
        String shown = text(page(activity, pager), R.id.calendar_date_display);
        // Held in a one-element array so the anonymous listener can write it; -1 means that no
        // scroll state has been reported yet.
        int[] scrollState = {-1};
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState[0] = state;
            }
        });
        // A 20 px fake drag to the left is too short to change page, so the pager must settle back
        // on the same month.
        pager.beginFakeDrag();
        pager.fakeDragBy(-20);
        pager.endFakeDrag();
        // Drawing the decor view runs the pager's settle scroll until it reports idle.
        await(activity.getWindow().getDecorView(), () -> scrollState[0] == ViewPager.SCROLL_STATE_IDLE);
        await(() -> page(activity, pager) != null);
        assertEquals(shown, text(page(activity, pager), R.id.calendar_date_display));
        View december = month(activity, "December 2026");
        // The weekday header grid has seven cells.
        assertEquals(7, ((GridView) december.findViewById(R.id.calendar_grid_title)).getAdapter().getCount());
        // 13 December has no event, so no mark and the empty text shows; the 12th has one mark and
        // its single event fills the day list.
        assertEquals(0, tapDay(december, 13));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.empty_text).getVisibility());
        assertEquals(1, tapDay(december, 12));
        assertEquals(1, dayList.getAdapter().getItemCount());
        assertEquals("Free HIV Testing Day", text(row(dayList, 0), R.id.event_title));

        View january = month(activity, "January 2027");
        // The 17th is the last day of the three-day fair, yet the row shows the event with its
        // start date, 15 January, not the tapped day.
        assertEquals(1, tapDay(january, 17));
        View fair = row(dayList, 0);
        assertEquals("Fri 15 Jan Winter Health Fair", text(fair, R.id.day) + " " + text(fair, R.id.date) + " "
                + text(fair, R.id.month) + " " + text(fair, R.id.event_title));
        // A tap on a row while the list is being refreshed does nothing
        await(() -> dayList.findViewHolderForAdapterPosition(0) != null);
        View shownRow = dayList.findViewHolderForAdapterPosition(0).itemView;
        // A tap on the old row after notifyDataSetChanged must start nothing; click then waits for
        // a fresh holder and opens the detail.
        dayList.getAdapter().notifyDataSetChanged();
        shownRow.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(dayList, 0);
        EventDetailActivity detail = follow(activity, EventDetailActivity.class);
        assertEquals("Winter Health Fair", text(detail.getWindow().getDecorView(), R.id.event_title));

        // A grey December day in January goes back to December
        GridView grid = january.findViewById(R.id.calendar_grid);
        // Position 0 of January's grid is a December day; tapping it must move the calendar back
        // to December.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        await(activity.getWindow().getDecorView(), () -> page(activity, pager) != null
                && "December 2026".equals(text(page(activity, pager), R.id.calendar_date_display)));

        shadowOf(activity).clickMenuItem(R.id.calendar_view);
        // Tapping the item again shows the list and hides the calendar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.events_list_container).getVisibility());
        assertEquals(View.GONE, calendar.getVisibility());
    }

    @Test
    public void detailShowsTheEventAndItsZoomableImageAndOpensById() throws Exception {
        AHFEventsActivity activity = openEvents(true);
        RecyclerView list = activity.findViewById(R.id.events_list);
        // Position 2 is the 12 December event row, after the month header and the 1 December row.
        click(list, 2);
        EventDetailActivity detail = follow(activity, EventDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Free HIV Testing Day", text(screen, R.id.event_title));
        // The detail shows "All Day Event" where the list showed 12:00 AM - 11:59 PM.
        assertEquals("12 Dec 2026", text(screen, R.id.event_date));
        assertEquals("All Day Event", text(screen, R.id.event_time));
        assertEquals("Prevention Team (305) 555-0100 testing@example.org",
                text(screen, R.id.organizer_name) + " " + text(screen, R.id.contact_number) + " " + text(screen, R.id.contact_mail));
        // The description is loaded into the WebView as HTML data, so the last loaded data is
        // searched for the text.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.description)).getLastLoadDataWithBaseURL().data
                .contains("Walk in for a free, 100% confidential HIV test."));
        ImageView image = detail.findViewById(R.id.event_detail_image);
        // The image loads asynchronously; a BitmapDrawable shows the download was decoded.
        await(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        image.performClick();
        ImageViewActivity viewer = follow(detail, ImageViewActivity.class);
        // The viewer gets the image's full URL on the stub server in the imagePath extra.
        assertEquals(server + "/images/testing-day.png", viewer.getIntent().getStringExtra("imagePath"));
        ZoomImageView zoom = viewer.findViewById(R.id.full_image_view);
        await(() -> zoom.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Entry 0 of the 3x3 image matrix is the horizontal scale; the pinch must raise it by more
        // than 5 percent.
        float[] before = new float[9];
        zoom.getImageMatrix().getValues(before);
        pinch(zoom);
        float[] after = new float[9];
        zoom.getImageMatrix().getValues(after);
        assertTrue(after[0] > before[0] * 1.05f);

        // A notification gives only the id: the event is fetched, and Back leads to the events
        EventDetailActivity byId = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(activity, EventDetailActivity.class).putExtra("eventId", "103")).setup().get();
        await(() -> text(byId.getWindow().getDecorView(), R.id.event_title).equals("Winter Health Fair"));
        assertEquals("15 Jan 2027 - 17 Jan 2027", text(byId.getWindow().getDecorView(), R.id.event_date));
        // Opened alone from a notification, Back starts the events screen instead of just closing.
        byId.onBackPressed();
        assertEquals(AHFEventsActivity.class.getName(), shadowOf(byId).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two fingers moving apart across the view. */
    private static void pinch(View view) {
        // All events share one down time, t; each move comes 20 ms after the previous one.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A second x below zero makes touch send one pointer; the first finger goes down 20 px
        // left of centre.
        touch(view, t, MotionEvent.ACTION_DOWN, x - 20, y, -1, y);
        // ACTION_POINTER_DOWN with index 1 shifted into the action adds the second finger 20 px
        // right of centre.
        touch(view, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        for (int i = 1; i <= 10; i++) {
            // Each of the 10 moves spreads the fingers 8 px further on each side, so the gap is 40
            // + 16i px, 200 px at i = 10.
            touch(view, t + i * 20, MotionEvent.ACTION_MOVE, x - 20 - 8 * i, y, x + 20 + 8 * i, y);
        }
        // The second finger lifts where the last move left it, 100 px from centre on each side.
        touch(view, t + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 100, y, x + 100, y);
    }

    private static void touch(View view, long time, int action, float x0, float y0, float x1, float y1) {
        // A negative x1 means one pointer; otherwise two, with ids 0 and 1.
        int count = x1 < 0 ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = i == 0 ? y0 : y1;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Builds the event with pressure and size 1, no meta state or buttons and unit precision,
        // and dispatches it through the view's touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
