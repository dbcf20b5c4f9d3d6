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

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.dorvidex.ahf.ui.base.BaseApplication;

import e1.d_2;
import e1.e_2;
import e1.g_2;

import h0.b_2;

import i0.f_2;
import i0.k_2;

/**
 * Helper class for getting device locations.
 */
public class LocationHelper
        implements f_2.b_2,
        f_2.c_2 {
    /**
     * The request is built once in the constructor, so every connect and refresh reuses the same
     * settings and the same priority.
     */
    private LocationRequest locationRequest;
    private f_2 apiClient;
    private Activity activity;
    private LocationCallback callback;

    public LocationHelper(@NonNull Activity activity,
                          @NonNull LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
        createLocationRequest();
    }

    /**
     * Checks whether the device settings satisfy locationRequest. Status 0 starts updates, 6 opens
     * the resolution dialog and 8502 reports no location. Any other status is ignored, so the
     * callback never fires.
     */
    private void checkLocationSettings() {
        e1.f_2.a_2 builder = new e1.f_2.a_2().a(locationRequest);
        builder.c(true);

        e_2.f.a(apiClient, builder.b()).c(new k_2<g_2>() {
            @Override
            public void a(@NonNull g_2 locationSettingsResult) {
                Status status = locationSettingsResult.a();

                switch (status.g()) {
                    // success
                    case 0:
                        requestLocationUpdate();
                        break;

                    // resolution required
                    case 6:
                        try {
                            // The outcome arrives at the activity under request code 22. Nothing
                            // here reads it, so onSettingsDenied or onSettingsError must be called
                            // to report a refusal.
                            status.startResolutionForResult(activity, 22);
                        } catch (Exception e) {
                            notifyLocationUnavailable();
                        }
                        break;

                    // settings change unavailable
                    case 8502:
                        notifyLocationUnavailable();
                        break;
                }
            }
        });
    }

    /**
     * Builds and connects a fresh client when none exists or it is not connected. That path leaves
     * the settings check to p. Only an already connected client checks at once.
     */
    private void connectAndCheck() {
        if (apiClient == null || !apiClient.j()) {
            apiClient = new f_2.a_2(activity)
                    .a(e_2.c)
                    .b(this)
                    .c(this)
                    .d();
            apiClient.d();
        } else {
            checkLocationSettings();
        }
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.h(10 * 1000);
        locationRequest.g(5 * 1000);
        // balanced power accuracy
        locationRequest.i(102);
    }

    /**
     * Only fine location counts here. When it is missing, the permission request goes out with
     * code 21 and false is returned, so startIfPermitted must be called again after a grant.
     */
    private boolean hasLocationPermission() {
        int perm1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        if (perm1 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    21);
            return false;
        }

        return true;
    }

    /**
     * A null location is the one failure signal for every path, so LocationCallback
     * implementations must accept null.
     */
    private void notifyLocationUnavailable() {
        if (callback != null) {
            callback.onLocation(null);
        }
    }

    private void requestLocationUpdate() {
        // Either fine or coarse permission is enough here, unlike hasLocationPermission. With
        // neither, this returns without calling back at all.
        if ((ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        e_2.d.a(apiClient, locationRequest, new d_2() {
            @Override
            public void l(Location location) {
                // Unregisters after the first fix, so each request delivers at most one location.
                // refresh registers again for another.
                e_2.d.b(apiClient, this);
                callback.onLocation(location);
            }
        });
    }

    @Override
    public void g(int i) {

    }

    @Override
    public void i(@NonNull b_2 connectionResult) {
        notifyLocationUnavailable();
    }

    /**
     * Disconnects the client only if one was built, then drops the activity reference.
     */
    public void release() {
        if (apiClient != null) {
            apiClient.e();
        }
        activity = null;
    }

    public void onSettingsDenied() {
        notifyLocationUnavailable();
    }

    public void start() {
        connectAndCheck();
    }

    public void onSettingsError() {
        notifyLocationUnavailable();
    }

    public void refresh() {
        requestLocationUpdate();
    }

    @Override
    public void p(@Nullable Bundle bundle) {
        checkLocationSettings();
    }

    public void startIfPermitted() {
        if (hasLocationPermission()) {
            connectAndCheck();
        }
    }

    public interface LocationCallback {
        void onLocation(Location location);
    }
}
