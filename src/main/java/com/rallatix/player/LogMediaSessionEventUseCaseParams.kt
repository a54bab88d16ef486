/*
 * Data holder carrying one media source as parameters for event logging.
 */
package com.rallatix.player

data class LogMediaSessionEventUseCaseParams(
    val mediaSource: DwidioMediaSource,
)
