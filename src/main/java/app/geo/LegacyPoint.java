package app.geo;

import com.google.maps.android.geometry.Point;

/**
 * A {@link Point} returned by {@link MercatorProjection#toPoint}.
 */
@Deprecated
public class LegacyPoint extends Point {
    /**
     * Creates a new point with the specified coordinates
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public LegacyPoint(double x, double y) {
        // Stores the coordinates unchanged in the base point, with no scaling.
        super(x, y);
    }
}
