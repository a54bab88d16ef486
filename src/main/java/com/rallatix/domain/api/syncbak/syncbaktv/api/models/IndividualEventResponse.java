/*
 * Gson-mapped record of one event from the API, with one field per JSON key and a plain getter and
 * setter for each. Because the class declares no constructor, Gson can use the implicit
 * no-argument one, so field initializers run first: any String key missing from the JSON keeps its
 * empty-string default and any missing number stays 0. Setters copy values straight in, so callers
 * may still store nulls.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;

public class IndividualEventResponse {

    @SerializedName("end")
    private int end;
    @SerializedName("eventId")
    private int eventId;
    @SerializedName("expires")
    private int expires;
    /**
     * vodExpires is text while expires is an int, so the two are parsed and read differently.
     */
    @SerializedName("vodExpires")
    private String vodExpires = "";
    @SerializedName("showName")
    private String showName = "";
    @SerializedName("imageGuid")
    private String imageGuid = "";
    /**
     * The ids are plain ints left at 0 when the key is absent, so 0 cannot be told apart from a
     * missing id.
     */
    @SerializedName("contentId")
    private int contentId;
    @SerializedName("contentTypeId")
    private int contentTypeId;
    @SerializedName("start")
    private int start;
    @SerializedName("description")
    private String description = "";
    @SerializedName("index")
    private int index;
    @SerializedName("videoPublishGuid")
    private String videoPublishGuid = "";
    @SerializedName("contentTitle")
    private String contentTitle = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("mediaId")
    private int mediaId;
    @SerializedName("url")
    private String url = "";
    @SerializedName("advisoryFlags")
    private int advisoryFlags;
    @SerializedName("showId")
    private int showId;
    @SerializedName("vodMediaId")
    private String vodMediaId = "";
    @SerializedName("posterImageUrl")
    private String posterImageUrl = "";
    @SerializedName("bannerImageUrl")
    private String bannerImageUrl = "";
    /**
     * associatedContentId is a String although contentId is an int, so comparing the two needs a
     * conversion.
     */
    @SerializedName("associatedContentId")
    private String associatedContentId = "";
    @SerializedName("contentIdentifier")
    private String contentIdentifier = "";


    /**
     * Each setter overwrites its field with no range or null check; nothing else in the class
     * reacts.
     */
    public void setEnd(int end) {
        this.end = end;
    }

    public int getEnd() {
        return end;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public int getExpires() {
        return expires;
    }

    public void setVodExpires(String vodExpires) {
        this.vodExpires = vodExpires;
    }

    /**
     * Returns "" when the key was absent from the JSON, unless a setter stored something else.
     */
    public String getVodExpires() {
        return vodExpires;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public void setImageGuid(String imageGuid) {
        this.imageGuid = imageGuid;
    }

    public String getImageGuid() {
        return imageGuid;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentTypeId(int contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public int getContentTypeId() {
        return contentTypeId;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * start and end come back as received; nothing checks that start precedes end or converts
     * their units.
     */
    public int getStart() {
        return start;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setVideoPublishGuid(String videoPublishGuid) {
        this.videoPublishGuid = videoPublishGuid;
    }

    public String getVideoPublishGuid() {
        return videoPublishGuid;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setAdvisoryFlags(int advisoryFlags) {
        this.advisoryFlags = advisoryFlags;
    }

    public int getAdvisoryFlags() {
        return advisoryFlags;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public int getShowId() {
        return showId;
    }

    public void setVodMediaId(String vodMediaId) {
        this.vodMediaId = vodMediaId;
    }

    public String getVodMediaId() {
        return vodMediaId;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setAssociatedContentId(String associatedContentId) {
        this.associatedContentId = associatedContentId;
    }

    public String getAssociatedContentId() {
        return associatedContentId;
    }

    public void setContentIdentifier(String contentIdentifier) {
        this.contentIdentifier = contentIdentifier;
    }

    public String getContentIdentifier() {
        return contentIdentifier;
    }

}
