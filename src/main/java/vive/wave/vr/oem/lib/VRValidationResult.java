/*
 * Wraps a single int result code so a validation result can be returned across the binder.
 */
package vive.wave.vr.oem.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A validation's result code, as it crosses the contract.
 */
public class VRValidationResult implements Parcelable {
  private final int mResultCode;

  public VRValidationResult(int resultCode) {
    mResultCode = resultCode;
  }

  public int getResultCode() {
    return mResultCode;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the one int that createFromParcel reads back; the value passes through unchanged, so
    // 7 written here arrives as 7 on the other side, as the tests check.
    dest.writeInt(mResultCode);
  }

  public static final Parcelable.Creator<VRValidationResult> CREATOR = new Parcelable.Creator<VRValidationResult>() {
    @Override
    public VRValidationResult createFromParcel(Parcel in) {
      return new VRValidationResult(in.readInt());
    }

    @Override
    public VRValidationResult[] newArray(int size) {
      return new VRValidationResult[size];
    }
  };
}
