/*
 * Full-screen landscape player screen that chooses a stream from the launching intent's extras and
 * hands it to the player view. Two view models work together: the playback one resolves the
 * publisher or group context, loads the stream and tracks pause time and captions, while the
 * live-event one is asked again to learn whether an event's end moved. Once the group source
 * reports success, refreshStreams picks the loader by the media-type ordinal extra, and for events
 * it arms a one-second timer that can close the screen after the event's end. Coming back from the
 * background resumes only within an hour; after that the home page opens instead.
 */
package com.rallatix.player

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.util.Util
import com.rallatix.R
import com.rallatix.databinding.ActivityVuitPlaybackBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Clip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Episode
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Vod
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.MediaType
import com.rallatix.domain.utils.PageId
import com.rallatix.liveevent.LiveEventViewModel
import com.rallatix.player.view.VuitPlaybackView
import com.rallatix.utils.BaseActivity
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.ClosedCaptionPreference
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.logD
import com.rallatix.utils.logE
import com.rallatix.utils.extensions.fullScreenUiMode
import com.rallatix.utils.extensions.startGroupsActivity

/**
 * Hosts one player view and drives it from the view models' live data; event timing and the
 * up-next countdown run on two separate main-thread handlers.
 */
@SuppressLint("VisibleForTests")
class VuitPlaybackActivity : BaseActivity() {

    //region Fields
    private lateinit var binding: ActivityVuitPlaybackBinding
    /**
     * Seconds left in the up-next countdown; 0 means no countdown is running, and a value above 0
     * makes checkTimeOut show it again after a return.
     */
    private var count = 0

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val modelLiveEvent: LiveEventViewModel by viewModels { BaseViewModelFactory {
        LiveEventViewModel(InjectorUtils.getEventsRepository(InjectorUtils.application))}}

    private val model: VuitPlaybackViewModel by viewModels {
        BaseViewModelFactory { VuitPlaybackViewModel(
            ClosedCaptionPreference(InjectorUtils.provideSharedPreferences(InjectorUtils.application)),
            InjectorUtils.getStreamRepository(InjectorUtils.application),
            InjectorUtils.getChannelRepository(InjectorUtils.application),
            LogMediaSessionEventUseCase(InjectorUtils.provideSessionRepository(), InjectorUtils.provideLiveLogRepository(), InjectorUtils.provideAppExecutors()))
        }
    }
    /**
     * Read from the past-event extra in onCreate; when true, passing the end time does not close
     * the screen.
     */
    var isPastEvetn = false
    private val vHandler = Handler()
    var startTime : Long = -1
    /**
     * Event end in seconds, the scale the timer gets from currentTimeMillis divided by 1000; -1
     * while no end is known.
     */
    var prevEndTime : Long = -1
    /**
     * Cleared when a re-query returns the same end, so the timer stops asking and only waits for
     * the end.
     */
    var shouldContinuePlayEvent= true

    val handlerForEventEndTimer: Handler = Handler(Looper.getMainLooper())

    // Polls every second whether the live event has ended; shortly before the end,
    // the event is re-queried to find out whether it was extended.
    val runnableForEventEndTimer: Runnable = Runnable {

        val time = System.currentTimeMillis() / 1000
        // One minute before the end, e.g. an end of 5000 gives 4940, from which point the event is
        // queried.
        val queryEndTimeChecker = prevEndTime - 60
        logE(this,TAG,"event end timer:  ${prevEndTime}")
        logE(this,TAG,"event id:  ${intent.extras?.getInt(EXTRA_LIVE_EVENT_ID)}")
        logE(this,TAG,"event queryEndTimeChecker:  ${queryEndTimeChecker}")
        logE(this,TAG,"event Current timer:  ${time}")
        logE(this,TAG,"event Current timer:  ${prevEndTime-time}")

        if (time > prevEndTime) {
            logE(this,TAG,"event over : ")
            // Once the end has passed, a non-past event finishes the screen, while a past one does
            // nothing and the timer is not posted again.
            if (isPastEvetn)
            else
            finish()
        } else {
            logE(this,TAG,"event not over : ${queryEndTimeChecker-time}")
            // In the final minute the event is asked for once, and this runnable waits for the
            // liveEvent observer to re-arm it. After an unchanged end it runs on to that end.
            if (shouldContinuePlayEvent && time >= queryEndTimeChecker) {
                logE(this,TAG,"event less time reached: ")
                intent.extras?.let {
                    // A missing id is sent as -1; the runnable is not re-posted here, so the timer
                    // rests until liveEvent emits.
                    modelLiveEvent.setContentId(it.getInt(EXTRA_LIVE_EVENT_ID, -1))
                }

            } else {
                logE(this,TAG,"event less time not reached: ")
                // Re-posting keeps the check running once a second until the end or the final
                // minute.
                startWatchingTime()
            }
        }
    }

