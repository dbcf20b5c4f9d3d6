/*
 * Forwards BitmapDescriptorFactory calls across a Binder. Each method writes its argument after
 * the descriptor token and sends its own transaction code. It then reads a strong binder from the
 * reply and wraps it as an IObjectWrapper.
 */
package app.maps.remote;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends BinderProxy implements BitmapDescriptorFactory {
  BitmapDescriptorFactoryProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }

  @Override
  public final IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException {
    Parcel data = newRequestParcel();
    ParcelHelper.writeParcelable(data, bitmap);
    Parcel reply = transactAndRead(6, data);
    IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    // The reply comes unrecycled from transactAndRead, so it is released once the binder has been
    // read from it.
    reply.recycle();
    return result;
  }

  @Override
  public final IObjectWrapper fromResource(int resourceId) throws RemoteException {
    Parcel data = newRequestParcel();
    data.writeInt(resourceId);
    Parcel reply = transactAndRead(1, data);
    IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}
