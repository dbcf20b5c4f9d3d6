/*
 * Shows a month calendar in a three-page ViewPager and, below it, the events whose date range
 * covers the selected day. Events come first from AppServiceLocator and later from updateEvents.
 * saveEventDates flattens each event's days into the locator's event dates, and the selected date
 * is also mirrored there. The views are built one second after the view is created, behind a
 * progress dialog. Paging to a neighbour month re-centres the pager on page 1 and refreshes the
 * list, while onDateSelected filters the list to the picked day.
 */
package com.dorvidex.ahf.ui.event_calendar;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.events.EventDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.base.BaseFragment;
import app.model.Event;
import app.ui.ActivityTransitions;
import util.AppServiceLocator;
import util.DateUtils;

/**
 * A view that displays single calendar view
 */
public class EventCalendarFragment extends BaseFragment implements CalendarFragment.OnMonthChangeListener, EventAdapter.OnEventClickListener {

    private CalendarPagerAdapter pagerAdapter;
    /**
     * The month the pager is centred on; it is shifted once each time the pager settles on page 0
     * or 2.
     */
    private Calendar calendar;

    private ViewPager viewPager;

    private Date selectedDate;

    private EventAdapter eventAdapter;

    private TextView emptyText;
    private RecyclerView eventList;

    private ProgressDialog progressDialog;

    /**
     * All known events; getFilteredEvents picks out the ones whose range covers selectedDate.
     */
    private ArrayList<Event> events = new ArrayList<>();

    /**
     * Index of the last selected pager page. The pager holds three pages, with 1 as the shown
     * month and 0 and 2 as its neighbours. It starts on the shown month.
     */
    private int pageState = 1;


    /**
     * Updates to the next page
     */
    @Override
    public void onNextMonth() {
        // This is an animated scroll; the page listener in setupViews shifts the month and
        // re-centres once scrolling stops.
        viewPager.setCurrentItem(2, true);
    }

    /**
     * Updates to previous page
     */
    @Override
    public void onPreviousMonth() {
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts at the current date and time, and the same value is stored in AppServiceLocator.
        selectedDate = Calendar.getInstance().getTime();
        AppServiceLocator.getInstance().setSelectedDate(selectedDate);

        events = AppServiceLocator.getInstance().getEvents();
        saveEventDates();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.activity_event_calendar, container, false);
        showProgress(true);

