/*
 * Lists the text and image URLs an info card needs; the last three default to empty strings, so
 * implementers may omit them.
 */
package com.rallatix.domain.model

interface InfoCardItem<T> : GroupItem<T> {
    val name: String
    val newPosterImageUrl: String
    val mobileTitleImageUrl: String
    val titleImageUrl: String
    val description: String
    val posterImageUrl: String
    val callSign: String
        get() = ""
    val displayLocation: String
        get() = ""
    val stationLogoUrl: String
        get() = ""
}
