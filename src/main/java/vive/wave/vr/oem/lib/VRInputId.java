/*
 * Carries one int id across the binder as a Parcelable.
 */
package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An input's id, as it crosses the contract.
 */
public class VRInputId implements Parcelable {
  private final int mId;

  public VRInputId(int id) {
    mId = id;
  }

  public int getId() {
    return mId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // createFromParcel reads back exactly this one int, so any new field must be written and read
    // in the same order in both.
    dest.writeInt(mId);
  }

  public static final Parcelable.Creator<VRInputId> CREATOR = new Parcelable.Creator<VRInputId>() {
    @Override
    public VRInputId createFromParcel(Parcel in) {
      return new VRInputId(in.readInt());
    }

    @Override
    public VRInputId[] newArray(int size) {
      return new VRInputId[size];
    }
  };
}
