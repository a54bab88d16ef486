package com.rallatix.domain.api.syncbak.syncbaktv.api.models

/**
 * Represents a web image
 */
data class WebImage(val typeId: Int = 0, val url: String = "", val imageId: Int = 0, val size: Int = 0)
