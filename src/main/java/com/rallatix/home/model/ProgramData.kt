package com.rallatix.home.model

/**
 * A program cell of the EPG grid; times are epoch milliseconds.
 */
open class ProgramData {
    var startTime: Long = 0
    var endTime: Long = 0
    var title: String? = null
    var chCounter: Int = 0
    var description: String? = null

    /**
     * True once the program has ended.
     */
    val isPast: Boolean
        get() = endTime < System.currentTimeMillis()

    /**
     * An empty cell that fills a gap in a channel's row.
     */
    class NoItemEvent(startTime: Long, endTime: Long, chCounter: Int) : ProgramData() {
        init {
            this.startTime = startTime
            this.endTime = endTime
            this.chCounter = chCounter
        }
    }
}
