/*
 * Defines a Binder IPC contract for a VR OEM service and both ends of its transport. Stub is the
 * receiving side: onTransact decodes each numbered transaction from a Parcel and passes it to the
 * abstract methods a subclass implements. Proxy is the calling side: each method writes the
 * interface token and its arguments into a Parcel and sends it through the remote IBinder under
 * the same code. asInterface picks between the two, returning the local Stub for in-process
 * callers and a Proxy otherwise. The getters, client registration, start, stop and checkValidation
 * block for a reply, while the notify methods, onEvent and onAnalogData are one-way.
 */
package vive.wave.vr.oem.lib;

import android.graphics.PointF;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Each method here is one transaction; the notify methods, onEvent, notifyVRServerState and
 * onAnalogData travel one-way, so a caller gets no result and no server-side exception from them.
 */
public interface IVROEMService_api1 extends IInterface {
  String getApiVersion() throws RemoteException;

  void registerClient(IVROEMClient_api1 client) throws RemoteException;

  void unregisterClient(IVROEMClient_api1 client) throws RemoteException;

  void start(IVROEMClient_api1 client) throws RemoteException;

  void stop(IVROEMClient_api1 client) throws RemoteException;

  void notifyClientFocused(boolean bFocused) throws RemoteException;

  void notifyClientForeground(boolean bForeground) throws RemoteException;

  void notifyFotaRunning(boolean bRunning) throws RemoteException;

  void notifyProximityTriggered(boolean bTriggered) throws RemoteException;

  void onEvent(VROEMEvent event) throws RemoteException;

  /**
   * May return null; the null travels as a zero presence flag rather than an object body.
   */
  VRValidationResult checkValidation() throws RemoteException;

  void notifyVRServerState(VRServerState state) throws RemoteException;

  void onAnalogData(int deviceId, VRInputId buttonId, PointF axis, long ticks) throws RemoteException;

  String getConfigData(String key) throws RemoteException;

  /**
   * Server-side base: a subclass supplies the interface methods, and incoming Binder calls reach
   * them through onTransact.
   */
  abstract class Stub extends Binder implements IVROEMService_api1 {
    /**
     * Written as the first item of every request by Proxy and checked by enforceInterface in
     * onTransact, so both ends must use the identical string.
     */
    private static final String DESCRIPTOR = "vive.wave.vr.oem.lib.IVROEMService_api1";

    /**
     * FIRST_CALL_TRANSACTION is 1, so the codes run 1 to 14; Proxy and Stub must agree on each
     * number, and changing one breaks any peer built with the other value.
     */
    static final int TRANSACTION_getApiVersion = IBinder.FIRST_CALL_TRANSACTION + 0;  // 1
    static final int TRANSACTION_registerClient = IBinder.FIRST_CALL_TRANSACTION + 1;  // 2
    static final int TRANSACTION_unregisterClient = IBinder.FIRST_CALL_TRANSACTION + 2;  // 3
    static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 3;  // 4
    static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 4;  // 5
    static final int TRANSACTION_notifyClientFocused = IBinder.FIRST_CALL_TRANSACTION + 5;  // 6
    static final int TRANSACTION_notifyClientForeground = IBinder.FIRST_CALL_TRANSACTION + 6;  // 7
    static final int TRANSACTION_notifyFotaRunning = IBinder.FIRST_CALL_TRANSACTION + 7;  // 8
    static final int TRANSACTION_notifyProximityTriggered = IBinder.FIRST_CALL_TRANSACTION + 8;  // 9
    static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 9;  // 10
    static final int TRANSACTION_checkValidation = IBinder.FIRST_CALL_TRANSACTION + 10;  // 11
    static final int TRANSACTION_notifyVRServerState = IBinder.FIRST_CALL_TRANSACTION + 11;  // 12
    static final int TRANSACTION_onAnalogData = IBinder.FIRST_CALL_TRANSACTION + 12;  // 13
    static final int TRANSACTION_getConfigData = IBinder.FIRST_CALL_TRANSACTION + 13;  // 14

