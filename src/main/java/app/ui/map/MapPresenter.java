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

import app.api.ApiClient;
import app.clustering.MapClusterItem;
import app.clustering.MarkerCluster;
import app.clustering.MarkerClusterManager;
import app.clustering.view.MarkerClusterRenderer;
import app.json.JsonParser;
import app.location.LocationApis;
import app.maps.CameraUpdates;
import app.maps.MapController;
import app.maps.MapSettings;
import app.maps.marker.MapMarker;
import app.maps.marker.MapMarkerOptions;
import app.maps.marker.MarkerIcons;
import app.model.Location2;
import app.ui.UiHelper;
import app.util.AppServiceLocator;
import app.util.FileUtils;

import java.util.ArrayList;
import java.util.Collection;

public class MapPresenter implements MarkerClusterManager.OnClusterClickListener<Location2>,
        MarkerClusterManager.OnClusterItemClickListener<Location2>, ApiClient.ConnectionCallbacks {

    private ApiClient apiClient;
    private MapController map;
    private ArrayList<Location2> items = new ArrayList<>();
    private LocationsView view;
    private MarkerClusterManager<Location2> clusterManager;
    private MapMarker marker;

    public MapPresenter(LocationsView locationsView) {
        this.view = locationsView;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    public void setupClusterManager() {
        clusterManager = view.createClusterManager(map);
        clusterManager.setRenderer(new MarkerRenderer());
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(clusterManager);
        clusterManager.cluster();
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
    }

    public void onMapReady(MapController googleMap) {
        map = googleMap;
        this.map.setMapType(1);
        map.setOnLocationButtonClickListener(new MapController.OnLocationButtonClickListener() {
            @Override
            public boolean onLocationButtonClick() {
                view.onMapInfoClicked();
                return true;
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                view.getLocationPermissionStatus() == PackageManager.PERMISSION_GRANTED) {
            configureMap(this.map);
            buildApiClient();
            this.map.setMyLocationEnabled(true);
        }
    }

    @Override
    public boolean onClusterClick(MarkerCluster<Location2> clusters) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        Collection<Location2> collection = clusters.getItems();
        for (MapClusterItem item : collection) {
            bounds.include(item.getPosition());
        }
        LatLngBounds latLngBounds = bounds.build();
        if (isMultipleClusterAtMaxZoom(collection))
            view.showClusterItems((ArrayList<Location2>) collection);
        else {
            try {
                map.animateCamera(CameraUpdates.newLatLngBounds(latLngBounds, 100));
            } catch (Exception ignored) {
            }

        }
        return true;
    }

    public void loadLocationsFromCache() {
        String locationString = FileUtils.readFile(BaseApplication.getContext(), "locations.txt");
        if (locationString == null || TextUtils.isEmpty(locationString)) {
            if (view.isOnline())
                requestLocations();
            else {
                view.setProgressVisible(false);
                view.showNoInternet();
            }
        } else {
            LocationResponse result = new JsonParser().create().fromJson(locationString, LocationResponse.class);
            AppServiceLocator.getInstance().setLocations(result.getServiceLocationList());
            view.showLocations(result.getServiceLocationList());
        }

    }

    public void loadServicesFromCache() {
        String serviceString = FileUtils.readFile(BaseApplication.getContext(), "service.txt");
        if (serviceString == null || TextUtils.isEmpty(serviceString)) {
            if (view.isOnline())
                requestServices();
            else {
                view.setProgressVisible(false);
                view.showNoInternet();
            }
        } else {
            ServiceResponse result = new JsonParser().create().fromJson(serviceString, ServiceResponse.class);
            view.showServices(result.getServiceList());
        }
    }

    private boolean isMultipleClusterAtMaxZoom(Collection<Location2> collection) {
        return collection != null && !collection.isEmpty() && collection.size() > 1
                && map.getCameraPosition().zoom == map.getMaxZoomLevel();
    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    public void filterLocations(ArrayList<String> list) {
        ArrayList<Location2> filterList = AppServiceLocator.getInstance().getLocations();
        if (list == null || list.isEmpty())
            view.showFilteredLocations(filterList);
        else {
            ArrayList<Location2> filteredList = new ArrayList<>();
            for (Location2 item : filterList) {
                if (list.contains(item.getServiceName()))
                    filteredList.add(item);
            }
            view.showFilteredLocations(filteredList);
        }

    }

    private void fitBoundsToItems() {
        if (items != null && !items.isEmpty()) {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (Location2 item : items) {
                bounds.include(item.getLatLng());
                clusterManager.addItem(item);
            }
            LatLngBounds latLngBounds = bounds.build();

            try {
                map.animateCamera(CameraUpdates.newLatLngBounds(latLngBounds, 100));
            } catch (Exception e) {
                map.moveCamera(CameraUpdates.newLatLngZoom(items.get(0).getLatLng(), 2f));
            }
        }
    }

    private void buildApiClient() {
        if (apiClient == null) {
            apiClient = new ApiClient.Builder(BaseApplication.getContext())
                    .addConnectionCallbacks(this)
                    .addApi(LocationApis.API)
                    .build();
            apiClient.connect();
        }
    }

    /**
     * Renders each location's marker with the icon of its service.
     */
    private class MarkerRenderer extends MarkerClusterRenderer<Location2> {

        private MarkerRenderer() {
            super(BaseApplication.getContext(), map, clusterManager);
        }

        @Override
        protected boolean shouldRenderAsCluster(MarkerCluster cluster) {
            return cluster.getSize() > 1;
        }

        @Override
        protected void onBeforeClusterItemRendered(Location2 location, MapMarkerOptions markerOptions) {
            markerOptions.icon(MarkerIcons.fromResource(UiHelper.getServiceIcon(location.getServiceName())));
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
                items = result.getServiceLocationList();
                if (FileUtils.writeFile(BaseApplication.getContext(), result.getResponseData(), "locations.txt"))
                    AppServiceLocator.getInstance().getPreferences().setLocationsUpdateTime(System.currentTimeMillis());
                AppServiceLocator.getInstance().setLocations(items);
                view.showLocations(items);
            }
        });
        VolleyRequestHandler.getInstance().addRequest(request);
    }

    private void configureMap(MapController map) {
        if (map == null)
            return;

        map.setBuildingsEnabled(true);
        map.setIndoorEnabled(true);
        final MapSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMapToolbarEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);

    }

    @Override
    public boolean onClusterItemClick(final Location2 item) {
        view.showLocationDetail(item);
        return false;
    }

    public void focusLocation(Location2 location) {
        map.moveCamera(CameraUpdates.newLatLngZoom(location.getLatLng(), 100f));
    }

    public void setLocations(ArrayList<Location2> items) {
        this.items = items;
        if (clusterManager != null) {
            clusterManager.clearItems();
            fitBoundsToItems();
        }
    }

    public void updateLocations(LatLng latlng, ArrayList<Location2> locations) {
        this.items = locations;
        if(marker!=null){
            marker.remove();
        }
        if (latlng != null) {
            MapMarkerOptions markerOption = new MapMarkerOptions().position(latlng);
            markerOption.icon(MarkerIcons.fromResource(R.drawable.icon_pin_blank));
            marker = map.addMarker(markerOption);
        }
        if (locations == null || locations.isEmpty()) {
            if (clusterManager != null)
                clusterManager.clearItems();
            map.moveCamera(CameraUpdates.newLatLngZoom(latlng, 2f));
        } else {
            setLocations(locations);
        }
    }
}
