/*
 * Callbacks the map presenter uses to drive its screen: showing locations, services, cluster
 * contents, errors and progress, and supplying the ClusterManager and the location-permission
 * status. The online check and the no-internet message come from Navigator.
 */
package app.ui.map;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import app.base.Navigator;
import com.google.maps.android.clustering.ClusterManager;
import com.google.android.gms.maps.GoogleMap;
import app.model.ServiceLocation;

public interface LocationsView extends Navigator {
    void showServices(ArrayList<String> result);
    void showLocationError(VolleyError error);
    void showClusterItems(ArrayList<ServiceLocation> items);
    int getLocationPermissionStatus();
    void showFilteredLocations(ArrayList<ServiceLocation> list);
    ClusterManager<ServiceLocation> createClusterManager(GoogleMap map);
    void onMyLocationButtonClicked();
    void showLocations(ArrayList<ServiceLocation> items);
    void setProgressVisible(boolean visible);
    void showLocationDetail(ServiceLocation location);
}
