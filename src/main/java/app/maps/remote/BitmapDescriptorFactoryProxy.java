package app.maps.remote;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.RemoteObject;

public final class BitmapDescriptorFactoryProxy extends BinderProxy implements BitmapDescriptorFactory {
  BitmapDescriptorFactoryProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }

  @Override
  public final RemoteObject fromBitmap(Bitmap bitmap) throws RemoteException {
    Parcel data = newRequestParcel();
    ParcelHelper.writeParcelable(data, bitmap);
    Parcel reply = transactAndRead(6, data);
    RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  @Override
  public final RemoteObject fromResource(int resourceId) throws RemoteException {
    Parcel data = newRequestParcel();
    data.writeInt(resourceId);
    Parcel reply = transactAndRead(1, data);
    RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}
