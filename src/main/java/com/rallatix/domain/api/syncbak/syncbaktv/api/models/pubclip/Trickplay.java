/*
 * Groups two nested objects and a baseUrl string taken from the JSON, and carries all three
 * through a Parcel. It is stored inside clip records and written as part of their Parcel data. The
 * read and write methods must process sd, baseUrl and hd in the same order.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip;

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
     * Reads sd, then baseUrl, then hd, the same order writeToParcel uses. Each nested object uses
     * its own class's loader, and a nested null comes back as null.
     */
    protected Trickplay(Parcel in) {
        sd = in.readParcelable(Sd.class.getClassLoader());
        baseUrl = in.readString();
        hd = in.readParcelable(Hd.class.getClassLoader());
    }

    public static final Creator<Trickplay> CREATOR = new Creator<Trickplay>() {
        @Override
        public Trickplay createFromParcel(Parcel in) {
            return new Trickplay(in);
        }

        @Override
        public Trickplay[] newArray(int size) {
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

    @Override
    public String toString() {
        return "Trickplay{" +
                "sd=" + sd +
                ", baseUrl='" + baseUrl + '\'' +
                ", hd=" + hd +
                '}';
    }

    /**
     * Writes in the order the Parcel constructor reads and passes flags on to the nested objects.
     * Any change to this order must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sd, flags);
        dest.writeString(baseUrl);
        dest.writeParcelable(hd, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
