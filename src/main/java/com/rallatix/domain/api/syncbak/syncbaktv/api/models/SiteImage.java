/*
 * Models an image attached to a site item and builds its URL by filling the environment's
 * siteImageUrlFormat with the image id and a width, height and extension chosen by its Type. Gson
 * sets type from the JSON typeId, matching the values 1, 2 and 11 to 14 through the
 * @SerializedName codes on the enum constants.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.internal.ImageDimension;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.Shared;

public class SiteImage {

    public final int imageId;
    @SerializedName("typeId")
    public final Type type;
    public final String linkUrl;

    /**
     * Uses the type's first dimension, so a Channel image with id 42 fills the format with 42, 64,
     * 64 and "png".
     */
    public String getImageUrl() {
        ImageDimension dimension = this.type.supportedDimensions[0];
        return String.format(Shared.getEnvironment().siteImageUrlFormat,
                this.imageId, dimension.width, dimension.height, dimension.ext);
    }

    /**
     * Uses the second dimension. Each constant passes exactly two, so index 1 exists. For Poster
     * both are STATION_POSTER, which gives the same URL as getImageUrl.
     */
    public String getLargeImageUrl() {
        ImageDimension dimension = this.type.supportedDimensions[1];
        return String.format(Shared.getEnvironment().siteImageUrlFormat,
                this.imageId, dimension.width, dimension.height, dimension.ext);
    }

    public SiteImage(int imageId, Type type, String linkUrl) {
        this.imageId = imageId;
        this.type = type;
        this.linkUrl = linkUrl;
    }

    public enum Type {
        @SerializedName("1")
        Channel(1, ImageDimension.CHANNEL, ImageDimension.CHANNEL_LARGE),
        @SerializedName("2")
        Station(2, ImageDimension.STATION, ImageDimension.STATION_LARGE),
        @SerializedName("11")
        Carousel(11, ImageDimension.CAROUSEL, ImageDimension.CAROUSEL_LARGE),
        @SerializedName("12")
        Sponser(12, ImageDimension.SPONSER, ImageDimension.SPONSER_LARGE),
        @SerializedName("13")
        Side(13, ImageDimension.SIDE, ImageDimension.SIDE_LARGE),
        @SerializedName("14")
        Poster(14, ImageDimension.STATION_POSTER, ImageDimension.STATION_POSTER);

        private final int value;
        public final ImageDimension[] supportedDimensions;

        Type(int value, ImageDimension... supportedDimensions) {
            this.value = value;
            this.supportedDimensions = supportedDimensions;
        }
    }
}
