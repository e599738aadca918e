/*
 * Runs the service contract end to end. Each test builds a RecordingService and puts a
 * RemoteBinder in front of it, so Stub.asInterface yields a Proxy. It calls through that Proxy,
 * then checks what the service recorded or returned. Because every call is marshalled into parcels
 * and unmarshalled by the service's Stub, these tests catch argument order, null handling and
 * exception passing that a direct call would hide.
 */
package vive.wave.vr.oem.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import binder.RemoteBinder;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each call goes from a client, through Stub.asInterface and the Proxy, across the binder driver's
 * stand-in, to the service's Stub and back.
 */
@RunWith(RobolectricTestRunner.class)
public class IVROEMServiceTest {
  private RecordingService service;
  private IBinder remote;
  private IVROEMService_api1 client;

  @Before
  public void connect() {
    // A fresh service per test keeps recorded fields from leaking between tests.
    service = new RecordingService();
    remote = new RemoteBinder(service);
    client = IVROEMService_api1.Stub.asInterface(remote);
  }

  @Test
  public void getApiVersionReturnsTheServicesString() throws Exception {
    assertEquals(RecordingService.API_VERSION, client.getApiVersion());
  }

  @Test
  public void registerAndUnregisterPassTheVeryClient() throws Exception {
    // The assertSame below shows the service receives this very Stub object, since it resolves
    // back to its local interface on the far side.
    IVROEMClient_api1 me = new IVROEMClient_api1.Stub() {};
    client.registerClient(me);
    assertEquals(1, service.registered.size());
    assertSame(me, service.registered.get(0));
    client.unregisterClient(me);
    assertTrue(service.registered.isEmpty());

    // A null client still crosses the binder and is recorded as a null entry, not dropped.
    client.registerClient(null);
    assertEquals(Collections.singletonList(null), service.registered);
  }

  @Test
  public void startAndStopPassTheClient() throws Exception {
    IVROEMClient_api1 me = new IVROEMClient_api1.Stub() {};
    client.start(me);
    assertEquals(Arrays.asList(me), service.started);
    client.stop(me);
    assertTrue(service.started.isEmpty());
  }

  @Test
  public void oneWayNoticesArriveAsSent() throws Exception {
    client.notifyClientFocused(true);
    client.notifyClientForeground(true);
    client.notifyFotaRunning(true);
    client.notifyProximityTriggered(true);
    // Setting everything true and then false means a field left at its default false cannot pass
    // both checks.
    assertTrue(service.focused && service.foreground && service.fotaRunning && service.proximityTriggered);

    client.notifyClientFocused(false);
    client.notifyClientForeground(false);
    client.notifyFotaRunning(false);
    client.notifyProximityTriggered(false);
    assertFalse(service.focused || service.foreground || service.fotaRunning || service.proximityTriggered);
  }

  @Test
  public void onEventPassesTheCodeOrNull() throws Exception {
    client.onEvent(new VROEMEvent(42));
    assertEquals(42, service.event.getCode());
    // A null event arrives as null, replacing the earlier code 42.
    client.onEvent(null);
    assertNull(service.event);
  }

  @Test
  public void checkValidationReturnsTheServicesResultOrNull() throws Exception {
    service.validation = new VRValidationResult(7);
    assertEquals(7, client.checkValidation().getResultCode());
    // The reply must also carry null when the service returns no result.
    service.validation = null;
    assertNull(client.checkValidation());
  }

  @Test
  public void notifyVRServerStatePassesTheState() throws Exception {
    client.notifyVRServerState(new VRServerState(3));
    assertEquals(3, service.serverState.getState());
  }

  @Test
  public void onAnalogDataKeepsItsFieldsInOrder() throws Exception {
    client.onAnalogData(2, new VRInputId(16), new PointF(0.25f, -0.5f), 123456789012L);
    assertEquals(2, service.deviceId);
    assertEquals(16, service.buttonId.getId());
    assertEquals(new PointF(0.25f, -0.5f), service.axis);
    assertEquals(123456789012L, service.ticks);

    // The second call passes a null input id, which checks that the null marker does not shift the
    // axis or ticks that follow it in the parcel.
    client.onAnalogData(5, null, new PointF(-1f, 1f), 99L);
    assertEquals(5, service.deviceId);
    assertNull(service.buttonId);
    assertEquals(new PointF(-1f, 1f), service.axis);
    assertEquals(99L, service.ticks);
  }

  @Test
  public void getConfigDataPassesTheKeyAndTheServicesErrors() throws Exception {
    service.config.put("display.refresh", "90");
    assertEquals("90", client.getConfigData("display.refresh"));

    IVROEMService_api1 failing = IVROEMService_api1.Stub.asInterface(new RemoteBinder(new RecordingService() {
      @Override
      public String getConfigData(String key) {
        throw new IllegalStateException("no config for " + key);
      }
    }));
    // The service's exception is written into the reply and rethrown by the Proxy with the same
    // type and message.
    IllegalStateException e = assertThrows(IllegalStateException.class, () -> failing.getConfigData("k"));
    assertEquals("no config for k", e.getMessage());
  }

  @Test
  public void bindingFollowsTheInterfaceToken() throws Exception {
    assertNull(IVROEMService_api1.Stub.asInterface(null));
    // A local Stub resolves to itself; the client built in connect wraps RemoteBinder instead, so
    // it is a distinct Proxy over remote.
    assertSame(service, IVROEMService_api1.Stub.asInterface(service));
    assertNotSame(service, client);
    assertSame(remote, client.asBinder());
    IBinder other = new Binder();
    // A plain Binder has no attached interface, so the client Stub's asInterface wraps it in a
    // Proxy that returns it unchanged.
    assertSame(other, IVROEMClient_api1.Stub.asInterface(other).asBinder());

    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("some.other.Interface");
      // The transaction still returns true, but the Stub rejects the wrong token and the reply
      // carries a SecurityException.
      assertTrue(remote.transact(IVROEMService_api1.Stub.TRANSACTION_getApiVersion, data, reply, 0));
      assertThrows(SecurityException.class, reply::readException);

      // Resets the reply so the next read starts from an empty parcel.
      reply.setDataSize(0);
      assertTrue(remote.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
      assertEquals("vive.wave.vr.oem.lib.IVROEMService_api1", reply.readString());

      // A code the Stub does not handle makes transact return false.
      assertFalse(remote.transact(IBinder.LAST_CALL_TRANSACTION, data, reply, 0));
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
