/*
 * Question keyed by id whose mutable answer defaults to false and is ignored by equals and copy.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

data class LocalConnectQuestion(
    val questionId: Int,
    val questionName: String
) {
    var answer: Boolean = false
}
