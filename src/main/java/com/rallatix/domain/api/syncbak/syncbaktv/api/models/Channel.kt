/*
 * Holds one channel's data as Gson reads it from JSON. The SerializedName annotations bind the
 * keys "oom" and "adDataV1" to outOfMarket and adMetadata, while the other properties take their
 * JSON key from their own name. Because it is a data class, it gains equals, hashCode and copy
 * over every constructor property.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.google.gson.annotations.SerializedName

/**
 * Only publisherId lacks a default value, so every Kotlin call of this constructor must supply it.
 */
data class Channel(
        val stationId: Int = 0,
        val mediaId: Int = 0,
        val description: String? = "",
        val name: String = "",
        val images: List<WebImage> = listOf(),
        val supportsClosedCaptions: Boolean = false,
        val authType: Int = 0,
        val token: String = "",
        val duration: Double = 0.0,
        val statusCode: Int = 0,
        val statusMessage: String = "",
        val parentStationId: Int = 0,
        val order: Int = 0,
        val schedule: List<ScheduleItem> = listOf(),
        val scheduleUrl: String = "",
        val scheduleUrls: HashMap<String, String> = HashMap<String, String>(),
        @SerializedName("offAirProfile") val offAirProfile: String = "",
        val city: String = "",
        val state: String = "",
        val broadcastMarketId: Int = 0,
        @SerializedName("oom") val outOfMarket: Boolean = false,
        @SerializedName("adDataV1") val adMetadata: AdMetadata? = null,
        val marketId: Int = 0,
        val latitude: Float = 0f,
        val longitude: Float = 0f,
        val displayLocation: String? = "",
        val distance: Int = 0,
        val isFavorite: Boolean = false,
        val publisherId: Int
) {

    /**
     * These are compile-time constants, so their values are inlined wherever they are referenced.
     */
    companion object {
        const val STATUS_OK = 0
        const val STATUS_OUT_OF_MARKET = 1

        const val PROFILE_LOOPED = "looped"

    }

}
