/*
 * Service-side Binder base that registers itself under a descriptor so queryLocalInterface can
 * find it. onTransact checks the interface token on user-range codes, which throws
 * SecurityException on a mismatch. It passes each code Binder does not handle itself to
 * dispatchTransact, which subclasses override.
 */
package app.maps.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
  protected InterfaceStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel result, int flags)
          throws RemoteException {
    // codes above the last user transaction code are handled by Binder first
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, result, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransact(code, data, result, flags);
  }

  protected boolean dispatchTransact(int code, Parcel data, Parcel result, int flags) {
    throw null;
  }
}
