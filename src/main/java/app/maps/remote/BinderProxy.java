/*
 * Client side of a Binder interface. Subclasses get a request Parcel from newRequestParcel, which
 * writes the interface descriptor first, and then pass it to transactAndRead or transactVoid. Both
 * make a blocking call (flags 0), rethrow any exception the remote side wrote into the reply, and
 * recycle the request Parcel.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected BinderProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  public final IBinder asBinder() {
    return this.binder;
  }

  protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      this.binder.transact(code, data, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      // If a runtime failure occurs, the caller never receives the reply, so it is recycled here.
      // A successful reply is returned unrecycled, and the caller reads and recycles it.
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }

  protected final Parcel newRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(this.descriptor);
    return parcel;
  }

  protected final void transactVoid(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      this.binder.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
}
