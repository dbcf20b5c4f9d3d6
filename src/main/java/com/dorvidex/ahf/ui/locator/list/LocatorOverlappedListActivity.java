package com.dorvidex.ahf.ui.locator.list;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.locator.detail.LocatorDetailActivity;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.location.LocationHelper;
import app.location.LocationHelper.LocationCallback;
import app.model.ServiceLocation;
import app.ui.ActivityTransitions;

/**
 * An activity listing locator centers passed in through the intent.
 */
public class LocatorOverlappedListActivity extends BaseActivity implements LocatorAdapter.OnLocatorClickListener,
        LocationCallback {
    private LocatorAdapter adapter;
    private LocationHelper locationTracker;
    private ArrayList<ServiceLocation> locations;

    /**
     * Sets up the RecyclerView.
     */
    private void setupRecyclerView() {
        RecyclerView recyclerView;
        recyclerView = (RecyclerView) findViewById(R.id.locator_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocatorAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLocationSelected(ServiceLocation location) {
        Intent intent = new Intent(this, LocatorDetailActivity.class);
        // The detail screen receives a single ServiceLocation under the same "location" key that this
        // activity reads its list from.
        intent.putExtra("location", location);
        startActivity(intent, ActivityTransitions.slideInOptions(this));
    }

    /**
     * The adapter keeps this list reference as given. Later changes to it show only after another
     * notify.
     */
    public void showLocations(ArrayList<ServiceLocation> locations) {
        adapter.setLocations(locations);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The rating prompt runs after the default back handling has already been started.
        finishWithSlideOut();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locator_overlapped_list);
        locationTracker = new LocationHelper(this, this);
        setupToolbar(getString(R.string.nav_locator));
        // This must run before showLocations, because setupRecyclerView is what creates the
        // adapter.
        setupRecyclerView();
        // The extra must hold an ArrayList of ServiceLocation under "location". If it is absent, the
        // list is null, and the adapter then shows no rows.
        locations = (ArrayList<ServiceLocation>) getIntent().getSerializableExtra("location");
        showLocations(locations);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button goes through onBackPressed so that it also triggers finishWithSlideOut. It then
            // falls through to the default handling.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLocation(Location location) {
    }
}
