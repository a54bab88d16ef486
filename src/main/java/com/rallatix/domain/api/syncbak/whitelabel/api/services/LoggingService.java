/*
 * Records how long a channel or VOD was watched and posts that viewing as a log event. A two-state
 * machine guards the session: startView moves INITIAL to STARTED, saving the item and start time
 * and, for a channel, fetching its schedule. finishView moves back and calls logEvent only when a
 * view was started. For live channels, monitorProgramChange arms a timer at the end of the current
 * program whose runnable finishes and restarts the view, so each program gets its own event.
 * Events queue in logEvents, the whole queue is posted each time, and it is cleared only when a
 * post succeeds.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services;

import android.os.Handler;

import com.rallatix.domain.api.syncbak.whitelabel.api.Callback;
import com.rallatix.domain.api.syncbak.whitelabel.api.Result;
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Channel;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.ChannelsResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Schedule;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.ScheduleItem;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Streamable;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.Vod;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.VodsResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.LogEvent;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.LogEventsWrapper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LoggingService extends ServiceBase {

    public static final int CONTENT_TYPE_LIVE = 1;
    public static final int CONTENT_TYPE_VOD = 2;

    private static final int MINIMUM_WATCH_DURATION_SECONDS = 15;
    /**
     * Static, so one Handler serves every instance, bound to the looper of the thread that first
     * loads this class.
     */
    private static final Handler programChangedHandler = new Handler();

    /**
     * On a failed post the events stay here and are sent again with the next event.
     */
    private final LogEventsWrapper logEvents = new LogEventsWrapper();
    private final InternalLoggingService service;

    private final Callback<Void> internalCb = new Callback<Void>() {
        @Override
        public void success(Result<Void> result) {
            // Remove ALL events as we can assume all have been posted at this point.
            logEvents.popAllEvents();
        }
    };

    /**
     * Only INITIAL and STARTED exist, and the current state decides whether startView and
     * finishView act or are ignored.
     */
    private LoggingState state = LoggingState.INITIAL;

    private Streamable _currentlyLoggingFor;
    private ScheduleItem _currentProgram;
    private ScheduleItem _nextProgram;

    private long _startTimeInSeconds;

    /**
     * Constructs a new LoggingService
     *
     * @param client The parent API client instance
     */
    public LoggingService(WhitelabelApiClient client) {
        super(client);
        service = new Retrofit.Builder()
                .baseUrl(Shared.getEnvironment().serviceEndpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.getClient())
                .build().create(InternalLoggingService.class);
    }

    protected void setStartTime(long startTimeInSeconds) {
        this._startTimeInSeconds = startTimeInSeconds;
    }

    protected void setCurrentlyLoggingFor(Streamable stream) {
        this._currentlyLoggingFor = stream;
    }

    protected void setCurrentProgram(ScheduleItem currentProgram, ScheduleItem nextProgram) {
        this._currentProgram = currentProgram;
        this._nextProgram = nextProgram;
    }

    /**
     * While STARTED this call is ignored, even for a different stream, so finishView must come
     * first to switch what is being logged.
     */
    public void startView(Streamable stream) {

        if (stream == null) {
            return;
        }

        state = state.onViewStart(stream, _api, this);
    }

    /**
     * Starts the view logging for a given channel or Vod
     */
    public void startView(final int mediaId, final int categoryId, int contentType) {
        // Both branches are asynchronous: the view starts only after the list arrives and contains
        // an item with mediaId. Any other contentType value does nothing, and categoryId is used
        // only for the VOD lookup.
        if (contentType == CONTENT_TYPE_LIVE) {
            _api.getWhitelabelService().getChannels(new Callback<ChannelsResponse>() {
                @Override
                public void success(Result<ChannelsResponse> result) {
                    Channel channel = result.data.find(mediaId);
                    if (channel != null) {
                        startView(channel);
                    }
                }
            });
        }

        if (contentType == CONTENT_TYPE_VOD) {
            _api.getWhitelabelService().getVods(categoryId, new Callback<VodsResponse>() {
                @Override
                public void success(Result<VodsResponse> result) {
                    Vod vod = result.data.find(mediaId);
                    if (vod != null) {
                        startView(vod);
                    }
                }
            });
        }
    }

    public void finishView() {
        // The pending program-change timer is cancelled first so it cannot restart a view the
        // caller has ended.
        programChangedHandler.removeCallbacks(programChangedRunnable);
        state = state.onViewFinish(this);
    }

    /**
     * Refreshes the current schedule from the server
     * NOTE: This WILL chain a callback on monitorProgramChange
     */
    protected void refreshSchedule() {

        // VODs have no schedule, so their program fields keep whatever was last set, and logEvent
        // ignores those fields for VODs.
        if (_currentlyLoggingFor instanceof Channel) {

            final Channel channel = (Channel) _currentlyLoggingFor;

            _api.getWhitelabelService().getScheduleWithCallback(channel.scheduleUrl, new Callback<Schedule>() {
                @Override
                public void success(Result<Schedule> result) {

                    if (result.data != null) {
                        result.data.setIsLoopedSchedule(channel.isLooped());

                        setCurrentProgram(
                                result.data.getCurrentScheduleItem(),
                                result.data.getNextLiveScheduleItem());

                        monitorProgramChange();
                    }
                }
            });
        }
    }

    /**
     * Internal method to manage program change detection
     */
    protected void monitorProgramChange() {
        if (_currentProgram == null) {
            return;
        }

        if (_currentlyLoggingFor instanceof Channel) {
            // Delay in milliseconds until the current program ends, from times in seconds. For
            // example, an end time of 1000 with a clock of 940 gives (1000 - 940) * 1000 = 60000.
            long time = (_currentProgram.getEndTime()
                    - _api.getSettings().getOffsetTimeInSeconds())
                    * 1000L;

            Channel channel = (Channel) _currentlyLoggingFor;
            // A looped channel whose current item has already ended waits for the next item's
            // start instead.
            if (time < 0 && channel.isLooped()) {
                time = (_nextProgram.startTime - _api.getSettings().getOffsetTimeInSeconds()) * 1000L;
            }

            // Earlier posts are removed here, so at most one program change is pending.
            programChangedHandler.removeCallbacks(programChangedRunnable);
            programChangedHandler.postDelayed(programChangedRunnable, time);
        }
    }

    private Runnable programChangedRunnable = new Runnable() {
        @Override
        public void run() {
            // Logs the program just finished, then starts a new view of the same item. That start
            // refreshes the schedule, which arms the timer again for the following program.
            finishView();
            startView(_currentlyLoggingFor);
        }
    };

    /**
     * Sends the logging pings for the currently logging video.
     */
    protected void logEvent() {
        long startTime = _startTimeInSeconds;
        long endTime = _api.getSettings().getOffsetTimeInSeconds();
        int eventTypeId;
        long programId = 0;

        // A clock that reads earlier than the start is clamped, giving a zero duration that the
        // next check rejects.
        if (endTime < startTime) {
            endTime = startTime;
        }

        // Don't log if < 15 seconds
        if (endTime - startTime < MINIMUM_WATCH_DURATION_SECONDS) {
            // Example: a start of 100 and a clock of 110 give 10 seconds, so nothing is logged,
            // while a clock of 130 gives 30 and an event is sent.
            return;
        }

        // LiveEvent logging
        if (_currentlyLoggingFor instanceof Channel) {
            if (_currentProgram == null) {
                return;
            }

            // Don't record clips that are blacked out or in the future
            if (_currentProgram.isBlackedOut) {
                return;
            }

            if (_currentProgram.startTime > _api.getSettings().getOffsetTimeInSeconds()) {
                return;
            }

            eventTypeId = LogEvent.EVENT_TYPE_LIVE;
            programId = _currentProgram.programId;

        } else {
            // VOD events keep programId at 0, and only live events carry the current program's id.
            eventTypeId = LogEvent.EVENT_TYPE_VOD;
        }

        final LogEvent.Payload p =
                new LogEvent.Payload(
                        _currentlyLoggingFor.mediaId,
                        programId,
                        startTime,
                        endTime);

        final LogEvent event = new LogEvent(eventTypeId);
        // The timestamp is read from the clock again, so it differs from endTime when endTime was
        // clamped to the start.
        event.setEventTimestamp(_api.getSettings().getOffsetTimeInSeconds());
        event.setPayload(p);

        // Push the event to the queue, and post it. If post is successful, remove events from queue.
        logEvents.pushEvent(event);
        // Posts the whole queue, including events left from earlier failed posts, not just this
        // one.
        service.log(logEvents).enqueue(internalCb);
    }

    /**
     * Each handler returns the state to move to, and the caller replaces its state with that
     * return value.
     */
    interface States {

        LoggingState onViewStart(Streamable stream, WhitelabelApiClient api, LoggingService parent);

        LoggingState onViewFinish(LoggingService parent);
    }

    private enum LoggingState implements States {

        INITIAL {
            @Override
            public LoggingState onViewStart(Streamable stream, WhitelabelApiClient api, LoggingService parent) {
                long startTime = api.getSettings().getOffsetTimeInSeconds();

                parent.setCurrentlyLoggingFor(stream);
                parent.setStartTime(startTime);
                parent.refreshSchedule();

                return STARTED;
            }

            @Override
            public LoggingState onViewFinish(LoggingService parent) {
                // Finishing without a started view logs nothing.
                return LoggingState.INITIAL;
            }
        },

        STARTED {

            @Override
            public LoggingState onViewStart(Streamable stream, WhitelabelApiClient api, LoggingService parent) {
                return LoggingState.STARTED;
            }

            @Override
            public LoggingState onViewFinish(LoggingService parent) {

                // Logs before the state resets, and logEvent itself may still skip short,
                // blacked-out or not-yet-started views.
                parent.logEvent();

                return LoggingState.INITIAL;
            }
        };

    }

}
