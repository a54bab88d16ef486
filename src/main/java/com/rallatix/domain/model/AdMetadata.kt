/*
 * Converts the API-layer AdMetadata into this domain copy: the companion invoke copies the three
 * integer settings and builds one AdKey from each API ad key, keeping their order.
 */
package com.rallatix.domain.model

data class AdMetadata(
    val adsPerVodBreak: Int,
    val minVodAdBreakDuration: Int,
    val clipAdInterval: Int,
    val adKeys: List<AdKey> ) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore id; it starts at 0.
     */
    var id: Long = 0

    companion object {

        operator fun invoke(metadata: com.rallatix.domain.api.syncbak.whitelabel.api.models.AdMetadata): AdMetadata {
            val adsPerVodBreak = metadata.adsPerVodBreak
            val minVodAdBreakDuration = metadata.minVodAdBreakDuration
            val clipAdInterval = metadata.clipAdInterval
            val adKeys = metadata.adKeys.map { AdKey(it) }
            return AdMetadata(adsPerVodBreak, minVodAdBreakDuration, clipAdInterval, adKeys)
        }

        val empty: AdMetadata = AdMetadata(0, 0, 0, emptyList())
    }
}
