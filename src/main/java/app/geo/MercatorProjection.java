package app.geo;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.geometry.Point;

/**
 * The projection of the world's curve knowing its length.
 * Uses spherical Mercator math
 */
public class MercatorProjection {
    final double worldSize;

    /**
     * Constructs the class with a known length of the world
     *
     * @param worldSize the length of the world
     */

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    /**
     * Converts a given point to lat / long coordinates
     *
     * @param point the point to convert
     * @return the value of it on a globe
     */
    public LatLng toLatLng(Point point) {
        // Maps x into -0.5..0.5 for points inside the world, so x = worldSize/2 gives longitude 0
        // and x = 0 gives -180.
        final double x = point.x / worldSize - 0.5;
        final double lng = x * 360;
        final double y = 0.5 - (point.y / worldSize);
        // Inverse Mercator: y = 0 (the middle) gives atan(1)*2 = 90 degrees, so latitude 0.
        final double lat = 90 - Math.toDegrees(Math.atan(Math.exp(-y * 2 * Math.PI)) * 2);
        return new LatLng(lat, lng);
    }

    /**
     * Converts a latitude / longitude coordinate to points along the globe
     *
     * @param latLng the position on the globe
     * @return the point
     */
    public LegacyPoint toPoint(LatLng latLng) {
        // Longitude -180..180 maps to 0..1. Latitude is not clamped, and ±90 makes the log
        // argument 0 or infinite, so y becomes infinite.
        final double x = 0.5 + latLng.longitude / 360;
        final double latRad = Math.toRadians(latLng.latitude);
        final double sinLat = Math.sin(latRad);
        final double a = Math.log((1 + sinLat) / (1 - sinLat));
        // Latitude 0 gives a = 0 and y = 0.5, so the equator lies at half the world size.
        final double y = 0.5 - 0.5 * a / (2 * Math.PI);
        return new LegacyPoint(x * worldSize, y * worldSize);
    }
}
