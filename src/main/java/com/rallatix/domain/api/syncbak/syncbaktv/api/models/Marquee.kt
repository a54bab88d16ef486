/*
 * Displayable, serializable marquee item whose three ImageProvider getters build CDN URLs from
 * imageGuid and a size file name taken from IMAGE_SIZES. These sizes differ from those in Image.
 * Every constructor parameter has a default, so an instance can be made with no arguments.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.rallatix.utils.adapter.model.DisplayableItem

import java.io.Serializable

/**
 * Not a data class, so equality is by reference and toString is written out by hand.
 */
class Marquee(val marqueeId: String = "",

              val imageGuid: String = "",

              val imageTypeId: Int = -1,

              val marqueeTargetId: Int = -1,

              val actionTitle: String? = "",

              val actionLine: String? = "",

              val images:List<WebImage> =  listOf(),

              val data:MarqueeData = MarqueeData()

              ) : DisplayableItem, ImageProvider, Serializable
{
    companion object {
        /**
         * Entries 0, 1 and 2 serve the small, regular and large getters.
         */
        private val IMAGE_SIZES = arrayOf("200x112.jpg", "560x315.jpg", "1472x500.jpg")
    }

    override fun getSmallImageUrl(): String
    = "https://cdn.example/img/${getImageFragmentPath()}/${IMAGE_SIZES[0]}"

    override fun getImageUrl(): String
        = "https://cdn.example/img/${getImageFragmentPath()}/${IMAGE_SIZES[1]}"
    override fun getLargeImageUrl(): String
        = "https://cdn.example/img/${getImageFragmentPath()}/${IMAGE_SIZES[2]}"

    // Dash-less guid split into a two-character folder and the remainder, lowercased; empty guid gives ""
    private fun getImageFragmentPath(): String {
        // A nonempty guid with fewer than two characters after removing dashes makes substring
        // throw. For example, "AB-CD12" becomes "ab/cd12".
        if (imageGuid == "") {
            return ""
        }
        return imageGuid.run {
            java.lang.String.format(
                    "%s/%s",
                    imageGuid.replace("-", "").substring(0, 2),
                    imageGuid.replace("-", "").substring(2)
            ).lowercase()
        }
    }

    // The images list is left out of this text.
    override fun toString(): String {
        return "Marquee(marqueeId='$marqueeId', imageGuid=$imageGuid, imageTypeId=$imageTypeId, marqueeTargetId=$marqueeTargetId, actionTitle=$actionTitle, actionLine=$actionLine, data=$data)"
    }


}
