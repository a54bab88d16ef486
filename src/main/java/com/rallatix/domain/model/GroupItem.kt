/*
 * Contract for one entry shown in a group row: it exposes the wrapped item of type T with its
 * image, id, labels and media type, and optional members default to empty strings, -1 or false.
 */
package com.rallatix.domain.model

import com.rallatix.utils.adapter.model.DisplayableItem

interface GroupItem<T> : DisplayableItem {
    val itemImageUrl: String
    val itemImageFallBackUrl: String
        get() = ""
    val itemId: Int
    val itemLabel: String
        get() = ""
    val secondaryItemLabel: String
        get() = ""
    val showId: Int
        get() = -1
    val pageId: Int
    val item: T
    val type: MediaType
    val isFavorite: Boolean get() = false
    val publisherIdForChannel: Int?
}
