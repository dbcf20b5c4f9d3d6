package app.ui.map;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import app.base.Navigator;
import com.google.maps.android.clustering.ClusterManager;
import com.google.android.gms.maps.GoogleMap;
import app.model.Location2;

public interface LocationsView extends Navigator {
    void showServices(ArrayList<String> result);
    void showLocationError(VolleyError error);
    void showClusterItems(ArrayList<Location2> items);
    int getLocationPermissionStatus();
    void showFilteredLocations(ArrayList<Location2> list);
    ClusterManager<Location2> createClusterManager(GoogleMap map);
    void onMapInfoClicked();
    void showLocations(ArrayList<Location2> items);
    void setProgressVisible(boolean visible);
    void showLocationDetail(Location2 location);
}
