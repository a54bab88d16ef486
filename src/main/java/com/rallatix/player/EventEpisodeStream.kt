/*
 * Stream subtype that adds nothing to the URL and ads.
 */
package com.rallatix.player

import com.rallatix.domain.model.Ad

class EventEpisodeStream(url: String, ads: List<Ad> = emptyList()) : Stream(url, ads)
