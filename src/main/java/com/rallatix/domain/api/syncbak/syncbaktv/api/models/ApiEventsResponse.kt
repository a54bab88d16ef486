/*
 * Holds one page of live events with its total count, page index and page size. equals and
 * hashCode are overridden so that two responses compare by the contents of their event arrays
 * rather than by array identity.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

data class ApiEventsResponse(val total: Int, val pageIndex: Int, val pageSize: Int, val liveEventItems: Array<EventItem>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ApiEventsResponse

        if (total != other.total) return false
        if (pageIndex != other.pageIndex) return false
        if (pageSize != other.pageSize) return false
        if (!liveEventItems.contentEquals(other.liveEventItems)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total
        result = 31 * result + pageIndex
        result = 31 * result + pageSize
        // Keeps hashCode consistent with the contentEquals check in equals.
        result = 31 * result + liveEventItems.contentHashCode()
        return result
    }
}
