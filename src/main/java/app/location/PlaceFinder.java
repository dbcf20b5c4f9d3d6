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



    private boolean matchesCategory(ArrayList<String> categories, ServiceLocation loc) {
        return categories.contains(loc.getCategory());
    }

    /**
     * A missing point on either side gives a distance of 0.0 instead of failing.
     */
    public double distanceBetween(LatLng f, LatLng s) {
        return f != null && s != null ? SphericalUtil.computeDistanceBetween(f, s) : 0.0;
    }

    /**
     * Overwrites each input location's distance with whole miles, truncated: 2000 m gives 1.24
     * miles, stored as "1". A number of 0.0 means no amount limit.
     */
    public ArrayList<ServiceLocation> filterPlaces(LatLng ori_LatLng, double number, ArrayList<String> c, ArrayList<ServiceLocation> toSort) {
        ArrayList<ServiceLocation> sorted_locs = new ArrayList<>();
        if (toSort!=null && toSort.size()>0) {
            for (ServiceLocation loc : toSort) {
                if (ori_LatLng != null) {
                    double dist = distanceBetween(ori_LatLng,loc.getLatLng());
                    // metres to miles
                    loc.setDistance(String.valueOf((int) (dist*0.00062137)));
                }
                // Locations without an amount are dropped even when only categories filter. A
                // non-numeric amount makes parseDouble throw NumberFormatException.
                if (loc.getAmount()==null) {
                    continue;
                }
                // With no categories and a number of 0.0 nothing filters, so every location is kept.
                if ((c!=null && !c.isEmpty()) && number != 0.0) {
                    if (matchesCategory(c,loc) && Double.parseDouble(loc.getAmount()) <= number)
                        sorted_locs.add(loc);
                }
                else if (c!=null && !c.isEmpty()) {
                        if (matchesCategory(c,loc)) sorted_locs.add(loc);
                }
                else if (number != 0.0 && Double.parseDouble(loc.getAmount()) <= number) {
                    sorted_locs.add(loc);

                }
                else if (number == 0.0) {
                    sorted_locs.add(loc);
                }

            }
            Collections.sort(sorted_locs, new PlaceComparator());
        }

        return sorted_locs;
    }

    /*-------------------------------------EXTERNAL METHODS---------------------------------------*/


    public LatLng geocode(Context context, String add) {
        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng p1 = null;

        // Only the first of up to five matches is used. The method returns null on lookup failure
        // or when nothing matches.
        try {
            address = coder.getFromLocationName(add,5);
            Address loc;
            if (address==null) {
                return null;
            }
            if (!address.isEmpty()) {
                loc=address.get(0);
                loc.getLatitude();
                loc.getLongitude();

                p1 = new LatLng((double) loc.getLatitude(), (double) loc.getLongitude() );
            }

        } catch (IOException ex) {
            // lookup failure yields null
        }

        return p1;
    }

    public String getAddress(Context c, LatLng latLng) {
        String feature =  "";
        if (latLng==null) {
            return feature;
        }
        Geocoder geocoder = new Geocoder(c, Locale.getDefault());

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

                // When no address is found, the coordinates themselves are returned as "lat,lng"
                // text.
                result = latLng.latitude+","+latLng.longitude;

            }
        } catch (IOException e) {

            result="";
            e.printStackTrace();
        } // end catch

        return result;
    }


    public ArrayList<ServiceLocation> getSortedPlaces(LatLng currentLatLng) {
        ArrayList<ServiceLocation> locations = PlaceStore.getInstance().getPlaces();


        if (locations!=null && locations.size()>0) {
            for (ServiceLocation loc: locations) {
                if (currentLatLng != null) {
                    double d = distanceBetween(currentLatLng,loc.getLatLng());
                    loc.setDistance(String.valueOf((int) (d * 0.00062137)));
                }
            }
            // Sorts the store's own list in place and stores it back. Without a current position,
            // distances from earlier calls are kept.
            Collections.sort(locations, new PlaceComparator());
            PlaceStore.getInstance().setPlaces(locations);
        }
        return locations;
    }
}
