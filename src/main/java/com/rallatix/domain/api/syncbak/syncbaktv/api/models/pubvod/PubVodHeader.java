/*
 * Models a header record for a clip listing that has the same clip fields as PubVod plus
 * totalClipsInDate and a dateList of strings. It can be filled by Gson, built with the full
 * constructor, or built through setters after the no-argument constructor. It is parceled the same
 * way, with nested ImagesItem, Trickplay and AdDataV1 written inline. Unlike PubVod, it carries no
 * favorite flag, lets publisherIcon be set, and implements only Parcelable.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PubVodHeader implements Parcelable {
    @SerializedName("duration")
    private int duration;

    @SerializedName("images")
    private List<ImagesItem> images;

    @SerializedName("supportsClosedCaptions")
    private boolean supportsClosedCaptions;

    @SerializedName("name")
    private String name;

    @SerializedName("airDate")
    private int airDate;

    @SerializedName("description")
    private String description;

    @SerializedName("trickplay")
    private Trickplay trickplay;

    @SerializedName("mediaId")
    private int mediaId;

    @SerializedName("authType")
    private int authType;

    @SerializedName("channelId")
    private int channelId;

    @SerializedName("adDataV1")
    private AdDataV1 adDataV1;

    @SerializedName("token")
    private String token;

    @SerializedName("bgLargeImage")
    private String bgLargeImage;

    @SerializedName("publisherName")
    private String publisherName;

    @SerializedName("publisherIcon")
    private String publisherIcon;

    @SerializedName("displayLocation")
    private String displayLocation;

    @SerializedName("dayPickerDate")
    private String dayPickerDate;

    @SerializedName("totalClipsInDate")
    private int totalClipsInDate;

    @SerializedName("dateList")
    private List<String> dateList;

    @SerializedName("displayName")
    private String displayName;

    /**
     * Leaves every field at its default of 0, false or null, for callers that fill the header
     * through setters. Gson can also use it when deserializing.
     */
    public PubVodHeader() {
    }

    /**
     * Mirrors writeToParcel field for field. totalClipsInDate and dateList sit between
     * dayPickerDate and displayName on both sides, so moving either one in a single method
     * misreads displayName.
     */
    protected PubVodHeader(Parcel in) {
        duration = in.readInt();
        // Uses ImagesItem.CREATOR to build each element because writeTypedList stores no class
        // names. A null images list reads back as null.
        images = in.createTypedArrayList(ImagesItem.CREATOR);
        // Restores the flag from a single byte: 0 gives false and any other value gives true,
        // matching the 1 or 0 that writeToParcel writes.
        supportsClosedCaptions = in.readByte() != 0;
        name = in.readString();
        airDate = in.readInt();
        description = in.readString();
        // Looks up the class name stored by writeParcelable with Trickplay's loader. A null
        // written there reads back as null, and adDataV1 works the same way.
        trickplay = in.readParcelable(Trickplay.class.getClassLoader());
        mediaId = in.readInt();
        authType = in.readInt();
        channelId = in.readInt();
        adDataV1 = in.readParcelable(AdDataV1.class.getClassLoader());
        token = in.readString();
        bgLargeImage = in.readString();
        publisherName = in.readString();
        publisherIcon = in.readString();
        displayLocation = in.readString();
        dayPickerDate = in.readString();
        totalClipsInDate = in.readInt();
        // Pairs with writeStringList. A null dateList reads back as null, and null entries inside
        // the list stay null.
        dateList = in.createStringArrayList();
        displayName = in.readString();
    }

    /**
     * The framework reads this static field to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<PubVodHeader> CREATOR = new Creator<PubVodHeader>() {
        @Override
        public PubVodHeader createFromParcel(Parcel in) {
            return new PubVodHeader(in);
        }

        @Override
        public PubVodHeader[] newArray(int size) {
            return new PubVodHeader[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duration);
        // Writes the element count followed by each ImagesItem's own fields, or -1 when the list
        // is null, with no per-element class name.
        dest.writeTypedList(images);
        dest.writeByte((byte) (supportsClosedCaptions ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(airDate);
        dest.writeString(description);
        // Forwards flags to the nested writeToParcel, and adDataV1 below gets the same flags.
        dest.writeParcelable(trickplay, flags);
        dest.writeInt(mediaId);
        dest.writeInt(authType);
        dest.writeInt(channelId);
        dest.writeParcelable(adDataV1, flags);
        dest.writeString(token);
        dest.writeString(bgLargeImage);
        dest.writeString(publisherName);
        dest.writeString(publisherIcon);
        dest.writeString(displayLocation);
        dest.writeString(dayPickerDate);
        dest.writeInt(totalClipsInDate);
        // Writes the count and then each string, which is the layout createStringArrayList expects
        // when reading.
        dest.writeStringList(dateList);
        dest.writeString(displayName);
    }

    public int getDuration() {
        return duration;
    }

    public List<ImagesItem> getImages() {
        return images;
    }

    public boolean isSupportsClosedCaptions() {
        return supportsClosedCaptions;
    }

    public String getName() {
        return name;
    }

    public int getAirDate() {
        return airDate;
    }

    public String getDescription() {
        return description;
    }

    public Trickplay getTrickplay() {
        return trickplay;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getAuthType() {
        return authType;
    }

    public int getChannelId() {
        return channelId;
    }

    public AdDataV1 getAdDataV1() {
        return adDataV1;
    }

    public String getToken() {
        return token;
    }

    /**
     * Assigns each argument as given. images and dateList are kept by reference, so later changes
     * the caller makes to those lists show through this header.
     */
    public PubVodHeader(int duration, List<ImagesItem> images, boolean supportsClosedCaptions, String name, int airDate, String description, Trickplay trickplay, int mediaId, int authType, int channelId, AdDataV1 adDataV1, String token, String bgLargeImage, String publisherName, String publisherIcon, String displayLocation, String dayPickerDate, int totalClipsInDate, List<String> dateList, String displayName) {
        this.duration = duration;
        this.images = images;
        this.supportsClosedCaptions = supportsClosedCaptions;
        this.name = name;
        this.airDate = airDate;
        this.description = description;
        this.trickplay = trickplay;
        this.mediaId = mediaId;
        this.authType = authType;
        this.channelId = channelId;
        this.adDataV1 = adDataV1;
        this.token = token;
        this.bgLargeImage = bgLargeImage;
        this.publisherName = publisherName;
        this.publisherIcon = publisherIcon;
        this.displayLocation = displayLocation;
        this.dayPickerDate = dayPickerDate;
        this.totalClipsInDate = totalClipsInDate;
        this.dateList = dateList;
        this.displayName = displayName;
    }

    public String getBgLargeImage() {
        return bgLargeImage;
    }

    public void setBgLargeImage(String bgLargeImage) {
        this.bgLargeImage = bgLargeImage;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherIcon() {
        return publisherIcon;
    }

    public String getDisplayLocation() {
        return displayLocation;
    }

    public void setDisplayLocation(String displayLocation) {
        this.displayLocation = displayLocation;
    }

    @Override
    public String toString() {
        return "PubVodHeader{" +
                "duration=" + duration +
                ", images=" + images +
                ", supportsClosedCaptions=" + supportsClosedCaptions +
                ", name='" + name + '\'' +
                ", airDate=" + airDate +
                ", description='" + description + '\'' +
                ", trickplay=" + trickplay +
                ", mediaId=" + mediaId +
                ", authType=" + authType +
                ", channelId=" + channelId +
                ", adDataV1=" + adDataV1 +
                ", token='" + token + '\'' +
                ", bgLargeImage='" + bgLargeImage + '\'' +
                ", publisherName='" + publisherName + '\'' +
                ", publisherIcon='" + publisherIcon + '\'' +
                ", displayLocation='" + displayLocation + '\'' +
                ", dayPickerDate='" + dayPickerDate + '\'' +
                ", totalClipsInDate='" + totalClipsInDate + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImages(List<ImagesItem> images) {
        this.images = images;
    }

    public void setSupportsClosedCaptions(boolean supportsClosedCaptions) {
        this.supportsClosedCaptions = supportsClosedCaptions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAirDate(int airDate) {
        this.airDate = airDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTrickplay(Trickplay trickplay) {
        this.trickplay = trickplay;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setAdDataV1(AdDataV1 adDataV1) {
        this.adDataV1 = adDataV1;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDayPickerDate() {
        return dayPickerDate;
    }

    public void setDayPickerDate(String dayPickerDate) {
        this.dayPickerDate = dayPickerDate;
    }

    /**
     * publisherIcon can be set here, unlike in PubVod, where the field is final.
     */
    public void setPublisherIcon(String publisherIcon) {
        this.publisherIcon = publisherIcon;
    }

    /**
     * Comes from JSON or setTotalClipsInDate; nothing in this class ties it to the size of
     * dateList.
     */
    public int getTotalClipsInDate() {
        return totalClipsInDate;
    }

    public void setTotalClipsInDate(int totalClipsInDate) {
        this.totalClipsInDate = totalClipsInDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * header.
     */
    public List<String> getDateList() {
        return dateList;
    }

    /**
     * Stores the given list by reference. null is accepted and round-trips through a Parcel as
     * null.
     */
    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }
}
