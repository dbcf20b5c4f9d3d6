/*
 * Marshals MarkerDelegate calls over a Binder, and each call uses its own transaction code. Void
 * calls go through transactVoid, which recycles both Parcels. Calls that return a result read it
 * from the reply of transactAndRead and recycle that reply before returning.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerDelegateProxy extends BinderProxy implements MarkerDelegate {
  MarkerDelegateProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }

  public final void setPosition(LatLng position) throws RemoteException {
    Parcel data = newRequestParcel();
    ParcelHelper.writeParcelable(data, position);
    // Nothing beyond the remote exception check is read back, so the reply is recycled inside
    // transactVoid.
    transactVoid(3, data);
  }

  public final boolean isSameMarker(MarkerDelegate other) throws RemoteException {
    Parcel data = newRequestParcel();
    ParcelHelper.writeStrongInterface(data, other);
    Parcel reply = transactAndRead(16, data);
    boolean result = ParcelHelper.readBoolean(reply);
    reply.recycle();
    return result;
  }

  public final int getHashCode() throws RemoteException {
    // Calls without arguments send a request holding only the descriptor token.
    Parcel reply = transactAndRead(17, newRequestParcel());
    int result = reply.readInt();
    reply.recycle();
    return result;
  }

  public final LatLng getPosition() throws RemoteException {
    Parcel reply = transactAndRead(4, newRequestParcel());
    LatLng position = ParcelHelper.readParcelable(reply, LatLng.CREATOR);
    reply.recycle();
    return position;
  }

  public final void remove() throws RemoteException {
    transactVoid(1, newRequestParcel());
  }
}
