/*
 * Base for the in-process marker. asInterface yields null for a null binder and the local object
 * when the binder is in this process; otherwise it yields a MarkerDelegateProxy.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends InterfaceStub implements MarkerDelegate {
  public static MarkerDelegate asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    if (iinterface instanceof MarkerDelegate) {
      return (MarkerDelegate) iinterface;
    }
    return new MarkerDelegateProxy(binder);
  }

  protected MarkerDelegateStub() {
    super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }
}
