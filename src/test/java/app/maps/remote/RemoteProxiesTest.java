/*
 * Tests the Binder proxies that MarkerDelegateStub and BitmapDescriptorFactoryStub return from
 * asInterface. FakeService plays the remote side: it checks each parcel's interface token, records
 * the transaction code and answers the codes the tests use. Each test compares the proxy's results
 * and the order of codes sent, and a third test checks that asInterface returns a local stub
 * itself.
 */
package app.maps.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxiesTest {

    /** Answers the transaction codes of IMarkerDelegate and IBitmapDescriptorFactoryDelegate. */
    private static class FakeService extends Binder {
        /**
         * The interface token every incoming parcel must carry; it also picks whether the marker
         * codes or the factory codes are answered.
         */
        final String descriptor;
        /**
         * Transaction codes in the order they arrive, compared as a string by the tests.
         */
        final List<Integer> codes = new ArrayList<>();
        /**
         * The position last set by code 3 and returned by code 4; null until set.
         */
        LatLng position;

        FakeService(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws when the proxy wrote another token, which fails the call.
            data.enforceInterface(descriptor);
            codes.add(code);
            // The no-exception header goes first because the proxy reads it before any result.
            reply.writeNoException();
            if (descriptor.endsWith("IMarkerDelegate")) {
                if (code == 3) {
                    position = ParcelHelper.readParcelable(data, LatLng.CREATOR);
                } else if (code == 4) {
                    ParcelHelper.writeParcelable(reply, position);
                } else if (code == 16) {
                    // Code 16 answers 1 only when the binder sent is this service, so a null
                    // marker gets 0.
                    reply.writeInt(data.readStrongBinder() == this ? 1 : 0);
                } else if (code == 17) {
                    reply.writeInt(1234);
                }
            } else if (code == 1) {
                // Code 1 of the factory wraps "res" plus the id read, so 42 comes back as res42.
                reply.writeStrongBinder(ObjectWrapper.wrap("res" + data.readInt()).asBinder());
            } else if (code == 6) {
                Bitmap bitmap = ParcelHelper.readParcelable(data, Bitmap.CREATOR);
                // The answer is the bitmap's width and height, 3x2 for the test bitmap, which
                // shows the bitmap crossed the parcel.
                reply.writeStrongBinder(ObjectWrapper.wrap(bitmap.getWidth() + "x" + bitmap.getHeight()).asBinder());
            }
            // Every code returns true, so unhandled ones such as remove's code 1 succeed with only
            // the header.
            return true;
        }
    }

    @Test
    public void markerProxyMarshalsEachCall() throws Exception {
        FakeService service = new FakeService("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        MarkerDelegate marker = MarkerDelegateStub.asInterface(service);

        marker.setPosition(new LatLng(1.5, -2.5));
        assertEquals(new LatLng(1.5, -2.5), marker.getPosition());
        assertTrue(marker.isSameMarker(marker));
        assertFalse(marker.isSameMarker(null));
        assertEquals(1234, marker.getHashCode());
        marker.remove();
        // isSameMarker sends code 16 once per call, and remove sends code 1 last.
        assertEquals("[3, 4, 16, 16, 17, 1]", service.codes.toString());
    }

    @Test
    public void bitmapDescriptorFactoryProxyMarshalsEachCall() throws Exception {
        FakeService service = new FakeService("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        BitmapDescriptorFactory factory = BitmapDescriptorFactoryStub.asInterface(service);

        // unwrap returns the string the service wrapped, so the value came back through the reply
        // binder.
        assertEquals("res42", ObjectWrapper.unwrap(factory.fromResource(42)));
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        assertEquals("3x2", ObjectWrapper.unwrap(factory.fromBitmap(bitmap)));
        assertEquals("[1, 6]", service.codes.toString());
    }

    @Test
    public void localDelegatesAreUsedDirectly() {
        // A local stub with every method implemented; asInterface must hand it back as is, with no
        // proxy.
        MarkerDelegateStub marker = new MarkerDelegateStub() {
            public void setPosition(LatLng position) { }
            public boolean isSameMarker(MarkerDelegate other) { return other == this; }
            public int getHashCode() { return 7; }
            public LatLng getPosition() { return null; }
            public void remove() { }
        };
        assertSame(marker, MarkerDelegateStub.asInterface(marker));
        BitmapDescriptorFactoryStub factory = new BitmapDescriptorFactoryStub() {
            public IObjectWrapper fromBitmap(Bitmap bitmap) { return null; }
            public IObjectWrapper fromResource(int resourceId) { return null; }
        };
        assertSame(factory, BitmapDescriptorFactoryStub.asInterface(factory));
    }
}
