/*
 * Writes each call by hand onto the wrapped binder: the interface token, then a presence marker,
 * then the data's own parcel form. The transaction is one-way, so there is no reply parcel, and
 * transact does not wait for the service. The parcel is recycled in finally, even if transact
 * throws.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Client side of IClientTelemetryService: sends each TelemetryData one-way as transaction 1.
 */
public final class TelemetryServiceProxy implements IInterface {
    private final IBinder binder;

    TelemetryServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public void sendTelemetry(TelemetryData data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // Marks the data as present; data must not be null, since writeToParcel is called on
            // it directly.
            parcel.writeInt(1);
            data.writeToParcel(parcel, 0);
            binder.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
