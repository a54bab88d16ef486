/*
 * Measures viewing time of one resource by adding up milliseconds over start/pause intervals until
 * finishSessionView closes the session. start and pause act only when the tracking state changes
 * and the session is unfinished, so repeated calls do nothing.
 */
package com.rallatix.domain.model

/**
 * equals, hashCode and copy use only resourceId; the tracking state declared in the body is
 * neither compared nor copied.
 */
data class ContentViewSession(val resourceId: String) {
    private var isTracking = false
    private var lastStartTime: Long = 0
    private var contentViewTime: Long = 0
    var sessionFinished = false
        private set

    fun start() {
        if (!isTracking && !sessionFinished) {
            isTracking = true
            lastStartTime = System.currentTimeMillis()
        }
    }

    fun pause() {
        if (isTracking && !sessionFinished) {
            isTracking = false
            contentViewTime += System.currentTimeMillis() - lastStartTime
        }
    }

    // Terminal call for the session. Returns the number of seconds viewed.
    fun finishSessionView(): Int {
        val seconds = if (!sessionFinished) {
            // An interval still open is counted: start at 1,000 and finish at 4,500 adds 3,500 ms.
            contentViewTime += if (isTracking) System.currentTimeMillis() - lastStartTime else 0
            // Integer division truncates, so 2,999 ms reports 2 seconds.
            contentViewTime.toInt() / 1000
        } else {
            // A repeated finish returns 0, so the viewing time is reported only once.
            0
        }

        isTracking = false
        sessionFinished = true
        return seconds
    }
}
