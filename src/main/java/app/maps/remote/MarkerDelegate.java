/*
 * Binder interface for a single map marker: moving it, reading its position, comparing it with
 * another marker, getting a hash value and removing it.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface {
  void setPosition(LatLng position) throws RemoteException;
  boolean isSameMarker(MarkerDelegate other) throws RemoteException;
  int getHashCode() throws RemoteException;
  LatLng getPosition() throws RemoteException;
  void remove() throws RemoteException;
}
