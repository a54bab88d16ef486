/*
 * Immutable summary of a show for previews: images, season and episode counts, description, name
 * and licensee logo.
 */
package com.rallatix.domain.model

data class ShowPreview(
    val showId: Int,
    val image: String,
    val imageTitle: String,
    val episodeCount: Int,
    val seasonCount: Int,
    val description: String,
    val name: String,
    val licenseeLogo: String,
)
