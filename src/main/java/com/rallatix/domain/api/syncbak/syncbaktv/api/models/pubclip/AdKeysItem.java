/*
 * A single ad key entry read by Gson. It holds platform flags, a media type id, the key string, an
 * ad network id and a master site id kept as a string. It implements Parcelable so that AdDataV1
 * can carry a list of these through a Parcel.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip;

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
    private String masterSiteId;

    /**
     * Must read in the order writeToParcel writes: int, int, string, int, string. Any mismatch
     * shifts every read that follows.
     */
    protected AdKeysItem(Parcel in) {
        adPlatformFlags = in.readInt();
        mediaTypeId = in.readInt();
        adKey = in.readString();
        adNetworkId = in.readInt();
        masterSiteId = in.readString();
    }

    /**
     * Parcel uses this to rebuild items, including when AdDataV1 reads its adKeys list.
     */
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

    public String getMasterSiteId() {
        return masterSiteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Only the two string fields are quoted, so a null key prints as 'null'.
        return "AdKeysItem{" +
                "adPlatformFlags=" + adPlatformFlags +
                ", mediaTypeId=" + mediaTypeId +
                ", adKey='" + adKey + '\'' +
                ", adNetworkId=" + adNetworkId +
                ", masterSiteId='" + masterSiteId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adPlatformFlags);
        dest.writeInt(mediaTypeId);
        dest.writeString(adKey);
        dest.writeInt(adNetworkId);
        // writeString accepts null and readString returns it, so a null adKey or masterSiteId
        // comes back unchanged.
        dest.writeString(masterSiteId);
    }
}
