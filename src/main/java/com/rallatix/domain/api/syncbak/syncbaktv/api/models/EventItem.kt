/*
 * Models one scheduled event with its show, timing and media identifiers, so it can be shown in
 * adapter lists, handed to the player as media and serialized. All three image URLs share one CDN
 * pattern and differ only in the size suffix taken from the companion array. The path segment in
 * each URL comes from the image guid.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.rallatix.player.DwidioMediaSource
import com.rallatix.utils.adapter.model.DisplayableItem
import java.io.Serializable
import java.util.Locale

data class EventItem(
    val contentId: Int,
    val contentTypeId: Int,
    val contentTitle: String?,
    val description: String?,
    val index: Int,
    val contentIdentifier: String?,
    val showId: Int,
    val showName: String?,
    val advisoryFlags: Int,
    val mediaId: Int?,
    val start: Long,
    val end: Long,
    val expires: Long,
    val imageGuid: String?,
    val url: String?,
    val eventId: Int,
    val title: String?,
    val vodExpires: String?,
    val posterImageUrl: String?,
    val bannerImageUrl: String?,
    val associatedContentId: Int?,
    val videoPublishGuid: String?,
    val vodMediaId: String?,
    var isFavorite: Boolean = false
) : DisplayableItem, ImageProvider, DwidioMediaSource.Media, Serializable {

    override fun getSmallImageUrl(): String
        = String.format(
            "https://cdn.example/img/%s/%s",
            imageFragmentPath,
            IMAGE_SIZES[0]
        )
    override fun getImageUrl(): String
        = String.format(
            "https://cdn.example/img/%s/%s",
            imageFragmentPath,
            IMAGE_SIZES[1]
        )
    override fun getLargeImageUrl(): String
        = String.format(
            "https://cdn.example/img/%s/%s",
            imageFragmentPath,
            IMAGE_SIZES[2]
        )

    // Image path is the dash-less guid split after its first two characters, lower-cased
    private val imageFragmentPath: String
        get() {
            // An empty or null guid falls through to the empty path, leaving an empty segment in
            // each URL.
            if (imageGuid != "")
                imageGuid?.let {
                    val id = it.replace("-", "")
                    // For example, guid "AB-12cd" becomes "AB12cd" after dash removal and then
                    // "ab/12cd".
                    return String.format(
                        "%s/%s", id.substring(0, 2), id.substring(2)
                    ).lowercase(Locale.ROOT)
                }
            return ""
        }

    /**
     * The player identifies this media by its event id, not by its content id.
     */
    override val mediaSourceId: Int
        get() = this.eventId

    companion object {
        /**
         * Indexed by the three URL getters, from the smallest size (0) to the largest (2).
         */
        private val IMAGE_SIZES = arrayOf("200x112.jpg", "400x224.jpg", "560x315.jpg")
    }
}
