/*
 * Holds one clip record whose fields Gson fills from the JSON keys named in the annotations, and
 * lets that record pass between Android components as a Parcelable. It also serves as a list item
 * through DisplayableItem and as a playable item through DwidioMediaSource.Media. Records are
 * built by JSON mapping, by the public constructor or by the Parcel constructor, and are changed
 * through plain setters. The Parcel constructor and writeToParcel must handle the fields in the
 * same order, because a Parcel stores bare values with no field names. Both the list id and the
 * media id come from vuitClipId, not from videoClipId.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallatix.player.DwidioMediaSource;
import com.rallatix.utils.adapter.model.DisplayableItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PubClip implements Parcelable, DisplayableItem, DwidioMediaSource.Media {
    /**
     * Gson matches JSON keys by these annotation strings, so a Java field can be renamed safely,
     * but editing a string changes which key is read.
     */
    @SerializedName("videoClipId")
    private int videoClipId;
    @SerializedName("srtUrl")
    private String srtUrl;
    /**
     * Stored as a count of seconds, as getReadableAirDate shows by scaling it to milliseconds.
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
     * Final and without a setter, so after construction this class gives no way to change it.
     */
    @SerializedName("publisherIcon")
    private final String publisherIcon;
    @SerializedName("displayLocation")
    private String displayLocation;
    @SerializedName("dayPickerDate")
    private String dayPickerDate;
    /**
     * Declared before displayName but written to and read from the Parcel after it. Only the
     * Parcel order has to agree, not the declaration order.
     */
    @SerializedName("isFavorite")
    private boolean isFavorite;
    @SerializedName("displayName")
    private String displayName;

    /**
     * Rebuilds a clip from a Parcel by reading values in exactly the order writeToParcel wrote
     * them. Moving or dropping one read shifts every later field onto the wrong bytes.
     */
    protected PubClip(Parcel in) {
        videoClipId = in.readInt();
        srtUrl = in.readString();
        airDate = in.readInt();
        description = in.readString();
        webVttUrl = in.readString();
        // The byte written as 1 or 0 comes back as true for any nonzero value.
        syncbakTv = in.readByte() != 0;
        duration = in.readInt();
        vuitClipId = in.readInt();
        previewImageUrl = in.readString();
        name = in.readString();
        // Passing the nested class's loader lets Android find its CREATOR. A null written by
        // writeParcelable is read back as null here.
        trickplay = in.readParcelable(Trickplay.class.getClassLoader());
        channelId = in.readInt();
        hlsUrl = in.readString();
        adDataV1 = in.readParcelable(AdDataV1.class.getClassLoader());
        bgLargeImage = in.readString();
        publisherName = in.readString();
        publisherIcon = in.readString();
        displayLocation = in.readString();
        dayPickerDate = in.readString();
        displayName = in.readString();
        // Read last because writeToParcel writes it last.
        isFavorite = in.readByte() == 0 ? false : true;
    }

    /**
     * Writes every field, including isFavorite, so a clip survives a round trip through the Parcel
     * constructor. Any new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoClipId);
        dest.writeString(srtUrl);
        dest.writeInt(airDate);
        dest.writeString(description);
        dest.writeString(webVttUrl);
        // A boolean goes out as a single byte, 1 or 0.
        dest.writeByte((byte) (syncbakTv ? 1 : 0));
        dest.writeInt(duration);
        dest.writeInt(vuitClipId);
        dest.writeString(previewImageUrl);
        dest.writeString(name);
        // Nested objects may be null. The flags are passed through unchanged to their own
        // writeToParcel.
        dest.writeParcelable(trickplay, flags);
        dest.writeInt(channelId);
        dest.writeString(hlsUrl);
        dest.writeParcelable(adDataV1, flags);
        dest.writeString(bgLargeImage);
        dest.writeString(publisherName);
        dest.writeString(publisherIcon);
        dest.writeString(displayLocation);
        dest.writeString(dayPickerDate);
        dest.writeString(displayName);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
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
     * Stores each argument as given, with no checks. isFavorite is a boxed Boolean assigned to a
     * primitive field, so passing null throws NullPointerException when it is unboxed.
     */
    public PubClip(int videoClipId,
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
                   String displayName,
                   Boolean isFavorite) {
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
        this.isFavorite = isFavorite;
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

    @Override
    public String toString() {
        // Fields that are null print as the text null, and the nested objects print through their
        // own toString.
        return "PubClip{" +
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
                ", displayName='" + displayName + '\'' +
                '}';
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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the same static CREATOR instance that Android reads for this class.
     */
    public static final Creator<PubClip> getCREATOR() {
        return CREATOR;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Zero means the written contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list id is vuitClipId as text; for example, 42 becomes "42". Two clips that share a
     * vuitClipId get the same id even if their videoClipId differs.
     */
    @Override
    public String getId() {
        return String.valueOf(vuitClipId);
    }

    /**
     * Returns the same number as getId, as an int.
     */
    @Override
    public int getMediaSourceId() {
        return vuitClipId;
    }

    /**
     * Android uses this to rebuild clips from a Parcel and to create typed arrays. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<PubClip> CREATOR = new Creator<PubClip>() {
        @Override
        public PubClip createFromParcel(Parcel in) {
            return new PubClip(in);
        }

        @Override
        public PubClip[] newArray(int size) {
            return new PubClip[size];
        }
    };

    /**
     * Compares references only, so a separate object with identical field values, such as one
     * rebuilt from a Parcel, counts as a different item.
     */
    @Override
    public boolean isSameAs(DisplayableItem newItem) {
        return this == newItem;
    }

    /**
     * Always returns null, so no partial-change payload is ever offered.
     */
    @Override
    public Object getChangePayload(DisplayableItem newItem) {
        return null;
    }

    /**
     * Turns the seconds in airDate into text in the device's default locale and time zone. For
     * example, 86400 becomes 86,400,000 ms, which formats as 1/2/70, 12:00 AM when the default
     * zone is UTC.
     */
    public String getReadableAirDate() {
        // The long literal makes the product a long. In int arithmetic, any airDate above
        // 2,147,483 would overflow.
        Date date = new Date(airDate * 1000L);// convert seconds to milliseconds
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads, which that class does not support.
        SimpleDateFormat sdf = new SimpleDateFormat("M/d/yy, h:mm a", Locale.getDefault()); // the format of your date
        return sdf.format(date); // Date format is in the form e.g. 8/14/14, 7:45 PM
    }
}
