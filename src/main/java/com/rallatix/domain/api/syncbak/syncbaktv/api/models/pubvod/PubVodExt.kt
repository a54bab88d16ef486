/*
 * Extension helpers that turn a PubVod's images and seconds-based air date into display strings.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod

import com.rallatix.utils.ImageType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun PubVod.getItemImageUrl(): String {
    // If no item image of size 1920 matches, the result is an empty string, not null.
    return images.firstOrNull {
        it.typeId == ImageType.VOD_ITEM.typeId && it.size == "1920"
    }?.let {
        "https://${it.url}"
    } ?: ""
}

fun PubVod.readableAirDate(): String {
    val date = Date(airDate * 1000L) // to milliseconds
    return SimpleDateFormat("M/d/yy, h:mm a", Locale.getDefault()).format(date)
}
