package com.rallatix.player

import android.util.SparseBooleanArray

import com.google.ads.interactivemedia.v3.api.Ad

/**
 * Maps player positions to pods in adBreaks and tracks finished pods.
 */
class AdTracker(val source: VideoSource, private val adBreaks: List<Float>) {

    private var _adPosition: Int = 0
    private var _lastAdBreak: Int = 0
    private var _lastKnownPlayerPosition: Long = UNSET
    private var _completedAdBreaks: SparseBooleanArray = SparseBooleanArray(adBreaks.size)

    /**
     * Every known break starts incomplete; other indices read as completed.
     */
    init {
        // Set all ad break booleans to false at startup
        for(i in adBreaks.indices) {
            _completedAdBreaks.put(i, false)
        }
    }

    companion object {
        /**
         * Means no position is known; getAdPodIndex maps it to -1.
         */
        private const val UNSET = Long.MIN_VALUE
    }

    /**
     * Null until adEvent supplies a position, or when that pod is finished.
     */
    fun createAdInfo(ad: Ad?): AdInfo? {
        // No way we can provide you adInfo without an ad break time
        if (_lastKnownPlayerPosition == UNSET) {
            return null
        }

        val adPodIndex = getAdPodIndex(_lastKnownPlayerPosition)

        if (adPodIndex == -1 || isBreakCompleted(adPodIndex)) {
            return null
        }

        return when (ad) {
            null -> AdInfo(_adPosition, adPodIndex)
            else ->
                AdInfo(
                    _adPosition,
                    adPodIndex,
                    ad.duration,
                    false
                )
        }
    }

    fun adEvent(position: Long) {
        val adPodIndex = getAdPodIndex(position)
        // Entering a different pod runs resetState before the new pod is stored.
        if (adPodIndex != _lastAdBreak) {
            resetState()
        }
        _lastKnownPlayerPosition = position
        _lastAdBreak = adPodIndex
    }

    fun markAdComplete() {
        // Passes the current slot, then advances it for the next ad.
        markBreakCompleteIfNeeded(_adPosition++, getAdPodIndex(_lastKnownPlayerPosition))
    }

    private fun markBreakCompleteIfNeeded(adPosition: Int, adBreak: Int) {
        if (adBreak == -1) {
            resetState()
            return
        }

        // The break ends once the source has no metadata for the next slot.
        if (source.getAdMetadata(adBreak,adPosition + 1).isEmpty()) {
            _completedAdBreaks.put(adBreak, true)
            resetState()
        }
    }

    private fun resetState() {
        _adPosition = 0
        _lastKnownPlayerPosition = UNSET
    }

    private fun isBreakCompleted(adBreak: Int): Boolean {
        // Default true: any index never put, such as adBreaks.size, counts as completed.
        return _completedAdBreaks.get(adBreak, true)
    }

    /**
     * Return which ad break a given time in the content is in. Returns -1 if not in a break.
     */
    private fun getAdPodIndex(time: Long): Int {
        if (time == UNSET) return -1

        var i = -1
        val seconds = time.toFloat()

        // We essentially find the latest ad break that is at or before the video position
        // For example
        // assume [16, 60] are ad break times
        // 0 -> -1
        // 15 -> -1
        // 16 -> 0
        // 17 -> 0
        // 59 -> 0
        // 60+ -> 1
        for (index in adBreaks.indices) {
            val adBreak = adBreaks[index]
            if (adBreak <= seconds) {
                i = index
            }
        }

        // A finished break yields to the next, e.g. position 20 with break 0 done gives 1.
        if (i != -1 && isBreakCompleted(i)) {
            // Try i+1 if this is completed
            if (i + 1 < adBreaks.size) {
                i += 1
            } else {
                return -1
            }
        }

        return i
    }
}
