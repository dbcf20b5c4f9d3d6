/*
 * Finds and ranks service locations around a point. Distances from an origin are measured in
 * metres along the sphere, truncated to whole miles and written back onto each location as a
 * string. filterPlaces then filters the locations by category and amount limit and sorts them with
 * PlaceComparator. getSortedPlaces does the same distance update and sort for the places held by
 * the PlaceStore singleton and stores the sorted list back. The geocoding helpers use Android's
 * Geocoder to turn a place name into coordinates, or coordinates into an address line.
 */
package app.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.SphericalUtil;

import store.PlaceComparator;
import store.PlaceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.model.ServiceLocation;

public class PlaceFinder {



    /**
     * Membership uses the list's equality check, so a category must match an entry exactly to
     * count.
     */
    private boolean matchesCategory(ArrayList<String> categories, ServiceLocation loc) {
        return categories.contains(loc.getCategory());
    }

    /**
     * A missing endpoint yields 0.0, so a location without coordinates ends up with distance "0".
     */
    public double distanceBetween(LatLng from, LatLng to) {
        return from != null && to != null ? SphericalUtil.computeDistanceBetween(from, to) : 0.0;
    }

    /**
     * Overwrites each input location's distance with whole miles, truncated: 2000 m gives 1.24
     * miles, stored as "1". A maxAmount of 0.0 means no amount limit.
     */
    public ArrayList<ServiceLocation> filterPlaces(LatLng origin, double maxAmount, ArrayList<String> categories, ArrayList<ServiceLocation> locations) {
        ArrayList<ServiceLocation> result = new ArrayList<>();
        // A null or empty input returns an empty list and skips sorting.
        if (locations!=null && locations.size()>0) {
            for (ServiceLocation loc : locations) {
                if (origin != null) {
                    // The distance is written onto the caller's objects, including those later
                    // skipped for having no amount.
                    double dist = distanceBetween(origin,loc.getLatLng());
                    // metres to miles
                    loc.setDistance(String.valueOf((int) (dist*0.00062137)));
                }
                // A location with no amount is dropped in every branch, even when no filter is
                // active.
                if (loc.getAmount()==null) {
                    continue;
                }
                // With no categories and a maxAmount of 0.0 nothing filters, so every location is kept.
                if ((categories!=null && !categories.isEmpty()) && maxAmount != 0.0) {
                    // A non-numeric amount makes parseDouble throw NumberFormatException out of
                    // this method; with maxAmount 10, an amount of "12.5" is excluded and "10" is
                    // kept.
                    if (matchesCategory(categories,loc) && Double.parseDouble(loc.getAmount()) <= maxAmount)
                        result.add(loc);
                }
                else if (categories!=null && !categories.isEmpty()) {
                        if (matchesCategory(categories,loc)) result.add(loc);
                }
                else if (maxAmount != 0.0 && Double.parseDouble(loc.getAmount()) <= maxAmount) {
                    result.add(loc);

                }
                else if (maxAmount == 0.0) {
                    result.add(loc);
                }

            }
            // The filtered result is ordered by PlaceComparator before it is returned.
            Collections.sort(result, new PlaceComparator());
        }

        return result;
    }

    /*-------------------------------------EXTERNAL METHODS---------------------------------------*/


    public LatLng geocode(Context context, String locationName) {
        Geocoder geocoder = new Geocoder(context);
        List<Address> addresses;
        LatLng result = null;

        try {
            // Up to five matches are requested, but only the first is used.
            addresses = geocoder.getFromLocationName(locationName,5);
            Address loc;
            // Both a null list and an empty list lead to a null return.
            if (addresses==null) {
                return null;
            }
            if (!addresses.isEmpty()) {
                loc=addresses.get(0);
                loc.getLatitude();
                loc.getLongitude();

                result = new LatLng(loc.getLatitude(), loc.getLongitude() );
            }

        } catch (IOException ex) {
            // lookup failure yields null
        }

        return result;
    }

    public String getAddress(Context context, LatLng latLng) {
        // A null point gives an empty string without calling the geocoder.
        if (latLng==null) {
            return "";
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        String result;
        try {
            List<Address> list = geocoder.getFromLocation(
                    latLng.latitude, latLng.longitude, 1);
            Address address;
            if (list != null && list.size() > 0) {
                address = list.get(0);
                // sending back first address line
                result = address.getAddressLine(0);
                address.getLocality();
                address.getAdminArea();
                address.getCountryName();
                address.getPostalCode();


            } else {

                // With no match, the raw coordinates are returned as "latitude,longitude", for
                // example "40.7,-74.0".
                result = latLng.latitude+","+latLng.longitude;

            }
        } catch (IOException e) {

            // A lookup failure gives an empty string instead of an exception.
            result="";
            e.printStackTrace();
        } // end catch

        return result;
    }


    public ArrayList<ServiceLocation> getSortedPlaces(LatLng currentLatLng) {
        // The list comes from the PlaceStore singleton, so its items are updated and sorted here.
        ArrayList<ServiceLocation> locations = PlaceStore.getInstance().getPlaces();


        if (locations!=null && locations.size()>0) {
            for (ServiceLocation loc: locations) {
                // With no current position, the stored distances stay as they are, but the list is
                // still sorted.
                if (currentLatLng != null) {
                    double distance = distanceBetween(currentLatLng,loc.getLatLng());
                    loc.setDistance(String.valueOf((int) (distance * 0.00062137)));
                }
            }
            Collections.sort(locations, new PlaceComparator());
            // The sorted list is written back so later readers of the store see the new order.
            PlaceStore.getInstance().setPlaces(locations);
        }
        // This can be null when the store holds no list.
        return locations;
    }
}
