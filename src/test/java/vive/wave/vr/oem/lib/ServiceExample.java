/*
 * Walks a client through the whole contract in a natural order: register, start, the notices and
 * queries, then stop and unregister. Presets on the service decide what the query calls return.
 * Each print line reads the service's fields right after the call, showing the value crossed the
 * binder intact.
 */
package vive.wave.vr.oem.lib;

import android.graphics.PointF;
import binder.RemoteBinder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A client makes each call of the contract once against a service that keeps what it is told, and
 * prints what it sent and what came back or what the service now holds. The service sits behind
 * the binder driver's stand-in, so every call crosses the Proxy. It asserts nothing.
 * Run: mvn -B -q test -Dtest=ServiceExample
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceExample {
  @Test
  public void run() throws Exception {
    RecordingService service = new RecordingService();
    service.config.put("display.refresh", "90");
    // Preset so checkValidation returns a result; left null, the later getResultCode call would
    // throw NullPointerException.
    service.validation = new VRValidationResult(0);
    IVROEMService_api1 api = IVROEMService_api1.Stub.asInterface(new RemoteBinder(service));
    // An empty client Stub is enough, since the client contract declares no calls and the service
    // only stores it.
    IVROEMClient_api1 me = new IVROEMClient_api1.Stub() {};

    // The version string comes from RecordingService.API_VERSION after a round trip through the
    // parcels.
    System.out.println("getApiVersion() -> " + api.getApiVersion());
    api.registerClient(me);
    System.out.println("registerClient(me): service holds me: " + service.registered.contains(me));
    api.start(me);
    System.out.println("start(me): service started me: " + service.started.contains(me));
    api.notifyClientFocused(true);
    System.out.println("notifyClientFocused(true): service holds " + service.focused);
    api.notifyClientForeground(true);
    System.out.println("notifyClientForeground(true): service holds " + service.foreground);
    api.notifyFotaRunning(false);
    System.out.println("notifyFotaRunning(false): service holds " + service.fotaRunning);
    api.notifyProximityTriggered(true);
    System.out.println("notifyProximityTriggered(true): service holds " + service.proximityTriggered);
    api.onEvent(new VROEMEvent(42));
    System.out.println("onEvent(code 42): service holds code " + service.event.getCode());
    System.out.println("checkValidation() -> result code " + api.checkValidation().getResultCode());
    api.notifyVRServerState(new VRServerState(3));
    System.out.println("notifyVRServerState(3): service holds state " + service.serverState.getState());
    api.onAnalogData(1, new VRInputId(16), new PointF(0.25f, -0.5f), 1000L);
    System.out.println("onAnalogData(1, input 16, (0.25, -0.5), 1000): service holds " + service.deviceId
        + ", input " + service.buttonId.getId() + ", " + service.axis + ", " + service.ticks);
    System.out.println("getConfigData(\"display.refresh\") -> " + api.getConfigData("display.refresh"));
    // Prints null, since the service's map holds no such key.
    System.out.println("getConfigData(\"no.such.key\") -> " + api.getConfigData("no.such.key"));
    // Stopping before unregistering mirrors the start after register above; the service does not
    // enforce this order.
    api.stop(me);
    System.out.println("stop(me): service started me: " + service.started.contains(me));
    api.unregisterClient(me);
    System.out.println("unregisterClient(me): service holds me: " + service.registered.contains(me));
  }
}
