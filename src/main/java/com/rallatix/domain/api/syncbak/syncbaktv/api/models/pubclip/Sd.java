/*
 * Wraps a single string read from the JSON key "bif" and carries it through a Parcel. There is no
 * public constructor and no setter.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Sd implements Parcelable {
    @SerializedName("bif")
    private String bif;

    /**
     * Reads back the one string that writeToParcel wrote, and a null stays null.
     */
    protected Sd(Parcel in) {
        bif = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bif);
    }

    public String getBif() {
        return bif;
    }

    @Override
    public String toString() {
        return "Sd{" +
                "bif='" + bif + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild an Sd from a Parcel and to allocate arrays of them.
     */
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
}