        // Sets up the views after a one second delay
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Until this runs, viewPager, pagerAdapter, eventList and eventAdapter are null.
                // onNextMonth, onPreviousMonth, updateEvents and refreshEventList all depend on it
                // having run. A view that is no longer the fragment's (destroyed or replaced
                // meanwhile) is not set up.
                if (root == getView()) {
                    setupViews(root);
                }
            }
        }, 1000);

        return root;
    }

    private void setupViews(View root) {
        calendar = Calendar.getInstance();
        AppServiceLocator.getInstance().setCurrentMonth(calendar);

        viewPager = root.findViewById(R.id.viewpager);

        pagerAdapter = new CalendarPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), this);
        // The pager adapter receives the same calendar instance that the page listener later
        // replaces and passes in again.
        pagerAdapter.setMonth(calendar);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                pageState = i;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only once the scroll has settled. calendar becomes the result of
                // DateUtils.shiftMonth, with the flag true for page 0 and false for page 2. The
                // pager then reloads and jumps back to page 1 without animation, so a neighbour
                // page stays on each side, and the list is refreshed. Settling on page 1 changes
                // nothing.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (pageState == 0 || pageState == 2) {
                        calendar = DateUtils.shiftMonth(calendar, pageState == 0);
                        pagerAdapter.setMonth(calendar);
                        pagerAdapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(1, false);
                        refreshEventList();
                    }
                }
            }
        });


        eventList = root.findViewById(R.id.holiday_list);
        emptyText = root.findViewById(R.id.empty_text);
        eventList.setLayoutManager(new LinearLayoutManager(getActivity()));
        eventAdapter = new EventAdapter(getActivity(), this);
        eventList.setAdapter(eventAdapter);

        // First fill of the list, for the date set in onCreate.
        refreshEventList();

        ImageView prevButton = root.findViewById(R.id.calendar_prev_button);
        ImageView nextButton = root.findViewById(R.id.calendar_next_button);

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviousMonth();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextMonth();
            }
        });

        showProgress(false);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewPager.measure(unspecified, unspecified);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to the activity being destroyed; the next view makes a new one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * All three dates pass through DateUtils.normalize with the same format before comparing, and
     * both ends are inclusive. For example, with selected 12 Mar and an event from 10 Mar to 12
     * Mar, compareTo gives 1 and 0, so it matches. With 13 Mar selected, it gives 1 and 1, and the
     * event does not match.
     */
    private boolean isDateInRange(String format, Date startDateTime, Date endDateTime) {
        Date currentDate = DateUtils.normalize(format, selectedDate);
        Date startDate = DateUtils.normalize(format, startDateTime);
        Date endDate = DateUtils.normalize(format, endDateTime);
        int compareResultStartDate = currentDate.compareTo(startDate);
        int compareResultEndDate = currentDate.compareTo(endDate);
        return compareResultStartDate >= 0 && compareResultEndDate <= 0;
    }


    @Override
    public void onDateSelected(Date date) {
        // Stores the date both here and in the locator, then refilters; this needs the delayed
        // setupViews to have run.
        selectedDate = date;
        AppServiceLocator.getInstance().setSelectedDate(selectedDate);

        refreshEventList();
    }

    public void refreshEventList() {
        // getFilteredEvents never returns null and builds a new list on each call. With no match,
        // the list view is hidden and the adapter keeps its previous rows.
        if (getFilteredEvents() == null || getFilteredEvents().isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            eventList.setVisibility(View.GONE);
        } else {
            eventAdapter.setEvents(getFilteredEvents());
            eventAdapter.notifyDataSetChanged();

            emptyText.setVisibility(View.GONE);
            eventList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a progress dialog
     *
     * @param show true for showing progress, false for hiding it
     */
    public void showProgress(boolean show) {
        // Built once per view; cancelling it finishes the whole activity, not only this fragment.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    getActivity().finish();
                }
            });
            progressDialog.setMessage("Loading");
        }

        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Update events in calendar and event list
     */
    public void updateEvents(ArrayList<Event> events) {
        // Replaces the events and recomputes the event dates in the locator, then reloads the
        // pager pages and refilters the list.
        this.events = events;
        saveEventDates();
        pagerAdapter.notifyDataSetChanged();
        refreshEventList();
    }

    /**
     * Collects the dates of all events
     * and stores them in the service locator
     */
    private void saveEventDates() {
        // Each event adds every date getDatesBetween gives for its span; when that is null or
        // empty, its start date parsed with dd MMM yyyy is added instead. Overlapping events are
        // not merged, so a day can appear more than once. With no events, an empty list is stored.
        ArrayList<Date> dates = new ArrayList<>();
        if (events != null && !events.isEmpty()) {
            for (Event event : events) {
                ArrayList<Date> d = event.getDatesBetween(event.getStartDateTime(), event.getEndDateTime());
                if (d != null && !d.isEmpty()) {
                    dates.addAll(d);
                } else {
                    dates.add(event.parseStartDate("dd MMM yyyy"));
                }

            }
        }
        AppServiceLocator.getInstance().setEventDates(dates);
    }

    /**
     * Get events for the selected date from all events
     */
    private ArrayList<Event> getFilteredEvents() {
        // Reads selectedDate through isDateInRange, so that date must be set before this runs.
        ArrayList<Event> matchingEvents = new ArrayList<>();
        if (events != null && !events.isEmpty()) {
            for (Event event : events) {
                if (isDateInRange("dd MMM yyyy", event.getStartDateTime(), event.getEndDateTime())) {
                    matchingEvents.add(event);
                }
            }
        }
        return matchingEvents;
    }

    @Override
    public void onEventClick(Event event) {
        Intent detailsIntent = new Intent(getActivity(), EventDetailActivity.class);
        // The Event goes in under the key "event", which requires Event to be Serializable or
        // Parcelable for this putExtra overload.
        detailsIntent.putExtra("event", event);

        startActivity(detailsIntent, ActivityTransitions.slideInOptions(getActivity()));
    }
}
