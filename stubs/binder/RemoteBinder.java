// Stand-in for the kernel's binder driver, which Robolectric lacks: it lets a client in the same
// JVM reach a service the way a client in another app does, through the Proxy and the parcels.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder that stands for a service in another process. It holds no interface of its own, so
 * queryLocalInterface finds nothing and asInterface wraps it in a Proxy, and it hands each
 * transaction on to the service's binder. Binder.transact writes an exception thrown by the
 * receiving side into the reply, as the driver does.
 */
public class RemoteBinder extends Binder {
  private final IBinder mService;

  public RemoteBinder(IBinder service) {
    mService = service;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Passes these same parcels on, where the real driver gives the other process copies.
    return mService.transact(code, data, reply, flags);
  }
}
