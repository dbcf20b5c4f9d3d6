/*
 * Lists events or shows them in EventCalendarFragment, with a bottom sheet to filter by service
 * and a badge counting the active filters. On start it asks LocationHelper for a position and
 * loads services through EventsPresenter. The location callback, pull-to-refresh and the Apply
 * button all call presenter.loadEvents with the selected service ids and the last location.
 * Results arrive in onEventsLoaded, which keeps them and sends them to whichever view calendarMode
 * selects. Toggles in the sheet change only the Choice objects until Apply copies the selected
 * ones into selectedServiceIds.
 */
package com.dorvidex.ahf.ui.events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ahf.myahfapp.R;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorvidex.ahf.ui.event_calendar.EventCalendarFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseActivity;
import app.location.LocationHelper;
import app.model.Choice;
import app.model.Event;
import app.model.StateRecord;
import mvp.EventsPresenter;
import mvp.EventsView;
import app.ui.ActivityTransitions;
import util.AppServiceLocator;

/**
 * A view that displays the events as a list or in a calendar
 */
public class AHFEventsActivity extends BaseActivity implements EventsView, EventAdapter.OnEventClickListener {

    private EventsPresenter presenter;

    private EventAdapter eventsAdapter;

    private View listContainer;
    private View calendarContainer;

    private RecyclerView eventsList;

    /**
     * Toggled by the calendar_view menu item; refreshCurrentView sends events only to the view
     * this selects.
     */
    private boolean calendarMode;

    private SwipeRefreshLayout swipeRefresh;
    private TextView emptyText;

    private EventCalendarFragment calendarFragment;

    private ProgressDialog loadingDialog;
    private TextView filterCountLabel;

    private LocationHelper locationHelper;
    /**
     * Last non-null location from LocationHelper; until one arrives, loadEvents receives null.
     */
    private Location location;

    private ArrayList<Choice> services = new ArrayList<>();
    /**
     * The first entry of services, set in setupBottomSheet and again in onServicesLoaded; the
     * location callback marks it as selected.
     */
    private Choice selectedService;

    private BottomSheetBehavior bottomSheet;
    private View bottomSheetView;
    private FrameLayout overlay;
    /**
     * Maps service id to label. It is rebuilt on Apply and extended by the location callback,
     * while syncServiceSelection matches against its labels.
     */
    private HashMap<Integer, String> selectedServiceIds = new HashMap<>();

