package com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu

import com.rallatix.utils.adapter.model.DisplayableItem

data class Page(
    val images: List<Image>,
    val pageId: Int,
    val pageName: String,
    val pageTypeId: Int,
    val sortOrdinal: Int
) : DisplayableItem {
    // Uses the first image of type 1030; empty when there is none or its url is empty
    fun getImageUrl(): String {
        val url = images.firstOrNull { it.typeId == 1030 }?.url
        return if (url.isNullOrEmpty()) "" else "https://$url"
    }

    override fun toString(): String {
        return "Page(images=$images, pageId=$pageId, pageName='$pageName', pageTypeId=$pageTypeId, sortOrdinal=$sortOrdinal)"
    }
}
