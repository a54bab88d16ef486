/*
 * Image data record, which the companion invoke can build from a WebImage.
 */
package com.rallatix.domain.model

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.WebImage

data class Image(
    val typeId:		Int,
    val url:		String,
    val imageId:	Int,
    val size:		Int
)
{
    companion object
    {
        operator fun invoke(img: WebImage) = Image(img.typeId.toInt(), img.url, img.imageId.toInt(), img.size.toInt())
    }

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore id; it
     * starts at 0.
     */
    var id				:Long				= 0
}
