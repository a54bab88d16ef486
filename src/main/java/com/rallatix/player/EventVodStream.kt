/*
 * Stream that also carries a PubVod alongside its URL and ads.
 */
package com.rallatix.player

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.domain.model.Ad

class EventVodStream(val vod: PubVod, url: String, ads: List<Ad> = emptyList()) :
    Stream(url, ads) {

}
