/*
 * Merges the user environment context, device location and session market list into one LiveData
 * of Result, starting at Loading. The sources nest: every context emission re-subscribes location,
 * and every location Success re-subscribes sessionRepository.markets. Each market result is
 * therefore paired with the latest context and location. Location errors pass through, market
 * errors turn into Success with no markets, and the last emitted context and market ids suppress
 * repeats.
 */
package com.rallatix.domain.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Market
import com.rallatix.domain.location.LocationProvider
import com.rallatix.domain.location.result.Error
import com.rallatix.domain.location.result.Loading
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.repository.SessionRepository
import com.rallatix.domain.utils.UserEnvironmentContextProvider.UserEnvironmentContext
import com.rallatix.utils.mediatorOf

class ObserveUserEnvironmentUseCase constructor(
    private val userEnvironmentContextProvider: UserEnvironmentContextProvider,
    private val locationProvider: LocationProvider,
    private val sessionRepository: SessionRepository
) {
    /**
     * Holds the market source currently attached, so it can be detached before the next one is
     * added. The initial empty MutableLiveData gives the first removeSource a placeholder to act
     * on.
     */
    private var marketSrc: LiveData<Result<List<Market>>> = MutableLiveData()
    private val src = mediatorOf<Result<ObserveUserEnvironmentUseCaseResults>>().apply {
        value = Loading
    }
    /**
     * Context and markets of the last Success emitted, compared against new results to skip
     * duplicates.
     */
    private var userEnvironmentContext: UserEnvironmentContext? = null
    private var markets: List<Market> = emptyList()

    init {
        src.addSource(userEnvironmentContextProvider.observe()) { userEnvironmentContextLocal ->
            src.removeSource(locationProvider.observe())
            src.addSource(locationProvider.observe()) { lce ->
                when (lce) {
                    is Error -> {
                        // Forgets the last emitted context, so the next location Success emits
                        // again even with the same markets.
                        userEnvironmentContext = null
                        src.value = lce
                    }
                    is Success -> {
                        src.removeSource(marketSrc)
                        marketSrc = sessionRepository.markets
                        src.addSource(marketSrc) { r ->
                            when (r) {
                                is Success -> {
                                    // With an unchanged context, a result whose market ids match
                                    // the last emission is dropped, even when the location is new.
                                    // Ids [1, 2] followed by [1, 2] emit nothing, while [1, 2]
                                    // followed by [1, 3] emit.
                                    if (userEnvironmentContextLocal == userEnvironmentContext) {
                                        if (!markets.isDistinct(r.data)) return@addSource
                                    }
                                    userEnvironmentContext = userEnvironmentContextLocal
                                    markets = r.data
                                    src.value = Success(
                                        ObserveUserEnvironmentUseCaseResults(
                                            userEnvironmentContext = userEnvironmentContextLocal,
                                            markets = r.data,
                                            location = lce.data
                                        )
                                    )
                                }
                                is Error -> {
                                    // A market error counts as an empty list, so with the same
                                    // context it emits only when the previous markets were
                                    // non-empty.
                                    if (userEnvironmentContextLocal == userEnvironmentContext) {
                                        if (!markets.isDistinct(emptyList())) return@addSource
                                    }
                                    userEnvironmentContext = userEnvironmentContextLocal
                                    markets = emptyList()
                                    src.value = Success(
                                        ObserveUserEnvironmentUseCaseResults(
                                            userEnvironmentContext = userEnvironmentContextLocal,
                                            markets = emptyList(),
                                            location = lce.data
                                        )
                                    )
                                }
                                else -> {}
                            }

                        }
                    }

                    else -> {}
                }

            }

        }
    }

    fun observe(): LiveData<Result<ObserveUserEnvironmentUseCaseResults>> = src

    // True when the lists differ in size or in the market id at any position.
    private fun List<Market>.isDistinct(other: List<Market>): Boolean {
        // Order matters: [1, 2] against [2, 1] is distinct, and a size difference short-circuits
        // before any id is compared.
        return (this.size != other.size) || this.mapIndexed { i, m -> m.id != other[i].id }
                .any { it }
    }
}
