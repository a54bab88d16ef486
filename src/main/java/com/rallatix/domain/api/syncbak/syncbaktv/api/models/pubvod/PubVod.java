/*
 * Models one video-on-demand clip that Gson fills from JSON and that is passed as a Parcel. The
 * same object also backs DwidioMediaSource.Media through mediaId and DisplayableItem through a
 * text form of mediaId. Nested ImagesItem, Trickplay and AdDataV1 objects travel inside the same
 * parcel. The parcel constructor and writeToParcel must list every field in one fixed order, while
 * setters change fields in place with no checks.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallatix.player.DwidioMediaSource;
import com.rallatix.utils.adapter.model.DisplayableItem;

import java.util.List;

/**
 * Meets three contracts at once: Parcelable through CREATOR and writeToParcel,
 * DwidioMediaSource.Media through getMediaSourceId, and DisplayableItem through getId,
 * getChangePayload and isSameAs.
 */
public class PubVod implements Parcelable, DwidioMediaSource.Media, DisplayableItem {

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

    /**
     * Final and without a setter, so in code only the two constructors assign it; Gson sets it
     * reflectively when deserializing.
     */
    @SerializedName("publisherIcon")
    private final String publisherIcon;

    @SerializedName("displayLocation")
    private String displayLocation;

    @SerializedName("dayPickerDate")
    private String dayPickerDate;

    @SerializedName("displayName")
    private String displayName;

    /**
     * Public, so callers can flip it directly as well as through setFavorite. It is the last value
     * in the parcel.
     */
    @SerializedName("isFavorite")
    public boolean isFavorite;

    /**
     * Reads every field in the exact order writeToParcel writes them. A Parcel stores no field
     * names, so reading name before supportsClosedCaptions, for example, would hand each later
     * field the data meant for its neighbour. Keep the two methods in step when adding a field.
     */
    protected PubVod(Parcel in) {
        duration = in.readInt();
        // Pairs with writeTypedList and builds each element with ImagesItem.CREATOR. A null list
        // on the writing side comes back as null, and an empty list comes back as an empty
        // ArrayList.
        images = in.createTypedArrayList(ImagesItem.CREATOR);
        // Booleans travel as one byte: writeToParcel writes 1 or 0, and any nonzero value reads as
        // true, so true goes out as 1 and 1 != 0 restores true.
        supportsClosedCaptions = in.readByte() != 0;
        name = in.readString();
        airDate = in.readInt();
        description = in.readString();
        // Reads the class name that writeParcelable stored and resolves it with Trickplay's class
        // loader. A null trickplay is written as a null entry and reads back as null, and adDataV1
        // below behaves the same way.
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
        displayName = in.readString();
        isFavorite = in.readByte() != 0;
    }

    /**
     * Gives the media-source contract the same mediaId that getMediaId returns and that getId
     * turns into text.
     */
    @Override
    public int getMediaSourceId() {
        return mediaId;
    }


    public static final Creator<PubVod> CREATOR = new Creator<PubVod>() {
        @Override
        public PubVod createFromParcel(Parcel in) {
            return new PubVod(in);
        }

        @Override
        public PubVod[] newArray(int size) {
            return new PubVod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duration);
        // Writes the list length and then each ImagesItem through its own writeToParcel, without
        // class names. That is why the reader must supply ImagesItem.CREATOR.
        dest.writeTypedList(images);
        dest.writeByte((byte) (supportsClosedCaptions ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(airDate);
        dest.writeString(description);
        // Passes the caller's flags down to the nested object's writeToParcel, and does the same
        // for adDataV1 below.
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
        dest.writeString(displayName);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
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
     * Assigns each argument as given, keeping lists and nested objects by reference rather than
     * copying them. isFavorite arrives as a Boolean and is unboxed into the primitive field, so
     * passing null throws NullPointerException.
     */
    public PubVod(int duration, List<ImagesItem> images, boolean supportsClosedCaptions, String name, int airDate, String description, Trickplay trickplay, int mediaId, int authType, int channelId, AdDataV1 adDataV1, String token, String bgLargeImage, String publisherName, String publisherIcon, String displayLocation, String dayPickerDate, String displayName, Boolean isFavorite) {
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
        this.displayName = displayName;
        this.isFavorite = isFavorite;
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

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "PubVod{" +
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
                ", displayName='" + displayName + '\'' +
                '}';
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the same static instance as the CREATOR field that the Parcelable machinery looks
     * up.
     */
    public static Creator<PubVod> getCREATOR() {
        return CREATOR;
    }

    /**
     * Autoboxes the primitive flag, so the result is never null.
     */
    public Boolean getFavorite() {
        return isFavorite;
    }

    /**
     * Auto-unboxes the argument into the primitive field, so a null Boolean throws
     * NullPointerException.
     */
    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Turns mediaId into decimal text, so mediaId 1234 gives "1234", and any two clips that share
     * a mediaId also share an id.
     */
    @Override
    public String getId() {
        return String.valueOf(mediaId);
    }

    /**
     * Always null, whatever item is passed, so no change payload is offered.
     */
    @Override
    public Object getChangePayload(DisplayableItem item) {
        return null;
    }

    /**
     * Compares references only. A copy with the same mediaId, such as one restored from a Parcel,
     * is not the same as this instance even though getId matches.
     */
    @Override
    public boolean isSameAs(DisplayableItem item) {
        return PubVod.this == item;
    }
}
