/*
 * Wraps a single bif string that Gson reads from JSON and that is carried through a Parcel. The
 * one writeString in writeToParcel is matched by the one readString in the parcel constructor, so
 * a null bif is written and read back as null.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Hd implements Parcelable {
    @SerializedName("bif")
    private String bif;

    protected Hd(Parcel in) {
        bif = in.readString();
    }

    public static final Creator<Hd> CREATOR = new Creator<Hd>() {
        @Override
        public Hd createFromParcel(Parcel in) {
            return new Hd(in);
        }

        @Override
        public Hd[] newArray(int size) {
            return new Hd[size];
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
