/*
 * Ad key built directly or from the API model via invoke; id is a body property, so equals,
 * hashCode and copy ignore it.
 */
package com.rallatix.domain.model

data class AdKey(
    val mediaType: Int,
    val adNetwork: Int,
    val key: String
) {
    var id: Long = 0L

    companion object {
        operator fun invoke(key: com.rallatix.domain.api.syncbak.whitelabel.api.models.AdKey) = AdKey(key.mediaType, key.adNetwork, key.key)
        const val MEDIA_TYPE_CLIP = 6
        const val MEDIA_TYPE_VOD = 2
        const val AD_NETWORK_DFP = 4
    }
}
