/*
 * Groups channel items under a type and order; emptiness depends only on the item list, which the
 * companion empty leaves blank.
 */
package com.rallatix.domain.model

class ChannelGroup (val type: String, val channelItem: List<ChannelItem>, val order: Int) {

    fun isEmpty(): Boolean {
        return channelItem.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return channelItem.isNotEmpty()
    }

    companion object{
        val empty: ChannelGroup = ChannelGroup("", emptyList(), 0)
    }
}
