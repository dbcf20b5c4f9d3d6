/*
 * Acts as the LocationsView of a MapPresenter. onCreate asks the presenter for cached services and
 * locations, and the presenter answers through showServices, showLocations or showLocationError.
 * Each list of centres to display passes through showFilteredLocations, which feeds the search
 * adapter, the list fragment and, once the map is ready, the presenter's map. The shownLocations
 * field keeps the last list shown, so a map that becomes ready later can catch up. Typed searches
 * come back through onFilterResults, which updates the list and geocodes the search text to pin it
 * on the map.
 */
package com.dorvidex.ahf.ui.locator.map;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ahf.myahfapp.R;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.ui.locator.detail.LocatorDetailActivity;
import com.dorvidex.ahf.ui.locator.list.LocatorListFragment;
import com.dorvidex.ahf.ui.locator.list.LocatorOverlappedListActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.location.PlaceFinder;
import app.model.ServiceLocation;
import app.ui.ActivityTransitions;
import app.ui.map.DrawableClickListener;
import app.ui.map.LocationsView;
import app.ui.map.MapPresenter;

/**
 * The locator: centres on a map and in a list, filtered by service and searched by address.
 * The map works only where Google Play services renders it; the list works without it.
 */
public class LocatorMapActivity extends BaseActivity implements LocationsView,
        LocationAdapter.FilterResultListener, OnMapReadyCallback {

    private MapPresenter presenter;
    private LocationAdapter locationAdapter;
    private LocatorListFragment listFragment;
    private PlaceFinder placeFinder = new PlaceFinder();
    private AutoCompleteTextView searchView;
    private View progressBar;
    /**
     * Set only in onMapReady. Until then every map update is skipped and only the list changes.
     */
    private boolean mapReady;

    /**
     * services holds the names offered in the filter dialog. selectedServices holds the ones last
     * applied, and it pre-checks the dialog when it reopens.
     */
    private ArrayList<String> services = new ArrayList<>();
    private ArrayList<String> selectedServices = new ArrayList<>();
    /**
     * The centres shown in the list and on the map.
     */
    private ArrayList<ServiceLocation> shownLocations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locator_map);
        setupToolbar(getString(R.string.nav_locator));

        // The presenter is created before the map callback and the cache loads are started,
        // because both of them go through it.
        presenter = new MapPresenter(this);
        progressBar = findViewById(R.id.progress_bar);
        listFragment = (LocatorListFragment) getSupportFragmentManager().findFragmentById(R.id.locator_list_fragment);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        // This activity is passed as the adapter's FilterResultListener, which is how typed search
        // filtering reaches onFilterResults.
        locationAdapter = new LocationAdapter(this, R.layout.location_search_item, this);
        searchView = findViewById(R.id.search);
        searchView.setAdapter(locationAdapter);
        // The search icon narrows the centres to the typed address, as typing does
        searchView.setOnTouchListener(new DrawableClickListener(searchView) {
            @Override
            public boolean onDrawableTouch(MotionEvent event) {
                locationAdapter.getFilter().filter(searchView.getText());
                return true;
            }
        });

        // The progress bar is hidden again by showLocations or by showLocationError.
        setProgressVisible(true);
        presenter.loadServicesFromCache();
        presenter.loadLocationsFromCache();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The presenter receives the map and its cluster manager before mapReady is set, so the
        // setLocations call below has a map to draw on.
        presenter.onMapReady(googleMap);
        presenter.setupClusterManager();
        mapReady = true;
        // Pushes the centres that arrived before the map was ready, for example from the cache
        // load started in onCreate.
        presenter.setLocations(shownLocations);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_locator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.service_filter) {
            showServiceFilter();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithSlideOut();
    }

    /**
     * Offers the services; Apply shows only the centres of the chosen ones, or all with none.
     */
    private void showServiceFilter() {
        // The checked array is seeded from selectedServices, so reopening the dialog shows the
        // last applied choice. Ticking a box only edits this local array until Apply is pressed.
        final boolean[] checked = new boolean[services.size()];
        for (int i = 0; i < services.size(); i++) {
            checked[i] = selectedServices.contains(services.get(i));
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.label_filter)
                .setMultiChoiceItems(services.toArray(new String[0]), checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.label_apply, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Apply rebuilds the selection in service order. For example, with
                        // services [A, B, C] and B and C ticked, selectedServices becomes [B, C].
                        // Cancel leaves the selection untouched, because ticks only changed the
                        // local array.
                        selectedServices.clear();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                selectedServices.add(services.get(i));
                            }
                        }
                        presenter.filterLocations(selectedServices);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showList(ArrayList<ServiceLocation> locations) {
        // A null list is replaced by an empty one, so later list and map calls never receive null
        // from here.
        shownLocations = locations != null ? locations : new ArrayList<ServiceLocation>();
        listFragment.showLocations(shownLocations);
    }

    @Override
    public void showServices(ArrayList<String> result) {
        // A null result keeps the previous service names, so the filter dialog shows those or
        // stays empty.
        if (result != null) {
            services = result;
        }
    }

    @Override
    public void showLocationError(VolleyError error) {
        setProgressVisible(false);
        // A NoConnectionError gets the no-internet notice. Any other error gets the generic
        // "locations unavailable" message.
        if (error instanceof NoConnectionError) {
            showNoInternet();
        } else {
            showMessage(R.string.locations_unavailable);
        }
    }

    @Override
    public void showClusterItems(ArrayList<ServiceLocation> items) {
        Intent intent = new Intent(this, LocatorOverlappedListActivity.class);
        // All centres of the tapped cluster travel as one extra under "location", the same key
        // that showLocationDetail uses for a single centre.
        intent.putExtra("location", items);
        startActivity(intent, ActivityTransitions.slideInOptions(this));
    }

    @Override
    public int getLocationPermissionStatus() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void showFilteredLocations(ArrayList<ServiceLocation> list) {
        // The adapter's item source is replaced with this list, so later typed searches filter
        // within these centres.
        locationAdapter.setAllItems(list);
        showList(list);
        // Before the map is ready only the list updates. onMapReady later pushes shownLocations to
        // the map.
        if (mapReady) {
            presenter.setLocations(list);
        }
    }

    @Override
    public ClusterManager<ServiceLocation> createClusterManager(GoogleMap map) {
        return new ClusterManager<>(this, map);
    }

    /**
     * The my-location button fits the map to the centres shown.
     */
    @Override
    public void onMyLocationButtonClicked() {
        presenter.setLocations(shownLocations);
    }

    @Override
    public void showLocations(ArrayList<ServiceLocation> items) {
        setProgressVisible(false);
        // A null result is shown as an empty list rather than leaving the previous centres in
        // place.
        showFilteredLocations(items != null ? items : new ArrayList<ServiceLocation>());
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocationDetail(ServiceLocation location) {
        Intent intent = new Intent(this, LocatorDetailActivity.class);
        intent.putExtra("location", location);
        startActivity(intent, ActivityTransitions.slideInOptions(this));
    }

    @Override
    public void onFilterResults(ArrayList<ServiceLocation> filtered) {
        // A null filter result changes nothing, so the current list and map stay as they are.
        if (filtered != null) {
            // The list is copied, so shownLocations does not share the list object handed over by
            // the filter.
            showList(new ArrayList<>(filtered));
            if (mapReady) {
                // Pins the searched address and fits the map to the matching centres
                presenter.updateLocations(placeFinder.geocode(this, searchView.getText().toString()), shownLocations);
            }
        }
    }
}