    private val playbackListener = object : VuitPlaybackView.Listener {
        override fun onIsFullscreenRequestedChanged(isFullScreenRequested: Boolean) {
            super.onIsFullscreenRequestedChanged(isFullScreenRequested)
        }
        override fun onExitButtonClicked() {
            finish()
        }

        override fun onCaptionButtonClick() {
            model.toggleCaptions()
        }

        // Builds a share text for the current item; clip, vod and episode links need the publisher
        // id, event links use only the event id, and any null result falls back to the generic
        // link.
        override fun onShareButtonClick(mediaSource: DwidioMediaSource?) {
            mediaSource ?: return
            val url =  when (val media = mediaSource.media) {
                is Clip -> model.publisherId?.let {
                    "https://share.example/publishers/$it/#clip:${media.id}"
                }
                is PubClip -> model.publisherId?.let {
                    "https://share.example/publishers/$it/#clip:${media.vuitClipId}"
                }
                is Vod -> model.publisherId?.let {
                    "https://share.example/publishers/$it/#vod:${media.mediaId}"
                }
                is PubVod -> model.publisherId?.let {
                    "https://share.example/publishers/$it/#vod:${media.mediaId}"
                }
                is Episode -> model.publisherId?.let {
                    "https://share.example/publishers/$it/#episode:${media.id}"
                }
                is EventItem -> "https://share.example/events/${media.eventId}/"
                else -> null
            }

            val shareIntent = Intent()
                .setAction(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url ?: "https://share.example")
            startActivity(Intent.createChooser(shareIntent, null))
        }

        // Only a publisher clip with a following item auto-advances; every other ending closes the
        // player.
        override fun onContentComplete() {
            val item = model.currentMedia()
            if (item is PubClip && model.hasNext()) {
                // Ten seconds shown; with the first tick after one second, the next item starts
                // about eleven seconds after completion.
                count = 10
                resumeCountDown()
            } else {
                finish()
            }
        }
        override fun onContentError(msg: String){
            logD(this,"onContentError called")
            logE(this,msg)
            binding.videoPlayer.showError("Sorry, we're having trouble playing this video right now.")
        }
        override fun onSessionEvent(session: VuitPlaybackSession) {
            // The screen is held on only while a session is started, and every session change is
            // logged through the view model.
            if (session.isStarted) {
                window?.addFlags(FLAG_KEEP_SCREEN_ON)
            } else {
                window?.clearFlags(FLAG_KEEP_SCREEN_ON)
            }
            model.logSession(session)
        }
    }
    /**
     * Each tick lowers count by one and shows it; the tick that finds 0 hides the banner and plays
     * the next item, so only one chain of ticks should be posted at a time.
     */
    private fun countDown() {
        if (count == 0) {
            binding.videoPlayer.upNextView.visibility = GONE
            model.playNext()
        } else {
            count--
            binding.videoPlayer.upNextCountDown.text = count.toString()
            vHandler.postDelayed({ countDown() }, 1000)
        }
    }

