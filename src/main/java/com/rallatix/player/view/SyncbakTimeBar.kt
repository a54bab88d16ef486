/*
 * Gives a DefaultTimeBar ad markers that come only from setCuePoints. setCuePoints converts cue
 * times from seconds to milliseconds, keeps them in fields with every group marked unplayed, and
 * passes them to the base bar. The overridden setAdGroupTimesMs logs whatever groups it is given
 * but always forwards the stored arrays instead.
 */
package com.rallatix.player.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.google.android.exoplayer2.ui.DefaultTimeBar

class SyncbakTimeBar : DefaultTimeBar {

    /**
     * Empty until setCuePoints runs, so any earlier call to the override clears all markers.
     */
    private var adGroupTimesMs: LongArray = LongArray(0)
    private var playedAdGroups: BooleanArray = BooleanArray(0)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setCuePoints(adCuePoints: List<Float>) {
        Log.d("DwidioTimeBar", "adCuePoint count : ${adCuePoints.size}")
        for (i in adCuePoints.indices)
            Log.d("DwidioTimeBar", "cuePointTime : ${adCuePoints[i]} ")

        // This call dispatches to the override below, which ignores these arrays and re-sends the
        // previously stored fields. The fields set next, together with the super call, are what
        // apply the new cue points. Conversion truncates, e.g. 1.2345 s becomes 1234 ms.
        setAdGroupTimesMs(
            adCuePoints.map { (it * 1000).toLong() }.toLongArray(),
            adCuePoints.map { false }.toBooleanArray(),
            adCuePoints.size
        )

        adGroupTimesMs = adCuePoints.map {
            (it * 1000).toLong()
        }.toLongArray()

        playedAdGroups = adCuePoints.map { false }.toBooleanArray()

        super.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, adGroupTimesMs.size)
    }

    // Logs the given ad groups but always shows the cue points set through setCuePoints.
    override fun setAdGroupTimesMs(
        adGroupTimesMs: LongArray?,
        playedAdGroups: BooleanArray?,
        adGroupCount: Int
    ) {
        Log.d("DwidioTimeBar", "ad group count : $adGroupCount")

        adGroupTimesMs?.let {
            // Whenever adGroupTimesMs is non-null, playedAdGroups must be non-null and at least as
            // long, or this logging throws.
            for (i in adGroupTimesMs.indices)
                Log.d(
                    "DwidioTimeBar",
                    "time : ${adGroupTimesMs[i]}  played : ${playedAdGroups!![i]}"
                )
        }

        super.setAdGroupTimesMs(
            this.adGroupTimesMs,
            this.playedAdGroups,
            this.adGroupTimesMs.size
        )
    }

}
