// Part of the replacement for the ImagePicker library (see ImagePicker.kt): picks an image of the given
// types from the device's gallery and answers a file Uri of a private copy of it (RESULT_OK), nothing
// (RESULT_CANCELED) when the user backs out, or ImagePicker.RESULT_ERROR with the message.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.File

class GalleryPickActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val mimeTypes = intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES) ?: arrayOf("image/*")
        startActivityForResult(
            Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeTypes.singleOrNull() ?: "image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes), PICK
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        if (requestCode != PICK || resultCode != RESULT_OK || picked == null) {
            setResult(RESULT_CANCELED)
        } else try {
            val copy = File(cacheDir, "picked_${System.currentTimeMillis()}")
            contentResolver.openInputStream(picked)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(copy)))
        } catch (e: Exception) {
            setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, e.message ?: e.toString()))
        }
        finish()
    }

    private companion object {
        const val PICK = 1
    }
}
