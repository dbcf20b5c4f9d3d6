package app.maps.remote;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.RemoteObject;

public interface BitmapDescriptorFactory extends IInterface {
  RemoteObject fromBitmap(Bitmap bitmap) throws RemoteException;
  RemoteObject fromResource(int resourceId) throws RemoteException;
}
