/*
 * Sorts locations nearest first by parsing each distance string as a double.
 */
package store;

import java.util.Comparator;

import app.model.ServiceLocation;

/**
 * Orders locations by distance, nearest first; locations without a numeric distance go last.
 */
public class PlaceComparator implements Comparator<ServiceLocation> {
    @Override
    public int compare(ServiceLocation first, ServiceLocation second) {
        Double firstDistance = miles(first);
        Double secondDistance = miles(second);
        if (firstDistance == null || secondDistance == null) {
            // A missing or unparsable distance sorts after any number, and two such locations tie.
            return firstDistance == null ? (secondDistance == null ? 0 : 1) : -1;
        }
        // Double.compareTo gives a total order, placing a parsed "NaN" after every other number.
        return firstDistance.compareTo(secondDistance);
    }

    private static Double miles(ServiceLocation location) {
        if (location.getDistance() == null) {
            return null;
        }
        try {
            // Example: "0.8" sorts before "1.5", while "n/a" throws and becomes null.
            return Double.valueOf(location.getDistance());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
