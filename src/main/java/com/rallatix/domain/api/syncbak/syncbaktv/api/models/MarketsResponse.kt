/*
 * Response wrapper holding the returned list of markets.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

data class MarketsResponse (
    val markets: List<Market>
)
