/*
 * A singly linked first-in, first-out queue of playback events: add links a node at the tail,
 * remove unlinks from the head, and removeAll hands the whole chain to a new queue and empties
 * this one. The nodes move to the new queue without being copied.
 */
package com.rallatix.player

import java.util.EmptyStackException

internal class VuitPlaybackEventQueue(
    private var  first: Node? = null,
    private var last: Node? = null
): DwidioMediaSource.EventQueue {

    internal data class Node(
        val event: DwidioMediaSource.Event,
        var next: Node? = null
    )

    override fun isEmpty(): Boolean = first == null

    fun add(event: DwidioMediaSource.Event) {
        val node = Node(event = event)
        last?.next = node
        last = node
        if(first == null) {
            first = node
        }
    }

    override fun remove(): DwidioMediaSource.Event {
        if(first == null || first?.event == null) {
            throw EmptyStackException()
        } else {
            val ret = first?.event
            first = first?.next
            if(first == null) {
                // Clearing last when the head runs out stops a later add from linking onto a
                // removed node.
                last = null
            }
            return ret!!
        }
    }

    fun removeAll(): DwidioMediaSource.EventQueue {
        val eventQueue = VuitPlaybackEventQueue(first = first, last = last)
        first = null
        last = null
        return eventQueue
    }

    override fun toString(): String {
        return "VuitPlaybackEventQueue(first=$first, last=$last)"
    }
}
