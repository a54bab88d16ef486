/*
 * Holds shared integer constants for network and media type identifiers.
 */
package com.rallatix.domain.repository

object ChannelUtils {
    const val NETWORK_ID_DFP = 4
    const val MEDIA_TYPE_VOD = 2
    const val MEDIA_TYPE_CLIP = 6
}
