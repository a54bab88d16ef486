/*
 * Bundles the user environment context with a list of markets and an optional location that
 * defaults to null.
 */
package com.rallatix.domain.utils

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Market
import com.rallatix.domain.model.Location

data class ObserveUserEnvironmentUseCaseResults(
    val userEnvironmentContext: UserEnvironmentContextProvider.UserEnvironmentContext,
    val markets: List<Market>,
    val location: Location? = null
)
