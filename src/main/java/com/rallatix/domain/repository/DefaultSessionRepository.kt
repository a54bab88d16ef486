/*
 * Handles session-level work against the two remote services: US privacy opt-out state, ad
 * context, batched event logs, the market list and resetting recents. The opt-out flag lives in
 * usPrivacyOptOutPreference. The constructor seeds it from the server and then mirrors it into
 * usPrivacySettingResource, and getPrivacyString reads it for setAdContext. saveLog queues entries
 * in a timestamp-ordered heap and flushes every pending entry in one request. saveLog,
 * setAdContext and setUSPrivacyOptOutSetting return early when networkManager reports no
 * connection.
 */
package com.rallatix.domain.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import com.rallatix.domain.api.syncbak.getAdvertisementId
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Market
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.SyncbakTvService
import com.rallatix.domain.api.syncbak.whitelabel.api.services.WhitelabelService
import com.rallatix.domain.location.result.Error
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.CheckCCPAOptOutApiResponse
import com.rallatix.domain.model.LogEntriesRequest
import com.rallatix.domain.model.LogEntry
import com.rallatix.utils.AppExecutors
import com.rallatix.utils.AppLog
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.NetworkManager
import com.rallatix.utils.UsPrivacyOptOutPreference
import com.rallatix.utils.mediatorOf
import java.util.concurrent.PriorityBlockingQueue

class DefaultSessionRepository(private val whiteLabelApi: WhitelabelService, private val syncbakTvService: SyncbakTvService, private val networkManager: NetworkManager, private val usPrivacyOptOutPreference: UsPrivacyOptOutPreference, private val appExecutors: AppExecutors) :
    SessionRepository {

    private val TAG ="SessionRepository"

    // Pending log entries, ordered by event timestamp
    private val requestHeap: PriorityBlockingQueue<LogEntry> = PriorityBlockingQueue(10, Comparator { lhs, rhs ->
        if (lhs.eventTimestamp < rhs.eventTimestamp) {
            return@Comparator -1
        }
        if (lhs.eventTimestamp == rhs.eventTimestamp) {
            return@Comparator 0
        }
        1
    })

    /**
     * Emits nothing until the constructor's server check succeeds, because only then does it gain
     * the preference as its source.
     */
    val usPrivacySettingResource = mediatorOf<Boolean>()

    init {
        // Runs on construction, so the server's answer overwrites the stored flag; if result.data
        // is null the stored value is kept but the mirror is still wired up.
        syncbakTvService.checkCCPAOptOut(object: com.rallatix.domain.api.syncbak.syncbaktv.api.Callback<CheckCCPAOptOutApiResponse>() {
            override fun success(result: com.rallatix.domain.api.syncbak.syncbaktv.api.Result<CheckCCPAOptOutApiResponse>) {
                result.data?.let { usPrivacyOptOutPreference.setValue(it.optedOut) }
                usPrivacySettingResource.addSource(usPrivacyOptOutPreference) {
                    usPrivacySettingResource.value = it;
                }
            }

            // A forbidden response leaves the stored flag as it was and usPrivacySettingResource
            // without a source.
            override fun onForbidden(t: Any) {

            }
        })
    }

    /**
     * Chooses between two fixed strings from the stored flag: true gives optOutPrivacy and false
     * gives optInPrivacy.
     */
    override fun getPrivacyString():String {
        val optInPrivacy = "1YNY"
        val optOutPrivacy = "1YYY"
        val isOptOut = usPrivacyOptOutPreference.getPreference()
        return if (isOptOut) optOutPrivacy else optInPrivacy
    }

    /**
     * Offline calls drop the entry without queuing it. Otherwise drainTo empties the whole heap,
     * including entries added by concurrent calls, into processed in timestamp order; for example,
     * entries stamped 300 and 100 are sent as [100, 300].
     */
    override suspend fun saveLog(entry: LogEntry) {
        if(!networkManager.connected()){
            AppLog.ERROR("saveLog failed -- network unavailable")
            return
        }
        requestHeap.add(entry)

        val processed = ArrayList<LogEntry>().apply {
            requestHeap.drainTo(this)
            forEach{ e ->
                AppLog.VERBOSE(e.eventId, "VuitSessionLog")
            }
        }

        val requestBody =  LogEntriesRequest(processed)
        // Entries have already left the heap, so an unsuccessful or throwing request does not put
        // them back.
        val response = syncbakTvService.sendLogs(requestBody)
        if(response.isSuccessful){
            response.body()?.let { logResponse ->
                logResponse.processedIds?.forEach { pid->
                    AppLog.DEBUG("processed id $pid")
                }
            }
        }else{
            AppLog.DEBUG("logging error ${response.errorBody()}")
        }
    }

    override fun setAdContext(programName:String){
        if (!networkManager.connected()) {
            AppLog.ERROR("saveAdContext failed -- Network unavailable")
            return
        }

        // Sends the program name with the current privacy string and the device advertising id;
        // the callback only logs the response code.
        whiteLabelApi.setAdContext(programName, getPrivacyString(),InjectorUtils.application.getAdvertisementId(),object:com.rallatix.domain.api.syncbak.whitelabel.api.Callback<Boolean>(){
            override fun success(result: com.rallatix.domain.api.syncbak.whitelabel.api.Result<Boolean>?) {
                AppLog.DEBUG(result?.response?.code.toString())
            }

        })

    }

    override fun getUSPrivacyOptOutSetting(): LiveData<Boolean> {
        return usPrivacySettingResource
    }



    /**
     * The preference is written before the request, so observers of usPrivacySettingResource see
     * the new value even if the server call fails. The call is built here but run on networkIO
     * because execute() blocks, and failures are only logged.
     */
    override fun setUSPrivacyOptOutSetting(optOut: Boolean) {
        if (!networkManager.connected()) {
            AppLog.ERROR("setUsPrivacyOptOutSetting failed -- Network unavailable")
            return
        }


        AppLog.DEBUG("CCPA: setting opt out: $optOut")
        usPrivacyOptOutPreference.setValue(optOut)
        InjectorUtils.provideSyncbackTvApi().clearCache()
        val call = if (optOut) syncbakTvService.setCCPAOptOut() else syncbakTvService.clearCCPAOptOut()
        appExecutors.networkIO.execute {
            try {
                val response = call.execute()
                AppLog.DEBUG("CCPA: response code: ${response.code()}")
            } catch (e: Exception) {
                AppLog.ERROR("CCPA: request failed ${e.message}")
            }
        }
    }


    /**
     * Each read of this property builds a new liveData block, so every caller triggers its own
     * getMarkets request. A null body gives Success with an empty list, and an exception gives
     * Error, with an empty message when e.message is null.
     */
    override val markets: LiveData<Result<List<Market>>> get() {
        return liveData{
            try {
                val markets = syncbakTvService.getMarkets().body()?.markets ?: emptyList()
                emit(Success(markets))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(Error(e.message ?: "", e))
            }
        }
    }

    /**
     * A successful response maps to Success and any other response to Error carrying the error
     * body text. CancellationException is rethrown so that coroutine cancellation is not turned
     * into an Error result.
     */
    override suspend fun resetRecents(): Result<Any> {
            try{
            val response = syncbakTvService.resetRecent()
            if(response.isSuccessful) return Success(Any())
            return Error(response.errorBody()?.string() ?: "")
        }catch (e: kotlin.coroutines.cancellation.CancellationException){
            throw e
        }catch (e:Exception){
            e.printStackTrace()
            return Error(e.message ?: "")
        }
    }
}
