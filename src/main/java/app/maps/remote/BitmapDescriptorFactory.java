/*
 * Binder interface that creates bitmap descriptors from a Bitmap or a resource id. Each call
 * returns a wrapped remote object.
 */
package app.maps.remote;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BitmapDescriptorFactory extends IInterface {
  IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException;
  IObjectWrapper fromResource(int resourceId) throws RemoteException;
}
