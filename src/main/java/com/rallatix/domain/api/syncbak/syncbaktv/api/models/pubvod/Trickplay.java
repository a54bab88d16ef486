/*
 * Holds the values Gson fills from the JSON keys "sd", "baseUrl" and "hd", and lets Android
 * flatten them into a Parcel and rebuild them through CREATOR, which calls the parcel constructor.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Trickplay implements Parcelable {

    @SerializedName("sd")
    private Sd sd;
    @SerializedName("baseUrl")
    private String baseUrl;
    @SerializedName("hd")
    private Hd hd;

    /**
     * Reads the fields in exactly the order writeToParcel writes them (sd, baseUrl, hd);
     * reordering either side shifts every value read after the change.
     */
    protected Trickplay(final Parcel in) {
        sd = in.readParcelable(Sd.class.getClassLoader());
        baseUrl = in.readString();
        hd = in.readParcelable(Hd.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(sd, flags);
        dest.writeString(baseUrl);
        dest.writeParcelable(hd, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Trickplay> CREATOR = new Creator<Trickplay>() {
        @Override
        public Trickplay createFromParcel(final Parcel in) {
            return new Trickplay(in);
        }

        @Override
        public Trickplay[] newArray(final int size) {
            return new Trickplay[size];
        }
    };

    public Sd getSd() {
        return sd;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Hd getHd() {
        return hd;
    }
}
