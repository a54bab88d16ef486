/*
 * Gson-mapped, serializable record for one image entry, with each field bound to its JSON key. It
 * stores the url as given rather than building one. Fields keep 0 or null when their key is
 * absent.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImagesItem : Serializable {
    @SerializedName("imageId")
    var imageId: Int = 0
    @SerializedName("size")
    var size: Int = 0
    @SerializedName("typeId")
    var typeId: Int = 0
    @SerializedName("url")
    var url: String? = null

    companion object {
        private val IMAGE_SIZES = arrayOf("200x112.jpg", "400x224.jpg", "1920x650.png")
    }

    override fun toString(): String {
        return "ImagesItem(imageId=$imageId, size=$size, typeId=$typeId, url=$url)"
    }

}
