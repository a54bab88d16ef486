package com.rallatix.domain.repository

import com.rallatix.domain.location.result.Error
import com.rallatix.domain.model.Ad
import com.rallatix.domain.model.Slot

/**
 * A null message becomes "", and the throwable is kept as the cause.
 */
fun Throwable.toError(): Error {
    return Error(message ?: "", this)
}

/**
 * Each slot key is suffixed with the raw value, for example "k=1" becomes "k=1&us_privacy=X",
 * without encoding.
 */
fun List<Ad>.appendKeysWith(privacyString: String): List<Ad> {
    return this.map {
        Ad(
            it.timeOffset,
            it.slots.map { slot: Slot ->
                Slot(
                    "${slot.key}&us_privacy=$privacyString",
                    slot.adInfo
                )
            }
        )
    }
}
