/*
 * Checks PlaceFinder.filterPlaces on places parsed by Gson: one case filters by category and
 * amount and sorts by distance, and the other shows that no category and a zero amount filter
 * nothing.
 */
package app.location;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import app.model.ServiceLocation;

public class PlaceFinderTest {

    @Test
    public void filterPlacesKeepsMatchingCategoryWithinAmountNearestFirst() {
        ArrayList<ServiceLocation> places = new Gson().fromJson("["
                + "{'Name':'far','Category':'Pharmacy','Amount':'10','Latitude':35.0,'Longitude':-118.0},"
                + "{'Name':'dear','Category':'Pharmacy','Amount':'50','Latitude':34.0,'Longitude':-118.1},"
                + "{'Name':'other','Category':'Wellness','Amount':'5','Latitude':34.0,'Longitude':-118.1},"
                + "{'Name':'noAmount','Category':'Pharmacy','Latitude':34.0,'Longitude':-118.1},"
                + "{'Name':'near','Category':'Pharmacy','Amount':'15','Latitude':34.0,'Longitude':-117.8}]",
                new TypeToken<ArrayList<ServiceLocation>>() { }.getType());

        // 20.0 caps Amount, not distance: far at 10 and near at 15 stay, dear at 50 goes, noAmount
        // has no Amount and goes, and other has the wrong category.
        ArrayList<ServiceLocation> found = new PlaceFinder().filterPlaces(new LatLng(34.0, -118.0), 20.0,
                new ArrayList<>(Arrays.asList("Pharmacy")), places);

        assertEquals(2, found.size());
        // near comes first although its amount is higher, because results are sorted by distance,
        // not amount.
        assertEquals("near", found.get(0).getName());
        // Distances are whole miles as strings: near lies 0.2° of longitude east at latitude 34,
        // about 0.2 × 69.2 × cos 34° ≈ 11.5, shown as 11; far lies one degree north, about 69.
        assertEquals("11", found.get(0).getDistance());
        assertEquals("far", found.get(1).getName());
        assertEquals("69", found.get(1).getDistance());
    }

    @Test
    public void filterPlacesWithNoCategoryAndNoAmountKeepsEveryPlace() {
        ArrayList<ServiceLocation> places = new Gson().fromJson("[{'Name':'a','Category':'Pharmacy','Amount':'10'},"
                + "{'Name':'b','Category':'Wellness','Amount':'50'}]", new TypeToken<ArrayList<ServiceLocation>>() { }.getType());

        // b passes with Amount 50, so an amount of 0.0 sets no limit, and these places have no
        // coordinates to measure from a null origin.
        assertEquals(2, new PlaceFinder().filterPlaces(null, 0.0, new ArrayList<String>(), places).size());
    }
}
