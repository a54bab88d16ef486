// Replacement for the ImagePicker library (com.github.drjacky.imagepicker), which is not served here;
// written for this app from its callers. It builds an intent that picks an image of the given types from
// the device's gallery; the result's data is the picked image's content Uri. There is no crop screen:
// crop() and cropFreeStyle() are taken and the picked image comes back as it is.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

class ImagePicker {

    class Builder {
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
            Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeTypes.singleOrNull() ?: "image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    }

    companion object {
        /** The result code of a failed pick; the intent then holds the message under EXTRA_ERROR. */
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 63
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity) = Builder()

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }
}
