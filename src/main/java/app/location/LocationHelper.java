/*
 * Obtains a single device location fix through Google Play services and hands it to a
 * LocationCallback. The usual path is startIfPermitted or start, then a client connection, then
 * onConnected running the settings check, then a fused location request whose listener unregisters
 * after its first fix. Connection failure, an unresolvable settings state and the two public
 * settings methods all report null through the same callback. release disconnects the client and
 * drops the activity.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.dorvidex.ahf.ui.base.BaseApplication;

/**
 * Helper class for getting device locations.
 */
public class LocationHelper
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Built once in the constructor and reused by every settings check and update request.
     */
    private LocationRequest locationRequest;
    /**
     * Created by connectAndCheck and replaced with a new client whenever the current one is not
     * connected.
     */
    private GoogleApiClient apiClient;
    private Activity activity;
    private LocationCallback callback;

    public LocationHelper(@NonNull Activity activity,
                          @NonNull LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
        createLocationRequest();
    }

    /**
     * Checks whether the device settings satisfy locationRequest. Status SUCCESS starts updates,
     * RESOLUTION_REQUIRED opens the resolution dialog and SETTINGS_CHANGE_UNAVAILABLE reports no
     * location. Any other status is ignored, so the callback never fires.
     */
    private void checkLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Asks Play services to always show the settings dialog when a resolution is needed.
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();

                switch (status.getStatusCode()) {
                    // success
                    case LocationSettingsStatusCodes.SUCCESS:
                        requestLocationUpdate();
                        break;

                    // resolution required
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // The dialog's outcome goes to the activity's result handling under
                            // this request code, not to this class; if the dialog cannot be
                            // launched the callback receives null instead.
                            status.startResolutionForResult(activity, 22);
                        } catch (Exception e) {
                            notifyLocationUnavailable();
                        }
                        break;

                    // settings change unavailable
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        notifyLocationUnavailable();
                        break;
                }
            }
        });
    }

    /**
     * Builds and connects a fresh client when none exists or it is not connected. That path leaves
     * the settings check to onConnected. Only an already connected client checks at once.
     */
    private void connectAndCheck() {
        if (apiClient == null || !apiClient.isConnected()) {
            apiClient = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            apiClient.connect();
        } else {
            checkLocationSettings();
        }
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // 10 * 1000 ms gives a 10 s interval and the fastest rate is 5 s; because the listener
        // unregisters after its first fix, these only shape how soon that single fix arrives.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        // balanced power accuracy
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    private boolean hasLocationPermission() {
        // Checks fine location only; when it is missing, this starts the system permission request
        // and returns false, so startIfPermitted stops and nothing in this class resumes the flow
        // after the permission result.
        int finePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        if (finePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    21);
            return false;
        }

        return true;
    }

    private void notifyLocationUnavailable() {
        if (callback != null) {
            callback.onLocation(null);
        }
    }

    private void requestLocationUpdate() {
        // Proceeds if either fine or coarse location is granted; with neither, it returns without
        // calling the callback, so the caller receives neither a location nor null.
        if ((ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Unregisters before delivering, so each request yields a single fix.
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
                callback.onLocation(location);
            }
        });
    }

    /**
     * Does nothing, so a suspended connection sends no result to the callback.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        notifyLocationUnavailable();
    }

    /**
     * Disconnects but keeps the client object; the next start finds it not connected and builds a
     * new one. The callback is kept.
     */
    public void release() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
        activity = null;
    }

    /**
     * Only sends null to the callback; onSettingsError behaves identically.
     */
    public void onSettingsDenied() {
        notifyLocationUnavailable();
    }

    /**
     * Skips the permission check that startIfPermitted does; requestLocationUpdate still returns
     * silently if no location permission is held.
     */
    public void start() {
        connectAndCheck();
    }

    public void onSettingsError() {
        notifyLocationUnavailable();
    }

    /**
     * Bypasses the connection and settings steps, so apiClient must already be connected from an
     * earlier start.
     */
    public void refresh() {
        requestLocationUpdate();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        checkLocationSettings();
    }

    public void startIfPermitted() {
        if (hasLocationPermission()) {
            connectAndCheck();
        }
    }

    /**
     * Receives a Location on success or null on any reported failure.
     */
    public interface LocationCallback {
        void onLocation(Location location);
    }
}
