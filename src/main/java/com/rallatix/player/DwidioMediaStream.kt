/*
 * Minimal contract for a stream: a playback URL and its ads.
 */
package com.rallatix.player

import com.rallatix.domain.model.Ad

interface DwidioMediaStream {

    val url: String
    val ads: List<Ad>

}
