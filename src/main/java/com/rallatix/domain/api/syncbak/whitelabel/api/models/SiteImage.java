/*
 * Describes a site image by id and kind, and builds its URL by filling the environment's
 * siteImageUrlFormat with the id and the width, height and extension of the kind's first (normal)
 * or second (large) dimension. Gson maps the numeric typeId string to a Type constant through each
 * constant's SerializedName.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ImageDimension;
import com.rallatix.domain.api.syncbak.whitelabel.api.services.Shared;

public class SiteImage {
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
        /**
         * Index 0 feeds getImageUrl and index 1 feeds getLargeImageUrl, so every constant must
         * pass at least two dimensions.
         */
        public final ImageDimension[] supportedDimensions;

        Type(final int value, final ImageDimension... supportedDimensions) {
            this.value = value;
            this.supportedDimensions = supportedDimensions;
        }
    }

    public final int imageId;

    @SerializedName("typeId")
    public final Type type;

    public final String linkUrl;

    public String getImageUrl() {
        final ImageDimension dimension = type.supportedDimensions[0];

        // Arguments go in the order id, width, height, extension; for a Channel image the format
        // receives 64, 64 and png.
        return String.format(Shared.getEnvironment().siteImageUrlFormat, imageId, dimension.width,
                dimension.height, dimension.ext);
    }

    public String getLargeImageUrl() {
        final ImageDimension dimension = type.supportedDimensions[1];

        return String.format(Shared.getEnvironment().siteImageUrlFormat, imageId, dimension.width,
                dimension.height, dimension.ext);
    }

    public SiteImage(final int imageId, final Type type, final String linkUrl) {
        this.imageId = imageId;
        this.type = type;
        this.linkUrl = linkUrl;
    }
}
