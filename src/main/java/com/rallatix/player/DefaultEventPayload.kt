/*
 * Event payload with an optional user id, localisation and debug flags, and the device model.
 */
package com.rallatix.player

import android.os.Build

open class DefaultEventPayload(
    val userId: String? = null,
    val localized: Boolean = true,
    val debug: Boolean = false,
    val deviceModel: String = Build.MODEL,
) : DwidioMediaSource.EventPayload
