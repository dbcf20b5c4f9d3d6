/*
 * Base for the local, service-side factory. asInterface returns null for a null binder, and
 * returns the object itself when the binder lives in this process and implements the interface.
 * Otherwise it returns a proxy that marshals each call.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub extends InterfaceStub implements BitmapDescriptorFactory {
  public static BitmapDescriptorFactory asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    if (iinterface instanceof BitmapDescriptorFactory) {
      return (BitmapDescriptorFactory) iinterface;
    }
    return new BitmapDescriptorFactoryProxy(binder);
  }

  protected BitmapDescriptorFactoryStub() {
    super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }
}
