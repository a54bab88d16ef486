/*
 * Wraps a single title string for a show tab, empty by default.
 */
package com.rallatix.domain.model

data class ShowTabTitleItem(
    val titleText: String = "",
)