    /**
     * Latest result from onEventsLoaded, kept so that switching modes can fill the other view
     * without a reload.
     */
    private ArrayList<Event> filteredEvents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ahf_events);

        presenter = new EventsPresenter(this);
        setupToolbar(getString(R.string.dashboard_events));

        initViews();
        // The location callback uses selectedService, set here, and filterCountLabel, set in
        // onCreateOptionsMenu, and skips whichever is not set yet.
        setupBottomSheet();

        // The answer arrives in onServicesLoaded.
        presenter.loadServices();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_events, menu);

        final MenuItem filterItem = menu.findItem(R.id.service_filter);

        View actionView = filterItem.getActionView();
        // Exists only once the menu is created, which happens after onCreate; this is why the
        // location callback checks it for null.
        filterCountLabel = actionView.findViewById(R.id.filter_count_label);

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
            }
        });

        actionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final Toast toast = Toast.makeText(AHFEventsActivity.this, filterItem.getTitle(), Toast.LENGTH_SHORT);
                int[] loc = new int[2];
                actionView.getLocationOnScreen(loc);
                // Places the toast below the action view, shifted left by half its width. For
                // example, a view at (900, 60) that is 96 by 96 gives an offset of (852, 156).
                toast.setGravity(Gravity.TOP | Gravity.LEFT, loc[0] - actionView.getWidth() / 2, loc[1] + actionView.getHeight());
                toast.show();
                // Consumed, so the click does not also open the sheet.
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed, so finishWithSlideOut runs for it too.
            onBackPressed();
        } else if (item.getItemId() == R.id.calendar_view) {
            // Flips the mode and switches the icon to offer the other mode, showing one container
            // and hiding the other. Then the kept events are pushed to the now visible view.
            if (calendarMode) {
                calendarMode = false;
                item.setIcon(R.drawable.ic_calendar);
                listContainer.setVisibility(View.VISIBLE);
                calendarContainer.setVisibility(View.GONE);
            } else {
                calendarMode = true;
                item.setIcon(R.drawable.ic_listview);
                listContainer.setVisibility(View.GONE);
                calendarContainer.setVisibility(View.VISIBLE);
            }

            refreshCurrentView();
        }

        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithSlideOut();
    }

    private void initViews() {
        eventsList = findViewById(R.id.events_list);
        eventsList.setLayoutManager(new LinearLayoutManager(this));

        swipeRefresh = findViewById(R.id.swiperefresh);
        eventsAdapter = new EventAdapter(this, this);
        eventsList.setAdapter(eventsAdapter);

        listContainer = findViewById(R.id.events_list_container);
        calendarContainer = findViewById(R.id.events_calendar_container);

        overlay = findViewById(R.id.overlay);
        overlay.setVisibility(View.GONE);

        emptyText = findViewById(R.id.empty_text);

        // When offline, requestLocation leaves locationHelper null, so connectLocation does
        // nothing.
        requestLocation();
        connectLocation();

        // A recreated activity finds its fragment restored under this tag and keeps it in place.
        calendarFragment = (EventCalendarFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.nav_locator));
        if (calendarFragment == null) {
            calendarFragment = new EventCalendarFragment();
        }
        showCalendarFragment(calendarFragment, getString(R.string.nav_locator));


        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch, so nothing beneath the overlay reacts while it is visible
                // with the sheet open.
                return true;
            }
        });
        setupSwipeRefresh();
    }

    private void requestLocation() {
        if (isOnline()) {
            // The dialog stays up until onEventsLoaded or onError dismisses it.
            showLoading(true);

            locationHelper = new LocationHelper(this, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(Location newLocation) {
                    // A null location keeps the previous one and skips the filter update, but
                    // events are still loaded below.
                    if (newLocation != null) {
                        location = newLocation;
                        if (selectedService != null) {
                            selectedService.setSelected(true);
                            // Runs on every callback with a location; putting the same id again
                            // only overwrites its label, so the count does not grow.
                            selectedServiceIds.put(selectedService.getId(), selectedService.getLabel());
                        }

                        if (filterCountLabel != null) {
                            if (selectedServiceIds.size() > 0) {
                                filterCountLabel.setText(String.valueOf(selectedServiceIds.size()));
                                filterCountLabel.setVisibility(View.VISIBLE);
                            } else {
                                filterCountLabel.setVisibility(View.GONE);
                            }
                        }
                    }

                    // fetch events
                    presenter.loadEvents(selectedServiceIds, location);
                }
            });
        } else {
            showNoInternet();
        }
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reuses the current filters and location. The spinner stops in onEventsLoaded or
                // onError, or right here when offline.
                if (isOnline()) {
                    presenter.loadEvents(selectedServiceIds, location);
                } else {
                    showNoInternet();
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onError(VolleyError error) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        showLoading(false);
    }

    /**
     * Shows initial calendar fragment
     */
    private void showCalendarFragment(Fragment fragment, String tag) {
        Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.events_calendar_container);

        // Replaces only when the container is empty or holds a fragment whose tag differs,
        // ignoring case; a restored fragment with the same tag is left in place.
        if (existingFragment == null || !existingFragment.getTag().equalsIgnoreCase(tag)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.events_calendar_container, fragment, tag)
                    .commit();

        }
    }

    @Override
    public void onEventsLoaded(ArrayList<Event> events) {
        filteredEvents = events;
        showLoading(false);

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        refreshCurrentView();
    }

    /**
     * Reloads the current view; list or calendar entries
     */
    private void refreshCurrentView() {
        // Only the visible view is updated; the other catches up when the mode is toggled, since
        // onOptionsItemSelected calls this again.
        if (calendarMode) {
            if (calendarFragment != null) {
                // updateEvents needs the fragment's delayed setupViews to have already run.
                calendarFragment.updateEvents(filteredEvents);
            }
        } else {
            if (presenter != null) {
                presenter.displayEvents(filteredEvents);
            }
        }
    }

    @Override
    public void showEvents(ArrayList<Event> events) {
        // Null or empty input hides the refreshable list and shows the empty text, and the adapter
        // keeps its old rows.
        if (events == null || events.isEmpty()) {
            swipeRefresh.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

            eventsAdapter.setEvents(events);
            eventsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        //Permission receiving callback method
        switch (requestCode) {
            case 21: {
                // Only the first grant result is checked, and the result is ignored when there is
                // no helper, as when offline.
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (locationHelper != null) {
                    if (granted) {
                        locationHelper.start();
                    } else {
                        locationHelper.onSettingsDenied();
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Result of location request
        switch (requestCode) {
            case 22: {
                if (locationHelper != null) {
                    // Any result other than RESULT_OK is handed to onSettingsError.
                    if (resultCode == Activity.RESULT_OK) {
                        locationHelper.refresh();
                    } else {
                        locationHelper.onSettingsError();
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onServicesLoaded(ArrayList<StateRecord> records) {
        // The records go to the locator and the choices are read back from it. The first choice
        // then becomes selectedService, and the sheet rows are rebuilt to match
        // selectedServiceIds.
        AppServiceLocator.getInstance().saveServiceRecords(records);

        services = AppServiceLocator.getInstance().getServiceChoices();
        if (services != null && !services.isEmpty()) {
            selectedService = services.get(0);
        }

        syncServiceSelection();
        populateServiceList(services);
    }

    /**
     * Marks each service as selected when its label
     * is among the selected service ids
     */
    private void syncServiceSelection() {
        for (Choice choice : services) {
            // Matches by label, so choices that share a label are selected together.
            if (selectedServiceIds.containsValue(choice.getLabel())) {
                choice.setSelected(true);
            } else {
                choice.setSelected(false);
            }
        }
    }

    /**
     * Connects location helper to start location service
     */
    public void connectLocation() {
        if (locationHelper != null) {
            locationHelper.startIfPermitted();
        }
    }

    /**
     * Populates current service list in the view
     */
    private void populateServiceList(ArrayList<Choice> choices) {
        LinearLayout serviceContainer = findViewById(R.id.service_list_container);
        if (serviceContainer != null) {
            // Rows are rebuilt from scratch each time, which drops the earlier rows and their
            // click handlers.
            serviceContainer.removeAllViews();

            for (final Choice choice : choices) {
                View sheetItem = getLayoutInflater().inflate(R.layout.bottom_sheet_service_item, null);

                final TextView serviceTitle = sheetItem.findViewById(R.id.service_name);
                final ImageView serviceSelected = sheetItem.findViewById(R.id.service_selected);
                ImageView serviceIcon = sheetItem.findViewById(R.id.service_icon);

                serviceIcon.setVisibility(View.GONE);
                serviceTitle.setText(choice.getLabel());
                serviceSelected.setVisibility(choice.isSelected() ? View.VISIBLE : View.INVISIBLE);

                sheetItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles only the Choice and its check mark, and selectedServiceIds
                        // changes on Apply. After Cancel, showBottomSheet resets the choices from
                        // selectedServiceIds, dropping unapplied taps.
                        boolean isSelected = choice.isSelected();

                        if (isSelected) {
                            serviceSelected.setVisibility(View.INVISIBLE);
                            choice.setSelected(false);
                        } else {
                            serviceSelected.setVisibility(View.VISIBLE);
                            choice.setSelected(true);
                        }
                    }
                });

                serviceContainer.addView(sheetItem);
            }
        }
    }

    public void setupBottomSheet() {
        bottomSheetView = findViewById(R.id.bottom_sheet);

        TextView apply = bottomSheetView.findViewById(R.id.apply);
        TextView cancel = bottomSheetView.findViewById(R.id.cancel);

        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        // The peek height is given in pixels.
        bottomSheet.setPeekHeight(300);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int
                    newState) {
                // Any drag snaps the sheet to expanded, so it cannot be dragged closed; the shown
                // code hides it only through Apply and Cancel.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    AHFEventsActivity.this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheet.setHideable(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        // The choices may still be empty here, and onServicesLoaded refills them once the
        // presenter answers.
        services = AppServiceLocator.getInstance().getServiceChoices();
        if (services != null && !services.isEmpty()) {
            selectedService = services.get(0);
        }

        syncServiceSelection();
        populateServiceList(services);

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlay.setVisibility(View.GONE);
                bottomSheet.setHideable(true);
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

                // The choices and their toggles are written back to the locator, then the ids are
                // rebuilt from the selected ones.
                AppServiceLocator.getInstance().setServiceChoices(services);
                selectedServiceIds.clear();

                for (Choice choice : services) {
                    if (choice.isSelected()) {
                        selectedServiceIds.put(choice.getId(), choice.getLabel());
                    }
                }

                presenter.loadEvents(selectedServiceIds, location);

                // For example, two ticked rows give two map entries and a badge showing 2, while
                // none hides the badge and loads with an empty map.
                if (selectedServiceIds.size() > 0) {
                    filterCountLabel.setText(String.valueOf(selectedServiceIds.size()));
                    filterCountLabel.setVisibility(View.VISIBLE);
                } else {
                    filterCountLabel.setVisibility(View.GONE);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlay.setVisibility(View.GONE);
                bottomSheet.setHideable(true);
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    /**
     * Show the filter selection bottom sheet for the calendar
     */
    public void showBottomSheet() {
        // Does nothing when the sheet is already expanded or not yet set up. Otherwise it resets
        // the rows from selectedServiceIds and raises the sheet above the overlay.
        if (bottomSheet != null && bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            overlay.setVisibility(View.VISIBLE);

            syncServiceSelection();
            populateServiceList(services);

            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetView.bringToFront();
        }
    }

    @Override
    public void onEventClicked(Event event) {
        Intent detailsIntent = new Intent(this, EventDetailActivity.class);
        // Uses the same "event" extra key as EventCalendarFragment.onEventClick.
        detailsIntent.putExtra("event", event);

        startActivity(detailsIntent, ActivityTransitions.slideInOptions(this));
    }

    @Override
    public void showLoading(boolean show) {
        // Built once; cancelling it finishes this activity.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finish();
                }
            });
            loadingDialog.setMessage("Loading");
        }

        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }
}
