/*
 * Models a publisher that can be displayed and serialized, and derives a card image URL from its
 * image list.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.rallatix.utils.ImageType
import com.rallatix.utils.adapter.model.DisplayableItem
import java.io.Serializable

data class PublisherItem(
    var publisherId: Int = 0,
    var images: List<ImagesItem> = emptyList(),
    var displayLocation: String? = "",
    var name: String? = "",
    var description: String? = "",
    var publisherTypeId: Int = 0,
    var stationCallSign: String? = "",
    var isFavorite: Boolean = false
) : DisplayableItem, Serializable {

    /**
     * Tries the 720x405 publisher card image first, then 720, and gives an empty string when
     * neither is found.
     */
    val itemImageUrl: String
        get() = getImageUrl("720x405") ?: getImageUrl("720") ?: ""

    private fun getImageUrl(size: String): String? {
        val item = images.firstOrNull {
            it.typeId == ImageType.PUBLISHER_CARD.typeId && it.size == size.toIntOrNull()
        }
        return if (item != null) "https://" + item.url else null
    }
}
