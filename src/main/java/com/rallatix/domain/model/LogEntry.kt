/*
 * Open event record; eventTimestamp defaults to epoch seconds (milliseconds divided by 1000,
 * truncated) and eventId to a fresh random UUID string.
 */
package com.rallatix.domain.model

import java.util.UUID

/**
 * LogEntry domain model.
 */
open class LogEntry(
        val eventTypeId: Int,
        val payload: Any,
        val eventTimestamp: Long = System.currentTimeMillis() / 1000,
        val eventId: String = UUID.randomUUID().toString()
) {
    override fun toString(): String =
        "LogEntry(eventTypeId=$eventTypeId, payload=$payload, eventTimestamp=$eventTimestamp, eventId='$eventId')"
}
