/*
 * Wraps the list of Page entries that make up one extra-menu response.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu

data class ExtraMenuResponse(
    val pages: List<Page>
)
