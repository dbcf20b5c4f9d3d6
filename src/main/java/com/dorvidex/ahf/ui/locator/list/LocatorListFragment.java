/*
 * Shows service locations in a vertical list and opens the detail screen for a tapped one.
 * onCreate builds the location helper with this fragment as its callback, and onCreateView
 * inflates the layout and creates the adapter. showLocations uses that adapter, so it only works
 * once the view has been created; before that the adapter is null.
 */
package com.dorvidex.ahf.ui.locator.list;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.locator.detail.LocatorDetailActivity;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.location.LocationHelper;
import app.location.LocationHelper.LocationCallback;
import app.model.ServiceLocation;
import app.ui.ActivityTransitions;

/**
 * A fragment listing locator centers.
 */
public class LocatorListFragment extends BaseFragment implements LocatorAdapter.OnLocatorClickListener,
        LocationCallback {

    private LocatorAdapter adapter;
    private LocationHelper locationTracker;

    /**
     * Sets up the RecyclerView.
     */
    private void setupRecyclerView(View view) {
        RecyclerView recyclerView;
        recyclerView = (RecyclerView) view.findViewById(R.id.locator_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this fragment as the listener routes row taps to onLocationSelected.
        adapter = new LocatorAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLocationSelected(ServiceLocation location) {
        Intent intent = new Intent(getActivity(), LocatorDetailActivity.class);
        // Only the tapped location is sent, under the key "location".
        intent.putExtra("location", location);
        startActivity(intent, ActivityTransitions.slideInOptions(getContext()));
    }

    public void showLocations(ArrayList<ServiceLocation> locations) {
        // setLocations only swaps the list, so notifyDataSetChanged is required for the rows to
        // redraw.
        adapter.setLocations(locations);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so it lives as long as the fragment rather
        // than its view.
        locationTracker = new LocationHelper(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locator_list, container, false);
        setupRecyclerView(view);
        return view;
    }

    @Override
    public void onLocation(Location location) {
    }
}
