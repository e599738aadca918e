/*
 * Wraps one int server state for passing across the binder as a Parcelable.
 */
package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The VR server's state, as it crosses the contract.
 */
public class VRServerState implements Parcelable {
  private final int mState;

  public VRServerState(int state) {
    mState = state;
  }

  public int getState() {
    return mState;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only this int is written, and createFromParcel rebuilds the object from it alone, so both
    // sides must agree on field order if more fields are added.
    dest.writeInt(mState);
  }

  public static final Parcelable.Creator<VRServerState> CREATOR = new Parcelable.Creator<VRServerState>() {
    @Override
    public VRServerState createFromParcel(Parcel in) {
      return new VRServerState(in.readInt());
    }

    @Override
    public VRServerState[] newArray(int size) {
      return new VRServerState[size];
    }
  };
}
