/*
 * Parcelable pair of a station id and call sign that can be passed through Android bundles and
 * intents.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class Licensee implements Parcelable {

  /**
   * Used by the Android framework to rebuild instances and arrays from a Parcel.
   */
  public static final Creator<Licensee> CREATOR = new Creator<Licensee>() {
    @Override public Licensee createFromParcel(Parcel in) {
      return new Licensee(in);
    }

    @Override public Licensee[] newArray(int size) {
      return new Licensee[size];
    }
  };

  public final int stationId;
  public final String callSign;

  public Licensee(int stationId, String callSign) {
    this.stationId = stationId;
    this.callSign = callSign;
  }

  /**
   * Reads the int before the string, mirroring writeToParcel; changing the order on one side only
   * corrupts both fields.
   */
  protected Licensee(Parcel in) {
    stationId = in.readInt();
    callSign = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(stationId);
    dest.writeString(callSign);
  }
}
