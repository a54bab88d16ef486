/*
 * Ad break at a time offset with its slots, not post-roll unless set.
 */
package com.rallatix.domain.model

data class Ad (
    val timeOffset: Long,
    val slots: List<Slot>,
    val isPostRoll: Boolean = false
)
