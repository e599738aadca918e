/*
 * Defines the client's side of the binder contract, which declares no calls. A Stub registers
 * itself under DESCRIPTOR, so asInterface hands back the very object when the binder lives in this
 * process. Any other binder is wrapped in a Proxy whose only job is to report that binder.
 */
package vive.wave.vr.oem.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The client's side of the contract. A client passes its Stub to the service on registerClient,
 * unregisterClient, start and stop, and the service holds it as its handle on that client.
 */
public interface IVROEMClient_api1 extends IInterface {
  abstract class Stub extends Binder implements IVROEMClient_api1 {
    /**
     * This string is the key for queryLocalInterface. Both processes must use the identical value.
     */
    private static final String DESCRIPTOR = "vive.wave.vr.oem.lib.IVROEMClient_api1";

    public Stub() {
      // Without this, queryLocalInterface would find nothing, and even callers in this process
      // would get a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IVROEMClient_api1 interface,
     * generating a proxy if needed.
     */
    public static IVROEMClient_api1 asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && (iin instanceof IVROEMClient_api1)) {
        return (IVROEMClient_api1) iin;
      }
      // Reached for a binder from another process, or for one attached under a different
      // descriptor.
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /**
     * This wraps a client binder from another process.
     */
    private static class Proxy implements IVROEMClient_api1 {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }
    }
  }
}
