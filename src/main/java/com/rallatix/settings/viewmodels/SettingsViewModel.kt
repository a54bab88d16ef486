/*
 * Backs the settings screen, where the US privacy opt-out setting passes straight through to the
 * session repository. loadMarkets fetches markets on the IO dispatcher, caches the list and posts
 * the first market's name to marketSummary. sendEmail emits a single-use event carrying the cached
 * first market. If nothing has been loaded, or the load failed, that event carries a placeholder
 * with id -1.
 */
package com.rallatix.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Market
import com.rallatix.domain.location.result.SingleUseEvent
import com.rallatix.domain.repository.SessionRepository
import com.rallatix.utils.BaseViewModel
import com.rallatix.utils.InjectorUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel constructor(
    private val syncbakTvApiClient: SyncbakTvApiClient,
    private val sessionRepository: SessionRepository
): BaseViewModel(InjectorUtils.provideObserveUserEnvironmentUseCase()) {
    private var markets: List<Market>? = null
    val marketSummary = MutableLiveData<String>()
    private val emailEvent = MutableLiveData<SingleUseEvent<Market>>()
    private val subs = CompositeDisposable()

    fun checkUsPrivacyOptOutPreference(): LiveData<Boolean> {
        return sessionRepository.getUSPrivacyOptOutSetting()
    }

    fun setUsPrivacyOptOutPreference(optOut: Boolean) {
        sessionRepository.setUSPrivacyOptOutSetting(optOut)
    }

    fun sendEmailEvent(): LiveData<SingleUseEvent<Market>> {
        return emailEvent
    }

    fun sendEmail() {
        // The placeholder is used when loadMarkets has not run yet, returned a null body, returned
        // an empty list or threw.
        val market = markets?.firstOrNull() ?: Market(id = -1, name = "Unknown market")
        emailEvent.value = SingleUseEvent(market)
    }

    fun loadMarkets() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the call is caught, so marketSummary always gets a name, even if
            // it is only the placeholder's.
            val market = try {
                val response = syncbakTvApiClient.getSyncbakTvService().getMarkets()
                // A null body overwrites any earlier cached list with null.
                markets = response.body()?.markets
                markets?.firstOrNull() ?: Market(id = -1, name = "Unknown market")
            } catch (e: Exception) {
                e.printStackTrace()
                Market(id = -1, name = "Unknown market")
            }
            marketSummary.postValue(market.name)
        }
    }

    override fun onCleared() {
        // The container is cleared and then disposed, so it can no longer accept new
        // subscriptions.
        subs.clear()
        subs.dispose()
        super.onCleared()
    }
}
