package store;

import java.util.ArrayList;

import app.model.Location2;

/**
 * Holds the locations PlaceFinder sorts by distance.
 */
public class PlaceStore {
    private static PlaceStore placeStore;
    private ArrayList<Location2> places;

    public static PlaceStore getInstance() {
        if (placeStore == null) {
            placeStore = new PlaceStore();
        }
        return placeStore;
    }

    public ArrayList<Location2> getPlaces() {
        return places;
    }

    public void setPlaces(ArrayList<Location2> places) {
        this.places = places;
    }
}
