/*
 * Fetches live event details through the SyncbakTv service. One instance is shared per process
 * through getInstance, which holds the two API clients and the preferences it was first built
 * with.
 */
package com.rallatix.domain.repository

import android.content.SharedPreferences
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient

class EventsRepository (
    private val whitelabelApiClient: WhitelabelApiClient,
    private val syncbakTvClient: SyncbakTvApiClient,
    private val preferences: SharedPreferences
) {
    /**
     * Passes the callback straight through, so the result arrives asynchronously on it.
     */
    fun getEventDetails(contentId: Int, callback:Callback<EventItem>){
        syncbakTvClient.syncbakTvService.getLiveEventDetails(contentId, callback)
    }

    companion object {

        @Volatile private var instance: EventsRepository? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second check inside
         * synchronized stops two threads from each building one. Arguments passed after the first
         * call are ignored.
         */
        fun getInstance(whitelabelApiClient: WhitelabelApiClient, syncbakTvClient: SyncbakTvApiClient, preferences: SharedPreferences) =
            instance ?: synchronized(this) {
                instance ?: EventsRepository(whitelabelApiClient, syncbakTvClient, preferences).also { instance = it }
            }
    }

}
