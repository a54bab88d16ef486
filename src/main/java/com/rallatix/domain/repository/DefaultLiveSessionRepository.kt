/*
 * Sends live-session log entries to the logging API in batches. saveLog adds each entry to a
 * timestamp-ordered queue, then drains everything queued into one request, so entries queued by
 * concurrent callers may be sent in another caller's batch.
 */
package com.rallatix.domain.repository

import com.rallatix.domain.api.LiveLoggingApi
import com.rallatix.domain.model.LogEntriesRequest
import com.rallatix.domain.model.LogEntry
import com.rallatix.utils.AppLog
import com.rallatix.utils.NetworkManager
import java.util.concurrent.PriorityBlockingQueue

class DefaultLiveSessionRepository(
    private val liveLoggingApi: LiveLoggingApi,
    private val networkManager: NetworkManager
) :
        LiveSessionRepository {

    private val TAG = "DefaultLiveRepository"

    // Pending log entries, ordered by event timestamp (oldest first)
    private val requestHeap =
            PriorityBlockingQueue<LogEntry>(10, Comparator { l, r ->
                when {
                    l.eventTimestamp < r.eventTimestamp -> -1
                    l.eventTimestamp == r.eventTimestamp -> 0
                    else -> 1
                }
            })

    override suspend fun saveLog(entry: LogEntry) {
        // When offline, the entry is dropped rather than queued.
        if (!networkManager.connected()) {
            AppLog.ERROR("saveLog failed -- network unavailable")
            return
        }
        requestHeap.add(entry)

        val requests = mutableListOf<LogEntry>()
        // Drains oldest first and empties the queue, so entries are not re-queued if the send
        // below fails.
        requestHeap.drainTo(requests)

        for (x in requests) {
            AppLog.VERBOSE(x.eventId, "VuitSessionLog")
        }

        // Any failure is only logged and never reaches the caller.
        try {
            val result = liveLoggingApi.sendLogs(LogEntriesRequest(requests))
            result.processedIds.forEach { AppLog.DEBUG("processed id $it") }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.DEBUG("logging response error")
        }
    }

}
