/*
 * Declares session state behind LiveData and plain calls: the US privacy opt-out flag and privacy
 * string, market list results, log saving, recents reset and ad context. saveLog and resetRecents
 * suspend.
 */
package com.rallatix.domain.repository

import androidx.lifecycle.LiveData
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Market
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.model.LogEntry

interface SessionRepository {
    fun getUSPrivacyOptOutSetting(): LiveData<Boolean>
    val markets: LiveData<Result<List<Market>>>
    fun getPrivacyString(): String
    suspend fun saveLog(entry: LogEntry)
    suspend fun resetRecents(): Result<Any>
    fun setAdContext(programName: String)
    fun setUSPrivacyOptOutSetting(optOut: Boolean)
}
