/*
 * Named section whose questions list defaults to empty and lies outside equals and copy.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

data class LocalConnectSection(val sectionName: String) {
    var questions: List<LocalConnectQuestion> = emptyList()
}