    /**
     * Shows the banner from the current count, so it serves both a new countdown and one resumed
     * after the screen comes back; getNext is cast to a publisher clip, which holds because only
     * that case sets count.
     */
    private fun resumeCountDown() {
        binding.videoPlayer.upNextCountDown.text = count.toString()
        binding.videoPlayer.upNextTitle.text = (model.getNext() as PubClip).name
        binding.videoPlayer.upNextView.visibility = VISIBLE
        vHandler.postDelayed({ countDown() }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVuitPlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)



        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        window.decorView.systemUiVisibility = fullScreenUiMode

        binding.videoPlayer.setPlaybackListener(playbackListener)
        // Tapping skips the wait only during a countdown; clearing the handler stops the pending
        // tick, and zeroing count keeps checkTimeOut from restarting it.
        binding.videoPlayer.watchNowButton.setOnClickListener {
            if (count > 0) {
                vHandler.removeCallbacksAndMessages(null)
                count = 0
                binding.videoPlayer.upNextView.visibility = GONE
                model.playNext()
            }
        }

        model.mediaSource.observe(this) {
            logE(this,TAG, "onCreate: media source updated:--> $it")
            // A null source is shown as a loading error instead of being played.
            it?.let { binding.videoPlayer.play(it) }
                ?: binding.videoPlayer.showError("Sorry, we're having trouble loading this video right now.")
        }
        model.error.observe(this) {
            logE(this,it)
            binding.videoPlayer.showError("Sorry, we're having trouble loading this video right now.")
        }

        model.getCaptionSetting().observe(this) { isSelected ->
            if (isSelected) binding.videoPlayer.startCaptions() else binding.videoPlayer.stopCaptions()
        }
        isPastEvetn = intent.getBooleanExtra(EXTRA_LIVE_EVENT_PAST,false)
        // Int.MAX_VALUE marks a missing publisher id and selects the group-context start below.
        val pubId = intent.getIntExtra(EXTRA_PUBLISHER_ID, Int.MAX_VALUE)
        logD(this,"live event pub id = $pubId")
        model.groupSource.observe(this){
            when (it) {
                is Success -> {
                    // Streams load only after the group source succeeds; other states are ignored.
                    refreshStreams()
                }
                else -> {}
            }
        }

        if (pubId == Int.MAX_VALUE) {
            logD(this,"Starting with group context")
            // requireGroupId throws when the group id extra is missing too, so one of the two ids
            // must be supplied.
            model.startWithGroupContext(requireGroupId(), resources.getBoolean(R.bool.isTablet))
        } else {
            model.start(pubId, resources.getBoolean(R.bool.isTablet))
        }

        modelLiveEvent.liveEvent.observe(this){
            logE(this,TAG,"onCreate: called .....2 $it")
            // An unchanged end means the event was not extended. The timer then runs to that end
            // without asking again.
            if(it.end == prevEndTime) { //same
                logE(this,TAG,"onCreate: event end is same and not extended")
                shouldContinuePlayEvent = false
                startWatchingTime()

            }else {
                logE(this,TAG,"onCreate: event end is not same , event is extended")
                shouldContinuePlayEvent = true
                // Adopting the new end, also in the intent that a resume reads again, and re-arming
                // the timer lets playback run to the extended end.
                prevEndTime = it!!.end
                intent.putExtra(EXTRA_LIVE_EVENT_END, prevEndTime)
                startWatchingTime()

            }
        }

        logE(this,TAG,"onCreate: called:" +intent?.extras)

    }

    /**
     * Picks the loader from the media-type ordinal extra and reads the matching id extra, which
     * becomes 0 when that key is absent; an ordinal outside MediaType's entries throws, and
     * undefined or other types load nothing.
     */
    private fun refreshStreams() {
        Log.e(TAG, "refreshStreams: called")
        val mediaTypeOrdinal = intent.getIntExtra(EXTRA_GROUP_WRAPPER_TYPE, MediaType.UNDEFINED.ordinal)
        logE(this,TAG, "onCreate: ....." + mediaTypeOrdinal)
        val mediaType = MediaType.entries[mediaTypeOrdinal]
        when (mediaType) {

            MediaType.VOD -> {
                intent.extras?.let {
                    model.loadVodStream(it.getInt(EXTRA_VOD_ID))
                }
            }
            MediaType.CLIP -> {
                intent.extras?.let {
                    model.loadClipStream(it.getInt(EXTRA_CLIP_ID))
                }
            }
            MediaType.EPISODE -> {
                intent.extras?.let {
                    model.loadEpisodeStream(it.getInt(EXTRA_EPISODE_ID))
                }
            }
            MediaType.EVENT -> {
                logE(this,TAG, "onCreate: called LIVE_EVENT")
                intent.extras?.let {
                    logE(this,TAG, "onCreate: extras -->" + it.getInt(EXTRA_LIVE_EVENT_ID))
                    model.loadEventStream(it.getInt(EXTRA_LIVE_EVENT_ID))
                    // The end timer is armed only for events, right after their stream is
                    // requested.
                    handleEventEndTimer()
                }
            }
            else -> {}
        }
    }

