package store;

import java.util.Comparator;

import app.model.Location2;

/**
 * Orders locations by distance, nearest first; locations without a numeric distance go last.
 */
public class PlaceComparator implements Comparator<Location2> {
    @Override
    public int compare(Location2 first, Location2 second) {
        Double firstDistance = miles(first);
        Double secondDistance = miles(second);
        if (firstDistance == null || secondDistance == null) {
            return firstDistance == null ? (secondDistance == null ? 0 : 1) : -1;
        }
        return firstDistance.compareTo(secondDistance);
    }

    private static Double miles(Location2 location) {
        if (location.getDistance() == null) {
            return null;
        }
        try {
            return Double.valueOf(location.getDistance());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
