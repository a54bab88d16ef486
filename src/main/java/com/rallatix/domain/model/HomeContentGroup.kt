/*
 * Bundles a typed, named, ordered list of items for display, with flags that compare type against
 * single MediaType values.
 */
package com.rallatix.domain.model

import com.rallatix.utils.adapter.model.DisplayableItem

data class HomeContentGroup(
    val type: MediaType,
    val name: String = "",
    val payLoad: List<Any> = emptyList(),
    val order: Int = 0
) : DisplayableItem {
    val isMarquee
        get() =  type == MediaType.MARQUEE
    val isShow
        get() = type == MediaType.SHOW

    val isChannel
        get() = type == MediaType.CHANNEL


    val isPublisher: Boolean
        get() = type == MediaType.PUBLISHERS

    /**
     * False for the default empty payLoad.
     */
    fun isNotEmpty(): Boolean =
        payLoad.isNotEmpty()
}
