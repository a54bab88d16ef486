/*
 * Live-TV event payload holding only a debug flag and the device model.
 */
package com.rallatix.player

import android.os.Build

open class DefaultLiveTVEventPayload(
    val debug: Boolean = false,
    val deviceModel: String = Build.MODEL,
) : DwidioMediaSource.EventPayload
