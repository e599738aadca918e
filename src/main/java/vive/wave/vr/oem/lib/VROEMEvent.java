/*
 * Wraps a single int event code so it can be sent across the binder.
 */
package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event's code, as it crosses the contract.
 */
public class VROEMEvent implements Parcelable {
  private final int mCode;

  public VROEMEvent(int code) {
    mCode = code;
  }

  public int getCode() {
    return mCode;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The whole parcel form is this one int; the CREATOR below reads it back, and the two must
    // change together.
    dest.writeInt(mCode);
  }

  public static final Parcelable.Creator<VROEMEvent> CREATOR = new Parcelable.Creator<VROEMEvent>() {
    @Override
    public VROEMEvent createFromParcel(Parcel in) {
      return new VROEMEvent(in.readInt());
    }

    @Override
    public VROEMEvent[] newArray(int size) {
      return new VROEMEvent[size];
    }
  };
}
