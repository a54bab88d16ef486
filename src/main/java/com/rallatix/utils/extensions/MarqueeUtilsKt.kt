/*
 * Derives image URLs for a Marquee: one built from its imageGuid on a fixed CDN pattern, and
 * banner URLs picked by pixel size for phone or tablet, each made absolute by complete.
 */
package com.rallatix.utils.extensions

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Marquee
import java.util.Locale

val Marquee.imageUrl: String
    get() {
        val imageBaseUrl = "https://cdn.example/img/%s/%s"
        val dimensions = "560x315.jpg"
        // Example: imageGuid "AB12-CD34" becomes "AB12CD34", then "ab/12cd34", giving
        // .../img/ab/12cd34/560x315.jpg; the stripped guid needs at least two characters, or
        // substring throws.
        val stripHyphensGuid = imageGuid.replace("-", "")
        val head = stripHyphensGuid.substring(0, 2)
        val rest = stripHyphensGuid.substring(2)
        val guidDirectories = String.format("%s/%s", head, rest).lowercase(Locale.getDefault())
        return String.format(imageBaseUrl, guidDirectories, dimensions)
    }

val Marquee.phoneBannerImageUrl: String
    get() {
        return images.firstOrNull { it.size == 400 }?.url?.complete()
            ?: images.firstOrNull { it.size == 640 }?.url?.complete()
            ?: (images.firstOrNull()?.url ?: "").complete()
    }

val Marquee.tabletBannerImageUrl: String
    get() {
        return images.firstOrNull { it.size == 1920 }?.url?.complete()
            ?: images.firstOrNull { it.size == 1280 }?.url?.complete()
            ?: (images.firstOrNull()?.url ?: "").complete()
    }

private fun String.complete() = if (startsWith("http")) this else "https://$this"

fun Marquee.getBannerImageUrlForDevice(isTablet: Boolean): String {
    return if (isTablet) tabletBannerImageUrl else phoneBannerImageUrl
}
