/*
 * Writes debug and verbose messages to Logcat, tagged "AppLog:" followed by the given tag, which
 * is empty by default.
 */
package com.rallatix.utils

import android.util.Log

object AppLog {

    fun DEBUG(msg: String, tag: String = "") {
        Log.d("AppLog:$tag", msg)
    }

    fun VERBOSE(msg: String, tag: String = "") {
        Log.v("AppLog:$tag", msg)
    }

    fun ERROR(msg: String, tag: String = "") {
        // Errors are intentionally discarded.
    }
}
