/*
 * Models a TV channel for display lists, built either from an API Channel through the companion
 * invoke or as the placeholder empty value. The invoke factory copies most fields from Channel,
 * fills ad metadata, network affiliation and its id with fixed defaults, adds the https scheme to
 * the banner and attaches a Schedule after construction. The image URL properties are computed
 * once at construction from the images list, while on-air, looped and market status are recomputed
 * on each read. Equality and hashing use only stationId, mediaId and name, so items that differ in
 * other fields compare equal.
 */
package com.rallatix.domain.model

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Channel
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Schedule
import com.rallatix.utils.ImageType
import com.rallatix.utils.adapter.model.DisplayableItem

/**
 * ChannelItem class described the channel info
 */
data class ChannelItem(
        val stationId: Int,
        val mediaId: Int,
        val description: String,
        val name: String,
        val images: List<Image> = listOf(),
        val supportsClosedCaptions: Boolean,
        val authType: Int,
        val token: String,
        val statusCode: Int,
        val parentStationId: Int,
        val scheduleUrl: String,
        val offairProfile: String,
        val city: String?,
        val state: String?,
        val marketId: Int,
        val broadcastMarketId: Int,
        val adMetadata: AdMetadata?,
        val outOfMarket: Boolean,
        val networkAffiliation: String,
        val networkAffiliateId: Int,
        val scheduleUrls: HashMap<String,String> = hashMapOf(),
        val uriBanner: String? = "",
        val displayLocation: String?,
        var isFavorite: Boolean,
        val publisherId: Int
) : DisplayableItem {
    /**
     * Declared in the body rather than the constructor, so copy() does not carry it over and
     * equals ignores it.
     */
    var id: Long = 0
    /**
     * Set only by invoke after construction; while null, hasSchedule and isOnAir both return
     * false.
     */
    var schedule: Schedule? = null

    companion object {
        const val STATUS_OK: Int = 0
        const val STATUS_OUT_OF_MARKET: Int = 1

        const val PROFILE_LOOPED : String = "looped"

        /**
         * Returns an empty ChannelItem
         */
        val empty = ChannelItem(0, 0, "", "", listOf(),
                false, 0, "", 0, 0, "", "", "", "", 0,
                0, null, false, "",
                0, linkedMapOf(), "", null, false, -1)

        /**
         * Builds a ChannelItem from a Channel
         *
         * [channel] The [Channel] object to parse
         */
        operator fun invoke(channel: Channel, uriBanner: String): ChannelItem {
            return ChannelItem(
                    channel.stationId,
                    channel.mediaId,
                    channel.description ?: "",
                    channel.name,
                    channel.images.map { Image(it) },
                    channel.supportsClosedCaptions,
                    channel.authType,
                    channel.token,
                    channel.statusCode,
                    channel.parentStationId,
                    channel.scheduleUrl,
                    channel.offAirProfile,
                    channel.city,
                    channel.state,
                    channel.marketId,
                    channel.broadcastMarketId,
                    AdMetadata.empty,
                    channel.outOfMarket,
                    "",
                    0,
                    channel.scheduleUrls,
                    if (uriBanner.isEmpty()) "" else "https://${uriBanner}",
                    channel.displayLocation,
                    channel.isFavorite,
                    channel.publisherId).apply {
                schedule = Schedule(channel.schedule, channel.stationId)
            }
        }
    }

    val imageUrl: String = if (images.isEmpty()) {
        ""
    } else {
        "https://" + images.firstOrNull { it.typeId == 1 && it.size == 64 }?.url.orEmpty()
    }

    /**
     * Same rule as imageUrl, selecting the image with typeId 1 and size 128.
     */
    val midImageUrl: String = if (images.isEmpty()) {
        ""
    } else {
        "https://" + images.firstOrNull { it.typeId == 1 && it.size == 128 }?.url.orEmpty()
    }

    /**
     * Same rule as imageUrl, selecting the image with typeId 1 and size 256.
     */
    val largeImageUrl: String = if (images.isEmpty()) {
        ""
    } else {
        "https://" + images.firstOrNull { it.typeId == 1 && it.size == 256 }?.url.orEmpty()
    }

    // Empty when no poster image is present
    val posterImageUrl: String =
            images.firstOrNull { it.typeId == ImageType.SBTV_POSTER.typeId }?.let { "https://${it.url}" } ?: ""

    fun hasSchedule() = schedule?.hasItems() == true
    /**
     * True only when a schedule is attached and reports a current item.
     */
    val isOnAir get() = schedule?.currentScheduleItem != null
    val isLooped get() = offairProfile == ChannelItem.PROFILE_LOOPED
    /**
     * Prefers a size 256 image of any type, then size 128, then the first image; returns the URL
     * without a scheme, and null when images is empty.
     */
    val channelImage get() = images.firstOrNull { it.size == 256 }?.url
            ?: images.firstOrNull { it.size == 128 }?.url
            ?: images.firstOrNull()?.url

    val isLive get() = false

    /**
     * Looks only at statusCode, so the outOfMarket flag does not affect this result.
     */
    val isInMarket: Boolean get() = (statusCode == STATUS_OK)

    override fun getId(): String {
        return super<DisplayableItem>.getId()
    }

    override fun getChangePayload(item: DisplayableItem): Any? {
        return super<DisplayableItem>.getChangePayload(item)
    }

    override fun isSameAs(item: DisplayableItem): Boolean {
        return super<DisplayableItem>.isSameAs(item)
    }

    /**
     * Only stationId, mediaId and name take part, so two items for the same station with different
     * favorites or schedules are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChannelItem
        if (stationId != other.stationId) return false
        if (mediaId != other.mediaId) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Hashes the same three fields as equals, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = stationId
        result = 31 * result + mediaId
        result = 31 * result + name.hashCode()
        return result
    }
}