    /**
     * Reloads start and end from the extras on every call, so a resume picks up an end stored
     * there by the liveEvent observer; without an end extra no timer runs.
     */
    private fun handleEventEndTimer(){
         startTime = intent.extras!!.getLong(EXTRA_LIVE_EVENT_START, -1)
         prevEndTime = intent.extras!!.getLong(EXTRA_LIVE_EVENT_END, -1)
        if(!(prevEndTime == -1L)) startWatchingTime()
    }

    private fun startWatchingTime() {

        // Removing first leaves at most one pending run, however often this is called.
        handlerForEventEndTimer.removeCallbacks(runnableForEventEndTimer)
        handlerForEventEndTimer.postDelayed(runnableForEventEndTimer, 1000)
    }

    override fun onStart() {
        super.onStart()
        // On API 24 and up, playback resumes in onStart and pauses in onStop, so it continues
        // while visible in multi-window; older versions use onResume and onPause.
        if (Util.SDK_INT > 23) {
            checkTimeOut()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            checkTimeOut()
        }
    }

    override fun onPause() {
        if (Util.SDK_INT <= 23) {
            binding.videoPlayer.pause()
            model.setPauseTime()
            // Pending countdown ticks are dropped, but count is kept so the countdown can resume
            // where it stopped.
            vHandler.removeCallbacksAndMessages(null)
        }
        super.onPause()
    }

    override fun onStop() {
        if (Util.SDK_INT > 23) {
            binding.videoPlayer.pause()
            model.setPauseTime()
            vHandler.removeCallbacksAndMessages(null)
        }
        super.onStop()
    }

    override fun onDestroy() {
        binding.videoPlayer.destroy()
        super.onDestroy()
        // Stops the event timer so it cannot post again after the screen is gone.
        handlerForEventEndTimer.removeCallbacks(runnableForEventEndTimer)
    }

    //region Private
    private fun requireGroupId(): Int =
        intent.getIntExtra(EXTRA_GROUP_ID, Int.MAX_VALUE).let {
            // Int.MAX_VALUE is the same missing-value marker used for the publisher id.
            if (it == Int.MAX_VALUE) throw IllegalArgumentException("pageId is required to start groupsActivity")
            it
        }

    /**
     * Compares the pause length from the view model with the two timeouts: under an hour playback
     * resumes and streams load again; from one hour on the home page opens, and from 115 hours the
     * player session is also reset first.
     */
    private fun checkTimeOut() {
        val pauseDuration = model.getPauseDuration()
        if (pauseDuration < playbackTimeout) {
            if (count > 0) {
                resumeCountDown()
            }
            // For events this also re-reads start and end from the intent extras, which hold any
            // extended end learned since.
            refreshStreams()
            binding.videoPlayer.resume()
            model.clearPauseTime()
        } else {
            if (pauseDuration >= logTimeout) {
                binding.videoPlayer.resetSession()
            }
            startGroupsActivity(PageId.HOME)
            finish()
        }
    }

    companion object {
        const val TAG = "VuitPlaybackActivity"

        const val EXTRA_PUBLISHER_ID =
            "com.syncbak.dwidio.ui.player.publisherId"

        // MEDIA WRAPPER TYPE
        const val EXTRA_GROUP_WRAPPER_TYPE =
            "com.syncbak.dwidio.ui.player.mediaType"

        // CLIP
        const val EXTRA_CLIP_ID = "com.syncbak.dwidio.ui.player.clipId"

        // EPISODE
        const val EXTRA_EPISODE_ID =
            "com.syncbak.dwidio.ui.player.episodeId"

        // VOD
        const val EXTRA_VOD_ID = "com.syncbak.dwidio.ui.player.vodId"

        // LIVE EVENT
        const val EXTRA_LIVE_EVENT_ID =
            "com.syncbak.dwidio.ui.player.liveEventId"
        const val EXTRA_GROUP_ID = "com.syncbak.dwidio.ui.player.groupId"

        /**
         * These three live-event keys are short plain names, unlike the package-style keys above.
         */
        const val EXTRA_LIVE_EVENT_START = "liveEventStart"
        const val EXTRA_LIVE_EVENT_END = "liveEventEnd"
        const val EXTRA_LIVE_EVENT_PAST = "liveEventPast"
    }

    /**
     * 3,600,000 ms; pauses shorter than this resume playback in place.
     */
    private val playbackTimeout = 60 * 60 * 1000.toLong() // 1 hour
    /**
     * 414,000,000 ms; pauses this long also reset the player session before the home page opens.
     */
    private val logTimeout = 115 * 60 * 60 * 1000.toLong() // 115 hours

}
