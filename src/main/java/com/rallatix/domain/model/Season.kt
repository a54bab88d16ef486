/*
 * Holds a season's number together with how many episodes it contains.
 */
package com.rallatix.domain.model

data class Season(
    val seasonNumber: Int,
    val episodeCount: Int
)
