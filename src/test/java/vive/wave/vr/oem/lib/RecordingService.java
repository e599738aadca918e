/*
 * Implements every call of the service contract by storing its arguments in package-visible
 * fields. It answers queries from fields the caller presets, so a test can set validation or
 * config before a call and read the recorded values after it.
 */
package vive.wave.vr.oem.lib;

import android.graphics.PointF;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A service that keeps what it is told and answers from what it holds. The tests and the example
 * both run a client against it.
 */
class RecordingService extends IVROEMService_api1.Stub {
  static final String API_VERSION = "1.0";

  /**
   * These lists allow duplicates and nulls, and remove drops only the first equal entry, so a
   * client registered twice is still held once after one unregister.
   */
  final List<IVROEMClient_api1> registered = new ArrayList<>();
  final List<IVROEMClient_api1> started = new ArrayList<>();
  boolean focused;
  boolean foreground;
  boolean fotaRunning;
  boolean proximityTriggered;
  VROEMEvent event;
  VRServerState serverState;
  int deviceId;
  VRInputId buttonId;
  PointF axis;
  long ticks;
  /**
   * checkValidation returns this as it is, so null here gives null to the client.
   */
  VRValidationResult validation;
  final Map<String, String> config = new HashMap<>();

  @Override
  public String getApiVersion() {
    return API_VERSION;
  }

  @Override
  public void registerClient(IVROEMClient_api1 client) {
    registered.add(client);
  }

  @Override
  public void unregisterClient(IVROEMClient_api1 client) {
    registered.remove(client);
  }

  @Override
  public void start(IVROEMClient_api1 client) {
    started.add(client);
  }

  @Override
  public void stop(IVROEMClient_api1 client) {
    started.remove(client);
  }

  @Override
  public void notifyClientFocused(boolean bFocused) {
    focused = bFocused;
  }

  @Override
  public void notifyClientForeground(boolean bForeground) {
    foreground = bForeground;
  }

  @Override
  public void notifyFotaRunning(boolean bRunning) {
    fotaRunning = bRunning;
  }

  @Override
  public void notifyProximityTriggered(boolean bTriggered) {
    proximityTriggered = bTriggered;
  }

  @Override
  public void onEvent(VROEMEvent event) {
    // Each call overwrites the previous value, so only the latest event is kept, including null.
    this.event = event;
  }

  @Override
  public VRValidationResult checkValidation() {
    return validation;
  }

  @Override
  public void notifyVRServerState(VRServerState state) {
    serverState = state;
  }

  @Override
  public void onAnalogData(int deviceId, VRInputId buttonId, PointF axis, long ticks) {
    this.deviceId = deviceId;
    this.buttonId = buttonId;
    this.axis = axis;
    this.ticks = ticks;
  }

  @Override
  public String getConfigData(String key) {
    // A missing key gives null, which the client receives as null.
    return config.get(key);
  }
}
