/*
 * Wraps an ExoPlayer instance and an IMA ads loader behind the VuitPlayer interface, turning both
 * player events and ad events into calls on one replaceable listener. initialize builds the
 * player, track selector and ads loader and wires them to the playback view. Until then, playback,
 * prepare and caption calls do nothing beyond logging. release drops the player and track selector
 * but keeps the ads loader and the last known positions, so getters still answer and initialize
 * can build a fresh player; destroy finally releases the ads loader.
 */
package com.rallatix.player

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.rallatix.R
import com.rallatix.player.view.VuitPlaybackView
import com.rallatix.utils.AppLog

/**
 * Defaults to an empty listener object so every callback can be invoked without null checks.
 */
class DefaultVuitPlayer(
    var listener: VuitPlayer.Listener = object : VuitPlayer.Listener {}
) : VuitPlayer {

    private var context: Context? = null
    private var exoPlayer: ExoPlayer? = null
    private var imaAdsLoader: ImaAdsLoader? = null
    private var playerView: VuitPlaybackView? = null
    private var trackSelector: DefaultTrackSelector? = null
    // Holds the live state from the previous playback state change, so onIsLiveChanged fires only
    // when the value flips.
    private var isLive = false

    // The last* fields are snapshots taken in release and returned by the position getters while
    // exoPlayer is null; before any release they stay 0.
    private var lastCurrentPosition: Long = 0
    private var lastContentPosition: Long = 0
    private var lastDuration: Long = 0

    // Returns the cached loader, building it on the first call; one loader per instance is shared
    // by successive players because release only detaches it.
    private fun getAdsLoader(ctx: Context): ImaAdsLoader {
        imaAdsLoader?.let { return imaAdsLoader!! }

        imaAdsLoader = ImaAdsLoader.Builder(ctx)
            .setAdErrorListener { err ->
                AppLog.DEBUG("AdErrorEvent: ${err.error.errorType.name} : ${err.error.message}")
            }
            .setAdEventListener { event ->
                if(event.type != AdEvent.AdEventType.AD_PROGRESS)
                    AppLog.DEBUG("AdEvent: ${event.type.name}")
                // PAUSED and RESUMED toggle the ad playing state, COMPLETED reports both ad
                // stopped and ad end, and any event type not listed is ignored.
                when (event.type) {
                    AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> listener.onIsContentPlayingChanged(false)
                    AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> listener.onIsContentPlayingChanged(true)
                    AdEvent.AdEventType.LOADED -> listener.onAdLoaded(event.ad.adPodInfo.podIndex, event.ad.adPodInfo.adPosition, event.ad.duration)
                    AdEvent.AdEventType.STARTED -> listener.onIsAdPlayingChanged(true)
                    AdEvent.AdEventType.PAUSED -> listener.onIsAdPlayingChanged(false)
                    AdEvent.AdEventType.RESUMED -> listener.onIsAdPlayingChanged(true)
                    AdEvent.AdEventType.COMPLETED -> {
                        listener.onIsAdPlayingChanged(false)
                        listener.onAdPlaybackEnd()
                    }
                    AdEvent.AdEventType.SKIPPED -> listener.onAdSkipped()
                    // LOG events carry their error details in adData; a missing key prints as null
                    // in the message text.
                    AdEvent.AdEventType.LOG -> {
                        val type = event.adData["type"]
                        val error = event.adData["errorCode"]
                        val message = event.adData["errorMessage"]
                        val innerError = event.adData["innerError"]
                        val details = innerError?.let { "details: $it" } ?: ""
                        val msg = "type: $type code: $error message: $message $details"
                        AppLog.ERROR(msg, this::class.java.simpleName)
                        // Safe calls because a LOG event may come without an ad; onAdError is
                        // raised only when both pod index and position are known.
                        val podIndex = event.ad?.adPodInfo?.podIndex
                        val adPosition = event.ad?.adPodInfo?.adPosition
                        if (podIndex != null && adPosition != null)
                            listener.onAdError(podIndex, adPosition, msg)
                    }
                    else -> {}
                }
            }
            .build()

        return imaAdsLoader!!
    }

    // VuitPlayer implementation

    override fun startPlayback() {
        exoPlayer?.let {
            // Set live edge as default position
            if(exoPlayer?.isCurrentMediaItemLive == true)
                exoPlayer?.seekToDefaultPosition()

            // Now start the player
            exoPlayer?.playWhenReady = true
        }
    }

    override fun stopPlayback() {
        // Only clears playWhenReady, so the player keeps its media item and position and
        // startPlayback can resume it.
        exoPlayer?.playWhenReady = false
    }

    override fun isBuffering(): Boolean {
        return exoPlayer?.playbackState == Player.STATE_BUFFERING ?: false
    }

    override fun isCurrentlyPlaying(): Boolean {
        return exoPlayer?.isPlaying ?: false
    }
    override fun setContentPlaybackListener(listener: VuitPlayer.Listener?) {
        // A null listener is replaced by an empty one to keep the no-null-checks rule.
        this.listener = listener ?: object : VuitPlayer.Listener {}
    }

    override fun contentPosition(): Long {
        // Falls back to the snapshot taken in release when no player exists.
        return exoPlayer?.contentPosition ?: lastContentPosition
    }

    override fun currentPosition(): Long {
        return exoPlayer?.currentPosition ?: lastCurrentPosition
    }

    override fun duration(): Long {
        return exoPlayer?.duration ?: lastDuration
    }

    override fun getVolume(): Int {
        // ExoPlayer volume is a float from 0 to 1 and toInt truncates, so 1.0 gives 1 and 0.5
        // gives 0.
        return exoPlayer?.volume?.toInt() ?: 0
    }

    override fun autoPlay(): Boolean {
        // Reports true when no player exists.
        return exoPlayer?.playWhenReady ?: true
    }

    override fun isAdPlaying(): Boolean {
        return exoPlayer?.isPlayingAd ?: false
    }

    // Holds playWhenReady false while swapping the media item, then restores the earlier value, so
    // a paused player stays paused and a playing one resumes at startPosition.
    override fun prepare(url: String, startPosition: Long, adResponse: String?) {
        val player = exoPlayer
        if (player == null)
            AppLog.ERROR("player not initialized : prepare ")
        player?.let {
            val isPlaying = player.playWhenReady
            player.playWhenReady = false
            // The ad response text is wrapped in a text/xml data URI and used as the ads tag URI,
            // so the ads loader reads the response inline.
            val adUri = adResponse?.let { Util.getDataUriForString("text/xml", adResponse) }
            val mediaItemBuilder = MediaItem.Builder()
                .setUri(Uri.parse(url))
            adUri?.let {
                mediaItemBuilder.setAdsConfiguration(
                    MediaItem.AdsConfiguration.Builder(
                        adUri
                    ).build()
                )
            }
            mediaItemBuilder.setMediaId(url)

            val mediaItem = mediaItemBuilder.build()

            player.setMediaItem(mediaItem)
            player.prepare()
            // Seeks after prepare; startPosition is in milliseconds, as ExoPlayer's seekTo
            // expects.
            player.seekTo(startPosition)
            player.playWhenReady = isPlaying
        }
    }
    // Remembers the caption request so onIsPlayingChanged can re-apply it once track info exists.
    private var captionsEnabled = false
    override fun startCaptionPlayback() {
        captionsEnabled = true
        if (exoPlayer == null) AppLog.ERROR("player not initialized : startcaptionplayback")
        if (trackSelector == null) AppLog.ERROR("track selector not initialized")
        trackSelector?.let {
            val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
            // currentMappedTrackInfo is null until tracks are known, e.g. before prepare; then
            // only the flag changes and the selection is retried when playback starts.
            if (mappedTrackInfo != null) {
                // Locate the text renderer
                var webvttRendererIndex = 0
                // Finds the first text renderer; if there is none the index ends equal to
                // rendererCount, the not-found value checked below. With video, audio and text
                // renderers the index stops at 2.
                while (webvttRendererIndex < mappedTrackInfo.rendererCount) {
                    if (exoPlayer!!.getRendererType(webvttRendererIndex) == C.TRACK_TYPE_TEXT) {
                        break
                    }
                    webvttRendererIndex++
                }
                Log.e("DwidioPlaybackContro", "startCaptionPlayback: .......1$trackSelector")
                // Enabling is further gated on TrackSelectionDialog.willHaveContent for this
                // selector.
                if (TrackSelectionDialog.willHaveContent(trackSelector)) {
                    Log.e("DwidioPlaybackContro", "startCaptionPlayback: .......2")
                    if (webvttRendererIndex < mappedTrackInfo.rendererCount) {
                        Log.e("DwidioPlaybackContro", "startCaptionPlayback: .......3")
                        // Enable captions
                        val builder = trackSelector!!.buildUponParameters()
                            .setRendererDisabled(webvttRendererIndex, false)
                            .setSelectionOverride(
                                webvttRendererIndex,
                                mappedTrackInfo.getTrackGroups(webvttRendererIndex),
                                DefaultTrackSelector.SelectionOverride(0, 0)
                            )
                        // SelectionOverride(0, 0) selects track 0 of group 0 of the text renderer,
                        // the first caption track.
                        trackSelector!!.setParameters(builder)
                    }
                }
            }
        }
    }

    override fun stopCaptionPlayback() {
        // The flag is cleared first so a later onIsPlayingChanged does not turn captions back on.
        captionsEnabled = false
        if (exoPlayer == null) AppLog.ERROR("player not initialized : stopcaptionplayback")
        if (trackSelector == null) AppLog.ERROR("track selector not initialized")
        trackSelector?.let {
            val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
            if (mappedTrackInfo != null) {
                // Locate the text renderer
                var webvttRendererIndex = 0
                while (webvttRendererIndex < mappedTrackInfo.rendererCount) {
                    if (exoPlayer!!.getRendererType(webvttRendererIndex) == C.TRACK_TYPE_TEXT) {
                        break
                    }
                    webvttRendererIndex++
                }
                // Disables the renderer and clears its override, so a later startCaptionPlayback
                // sets a fresh one.
                if (webvttRendererIndex < mappedTrackInfo.rendererCount) {
                    // Disable captions
                    val builder = trackSelector!!.buildUponParameters()
                        .setRendererDisabled(webvttRendererIndex, true)
                        .clearSelectionOverride(
                            webvttRendererIndex,
                            mappedTrackInfo.getTrackGroups(webvttRendererIndex)
                        )
                    trackSelector!!.setParameters(builder)
                }
            }
        }
    }

    override fun initialize(context: Context, vuitPlaybackView: VuitPlaybackView) {
        Log.e("DwidioPlaybackContro", "initialize: start initialize exoplayer ")
        // Returns early when both pieces exist; if only one exists, it is reused and the other is
        // built.
        if (exoPlayer != null && trackSelector != null) {
            AppLog.DEBUG("player already initialized")
            return
        }
        AppLog.DEBUG("initializing player")

        if (trackSelector == null) {
            trackSelector = DefaultTrackSelector(context)
        }

        if (exoPlayer == null) {
            val dataSourceFactory =
                DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)))
            val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
                .setLocalAdInsertionComponents({ imaAdsLoader }, vuitPlaybackView)
            val player = ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector!!)
                .build()

            vuitPlaybackView.setPlayer(player)
            // Attaches the shared ads loader to this player, creating the loader on the first
            // initialize.
            getAdsLoader(context).setPlayer(player)
            player.addListener(object : Player.Listener {
                override fun onCues(cueGroup: CueGroup) {
                    super.onCues(cueGroup)
                    // Cues go to the view's text output; playerView is assigned only after this
                    // listener is registered.
                    playerView?.textOutput?.setCues(cueGroup.cues)
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    listener.onIsLoadingChanged(isLoading)
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // Re-apply the caption selection once playback starts
                    if (isPlaying && captionsEnabled) {
                        startCaptionPlayback()
                    }

                    // Content playing is reported only outside ads, since ad playback state comes
                    // from the IMA events.
                    if (!player.isPlayingAd)
                        listener.onIsContentPlayingChanged(isPlaying)
                    listener.onIsPlayingChanged(isPlaying)
                }

                override fun onPlaybackStateChanged(state: Int) {
                    val isPreviouslyLive = isLive

                    // Dynamic items count as live too, so the live flag covers both kinds of item.
                    isLive = player.isCurrentMediaItemLive || player.isCurrentMediaItemDynamic

                    if (isLive != isPreviouslyLive) {
                        listener.onIsLiveChanged(isLive)
                    }

                    if (state == ExoPlayer.STATE_ENDED) {
                        listener.onPlaybackEnd()
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    Log.d("DwidioSessionLog", "player error -- ${error.message}" )
                    // Falling behind the live window gets its own callback; other errors pass
                    // their message, or a fixed text when it is null.
                    if (error.cause is BehindLiveWindowException) {
                        listener.onBehindLiveWindowException()
                    } else {
                        listener.onContentPlaybackError(error.message ?: "Unknown playback error")
                    }
                }
            })

            // assign members
            this.context = context
            this.playerView = vuitPlaybackView
            // exoPlayer is assigned last; isInitialized and every other call check this field.
            this.exoPlayer = player
        }
    }

    override fun isInitialized(): Boolean {
        return exoPlayer != null && trackSelector != null
    }

    override fun release() {
        AppLog.DEBUG("releasing player")
        // Positions are snapshotted before release so the getters keep returning them afterwards.
        exoPlayer?.let {
            lastCurrentPosition = it.currentPosition
            lastContentPosition = it.contentPosition
            lastDuration = it.duration
            exoPlayer!!.release()
        }
        exoPlayer = null
        trackSelector = null
        context = null
        playerView?.let {
            playerView!!.releasePlayer()
        }
        playerView = null

        // The ads loader is detached but kept for the next initialize; destroy releases it for
        // good.
        imaAdsLoader?.setPlayer(null)
    }

    override fun destroy() {
        imaAdsLoader?.release()
    }
}
