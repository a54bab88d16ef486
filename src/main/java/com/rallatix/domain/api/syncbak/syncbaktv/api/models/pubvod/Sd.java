/*
 * Carries one bif string, set by Gson from JSON or restored from a Parcel. writeToParcel writes
 * only that string and the parcel constructor reads it back, so a null bif round-trips as null.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Sd implements Parcelable {
    @SerializedName("bif")
    private String bif;

    protected Sd(Parcel in) {
        bif = in.readString();
    }

    public static final Creator<Sd> CREATOR = new Creator<Sd>() {
        @Override
        public Sd createFromParcel(Parcel in) {
            return new Sd(in);
        }

        @Override
        public Sd[] newArray(int size) {
            return new Sd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bif);
    }


    public String getBif() {
        return bif;
    }

}
