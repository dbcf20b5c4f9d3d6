/*
 * Checks that MercatorProjection on a 256-unit world maps 0,0 to the centre and turns a northern
 * point into a point and back without loss.
 */
package app.geo;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

public class MercatorProjectionTest {

    @Test
    public void turnsLatLngIntoPointAndBack() {
        MercatorProjection projection = new MercatorProjection(256);
        LegacyPoint centre = projection.toPoint(new LatLng(0, 0));
        assertEquals(128, centre.x, 1e-9);
        assertEquals(128, centre.y, 1e-9);

        LatLng paris = new LatLng(48.8566, 2.3522);
        LegacyPoint point = projection.toPoint(paris);
        // x is 128 + 2.3522 / 360 × 256 ≈ 129.67; y falls below 128 because northern latitudes lie
        // toward the top.
        assertEquals(129.67, point.x, 0.01);
        assertEquals(88.07, point.y, 0.01);
        LatLng back = projection.toLatLng(point);
        // The round trip must hold to 1e-9, so toLatLng has to invert toPoint exactly, not
        // approximately.
        assertEquals(paris.latitude, back.latitude, 1e-9);
        assertEquals(paris.longitude, back.longitude, 1e-9);
    }
}
