/*
 * Declares a contract for saving a single session log entry by suspending call.
 */
package com.rallatix.domain.repository

import com.rallatix.domain.model.LogEntry

@Suppress("unused")
interface LiveSessionRepository  {

    suspend fun saveLog(entry: LogEntry)

}
