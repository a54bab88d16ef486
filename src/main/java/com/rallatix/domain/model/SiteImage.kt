/*
 * Models a site image, converting from the syncbaktv model and to the white-label model by enum
 * constant name. Gson maps each Type through its quoted SerializedName number; its first dimension
 * drives imageUrl and its second largeImageUrl, both filled into the environment's
 * siteImageUrlFormat as id, width, height and extension.
 */
package com.rallatix.domain.model

import com.google.gson.annotations.SerializedName
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ImageDimension
import com.rallatix.domain.api.syncbak.whitelabel.api.services.Shared

data class SiteImage(val imageId: Int, val type: Type, val linkUrl: String) {
    enum class Type(private val value: Int, val supportedDimensions: Array<ImageDimension>) {
        @SerializedName("1")
        Channel(1, arrayOf(
            ImageDimension.CHANNEL,
            ImageDimension.CHANNEL_LARGE
        )),
        @SerializedName("11")
        Carousel(11, arrayOf(
            ImageDimension.CAROUSEL,
            ImageDimension.CAROUSEL_LARGE
        )),
        @SerializedName("12")
        Sponser(12, arrayOf(
            ImageDimension.SPONSER,
            ImageDimension.SPONSER_LARGE
        )),
        @SerializedName("13")
        Side(13, arrayOf(
            ImageDimension.SIDE,
            ImageDimension.SIDE_LARGE
        )),
        @SerializedName("14")
        Station(14, arrayOf(
            ImageDimension.STATION,
            ImageDimension.STATION_LARGE
        ));
    }

    companion object {
        /**
         * The match is by constant name, so Type.valueOf throws IllegalArgumentException when the
         * source type's name has no constant here; a null linkUrl becomes an empty string.
         */
        operator fun invoke(image: com.rallatix.domain.api.syncbak.syncbaktv.api.models.SiteImage): SiteImage {
            return SiteImage(image.imageId, Type.valueOf(image.type.name), image.linkUrl ?: "")
        }
    }

    /**
     * Does the same name-based mapping in reverse, and fails the same way if the white-label Type
     * lacks a constant with this name.
     */
    fun toWhiteLabelModel(): com.rallatix.domain.api.syncbak.whitelabel.api.models.SiteImage {
        return com.rallatix.domain.api.syncbak.whitelabel.api.models.SiteImage(imageId, com.rallatix.domain.api.syncbak.whitelabel.api.models.SiteImage.Type.valueOf(type.name), linkUrl)
    }
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     */
    var id:Long = 0
    val imageUrl: String get() {
        val dimension = type.supportedDimensions[0]
        return String.format(Shared.getEnvironment().siteImageUrlFormat, imageId, dimension.width, dimension.height, dimension.ext)
    }
    val largeImageUrl: String get() {
        val dimension = type.supportedDimensions[1]
        return String.format(Shared.getEnvironment().siteImageUrlFormat, imageId, dimension.width, dimension.height, dimension.ext)
    }
}
