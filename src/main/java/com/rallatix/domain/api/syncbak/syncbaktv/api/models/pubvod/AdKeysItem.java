/*
 * Holds one ad key entry that Gson fills from the JSON keys named in the annotations and that can
 * travel inside an Android Parcel. The parcel constructor and writeToParcel must handle the same
 * fields in the same order, because a Parcel carries values with no field names.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdKeysItem implements Parcelable {
    @SerializedName("adPlatformFlags")
    private int adPlatformFlags;

    @SerializedName("mediaTypeId")
    private int mediaTypeId;

    @SerializedName("adKey")
    private String adKey;

    @SerializedName("adNetworkId")
    private int adNetworkId;

    @SerializedName("masterSiteId")
    private Object masterSiteId;

    /**
     * Reads three ints and one string in exactly the order writeToParcel writes them.
     * adPlatformFlags, mediaTypeId and adNetworkId are all ints, so moving one read would silently
     * swap values rather than fail.
     */
    protected AdKeysItem(Parcel in) {
        adPlatformFlags = in.readInt();
        mediaTypeId = in.readInt();
        adKey = in.readString();
        adNetworkId = in.readInt();
    }

    public static final Creator<AdKeysItem> CREATOR = new Creator<AdKeysItem>() {
        @Override
        public AdKeysItem createFromParcel(Parcel in) {
            return new AdKeysItem(in);
        }

        @Override
        public AdKeysItem[] newArray(int size) {
            return new AdKeysItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adPlatformFlags);
        dest.writeInt(mediaTypeId);
        dest.writeString(adKey);
        dest.writeInt(adNetworkId);
    }


    public int getAdPlatformFlags() {
        return adPlatformFlags;
    }

    public int getMediaTypeId() {
        return mediaTypeId;
    }

    public String getAdKey() {
        return adKey;
    }

    public int getAdNetworkId() {
        return adNetworkId;
    }

    public Object getMasterSiteId() {
        return masterSiteId;
    }

}
