/*
 * Holds one search title entry, with the title defaulting to empty.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

data class SearchTitleModel(
    val title: String = "",
    val indexId: Int,
    val what: String
)
