/*
 * Parcelable holder for one bif string read by Gson from the field of that name and rebuilt from a
 * Parcel through CREATOR.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Hd implements Parcelable {

    @SerializedName("bif")
    private String bif;

    /**
     * Reads the single string that writeToParcel writes. A null bif is written and read back as
     * null.
     */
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
        // Returns 0 because only a string is written and no file descriptors are involved.
        return 0;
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
        return "Hd{" +
                "bif='" + bif + '\'' +
                '}';
    }
}
