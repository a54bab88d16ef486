/*
 * Top-level holder for the list of LocalConnect sections.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

data class LocalConnect(
    val sections: List<LocalConnectSection>
)
