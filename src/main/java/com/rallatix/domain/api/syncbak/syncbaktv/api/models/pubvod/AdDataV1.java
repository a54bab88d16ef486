package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdDataV1 implements Parcelable {
    @SerializedName("vodAdsPerBreak")
    private int vodAdsPerBreak;

    @SerializedName("vodMinAdBreakDurationSeconds")
    private int vodMinAdBreakDurationSeconds;

    @SerializedName("adKeys")
    private List<AdKeysItem> adKeys;

    /**
     * Reads the two ints and the ad keys in the same order writeToParcel writes them. Both are ints, so swapping
     * the order on one side would silently swap the values without any error.
     */
    protected AdDataV1(Parcel in) {
        vodAdsPerBreak = in.readInt();
        vodMinAdBreakDurationSeconds = in.readInt();
        adKeys = in.readArrayList(AdKeysItem.class.getClassLoader());
    }

    public static final Creator<AdDataV1> CREATOR = new Creator<AdDataV1>() {
        @Override
        public AdDataV1 createFromParcel(Parcel in) {
            return new AdDataV1(in);
        }

        @Override
        public AdDataV1[] newArray(int size) {
            return new AdDataV1[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vodAdsPerBreak);
        dest.writeInt(vodMinAdBreakDurationSeconds);
        dest.writeList(adKeys);
    }


    public int getVodAdsPerBreak() {
        return vodAdsPerBreak;
    }

    public int getVodMinAdBreakDurationSeconds() {
        return vodMinAdBreakDurationSeconds;
    }

    public List<AdKeysItem> getAdKeys() {
        return adKeys;
    }

}
