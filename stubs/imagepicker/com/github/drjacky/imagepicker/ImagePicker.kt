// Replacement for the ImagePicker library (com.github.drjacky.imagepicker), which is not served here;
// written for this app from its callers. It builds an intent that picks an image of the given types from
// the device's gallery (GalleryPickActivity); the result's data is a file Uri of a copy of the picked image.
// There is no crop screen: crop() and cropFreeStyle() are taken and the picked image comes back as it is.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {

    class Builder(private val activity: Activity) {
        private var mimeTypes = arrayOf("image/*")

        fun crop(): Builder = this

        fun cropFreeStyle(): Builder = this

        /** Gallery is the only source this replacement has. */
        fun galleryOnly(): Builder = this

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        fun createIntent(): Intent =
            Intent(activity, GalleryPickActivity::class.java).putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    }

    companion object {
        /** The result code of a failed pick; the intent then holds the message under EXTRA_ERROR. */
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 63
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }
}
