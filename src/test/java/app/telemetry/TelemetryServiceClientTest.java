/*
 * Checks that the client built by TelemetryClientFactory wraps a binder in a TelemetryServiceProxy
 * whose sendTelemetry makes a one-way transaction with code 1 that carries the TelemetryData.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetryServiceClientTest {

    @Test
    public void proxySendsTelemetryAsTransactionOne() throws Exception {
        // Slots hold the transaction code, its flags and the value read back from the parcelled
        // TelemetryData; the last starts at -1 so that a transaction carrying no data fails the
        // check for 7.
        final int[] received = {0, 0, -1};
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws if the proxy wrote a different interface token, which fails the
                // transaction.
                data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
                received[0] = code;
                received[1] = flags;
                // A leading non-zero int marks a present parcelable, the usual AIDL encoding of a
                // nullable argument.
                if (data.readInt() != 0) {
                    received[2] = TelemetryData.CREATOR.createFromParcel(data).zaa();
                }
                return true;
            }
        };
        ConnectionCallbacks callbacks = new ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        // The callbacks and the failure listener do nothing, since only createServiceInterface is
        // exercised.
        TelemetryServiceClient client = (TelemetryServiceClient) new TelemetryClientFactory().buildClient(context,
                Looper.getMainLooper(), ClientSettings.createDefault(context), TelemetryLoggingOptions.builder().build(),
                callbacks, (OnConnectionFailedListener) result -> { });

        Object proxy = client.createServiceInterface(service);
        assertTrue(proxy instanceof TelemetryServiceProxy);
        ((TelemetryServiceProxy) proxy).sendTelemetry(new TelemetryData(7, null));
        // These checks read received right after sendTelemetry, so they rely on the transaction
        // having reached onTransact before that call returned.
        assertEquals(1, received[0]);
        assertEquals(IBinder.FLAG_ONEWAY, received[1]);
        assertEquals(7, received[2]);
    }
}
