/*
 * Plays a live channel stream and shows its program schedule next to or below the player. onCreate
 * wires the player listener, the schedule list and the view model's LiveData observers, then asks
 * the model to start the station named in the intent extras; the model answers with the media
 * source, schedule, errors and caption setting. Layout is rebuilt in code with ConstraintSet:
 * phones swap between a full-screen landscape player and a 16:9 portrait player above the
 * schedule, while tablets go through handleTabletUi. On phones a fullscreen request locks the
 * orientation, and an OrientationEventListener hands rotation back to the sensor once the device
 * is physically turned to match. onPause releases the player and onResume either resumes it or
 * closes the screen, depending on how long playback was away.
 */
package com.rallatix.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.R
import com.rallatix.databinding.ActivityLiveChannelBinding
import com.rallatix.databinding.ItemProgramGuideBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ScheduleItem
import com.rallatix.player.view.VuitPlaybackView
import com.rallatix.utils.BaseActivity
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.ClosedCaptionPreference
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.logD
import com.rallatix.utils.logE
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveChannelPlaybackActivity : BaseActivity() {
    private lateinit var binding: ActivityLiveChannelBinding
    /**
     * Set only on tablets, from the current orientation: landscape means fullscreen.
     * handleTabletUi reads it to pick the layout.
     */
    private var isFullScreen = false

    /**
     * Built lazily on first access, so the first observe call in onCreate creates the model with
     * its preference, repository and session-logging dependencies.
     */
    private val model: LiveChannelPlaybackViewModel by viewModels {
        BaseViewModelFactory {
            LiveChannelPlaybackViewModel(
                ClosedCaptionPreference(InjectorUtils.provideSharedPreferences(this)),
                InjectorUtils.getChannelRepository(this),
                InjectorUtils.getStreamRepository(this),
                LogMediaSessionEventUseCase(
                    InjectorUtils.provideSessionRepository(),
                    InjectorUtils.provideLiveLogRepository(),
                    InjectorUtils.provideAppExecutors()
                )
            )
        }
    }
    /**
     * Tracks whether the orientation is currently locked by this screen. SENSOR means the lock has
     * been released and the listener ignores further readings. It starts as PORTRAIT, so on any
     * device the first near-upright reading switches requestedOrientation to the sensor.
     */
    private var orientationSetting = OrientationSetting.PORTRAIT

    /**
     * Created while the activity is constructed, so it posts to that thread's looper. Each force
     * method and onDestroy clear it so a delayed switch to the sensor cannot override a newer
     * lock.
     */
    private val orientationHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveChannelBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        Log.e(TAG, "onCreate: called")
        binding.videoPlayer.setPlaybackListener(playbackListener)
        binding.videoPlayer.isFromLive(true)
        // On tablets, rotation is left to the sensor from the start and fullscreen simply follows
        // the current orientation. Phones keep the default orientation until the listener or a
        // fullscreen request changes it.
        if(resources.getBoolean(R.bool.isTablet)){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            isFullScreen = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            handleTabletUi()
            orientationEventListener.enable()
        }else{
            orientationEventListener.enable()
        }
        binding.videoPlayer.setFullscreenControls(false)
        binding.videoPlayer.showFullscreenControls()
        binding.videoPlayer.enableShareButton()


        // Reads programList through the activity field, so a new schedule only needs the field
        // replaced and notifyDataSetChanged called.
        val scheduleAdapter = object : RecyclerView.Adapter<ScheduleItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleItemViewHolder {
                val binding = ItemProgramGuideBinding.inflate(LayoutInflater.from(this@LiveChannelPlaybackActivity), parent, false)
                return ScheduleItemViewHolder(binding)
            }

            override fun getItemCount(): Int {
                return programList.count()
            }

            override fun onBindViewHolder(holder: ScheduleItemViewHolder, position: Int) {
                // startTime is in seconds. Multiplying by 1000 gives the epoch milliseconds that
                // Date and DateUtils expect.
                val time = programList[position].startTime.times(1000)
                val date = Date(time)

                var timeText = tf.format(date).toString()
                // isToday on the time minus one day is true only when the program starts tomorrow.
                // Anything later falls back to month/day, for example "3/7".
                var dateText = when {
                    DateUtils.isToday(time) -> "Today"
                    DateUtils.isToday(time - DateUtils.DAY_IN_MILLIS) -> "Tomorrow"
                    else -> df.format(date)
                }
                // The first row is treated as the program on air now. It gets the highlighted
                // background, a bold "Now" instead of its start time, and no day label. Every
                // other row resets these properties because recycled holders keep whatever a
                // previous binding set.
                if (position == 0) {
                    holder.view.programItemRoot.setBackgroundResource(R.drawable.schedule_item_selectable_background)
                    holder.view.programDataContainer.setBackgroundResource(R.drawable.schedule_item_selectable_background)
                    holder.view.programDay.visibility = View.GONE
                    holder.view.programTime.setTypeface(null, Typeface.BOLD)
                    timeText = "Now"
                    dateText = ""
                } else {
                    holder.view.programItemRoot.setBackgroundResource(android.R.color.transparent)
                    holder.view.programDataContainer.setBackgroundColor(ContextCompat.getColor(this@LiveChannelPlaybackActivity, R.color.epg_even_bg_color))
                    holder.view.programDay.visibility = View.VISIBLE
                    holder.view.programTime.setTypeface(null, Typeface.NORMAL)
                }
                holder.view.programDay.text = dateText
                holder.view.programTime.text = timeText
                holder.view.programName.text = programList[position].name
                holder.view.programDesc.text = programList[position].episodeTitle

                // The two alerts are exclusive: looped programs show the replay marker and all
                // others show the live marker.
                holder.view.replayAlert.visibility = if (programList[position].loop) View.VISIBLE else View.GONE
                holder.view.liveAlert.visibility = if (programList[position].loop) View.GONE else View.VISIBLE

            }
        }
        binding.scheduleList.adapter = scheduleAdapter


        // Spacing is given in dp and converted with the display density. For example, at density
        // 2.0, 16dp becomes 32px and 8dp becomes 16px.
        val scheduleDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val density = parent.context.resources.displayMetrics.density
                val pos: Int = parent.getChildAdapterPosition(view)
                // Only phones add top space above the first row. On tablets the list starts flush
                // with its constraints.
                if (pos == 0) {
                    if(!resources.getBoolean(R.bool.isTablet)){
                        outRect.top = (16 * density).toInt()
                    }

                }
                // The first and last rows get 16dp below them and the rows in between get 8dp. A
                // single-item list matches both tests and gets 16dp. When the view is not bound to
                // an adapter position the index is -1, so it gets 8dp unless itemCount is 0.
                if (pos == 0 || pos + 1 == parent.adapter?.itemCount) {
                    outRect.bottom = (16 * density).toInt()
                } else {
                    outRect.bottom = (8 * density).toInt()
                }
            }
        }
        binding.scheduleList.addItemDecoration(scheduleDecoration)


        // Every new media source replaces what the player is playing.
        model.mediaSource.observe(this) {
            logD(this, "media source updated")
            binding.videoPlayer.play(it)
        }

        // The whole list is replaced and redrawn. No per-item diffing is done.
        model.schedule.observe(this) {
            Log.e(TAG, "onCreate: set EPG data observe in screen")
            programList = it
            scheduleAdapter.notifyDataSetChanged()
        }

        // Load errors stop the spinner that was shown before model.start and put a fixed message
        // in the player.
        model.error.observe(this) { error ->
            logE(this, error)
            binding.videoPlayer.hideProgress()
            binding.videoPlayer.showError("Sorry, we're having trouble loading this video right now.")
        }

        // A false or null caption setting both turn captions off.
        model.getCaptionSetting().observe(this) { captions ->
            if (captions == true) {
                binding.videoPlayer.startCaptions()
            } else {
                binding.videoPlayer.stopCaptions()
            }
        }


        // Playback starts only when a station id extra is present. Bundle.getInt returns 0 for a
        // missing channel media id. The spinner is shown before start so the error and
        // media-source observers have something to hide or replace.
        val extras = intent.extras
        if (extras != null && extras.containsKey(EXTRA_STATION_ID)) {
            val stationId = extras.getInt(EXTRA_STATION_ID)
            val channelMediaId = extras.getInt(EXTRA_CHANNEL_MEDIA_ID)
            logE(this, "start media" + "   stationId=" + stationId + "  channelMediaId=" + channelMediaId)
            binding.videoPlayer.showProgress()
            model.start(stationId, channelMediaId)
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isTablet = resources.getBoolean(R.bool.isTablet)
        // Tablets do not rebuild the phone layouts here. They recompute fullscreen and the
        // orientation state from the new orientation and delegate the layout to handleTabletUi.
        if(isTablet){
            logD(this, "skipping configuration changes for large screen")
            isFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            orientationSetting = if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                OrientationSetting.LANDSCAPE
            } else {
                OrientationSetting.PORTRAIT
            }
            handleTabletUi()
        }else{
            logD(this, "new orientation: ${newConfig.orientation}")
            when (newConfig.orientation) {
                // Landscape on a phone means fullscreen: the player is pinned to all four edges of
                // the root and the schedule is hidden. Clearing first drops the player's old
                // constraints, including the 16:9 ratio.
                Configuration.ORIENTATION_LANDSCAPE -> {
                    orientationSetting = OrientationSetting.LANDSCAPE
                    binding.videoPlayer.setFullscreenControls(true)
                    ConstraintSet().apply {
                        clone(binding.liveChannelPlaybackRoot)
                        clear(R.id.videoPlayer)
                        connect(R.id.videoPlayer, ConstraintSet.TOP, R.id.liveChannelPlaybackRoot, ConstraintSet.TOP)
                        connect(R.id.videoPlayer, ConstraintSet.END, R.id.liveChannelPlaybackRoot, ConstraintSet.END)
                        connect(R.id.videoPlayer, ConstraintSet.BOTTOM, R.id.liveChannelPlaybackRoot, ConstraintSet.BOTTOM)
                        connect(R.id.videoPlayer, ConstraintSet.START, R.id.liveChannelPlaybackRoot, ConstraintSet.START)
                        setVisibility(R.id.scheduleList, View.GONE)
                        applyTo(binding.liveChannelPlaybackRoot)
                    }
                }
                else -> {
                    orientationSetting = OrientationSetting.PORTRAIT
                    binding.videoPlayer.setFullscreenControls(false)
                    ConstraintSet().apply {
                        clone(binding.liveChannelPlaybackRoot)
                        clear(R.id.videoPlayer)
                        connect(R.id.videoPlayer, ConstraintSet.TOP, R.id.liveChannelPlaybackRoot, ConstraintSet.TOP)
                        connect(R.id.videoPlayer, ConstraintSet.END, R.id.liveChannelPlaybackRoot, ConstraintSet.END)
                        connect(R.id.videoPlayer, ConstraintSet.START, R.id.liveChannelPlaybackRoot, ConstraintSet.START)
                        setDimensionRatio(R.id.videoPlayer, "16:9")
                        setVisibility(R.id.scheduleList, View.VISIBLE)
                        applyTo(binding.liveChannelPlaybackRoot)
                    }
                }
            }

        }
    }

    /**
     * Rebuilds the tablet layout from isFullScreen and the current orientation. Fullscreen fills
     * the root and hides the schedule. Otherwise the player keeps a 16:9 ratio with an 8dp end
     * margin and the schedule is shown: beside the player at 30% of the width in landscape, or
     * under it at full width in portrait. The schedule's constraints are cleared as well so that
     * the side and stacked arrangements never mix.
     */
    private fun handleTabletUi(){
        if(isFullScreen){
            binding.videoPlayer.setFullscreenControls(true)
            ConstraintSet().apply {
                clone(binding.liveChannelPlaybackRoot)
                clear(R.id.videoPlayer)
                connect(R.id.videoPlayer, ConstraintSet.TOP, R.id.liveChannelPlaybackRoot, ConstraintSet.TOP)
                connect(R.id.videoPlayer, ConstraintSet.END, R.id.liveChannelPlaybackRoot, ConstraintSet.END)
                connect(R.id.videoPlayer, ConstraintSet.BOTTOM, R.id.liveChannelPlaybackRoot, ConstraintSet.BOTTOM)
                connect(R.id.videoPlayer, ConstraintSet.START, R.id.liveChannelPlaybackRoot, ConstraintSet.START)
                setVisibility(R.id.scheduleList, View.GONE)
                applyTo(binding.liveChannelPlaybackRoot)
            }
        }else{
            binding.videoPlayer.setFullscreenControls(false)
            ConstraintSet().apply {
                clone(binding.liveChannelPlaybackRoot)
                clear(R.id.videoPlayer)
                clear(R.id.scheduleList)
                connect(R.id.videoPlayer, ConstraintSet.TOP, R.id.liveChannelPlaybackRoot, ConstraintSet.TOP)
                connect(R.id.videoPlayer, ConstraintSet.START, R.id.liveChannelPlaybackRoot, ConstraintSet.START)
                setMargin(R.id.videoPlayer, ConstraintSet.END, (8 * resources.displayMetrics.density).toInt())
                setVisibility(R.id.scheduleList, View.VISIBLE)
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    connect(R.id.videoPlayer, ConstraintSet.END, R.id.scheduleList, ConstraintSet.START)
                    connect(R.id.scheduleList, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(R.id.scheduleList, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    connect(R.id.scheduleList, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constrainPercentWidth(R.id.scheduleList, 0.30f)
                } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    connect(R.id.videoPlayer, ConstraintSet.END, R.id.liveChannelPlaybackRoot, ConstraintSet.END)
                    connect(R.id.scheduleList, ConstraintSet.TOP, R.id.videoPlayer, ConstraintSet.BOTTOM)
                    connect(R.id.scheduleList, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    connect(R.id.scheduleList, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(R.id.scheduleList, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }
                setDimensionRatio(R.id.videoPlayer, "16:9")
                applyTo(binding.liveChannelPlaybackRoot)
            }
        }
    }

    /**
     * Releases a forced orientation once the device is physically held in that orientation. Taking
     * the reading modulo 180 folds opposite rotations together. For example, 350 becomes 170,
     * which counts as upright for PORTRAIT, and 265 becomes 85, which counts as sideways for
     * LANDSCAPE. On a match the state becomes SENSOR immediately, which stops further readings
     * from re-posting, and the sensor is requested 300 ms later.
     */
    private val orientationEventListener by lazy {
        object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN || orientationSetting == OrientationSetting.SENSOR) return

                val roundedOrientation = orientation % 180 // folds opposite rotations together

                if ((orientationSetting == OrientationSetting.PORTRAIT && (roundedOrientation >= 170 || roundedOrientation <= 10)) ||
                    (orientationSetting == OrientationSetting.LANDSCAPE && roundedOrientation >= 80 && roundedOrientation <= 100)
                ) {
                    orientationSetting = OrientationSetting.SENSOR

                    orientationHandler.postDelayed({
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }, 300)
                }
            }
        }
    }

    /**
     * Cancels any pending release to the sensor before locking. Otherwise a queued post could undo
     * the lock a moment later. The listener will unlock again once the device is actually turned
     * sideways.
     */
    private fun forceLandscape() {
        orientationHandler.removeCallbacksAndMessages(null)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        orientationSetting = OrientationSetting.LANDSCAPE
    }

    private fun forcePortrait() {
        orientationHandler.removeCallbacksAndMessages(null)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        orientationSetting = OrientationSetting.PORTRAIT
    }


    /**
     * On phones fullscreen is expressed only as an orientation lock. The layout itself changes
     * when the resulting configuration change reaches onConfigurationChanged.
     */
    private fun setFullscreenPhone(isFullscreen: Boolean) {
        if (isFullscreen) {
            forceLandscape()
        } else {
            forcePortrait()
        }
    }

    private fun setFullscreenTablet(isFullscreen: Boolean) {
        if (isFullscreen) {
            binding.videoPlayer.setFullscreenControls(true)
            ConstraintSet().apply {
                clone(binding.liveChannelPlaybackRoot)
                clear(R.id.videoPlayer)
                connect(R.id.videoPlayer, ConstraintSet.TOP, R.id.liveChannelPlaybackRoot, ConstraintSet.TOP)
                connect(R.id.videoPlayer, ConstraintSet.END, R.id.liveChannelPlaybackRoot, ConstraintSet.END)
                connect(R.id.videoPlayer, ConstraintSet.BOTTOM, R.id.liveChannelPlaybackRoot, ConstraintSet.BOTTOM)
                connect(R.id.videoPlayer, ConstraintSet.START, R.id.liveChannelPlaybackRoot, ConstraintSet.START)
                setVisibility(R.id.scheduleList, View.GONE)
                applyTo(binding.liveChannelPlaybackRoot)
            }
        } else {
            binding.videoPlayer.setFullscreenControls(false)
            ConstraintSet().apply {
                clone(binding.liveChannelPlaybackRoot)
                clear(R.id.videoPlayer)
                connect(R.id.videoPlayer, ConstraintSet.TOP, R.id.liveChannelPlaybackRoot, ConstraintSet.TOP)
                connect(R.id.videoPlayer, ConstraintSet.START, R.id.liveChannelPlaybackRoot, ConstraintSet.START)
                connect(R.id.videoPlayer, ConstraintSet.END, R.id.scheduleList, ConstraintSet.START)
                setMargin(R.id.videoPlayer, ConstraintSet.END, (8 * resources.displayMetrics.density).toInt())
                setDimensionRatio(R.id.videoPlayer, "16:9")
                setVisibility(R.id.scheduleList, View.VISIBLE)
                applyTo(binding.liveChannelPlaybackRoot)
            }
        }
    }

    /**
     * Compares the time spent paused with playbackTimeout. For example, a 10-minute pause resumes
     * playback and clears the recorded pause time, while a 2-hour pause closes the screen. A pause
     * of at least logTimeout also resets the player session before finishing.
     */
    override fun onResume() {
        super.onResume()
        val duration = model.getPauseDuration()
        Log.e(TAG, "livePlayerActivity player start - 1")

        if (duration < playbackTimeout) {
            // return to playback
            binding.videoPlayer.resume()
            model.clearPauseTime()
        } else {
            if (duration >= logTimeout) {
                binding.videoPlayer.resetSession()
            }
            finish()
        }

    }

    /**
     * The player is released and the pause time recorded before super.onPause. onResume relies on
     * that time to decide between resuming and finishing.
     */
    override fun onPause() {
        binding.videoPlayer.pause(withRelease = true)
        model.setPauseTime()
        super.onPause()
    }

    /**
     * The listener is disabled and pending posts are dropped before the player is destroyed, so no
     * delayed orientation change runs on a finished activity.
     */
    override fun onDestroy() {
        orientationEventListener.disable()
        orientationHandler.removeCallbacksAndMessages(null)
        binding.videoPlayer.destroy()
        super.onDestroy()
    }

    private val playbackListener = object : VuitPlaybackView.Listener {
        override fun onExitButtonClicked() {
            finish()
        }

        override fun onCaptionButtonClick() {
            model.toggleCaptions()
        }

        // A null source does nothing. Only a LiveChannelSessionResults source yields a share link,
        // built from its station id and sent as plain text through the system chooser. Any other
        // source type, or any exception while building or launching the intent, shows a toast
        // instead.
        override fun onShareButtonClick(source: DwidioMediaSource?) {
            Log.e(TAG, "onShareButtonClick: $source")
            Log.e(TAG, "onShareButtonClick: ${source?.media.toString()}")
            Log.e(TAG, "onShareButtonClick: ${source?.sourceId.toString()}")
            source?.let {
                try {
                    if(source is LiveChannelSessionResults){
                        val link = "https://tv.example/live/${source.channel.stationId}"
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, link)
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                    }else{
                        Toast.makeText(this@LiveChannelPlaybackActivity,"Something went wrong ",Toast.LENGTH_SHORT).show()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this@LiveChannelPlaybackActivity,"Something went wrong ",Toast.LENGTH_SHORT).show()
                }
            }
        }

        override fun onContentComplete() {
            finish()
        }

        override fun onContentError(error: String) {
            logD(this, "onContentError called")
            logE(this, error)
            binding.videoPlayer.showError("Sorry, we're having trouble playing this video right now.")
        }

        // On tablets fullscreen follows landscape. A fullscreen request while in portrait only
        // asks for landscape and returns, leaving the layout to the rotation that follows. Leaving
        // fullscreen asks for portrait, then the layout is reapplied from the current
        // isFullScreen. Phones just lock the orientation.
        override fun onIsFullscreenRequestedChanged(fullScreen: Boolean) {
            val isTablet = resources.getBoolean(R.bool.isTablet)
            if(isTablet){
                if (fullScreen && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    return
                } else if (!fullScreen) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                handleTabletUi()
            }else{
                setFullscreenPhone(fullScreen)
            }

        }

        // The screen stays on only while the session reports started. Every session event, started
        // or not, is passed to the model for logging.
        override fun onSessionEvent(session: VuitPlaybackSession) {
            if (session.isStarted) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            model.logSession(session)
        }
    }

    /**
     * LANDSCAPE and PORTRAIT mean the orientation is locked by this screen. SENSOR means the
     * device sensor decides and the listener does nothing.
     */
    enum class OrientationSetting { LANDSCAPE, PORTRAIT, SENSOR }

    companion object {
        const val TAG = "LiveChannelPlaybackAct"

        /**
         * Intent extra keys read in onCreate. The station id must be present for playback to
         * start.
         */
        const val EXTRA_STATION_ID = "com.syncbak.dwidio.ui.player.stationId" // live
        const val EXTRA_CHANNEL_MEDIA_ID = "com.syncbak.dwidio.ui.player.channelMediaId" // live

        // The following aren't used in this class.
        const val EXTRA_STATION_LOGO_URL = ""
        const val EXTRA_STATION_NAME = ""
        const val EXTRA_PARENT_STATION_ID = ""
        const val EXTRA_SCHEDULE_URL = ""
        const val EXTRA_IS_PUBLISHER = ""
        const val EXTRA_MEDIA_ID = ""

        /**
         * Extra keys declared for use with this screen. onCreate reads neither of them.
         */
        const val EXTRA_PUBLISHER_ID = "com.syncbak.dwidio.ui.player.publisherId"
        const val EXTRA_GROUP_ID = "com.syncbak.dwidio.ui.player.groupId"
    }

    /**
     * Start times are formatted as hour:minute with AM/PM. The second format gives month/day for
     * dates beyond tomorrow.
     */
    private val tf: SimpleDateFormat = SimpleDateFormat("h:mm a")
    private val df = SimpleDateFormat("M/d", Locale.getDefault())
    /**
     * Empty until the schedule observer delivers data, so the list shows no rows before then.
     */
    private var programList: List<ScheduleItem> = emptyList()

    /**
     * Pause length, in milliseconds, below which onResume resumes playback.
     */
    private val playbackTimeout = 3600000L // an hour
    /**
     * A whole multiple of playbackTimeout, so any pause that reaches it has already passed
     * playbackTimeout and takes the finish path.
     */
    private val logTimeout = playbackTimeout * 115

}
