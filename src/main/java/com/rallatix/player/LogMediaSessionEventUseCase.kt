/*
 * Drains a playback session's event queue, saving each logged event to the live or regular session
 * repository according to a flag set earlier through isFromLiveTV. It also keeps an ad-context job
 * in step with playback. For live channel or live event sources, a ResumeEvent starts a job that
 * sets the channel or content name as ad context every five minutes, and Initializing sets it
 * once. A Paused event or a non-live source cancels the job. The job handle is kept across calls,
 * so a job started in one call runs until a later call cancels it.
 */
package com.rallatix.player

import com.rallatix.domain.repository.LiveSessionRepository
import com.rallatix.domain.repository.SessionRepository
import com.rallatix.utils.AppExecutors
import com.rallatix.utils.AppLog
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class LogMediaSessionEventUseCase(
    private val sessionRepository: SessionRepository,
    private val liveSessionRepository: LiveSessionRepository,
    private val appExecutors: AppExecutors,
) {
    /**
     * Null when no job is scheduled. Cancelling with cancel(false) lets a run already in progress
     * finish.
     */
    private var adContextJob: ScheduledFuture<*>? = null

    private var isFromLiveTV: Boolean = false

    /**
     * Set this before execute, because every logged event reads it to choose a repository.
     */
    fun isFromLiveTV(isFromLiveTV: Boolean) {
        this.isFromLiveTV = isFromLiveTV
    }

    suspend fun execute(
        params: VuitPlaybackSession
    ) {
        val eventQueue: DwidioMediaSource.EventQueue = params.eventQueue
        val mediaSource: DwidioMediaSource? = params.mediaSource
        // An empty queue returns at once, logging nothing and leaving any running job untouched.
        if (eventQueue.isEmpty()) {
            return
        }
        var event: DwidioMediaSource.Event? = eventQueue.remove()
        if (event is LoggedPlaybackEvent) {
            if (isFromLiveTV) {
                liveSessionRepository.saveLog(event)
			} else {
				sessionRepository.saveLog(event)
			}
        }

        while (true) {
            val isLiveChannelContent: Boolean = mediaSource is LiveChannelSessionResults
            val isLiveEventContent: Boolean = mediaSource is LoadLiveEventStreamResults
            if (
                (!isLiveChannelContent && !isLiveEventContent) ||
                (
                    event is Paused
                )
            ) {
                // This is read before cancelling, so the debug line appears only when a running
                // job was actually stopped.
                val wasActive = adContextJob != null && !adContextJob!!.isCancelled
                adContextJob?.cancel(false)
                adContextJob = null
                if (wasActive) {
                    AppLog.DEBUG("canceled ad context job")
                }
            }
            // This check runs after the cancel step, so a non-live source has its job cleared
            // before returning. Events still queued stay there.
            if (
                event is EndEvent ||
                event is AbandonEvent
            ) {
                return
            }
            // The old job is cancelled first, so at most one repeating job exists. The initial
            // delay is 0 and the period is 300,000 ms, counted from the end of each run.
            if (isLiveChannelContent && (event is ResumeEvent)) {
                AppLog.DEBUG("scheduling ad context")
                adContextJob?.cancel(false)
                adContextJob = null
                adContextJob = appExecutors.scheduler.scheduleWithFixedDelay(
                    {
                        // The smart cast of mediaSource holds inside the lambda because it is a
                        // local val.
                        val channelName: String = mediaSource.scheduleItem.name
                        sessionRepository.setAdContext(channelName)
                    },
                    0, 5 * 60 * 1000, TimeUnit.MILLISECONDS
                )
            } else if (isLiveEventContent && (event is ResumeEvent)) {
                AppLog.DEBUG("scheduling ad context")
                adContextJob?.cancel(false)
                adContextJob = null
                adContextJob = appExecutors.scheduler.scheduleWithFixedDelay(
                    {
                        val contentName: String = mediaSource.contentName ?: ""
                        sessionRepository.setAdContext(contentName)
                    },
                    0, 5 * 60 * 1000, TimeUnit.MILLISECONDS
                )
            }

            // NOTE: set ad context to the content once playback initializes
            if (isLiveEventContent && (event is Initializing)) {
                // This one-shot task is not stored in adContextJob, so cancelling the job never
                // stops it.
                appExecutors.networkIO.execute {
                    val contentName: String = mediaSource.contentName ?: ""
                    sessionRepository.setAdContext(contentName)
                }
            } else if (isLiveChannelContent && (event is Initializing)) {
                appExecutors.networkIO.execute {
                    val channelName: String = mediaSource.scheduleItem.name
                    sessionRepository.setAdContext(channelName)
                }
            }

            // NOTE: get next event to process
            if (eventQueue.isEmpty()) {
                return
            }
            // Each later event is routed to a repository by the same flag as the first one.
            event = eventQueue.remove()
            if (event is LoggedPlaybackEvent) {
                if (isFromLiveTV) {
                    liveSessionRepository.saveLog(event)
				} else {
					sessionRepository.saveLog(event)
				}
            }
        }
    }
}
