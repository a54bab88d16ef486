package com.rallatix.player

import com.rallatix.domain.model.Ad
import com.rallatix.utils.AppLog

abstract class DefaultMediaSource<MediaType>(
    private val sourceMedia: DwidioMediaSource.Media,
    override val url: String,
    override val ads: List<Ad>,
    override val sourceId: Int,
) : DwidioMediaSource {
    override val media: DwidioMediaSource.Media
        get() = sourceMedia

    override val adMap: DwidioMediaSource.AdMap
        get() = field

    /**
     * Runs while the base class is being built. The constructor properties are already set, but
     * subclass properties are not, and createAdMap receives this object.
     */
    init {
        adMap = createAdMap(this)
        AppLog.DEBUG("has ${adMap.map.size} ads")
    }

    override fun hasAds(): Boolean {
        return adMap.map.isNotEmpty()
    }

    override fun createAdRequestEvent(state: VuitPlaybackSession.State): AdRequestEvent {
        return super.createAdRequestEvent(state)
    }

    override fun createAdStartEvent(state: VuitPlaybackSession.State): AdStartEvent {
        return super.createAdStartEvent(state)
    }

    override fun createAdEndEvent(state: VuitPlaybackSession.State): AdEndEvent {
        return super.createAdEndEvent(state)
    }

    /**
     * Each session value is divided by 1000 with truncation, e.g. 45999 becomes 45. The result
     * goes into the UpdatePayload.
     */
    override fun createUpdateEvent(session: VuitPlaybackSession.State): UpdateEvent {
        val end = session.end / 1000L
        val duration = session.duration / 1000L
        val playheadMax = session.playheadMax / 1000L

        return UpdateEvent(
            UpdatePayload(
                session.id,
                end,
                duration,
                playheadMax
            )
        )
    }

    override fun createAdErrorEvent(state: VuitPlaybackSession.State, errorMessage: String): AdErrorEvent {
        return super.createAdErrorEvent(state, errorMessage)
    }

    override fun createAdInterruptedEvent(state: VuitPlaybackSession.State): AdInterruptedEvent {
        return super.createAdInterruptedEvent(state)
    }

    override fun toString(): String {
        return "DefaultMediaSource(sourceMedia=$sourceMedia, url='$url', ads=$ads, sourceId=$sourceId, dwidioAdMap=$adMap)"
    }
}
