/*
 * Ad pacing settings read by Gson: a maximum clip count and a maximum number of seconds between
 * ads, plus a list of AdKeysItem entries. It implements Android Parcelable, so it can be written
 * to a Parcel and rebuilt from one through CREATOR.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdDataV1 implements Parcelable {

    @SerializedName("videoClipMaxClipCountBetweenAds")
    private int videoClipMaxClipCountBetweenAds;

    @SerializedName("videoClipMaxSecondsBetweenAds")
    private int videoClipMaxSecondsBetweenAds;

    @SerializedName("adKeys")
    private List<AdKeysItem> adKeys;

    /**
     * Reads in exactly the order writeToParcel writes: the two ints, then the typed list. Changing
     * one side without the other misreads every later value.
     */
    protected AdDataV1(Parcel in) {
        videoClipMaxClipCountBetweenAds = in.readInt();
        videoClipMaxSecondsBetweenAds = in.readInt();
        // Rebuilds each element through AdKeysItem.CREATOR, so AdKeysItem must keep its own read
        // and write in step.
        adKeys = in.createTypedArrayList(AdKeysItem.CREATOR);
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

    public int getVideoClipMaxClipCountBetweenAds() {
        return videoClipMaxClipCountBetweenAds;
    }

    public int getVideoClipMaxSecondsBetweenAds() {
        return videoClipMaxSecondsBetweenAds;
    }

    public List<AdKeysItem> getAdKeys() {
        return adKeys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AdDataV1{" +
                "videoClipMaxClipCountBetweenAds=" + videoClipMaxClipCountBetweenAds +
                ", videoClipMaxSecondsBetweenAds=" + videoClipMaxSecondsBetweenAds +
                ", adKeys=" + adKeys +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoClipMaxClipCountBetweenAds);
        dest.writeInt(videoClipMaxSecondsBetweenAds);
        // For a null list, writeTypedList writes a marker that createTypedArrayList reads back as
        // null, so a missing adKeys survives the round trip.
        dest.writeTypedList(adKeys);
    }
}
