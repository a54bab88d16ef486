/*
 * Declares what a playable source must supply: an id, media, URL, ads and an ad map, plus
 * factories that turn a playback session's state into start, end and update events. The ad event
 * factories return null by default, so a source overrides only the ad events it actually produces.
 */
package com.rallatix.player

import com.rallatix.domain.model.Ad

interface DwidioMediaSource {

    val sourceId: Int
    val media: DwidioStream.Media
    val url: String
    val ads: List<Ad>
    val adMap: AdMap

    fun hasAds(): Boolean
    fun createStartEvent(session: VuitPlaybackSession.State): StartEvent
    fun createEndEvent(session: VuitPlaybackSession.State): EndEvent
    fun createUpdateEvent(session: VuitPlaybackSession.State): UpdateEvent

    /**
     * A null result means this source produces no such ad event.
     */
    fun createAdRequestEvent(session: VuitPlaybackSession.State): AdRequestEvent? = null
    fun createAdStartEvent(session: VuitPlaybackSession.State): AdStartEvent? = null
    fun createAdErrorEvent(session: VuitPlaybackSession.State, error: String): AdErrorEvent? = null
    fun createAdInterruptedEvent(session: VuitPlaybackSession.State): AdInterruptedEvent? = null
    fun createAdEndEvent(session: VuitPlaybackSession.State): AdEndEvent? = null

    interface Media : DwidioStream.Media {

    }

    /**
     * Pairs a string-keyed lookup of AdData with a vmap string, kept as given.
     */
    class AdMap(
        val map: Map<String, AdData>,
        val vmap: String
    )

    class AdData(
        val breakIndex: Int,
        val adIndex: Int,
        val key: String
    )

    /**
     * remove returns a non-null Event, so callers check isEmpty first.
     */
    interface EventQueue {
        fun isEmpty(): Boolean
        fun remove(): Event
    }

    interface Event

    interface EventPayload

    interface Player {
        fun contentPosition(): Long
    }
}
