/*
 * Holds one image reference; Page picks its url from these by typeId.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu

data class Image(
    val imageId: Int,
    val typeId: Int,
    val url: String
) {
    override fun toString(): String {
        return "Image(imageId=$imageId, typeId=$typeId, url='$url')"
    }
}
