/*
 * Pairs media with a URL and its ads, which default to none.
 */
package com.rallatix.player

import com.rallatix.domain.model.Ad

class DwidioStream(
    val media: Media,
    val url: String,
    val ads: List<Ad> = emptyList()
) {
    interface Owner

    interface Media {
        val mediaSourceId: Int

    }
}
