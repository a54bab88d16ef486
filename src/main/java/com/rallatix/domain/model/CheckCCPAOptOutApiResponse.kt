/*
 * Carries the optedOut flag of a CCPA opt-out check, and @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.rallatix.domain.model

import androidx.annotation.Keep

@Keep
data class CheckCCPAOptOutApiResponse(val optedOut: Boolean)
