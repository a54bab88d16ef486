package com.rallatix.domain.model

/**
 * Pairs a slot key with optional ad information, which defaults to an empty string.
 */
data class Slot(val key: String, val adInfo: String = "")
