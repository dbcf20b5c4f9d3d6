/*
 * Keeps one shared list of locations in a single, lazily created instance.
 */
package store;

import java.util.ArrayList;

import app.model.ServiceLocation;

/**
 * Holds the locations PlaceFinder sorts by distance.
 */
public class PlaceStore {
    private static PlaceStore placeStore;
    private ArrayList<ServiceLocation> places;

    public static PlaceStore getInstance() {
        if (placeStore == null) {
            placeStore = new PlaceStore();
        }
        return placeStore;
    }

    public ArrayList<ServiceLocation> getPlaces() {
        // Null until setPlaces is first called.
        return places;
    }

    public void setPlaces(ArrayList<ServiceLocation> places) {
        // Stores the given list itself, so later changes to it show through getPlaces.
        this.places = places;
    }
}
