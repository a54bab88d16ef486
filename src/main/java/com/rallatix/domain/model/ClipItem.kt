/*
 * Describes one clip; every field defaults to empty or zero, so ClipItem() is valid.
 */
package com.rallatix.domain.model

data class ClipItem(
    val name: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val airDate: Long = 0,
    val duration: Long = 0
)
