/*
 * Wraps log entries for sending; toString returns an empty string.
 */
package com.rallatix.domain.model

data class LogEntriesRequest(
        val events: List<LogEntry>
) {
    override fun toString(): String = ""
}