    public Stub() {
      // attachInterface makes queryLocalInterface on this binder return this object, which is what
      // lets asInterface skip the Proxy for callers in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IVROEMService_api1 interface,
     * generating a proxy if needed.
     */
    public static IVROEMService_api1 asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // For a same-process binder this finds the Stub and calls become plain Java calls with no
      // parceling; across processes it yields null and a Proxy wraps the binder.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && (iin instanceof IVROEMService_api1)) {
        return (IVROEMService_api1) iin;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Every case must read its arguments in exactly the order and format the matching Proxy
      // method wrote them.
      switch (code) {
        // Answers the standard descriptor query with the interface name, needing no token check.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }

        case TRANSACTION_getApiVersion: {
          // Reads the interface token at the front of the request and throws SecurityException if
          // it is not DESCRIPTOR.
          data.enforceInterface(DESCRIPTOR);
          String result = this.getApiVersion();
          // The no-exception header must come before the result, because Proxy calls readException
          // before readString.
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }

        case TRANSACTION_registerClient: {
          data.enforceInterface(DESCRIPTOR);
          // readStrongBinder yields null when the caller sent no client, and asInterface then
          // passes null straight to the implementation.
          IVROEMClient_api1 client = IVROEMClient_api1.Stub.asInterface(data.readStrongBinder());
          this.registerClient(client);
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_unregisterClient: {
          data.enforceInterface(DESCRIPTOR);
          IVROEMClient_api1 client = IVROEMClient_api1.Stub.asInterface(data.readStrongBinder());
          this.unregisterClient(client);
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_start: {
          data.enforceInterface(DESCRIPTOR);
          IVROEMClient_api1 client = IVROEMClient_api1.Stub.asInterface(data.readStrongBinder());
          this.start(client);
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_stop: {
          data.enforceInterface(DESCRIPTOR);
          IVROEMClient_api1 client = IVROEMClient_api1.Stub.asInterface(data.readStrongBinder());
          this.stop(client);
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_notifyClientFocused: {
          data.enforceInterface(DESCRIPTOR);
          // Booleans travel as an int where any non-zero value is true; being one-way, this case
          // writes nothing to the reply.
          boolean bFocused = 0 != data.readInt();
          this.notifyClientFocused(bFocused);
          return true;
        }

        case TRANSACTION_notifyClientForeground: {
          data.enforceInterface(DESCRIPTOR);
          boolean bForeground = 0 != data.readInt();
          this.notifyClientForeground(bForeground);
          return true;
        }

        case TRANSACTION_notifyFotaRunning: {
          data.enforceInterface(DESCRIPTOR);
          boolean bRunning = 0 != data.readInt();
          this.notifyFotaRunning(bRunning);
          return true;
        }

        case TRANSACTION_notifyProximityTriggered: {
          data.enforceInterface(DESCRIPTOR);
          boolean bTriggered = 0 != data.readInt();
          this.notifyProximityTriggered(bTriggered);
          return true;
        }

        case TRANSACTION_onEvent: {
          data.enforceInterface(DESCRIPTOR);
          VROEMEvent event;
          // A leading int flags presence: 1 means a VROEMEvent body follows, 0 means the caller
          // passed null and nothing else was written.
          if (0 != data.readInt()) {
            event = VROEMEvent.CREATOR.createFromParcel(data);
          } else {
            event = null;
          }
          this.onEvent(event);
          return true;
        }

        case TRANSACTION_checkValidation: {
          data.enforceInterface(DESCRIPTOR);
          VRValidationResult result = this.checkValidation();
          reply.writeNoException();
          // The result uses the same presence flag, so a null result is sent as just the
          // no-exception header and a 0.
          if ((result != null)) {
            reply.writeInt(1);
            // This flag marks the object as a return value rather than an argument.
            result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }

        case TRANSACTION_notifyVRServerState: {
          data.enforceInterface(DESCRIPTOR);
          VRServerState state;
          if (0 != data.readInt()) {
            state = VRServerState.CREATOR.createFromParcel(data);
          } else {
            state = null;
          }
          this.notifyVRServerState(state);
          return true;
        }

        case TRANSACTION_onAnalogData: {
          data.enforceInterface(DESCRIPTOR);
          // Layout is int deviceId, flag plus VRInputId, flag plus PointF, then a long ticks; for
          // example a null buttonId with an axis present reads deviceId, 0, 1, the PointF fields,
          // then ticks.
          int deviceId = data.readInt();
          VRInputId buttonId;
          if (0 != data.readInt()) {
            buttonId = VRInputId.CREATOR.createFromParcel(data);
          } else {
            buttonId = null;
          }
          PointF axis;
          if (0 != data.readInt()) {
            axis = PointF.CREATOR.createFromParcel(data);
          } else {
            axis = null;
          }
          long ticks = data.readLong();
          this.onAnalogData(deviceId, buttonId, axis, ticks);
          return true;
        }

        case TRANSACTION_getConfigData: {
          data.enforceInterface(DESCRIPTOR);
          // A null key written by Proxy comes back as null here.
          String key = data.readString();
          String result = this.getConfigData(key);
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }

      }
      // Unrecognised codes go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IVROEMService_api1 {
      /**
       * The remote service binder; asBinder returns it so the proxy can itself be passed on as a
       * binder.
       */
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public String getApiVersion() throws RemoteException {
        // Parcels come from a shared pool and are recycled in the finally block, so they are
        // returned even when transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(TRANSACTION_getApiVersion, _data, _reply, 0);
          // Rethrows any exception the service reported before the result is read, matching the
          // header written by the Stub.
          _reply.readException();
          result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return result;
      }

      @Override
      public void registerClient(IVROEMClient_api1 client) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null client is sent as a null binder rather than skipped, keeping the Stub's single
          // readStrongBinder aligned.
          _data.writeStrongBinder((client != null) ? client.asBinder() : null);
          mRemote.transact(TRANSACTION_registerClient, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void unregisterClient(IVROEMClient_api1 client) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((client != null) ? client.asBinder() : null);
          mRemote.transact(TRANSACTION_unregisterClient, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void start(IVROEMClient_api1 client) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((client != null) ? client.asBinder() : null);
          mRemote.transact(TRANSACTION_start, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void stop(IVROEMClient_api1 client) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((client != null) ? client.asBinder() : null);
          mRemote.transact(TRANSACTION_stop, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void notifyClientFocused(boolean bFocused) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt((bFocused) ? 1 : 0);
          // One-way: no reply parcel is obtained and transact returns without waiting for the
          // service, so failures in the implementation do not reach this caller.
          mRemote.transact(TRANSACTION_notifyClientFocused, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void notifyClientForeground(boolean bForeground) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt((bForeground) ? 1 : 0);
          mRemote.transact(TRANSACTION_notifyClientForeground, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void notifyFotaRunning(boolean bRunning) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt((bRunning) ? 1 : 0);
          mRemote.transact(TRANSACTION_notifyFotaRunning, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void notifyProximityTriggered(boolean bTriggered) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt((bTriggered) ? 1 : 0);
          mRemote.transact(TRANSACTION_notifyProximityTriggered, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void onEvent(VROEMEvent event) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The flag written here tells the Stub whether to call VROEMEvent.CREATOR or substitute
          // null.
          if ((event != null)) {
            _data.writeInt(1);
            event.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          mRemote.transact(TRANSACTION_onEvent, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public VRValidationResult checkValidation() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        VRValidationResult result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(TRANSACTION_checkValidation, _data, _reply, 0);
          _reply.readException();
          // Mirrors the Stub's presence flag: 0 means the service returned null and no body
          // follows.
          if (0 != _reply.readInt()) {
            result = VRValidationResult.CREATOR.createFromParcel(_reply);
          } else {
            result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return result;
      }

      @Override
      public void notifyVRServerState(VRServerState state) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((state != null)) {
            _data.writeInt(1);
            // Written with flags 0 because this is an argument, unlike the return-value flag used
            // for the validation result.
            state.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          mRemote.transact(TRANSACTION_notifyVRServerState, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void onAnalogData(int deviceId, VRInputId buttonId, PointF axis, long ticks) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Field order must match the onAnalogData case in onTransact, since the parcel carries
          // values with no names.
          _data.writeInt(deviceId);
          if ((buttonId != null)) {
            _data.writeInt(1);
            buttonId.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          // PointF is written with the same flag-then-body rule as the custom parcelables, so a
          // null axis costs one int.
          if ((axis != null)) {
            _data.writeInt(1);
            axis.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          _data.writeLong(ticks);
          mRemote.transact(TRANSACTION_onAnalogData, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public String getConfigData(String key) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // writeString accepts null, so a null key reaches the service as null.
          _data.writeString(key);
          mRemote.transact(TRANSACTION_getConfigData, _data, _reply, 0);
          _reply.readException();
          // The string is read only after readException succeeds; an error reply skips this read
          // and rethrows.
          result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return result;
      }
    }
  }
}
