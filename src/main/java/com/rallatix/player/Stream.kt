/*
 * Open media stream holding a URL and an ad list that defaults to empty.
 */
package com.rallatix.player

import com.rallatix.domain.model.Ad

open class Stream(
    override val url: String,
    override val ads: List<Ad> = emptyList(),
) : DwidioMediaStream
