/*
 * Drives the map of service locations for a LocationsView. onMapReady stores the GoogleMap and,
 * only when location permission is held, enables gestures, the my-location layer and a location
 * API client. setupClusterManager then wires a ClusterManager made by the view, together with a
 * per-service icon renderer, into the map's events. Location and service lists come from cached
 * JSON files, or from Volley requests when a cache is empty and the device is online. Methods that
 * use the map need onMapReady to have run first.
 */
package app.ui.map;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ahf.myahfapp.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.ServiceLocationRequest;
import com.dorvidex.ahf.network.request.ServiceRequest;
import com.dorvidex.ahf.network.response.LocationResponse;
import com.dorvidex.ahf.network.response.ServiceResponse;
import com.dorvidex.ahf.ui.base.BaseApplication;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.gson.GsonBuilder;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import app.model.ServiceLocation;
import app.ui.UiHelper;
import app.util.FileUtils;
import util.AppServiceLocator;

import java.util.ArrayList;
import java.util.Collection;

public class MapPresenter implements ClusterManager.OnClusterClickListener<ServiceLocation>,
        ClusterManager.OnClusterItemClickListener<ServiceLocation>, GoogleApiClient.ConnectionCallbacks {

    /**
     * Created at most once, by buildApiClient, and only after location permission is confirmed; it
     * stays null otherwise.
     */
    private GoogleApiClient apiClient;
    private GoogleMap map;
    /**
     * Locations currently on the map. setLocations, updateLocations and a finished location
     * request each replace it as a whole, and fitBoundsToItems reads it.
     */
    private ArrayList<ServiceLocation> items = new ArrayList<>();
    private LocationsView view;
    /**
     * Null until setupClusterManager runs. While it is null, setLocations stores items but skips
     * re-clustering.
     */
    private ClusterManager<ServiceLocation> clusterManager;
    /**
     * The single pin for a searched position. updateLocations removes the previous pin before
     * adding a new one.
     */
    private Marker marker;

    public MapPresenter(LocationsView locationsView) {
        this.view = locationsView;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    public void setupClusterManager() {
        // Assigned before the renderer is built, because the MarkerRenderer constructor reads this
        // field and map from the presenter.
        clusterManager = view.createClusterManager(map);
        clusterManager.setRenderer(new MarkerRenderer());
        // The manager receives camera-idle events so it can re-cluster after panning or zooming.
        // It also receives marker and info-window clicks and routes them to the listeners set
        // below.
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(clusterManager);
        clusterManager.cluster();
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
    }

    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Returning true consumes the click, so the map does not move the camera itself and the
        // view decides what happens.
        map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                view.onMyLocationButtonClicked();
                return true;
            }
        });
        // Runtime permissions exist only from Android M, so older versions skip the check.
        // setMyLocationEnabled needs the permission, which is why it sits inside this branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                view.getLocationPermissionStatus() == PackageManager.PERMISSION_GRANTED) {
            configureMap(this.map);
            buildApiClient();
            this.map.setMyLocationEnabled(true);
        }
    }

    @Override
    public boolean onClusterClick(Cluster<ServiceLocation> cluster) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        Collection<ServiceLocation> collection = cluster.getItems();
        for (ClusterItem item : collection) {
            bounds.include(item.getPosition());
        }
        LatLngBounds latLngBounds = bounds.build();
        // At maximum zoom, zooming cannot split several items further, so they are listed instead.
        // Otherwise the camera fits the cluster's bounds with 100 px padding, and any exception
        // from that update is ignored.
        if (isMultipleClusterAtMaxZoom(collection))
            view.showClusterItems((ArrayList<ServiceLocation>) collection);
        else {
            try {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
            } catch (Exception ignored) {
            }

        }
        return true;
    }

    public void loadLocationsFromCache() {
        String locationString = FileUtils.readFile(BaseApplication.getAppContext(), "locations.txt");
        // A missing or empty cache falls back to the network when online. Offline, progress is
        // hidden and the no-internet message is shown.
        if (locationString == null || TextUtils.isEmpty(locationString)) {
            if (view.isOnline())
                requestLocations();
            else {
                view.setProgressVisible(false);
                view.showNoInternet();
            }
        } else {
            LocationResponse result = new GsonBuilder().create().fromJson(locationString, LocationResponse.class);
            // The parsed list is also stored in AppServiceLocator, where filterLocations reads it.
            AppServiceLocator.getInstance().setLocations(result.getServiceLocationList());
            view.showLocations(result.getServiceLocationList());
        }

    }

    public void loadServicesFromCache() {
        String serviceString = FileUtils.readFile(BaseApplication.getAppContext(), "service.txt");
        // Uses the same cache-then-network fallback as loadLocationsFromCache, but reads
        // service.txt.
        if (serviceString == null || TextUtils.isEmpty(serviceString)) {
            if (view.isOnline())
                requestServices();
            else {
                view.setProgressVisible(false);
                view.showNoInternet();
            }
        } else {
            ServiceResponse result = new GsonBuilder().create().fromJson(serviceString, ServiceResponse.class);
            view.showServices(result.getServiceList());
        }
    }

    private boolean isMultipleClusterAtMaxZoom(Collection<ServiceLocation> collection) {
        // The zoom comparison is exact. A cluster of 3 at zoom 21.0 with a maximum of 21.0
        // qualifies, but at 20.9 it does not.
        return collection != null && !collection.isEmpty() && collection.size() > 1
                && map.getCameraPosition().zoom == map.getMaxZoomLevel();
    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    public void filterLocations(ArrayList<String> serviceNames) {
        ArrayList<ServiceLocation> allLocations = AppServiceLocator.getInstance().getLocations();
        // When no service names are selected, no filter applies, so the full stored list is shown.
        if (serviceNames == null || serviceNames.isEmpty())
            view.showFilteredLocations(allLocations);
        else {
            ArrayList<ServiceLocation> filteredList = new ArrayList<>();
            for (ServiceLocation item : allLocations) {
                // contains matches by equals. For example, names [Clinic] over locations with
                // services Clinic, Pharmacy and Clinic keeps two locations.
                if (serviceNames.contains(item.getServiceName()))
                    filteredList.add(item);
            }
            view.showFilteredLocations(filteredList);
        }

    }

    private void fitBoundsToItems() {
        // Items are added to the cluster manager while the bounds grow. Callers clear the manager
        // first, as setLocations does, so it holds only the current items.
        if (items != null && !items.isEmpty()) {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (ServiceLocation item : items) {
                bounds.include(item.getLatLng());
                clusterManager.addItem(item);
            }
            LatLngBounds latLngBounds = bounds.build();

            try {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
            } catch (Exception e) {
                // If the bounds animation fails, for example before the map has a size, the camera
                // jumps to the first item at the far-out zoom level 2.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(items.get(0).getLatLng(), 2f));
            }
        }
    }

    private void buildApiClient() {
        // The null check keeps repeated onMapReady calls from building a second client. connect
        // returns at once and reports back through this presenter's callbacks.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(BaseApplication.getAppContext())
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .build();
            apiClient.connect();
        }
    }

    /**
     * Renders each location's marker with the icon of its service.
     */
    private class MarkerRenderer extends DefaultClusterRenderer<ServiceLocation> {

        private MarkerRenderer() {
            super(BaseApplication.getAppContext(), map, clusterManager);
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Any group of two or more items is drawn as a cluster bubble, and a lone item gets
            // its own marker.
            return cluster.getSize() > 1;
        }

        @Override
        protected void onBeforeClusterItemRendered(ServiceLocation location, MarkerOptions markerOptions) {
            // Runs before each item's marker is created. UiHelper maps the service name to a
            // drawable resource used as the icon.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(UiHelper.getCategoryIcon(location.getServiceName())));
        }
    }

    private void requestServices() {
        ServiceRequest request = new ServiceRequest(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, new ServiceRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(ServiceResponse result) {
                ArrayList<String> list = result.getServiceList();

                view.showServices(list);
            }
        });
        VolleyRequestHandler.getInstance().addRequest(request);
    }

    private void requestLocations() {
        ServiceLocationRequest request = new ServiceLocationRequest("http://203.0.113.13:60/api/location?", new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showLocationError(error);
            }
        }, new ServiceLocationRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(LocationResponse result) {
                // A successful response replaces the shown items and is cached raw in
                // locations.txt for loadLocationsFromCache. The last sync time is updated only if
                // that write succeeded.
                items = result.getServiceLocationList();
                if (FileUtils.saveToFile(BaseApplication.getAppContext(), result.getResponseData(), "locations.txt"))
                    AppServiceLocator.getInstance().getUserPrefs().setLastSyncTime(System.currentTimeMillis());
                AppServiceLocator.getInstance().setLocations(items);
                view.showLocations(items);
            }
        });
        VolleyRequestHandler.getInstance().addRequest(request);
    }

    private void configureMap(GoogleMap map) {
        if (map == null)
            return;

        map.setBuildingsEnabled(true);
        map.setIndoorEnabled(true);
        final UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMapToolbarEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);

    }

    @Override
    public boolean onClusterItemClick(final ServiceLocation item) {
        view.showLocationDetail(item);
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs after the detail is shown.
        return false;
    }

    public void focusLocation(ServiceLocation location) {
        // Zoom 100 exceeds every map level and is clamped to the maximum, so this centres the
        // location as close in as the map allows.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location.getLatLng(), 100f));
    }

    public void setLocations(ArrayList<ServiceLocation> items) {
        this.items = items;
        // Items are stored even before clustering is set up. Once it is, the old items are cleared
        // so fitBoundsToItems re-adds only the new ones.
        if (clusterManager != null) {
            clusterManager.clearItems();
            fitBoundsToItems();
        }
    }

    public void updateLocations(LatLng latlng, ArrayList<ServiceLocation> locations) {
        this.items = locations;
        if(marker!=null){
            marker.remove();
        }
        if (latlng != null) {
            MarkerOptions markerOption = new MarkerOptions().position(latlng);
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_blank));
            marker = map.addMarker(markerOption);
        }
        // With no locations, the clusters are emptied and the camera centres on the searched
        // position at zoom 2. Otherwise setLocations re-clusters and fits the camera to the
        // locations, leaving out the pin.
        if (locations == null || locations.isEmpty()) {
            if (clusterManager != null)
                clusterManager.clearItems();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 2f));
        } else {
            setLocations(locations);
        }
    }
}
