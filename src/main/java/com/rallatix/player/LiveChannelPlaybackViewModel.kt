/*
 * Loads a live channel's details, its schedule and its first stream on the IO dispatcher, and
 * publishes the results through the error, schedule and mediaSource LiveData fields that the
 * screen observes. start runs the whole chain for a station, and each failed step posts an error
 * message and ends that run. fetchChannelEPGSchedule reloads only the schedule for another
 * channel. A nullable pause timestamp is shared by the three pause methods: duration is counted
 * from setPauseTime until clearPauseTime empties it. Caption state lives in the injected
 * preference, and session events go through the logging use case.
 */
package com.rallatix.player

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ScheduleItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.millisRemaining
import com.rallatix.domain.model.ChannelItem
import com.rallatix.domain.repository.ChannelRepository
import com.rallatix.domain.repository.StreamRepository
import com.rallatix.utils.ClosedCaptionPreference
import com.rallatix.utils.logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LiveChannelPlaybackViewModel(
    private val captionPreference: ClosedCaptionPreference,
    val channelRepository: ChannelRepository,
    private val streamRepository: StreamRepository,
    private val logMediaSessionEventUseCase: LogMediaSessionEventUseCase
) : ViewModel() {

    /**
     * Null means no pause is recorded, and getPauseDuration then returns 0.
     */
    private var pauseTime: Long? = null
    /**
     * These are written with postValue because every write in start and fetchChannelEPGSchedule
     * happens on an IO thread.
     */
    val error = MutableLiveData<String>()
    val mediaSource = MutableLiveData<DwidioMediaSource>()
    val schedule = MutableLiveData<List<ScheduleItem>>()

    //stop EPG loading
    private val _stopEpgLoading = MutableLiveData<Boolean>()
    val stopEpgLoading: LiveData<Boolean> = _stopEpgLoading

    /**
     * The chain runs in order: static channel details, then the first channel, then its v4
     * schedule, then the streams. A mediaId of 0 means "use the channel's own media id".
     */
    fun start(stationId: Int, mediaId: Int) {
        Log.e(TAG, "start: stationId=" +stationId +"   mediaId="+mediaId)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val liveTvStaticResponse = channelRepository.getLiveTvStreamStaticAPI(stationId.toString())
                val channelDetailsResponse = liveTvStaticResponse.body()
                if (channelDetailsResponse == null) {
                    error.postValue("No streams available")
                    return@launch
                }
                // Only the first channel in the response is used, and an empty list is treated
                // like a missing body.
                val channel = channelDetailsResponse.channels.firstOrNull()
                if (channel == null) {
                    error.postValue("No streams available")
                    return@launch
                }

                // Only the "v4" key is read. If it is missing or empty, no stream is requested at
                // all and only the "scheduleUrl null" error is posted.
                val scheduleUrl = channel.scheduleUrls["v4"]
                if (!scheduleUrl.isNullOrEmpty()) {
                    val whiteLabelSchedule = channelRepository.getSchedule(scheduleUrl)

                    val convertedSchedule = com.rallatix.domain.api.syncbak.syncbaktv.api.models.Schedule(
                        whiteLabelSchedule.items.map {
                            // Each white-label item becomes a ScheduleItem with the second
                            // argument fixed at 0 and both flags false. The other fields are
                            // copied across.
                            ScheduleItem(
                                it.programId,
                                0,
                                false,
                                false,
                                it.name,
                                it.description,
                                it.episodeTitle,
                                it.duration,
                                it.startTime,
                                it.endTime,
                            )
                        },
                        whiteLabelSchedule.stationId
                    )
                    // Programmes with no time remaining are dropped, so a schedule of past,
                    // current and next items is posted as just the current and next ones.
                    schedule.postValue(convertedSchedule.items.filter { it.millisRemaining > 0 })

                    // fall back to the channel's own media id when none was given
                    val streamMediaId = if(mediaId==0) channel.mediaId else mediaId

                    val streamsResponse = streamRepository.getStreams(stationId, streamMediaId)
                    if (streamsResponse.streams.isNotEmpty()) {
                        // Only the first stream's url is played.
                        val stream = streamsResponse.streams[0]
                        Log.e(TAG, "success: stream.url :: "+stream.url)
                        // The current item comes from the unfiltered white-label schedule. When it
                        // exists, its programId becomes the session's sourceId.
                        val scheduleItem = whiteLabelSchedule.currentScheduleItem
                        if (scheduleItem != null) {
                            mediaSource.postValue(
                                LiveChannelSessionResults(
                                    scheduleItem,
                                    channel,
                                    stream.url,
                                    scheduleItem.programId
                                )
                            )
                        } else {
                            // Without a current programme, playback still gets the stream url,
                            // paired with the empty placeholder schedule and sourceId 0.
                            mediaSource.postValue(
                                LiveChannelSessionResults(
                                    com.rallatix.domain.api.syncbak.whitelabel.api.models.ScheduleItem.emptySchedule,
                                    channel = channel,
                                    url = stream.url,
                                    sourceId = 0
                                )
                            )
                        }
                    } else {
                        // Observers receive a media source with an empty url and then the error,
                        // so they must handle both values.
                        mediaSource.postValue(
                            LiveChannelSessionResults(
                                com.rallatix.domain.api.syncbak.whitelabel.api.models.ScheduleItem.emptySchedule,
                                channel = channel,
                                url = "",
                                sourceId = 0
                            )
                        )
                        error.postValue("No streams available")
                    }

                } else {
                    error.postValue("scheduleUrl null")
                }
            } catch (e: Exception) {
                // The exception message can be null, so error observers may receive null.
                error.postValue(e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts the full converted schedule for the given channel. Unlike start, it does not filter by
     * remaining time and does not touch mediaSource.
     */
    fun fetchChannelEPGSchedule(channelItem: ChannelItem) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val scheduleUrl = channelItem.scheduleUrls["v4"]
                if (scheduleUrl.isNullOrEmpty()){
                    error.postValue("scheduleUrl null")
                    return@launch
                }

                val whiteLabelSchedule = channelRepository.getSchedule(scheduleUrl)

                val convertedSchedule = com.rallatix.domain.api.syncbak.syncbaktv.api.models.Schedule(
                    whiteLabelSchedule.items.map {
                        ScheduleItem(
                            it.programId,
                            0,
                            false,
                            false,
                            it.name,
                            it.description,
                            it.episodeTitle,
                            it.duration,
                            it.startTime,
                            it.endTime,
                        )
                    },
                    whiteLabelSchedule.stationId
                )
                // Past programmes are kept here, because no millisRemaining filter is applied.
                schedule.postValue(convertedSchedule.items)
            } catch (e: Exception) {
                error.postValue(e.message)
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val TAG = "LiveChannelPlaybackView"
    }

    fun setPauseTime() {
        pauseTime = System.currentTimeMillis()
        logD(this, pauseTime.toString())
    }

    /**
     * For example, pausing at 1,000 ms and calling this at 4,500 ms returns 3,500. It returns 0
     * after clearPauseTime or before any pause.
     */
    fun getPauseDuration(): Long {
        val duration =
            if (pauseTime != null) System.currentTimeMillis() - pauseTime!!
            else 0L
        logD(this, duration.toString())
        return duration
    }

    fun clearPauseTime() {
        pauseTime = null
        logD(this, "reset pause duration to 0")
    }

    fun getCaptionSetting(): LiveData<Boolean> = captionPreference

    fun toggleCaptions() {
        // Writes the inverse of the stored preference. Observers of getCaptionSetting receive it,
        // because that method returns the same object.
        captionPreference.setValue(!captionPreference.getPreference())
    }

    fun logSession(vuitPlaybackSession: VuitPlaybackSession) {
        // The live-TV flag is set on the calling thread before the event is logged on IO, in
        // GlobalScope: the end event comes from onDestroy, when viewModelScope is already cancelled.
        logMediaSessionEventUseCase.isFromLiveTV(true)
        GlobalScope.launch(Dispatchers.IO) {
            logMediaSessionEventUseCase.execute(vuitPlaybackSession)
        }
    }

    /**
     * Nothing in this class posts false afterwards, so once this is called the value stays true
     * for the life of the view model.
     */
    fun stopEpgLoading() {
        _stopEpgLoading.postValue(true)
    }
}
