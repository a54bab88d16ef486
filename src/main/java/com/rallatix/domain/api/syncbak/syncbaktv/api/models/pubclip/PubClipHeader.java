/*
 * Carries the same clip fields as a single clip record, plus an int count and a list of date
 * strings, filled by Gson from the annotated JSON keys and passed between Android components as a
 * Parcelable. Values enter through JSON mapping, the public constructor or the Parcel constructor,
 * and are read and changed through plain accessors. The Parcel constructor and writeToParcel must
 * stay in the same field order, because the Parcel holds values without names. Unlike the single
 * clip record, it carries no favorite flag, offers no list or media id, and keeps airDate only as
 * the raw number.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PubClipHeader implements Parcelable {
    @SerializedName("videoClipId")
    private int videoClipId;
    @SerializedName("srtUrl")
    private String srtUrl;
    /**
     * The raw airDate number, stored as given. This class has no method that formats it.
     */
    @SerializedName("airDate")
    private int airDate;
    @SerializedName("description")
    private String description;
    @SerializedName("webVttUrl")
    private String webVttUrl;
    @SerializedName("syncbakTv")
    private boolean syncbakTv;
    @SerializedName("duration")
    private int duration;
    @SerializedName("vuitClipId")
    private int vuitClipId;
    @SerializedName("previewImageUrl")
    private String previewImageUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("trickplay")
    private Trickplay trickplay;
    @SerializedName("channelId")
    private int channelId;
    @SerializedName("hlsUrl")
    private String hlsUrl;
    @SerializedName("adDataV1")
    private AdDataV1 adDataV1;
    @SerializedName("bgLargeImage")
    private String bgLargeImage;
    @SerializedName("publisherName")
    private String publisherName;
    /**
     * Not final here, and it has a setter further down.
     */
    @SerializedName("publisherIcon")
    private String publisherIcon;
    @SerializedName("displayLocation")
    private String displayLocation;
    @SerializedName("dayPickerDate")
    private String dayPickerDate;
    /**
     * An int count taken from the JSON. No method here checks it against the size of dateList.
     */
    @SerializedName("totalClipsInDate")
    private int totalClipsInDate;
    /**
     * May be null if the JSON lacks the key. A null survives the Parcel round trip as null.
     */
    @SerializedName("dateList")
    private List<String> dateList;

    @SerializedName("displayName")
    private String displayName;

    /**
     * Reads fields in the exact order writeToParcel writes them. The two extra values,
     * totalClipsInDate and then dateList, sit between dayPickerDate and displayName, so a read out
     * of place misaligns every field after it.
     */
    protected PubClipHeader(Parcel in) {
        videoClipId = in.readInt();
        srtUrl = in.readString();
        airDate = in.readInt();
        description = in.readString();
        webVttUrl = in.readString();
        // Any nonzero byte becomes true, matching the 1 or 0 that writeToParcel writes.
        syncbakTv = in.readByte() != 0;
        duration = in.readInt();
        vuitClipId = in.readInt();
        previewImageUrl = in.readString();
        name = in.readString();
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        // A null that was written comes back as null.
        trickplay = in.readParcelable(Trickplay.class.getClassLoader());
        channelId = in.readInt();
        hlsUrl = in.readString();
        adDataV1 = in.readParcelable(AdDataV1.class.getClassLoader());
        bgLargeImage = in.readString();
        publisherName = in.readString();
        publisherIcon = in.readString();
        displayLocation = in.readString();
        dayPickerDate = in.readString();
        totalClipsInDate = in.readInt();
        // Builds a new ArrayList of the written strings, or returns null when a null list was
        // written.
        dateList = in.createStringArrayList();
        displayName = in.readString();
    }

    /**
     * Writes all twenty-two fields in the order the Parcel constructor reads them. New fields need
     * matching steps in both methods, at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoClipId);
        dest.writeString(srtUrl);
        dest.writeInt(airDate);
        dest.writeString(description);
        dest.writeString(webVttUrl);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (syncbakTv ? 1 : 0));
        dest.writeInt(duration);
        dest.writeInt(vuitClipId);
        dest.writeString(previewImageUrl);
        dest.writeString(name);
        dest.writeParcelable(trickplay, flags);
        dest.writeInt(channelId);
        dest.writeString(hlsUrl);
        // A null nested object is written as a null marker, not skipped, so the read positions
        // still line up.
        dest.writeParcelable(adDataV1, flags);
        dest.writeString(bgLargeImage);
        dest.writeString(publisherName);
        dest.writeString(publisherIcon);
        dest.writeString(displayLocation);
        dest.writeString(dayPickerDate);
        dest.writeInt(totalClipsInDate);
        // writeStringList writes the count and then each string, so createStringArrayList can read
        // back the same number of entries.
        dest.writeStringList(dateList);
        dest.writeString(displayName);
    }

    /**
     * Zero means no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    /**
     * Android calls createFromParcel to rebuild a header and newArray to allocate a typed array
     * whose slots all start as null.
     */
    public static final Creator<PubClipHeader> CREATOR = new Creator<PubClipHeader>() {
        @Override
        public PubClipHeader createFromParcel(Parcel in) {
            return new PubClipHeader(in);
        }

        @Override
        public PubClipHeader[] newArray(int size) {
            return new PubClipHeader[size];
        }
    };

    /**
     * Returns the same static CREATOR instance.
     */
    public static final Creator<PubClipHeader> getCREATOR() {
        return CREATOR;
    }

    public int getVideoClipId() {
        return videoClipId;
    }

    public String getSrtUrl() {
        return srtUrl;
    }

    public int getAirDate() {
        return airDate;
    }

    public String getDescription() {
        return description;
    }

    public String getWebVttUrl() {
        return webVttUrl;
    }

    public boolean isSyncbakTv() {
        return syncbakTv;
    }

    public int getDuration() {
        return duration;
    }

    public int getVuitClipId() {
        return vuitClipId;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getName() {
        return name;
    }

    public Trickplay getTrickplay() {
        return trickplay;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public AdDataV1 getAdDataV1() {
        return adDataV1;
    }

    /**
     * Stores every argument as given, with no null or range checks. dateList is kept as the same
     * list object the caller passed.
     */
    public PubClipHeader(int videoClipId,
                         String srtUrl,
                         int airDate,
                         String description,
                         String webVttUrl,
                         boolean syncbakTv,
                         int duration,
                         int vuitClipId,
                         String previewImageUrl,
                         String name,
                         Trickplay trickplay,
                         int channelId,
                         String hlsUrl,
                         AdDataV1 adDataV1,
                         String bgLargeImage,
                         String publisherName,
                         String publisherIcon,
                         String displayLocation,
                         String dayPickerDate,
                         int totalClipsInDate,
                         List<String> dateList,
                         String displayName) {
        this.videoClipId = videoClipId;
        this.srtUrl = srtUrl;
        this.airDate = airDate;
        this.description = description;
        this.webVttUrl = webVttUrl;
        this.syncbakTv = syncbakTv;
        this.duration = duration;
        this.vuitClipId = vuitClipId;
        this.previewImageUrl = previewImageUrl;
        this.name = name;
        this.trickplay = trickplay;
        this.channelId = channelId;
        this.hlsUrl = hlsUrl;
        this.adDataV1 = adDataV1;
        this.bgLargeImage = bgLargeImage;
        this.publisherName = publisherName;
        this.publisherIcon = publisherIcon;
        this.displayLocation = displayLocation;
        this.dayPickerDate = dayPickerDate;
        this.totalClipsInDate = totalClipsInDate;
        this.dateList = dateList;
        this.displayName = displayName;
    }

    public String getDisplayLocation() {
        return displayLocation;
    }

    public String getPublisherIcon() {
        return publisherIcon;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getBgLargeImage() {
        return bgLargeImage;
    }

    public void setVideoClipId(int videoClipId) {
        this.videoClipId = videoClipId;
    }

    public void setSrtUrl(String srtUrl) {
        this.srtUrl = srtUrl;
    }

    public void setAirDate(int airDate) {
        this.airDate = airDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWebVttUrl(String webVttUrl) {
        this.webVttUrl = webVttUrl;
    }

    public void setSyncbakTv(boolean syncbakTv) {
        this.syncbakTv = syncbakTv;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVuitClipId(int vuitClipId) {
        this.vuitClipId = vuitClipId;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTrickplay(Trickplay trickplay) {
        this.trickplay = trickplay;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setAdDataV1(AdDataV1 adDataV1) {
        this.adDataV1 = adDataV1;
    }

    public void setBgLargeImage(String bgLargeImage) {
        this.bgLargeImage = bgLargeImage;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setDisplayLocation(String displayLocation) {
        this.displayLocation = displayLocation;
    }

    public String getDayPickerDate() {
        return dayPickerDate;
    }

    public void setDayPickerDate(String dayPickerDate) {
        this.dayPickerDate = dayPickerDate;
    }

    public void setPublisherIcon(String publisherIcon) {
        this.publisherIcon = publisherIcon;
    }

    public int getTotalClipsInDate() {
        return totalClipsInDate;
    }

    public void setTotalClipsInDate(int totalClipsInDate) {
        this.totalClipsInDate = totalClipsInDate;
    }

    @Override
    public String toString() {
        // Includes totalClipsInDate and dateList. A null list prints as null, and a list prints
        // through its own toString.
        return "PubClipHeader{" +
                "videoClipId=" + videoClipId +
                ", srtUrl='" + srtUrl + '\'' +
                ", airDate=" + airDate +
                ", description='" + description + '\'' +
                ", webVttUrl='" + webVttUrl + '\'' +
                ", syncbakTv=" + syncbakTv +
                ", duration=" + duration +
                ", vuitClipId=" + vuitClipId +
                ", previewImageUrl='" + previewImageUrl + '\'' +
                ", name='" + name + '\'' +
                ", trickplay=" + trickplay +
                ", channelId=" + channelId +
                ", hlsUrl='" + hlsUrl + '\'' +
                ", adDataV1=" + adDataV1 +
                ", bgLargeImage='" + bgLargeImage + '\'' +
                ", publisherName='" + publisherName + '\'' +
                ", publisherIcon='" + publisherIcon + '\'' +
                ", displayLocation='" + displayLocation + '\'' +
                ", dayPickerDate='" + dayPickerDate + '\'' +
                ", totalClipsInDate=" + totalClipsInDate +
                ", dateList=" + dateList +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
