/*
 * Tracks one player's content and ad playback as a state machine and reports each step to the
 * logging service as events. Public view and ad methods wrap their data in a LogStateRequestEvent
 * and call transition. transition asks the current state held in the LogStateContextEvent whether
 * the move is allowed, and logs and drops it otherwise. Each state's enter runs the previous
 * state's exit, updates the context and payloads, and usually calls pushEvent, which queues the
 * event in an in-memory persister and sends the pending batch. While content plays, a main-looper
 * runnable sends a progress update every 20 seconds, and a static counter supplies ad playback
 * durations.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.services;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rallatix.domain.api.syncbak.syncbaktv.api.ApiException;
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback;
import com.rallatix.domain.api.syncbak.syncbaktv.api.Result;
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.AdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.AdRequestData;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.InputSourceEvent;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.DeadPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.EmptyPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LogStateContextEvent;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LogStateRequestEvent;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LoggingApiResponse;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.UpdatePayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.ViewDurationTracker;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.event.InMemoryLogPersister_events;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.event.LogEvent_Event;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.event.LogEventsWrapper_Event;
import com.rallatix.domain.api.syncbak.syncbaktv.api.util;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoggingServiceEvent {

    public static final String TAG = "LoggingServiceEvent";

    /**
     * Static, so it is shared by every logger, and it posts to the main thread.
     */
    public static final Handler handlerForPlaybackADDuration = new Handler(Looper.getMainLooper());
    /**
     * Static playback count shared by all instances. adRequested and AD_FINISHED set it to 0, and
     * it becomes an ad's playback duration when an ad finishes without error for any reason other
     * than AD_VIEW.
     */
    public static int playbackCounter = 1;

    /**
     * Each run adds one to playbackCounter before calling startAdPlayBackDurationCounter, so a
     * counter of 3 when the ad finishes gives a playback duration of 3.
     */
    public static final Runnable runnableForPlaybackADDuration = new Runnable() {
        @Override
        public void run() {
            playbackCounter++;
            startAdPlayBackDurationCounter();
        }
    };


    /**
     * Called before each ad request and after each ad finish, so every ad counts from 0.
     */
    public static void resetAdPlayBackDurationCounter() {
        playbackCounter = 0;
    }

    public static void startAdPlayBackDurationCounter() {
    }

    /**
     * Reason codes to provide needed data for state entry methods
     */
    public enum Reason {
        CONTENT_PREPARED(1003),
        CONTENT_UPDATE(1113),
        CONTENT_COMPLETE(1000),
        CLIP_PREPARED(1122),
        CLIP_COMPLETE(1116),
        LIVE_PREPARED(1118),
        LIVE_COMPLETE(1119),
        VOD_PREPARED(1120),
        VOD_COMPLETE(1121),
        AD_VIEW(1001, 101),
        AD_NOT_PLAYED(1005, 105),
        AD_ERROR(1006, 106),
        AD_STARTED(1007, 107),
        AD_REQUEST(1008, 108),
        AD_REQUEST_ERROR(1009, 109),
        AD_INTERRUPTED(1010, 114),
        AD_SKIPPED(-1000),
        APP_ACTIVE(1117),
        EVENT_PREPARED(1125),
        EVENT_COMPLETE(1126);


        /**
         * Id used for episodes and for reasons that have no alternate.
         */
        public final int reasonId;
        /**
         * Alternate id for non-episode sources. The value -1 marks a reason with no alternate, as
         * the one-argument constructor sets.
         */
        public int whitelabelReasonId;

        Reason(int reasonId) {
            this(reasonId, -1);
        }

        Reason(int reasonId, int whitelabelReasonId) {
            this.reasonId = reasonId;
            this.whitelabelReasonId = whitelabelReasonId;
        }

        /**
         * Picks the id an event is logged with. Reasons without an alternate return reasonId
         * without reading inputSource, so only they accept a null source. For paired reasons,
         * source type "Episode" gives reasonId and any other type gives the alternate: AD_VIEW
         * gives 1001 for an episode and 101 otherwise.
         */
        public int getReasonId(InputSourceEvent inputSource) {
            if (whitelabelReasonId == -1) {
                return reasonId;
            } else {
                int id;

                // The source type must be non-null here, since equals is called on it.
                String episodeType = inputSource.getSourceType();

                if (episodeType.equals("Episode")) {
                    id = reasonId;

                    Log.d(TAG, String.format("TRUE Got Reason ID: %d for inputSource: %s Reason: %s",
                            id, inputSource.getClass().getName(), name()));

                } else {
                    id = whitelabelReasonId;

                    Log.d(TAG, String.format("FALSE Got Reason ID: %d for inputSource: %s Reason: %s",
                            id, inputSource.getClass().getName(), name()));
                }
                return id;
            }
        }
    }


    /**
     * Internal state logic for internally converting records to logger payloads to be sent
     * in batches to the server
     */
    public interface State {
        /**
         * state entry method for transitioning from one state to another
         *
         * @param transitionEvent event describing the requested event for transitioning to the
         *                        current state
         * @param context         current logger context
         * @return entered state (usually the same state as is the subject instance being executed)
         */
        State enter(LogStateRequestEvent transitionEvent, LogStateContextEvent context);

        /**
         * For registering state-specific behavior between events (like starting a timer, etc..)
         *
         * @param nextState the state being exited
         */
        void exit(State nextState);

        /**
         * Predicate describing which state transitions are valid
         *
         * @param nextState state requested
         * @return true if subject state can transition to nextState
         */
        boolean canTransitionTo(State nextState);
    }

    /**
     * The concrete states. Each enter calls the old state's exit before touching payloads (INITIAL
     * only when an old state exists) and then stores itself in context.state. Apart from the
     * constructor's first entry, enter is reached only through transition after canTransitionTo
     * approves the move.
     */
    private enum LoggingState implements State {
        /**
         * Start and reset state, entered from the constructor. From here only INITIAL or PREPARED
         * is allowed, so startView, pauseView, finishView and ad calls are ignored until
         * prepareView.
         */
        INITIAL {
            public boolean canTransitionTo(State state) {
                return (state == this || state == PREPARED);
            }

            @Override
            public State enter(LogStateRequestEvent event, LogStateContextEvent context) {
                // Null only on the constructor's entry, when no state has been set yet.
                if (context.state != null) context.state.exit(this);
                context.reset();
                context.state = this;

                return context.state;
            }

            @Override
            public void exit(State state) {
                // nothing to do here
            }
        },
        /**
         * A view whose input source and base payload are ready but which has not started. Its
         * prepare event is not sent on entry; exit sends it when the view moves on to STARTED,
         * PAUSED or AD_REQUESTED.
         */
        PREPARED {
            // Enum constants are single instances. This field is therefore shared by every
            // LoggingServiceEvent and holds the context bound by the transition in progress.
            private LogStateContextEvent _ctx;

            // PREPARED needs this because State.exit receives only the next state, so exit reads
            // the logger from _ctx. transition binds it just before enter calls exit.
            @Override
            void bind(LogStateContextEvent context) {
                _ctx = context;
            }

            @Override
            public boolean canTransitionTo(State state) {
                // Re-preparing from PREPARED is allowed, but exit sends nothing when leaving to
                // itself, so a view replaced before playback never logs its prepare event.
                // FINISHED is not listed, so finishView on a view that never started is ignored.
                return (state == STARTED || state == PAUSED || state == AD_REQUESTED || state == this);
            }

            @Override
            public State enter(LogStateRequestEvent event, LogStateContextEvent context) {
                // handle case of cancellation
                context.state.exit(this);
                // Reset comes after exit because exit reads the old view's payload through the
                // bound context.
                context.reset();

                // store related data
                context.inputSource = event.requestedInputSource;

                // establishing base payload fields (all others are set inside methods of each state)
                context.inputSource.resetPayload();
                // Every prepared view gets a fresh duration tracker, which STARTED, PAUSED,
                // FINISHED and the update loop then use.
                context.tracker = new ViewDurationTracker(context.apiClient.getSettings());
                // Needed because entering from INITIAL or FINISHED binds those states, whose bind
                // does nothing. Without it, exit would use whichever logger last set _ctx.
                _ctx = context;

                boolean hasLocation = context.apiClient.getSettings().hasLocation();
                Payload payload = context.inputSource.getLogPayload();

                // The start time comes from the settings' offset clock in seconds. The end time
                // stays 0 until FINISHED fills it.
                payload.setStartTime(context.apiClient.getSettings().getOffsetTimeInSeconds());
                payload.setEndTime(0);
                payload.setHasLocation(hasLocation);
                payload.setDeviceModel(Build.MODEL);
                payload.setDebug(context.apiClient.getSettings().debugModeEnabled());

                context.state = this;
                return context.state;
            }

            @Override
            public void exit(State state) {
                // Leaving to itself sends nothing. Any other next state logs the prepare event
                // under the source's prepare reason; for example, LIVE_PREPARED gives 1118.
                if (state != this) {
                    Payload payload = _ctx.inputSource.getLogPayload();
                    payload.setEndTime(0);

                    LogEvent_Event evt = new LogEvent_Event<>();
                    evt.eventTimestamp = _ctx.apiClient.getSettings().getOffsetTimeInSeconds();
                    evt.eventTypeId = _ctx.inputSource.getPrepareReason().getReasonId(_ctx.inputSource);
                    evt.payload = payload;

                    _ctx.instance.pushEvent(evt);
                }
            }
        },
        /**
         * Content is playing. Only entering this state starts the periodic update loop.
         */
        STARTED {
            // Kept because exit gets no context argument; it is set at each entry.
            private LogStateContextEvent context;

            @Override
            public boolean canTransitionTo(State state) {
                // STARTED is not listed, so a second startView while playing is ignored and does
                // not touch the tracker or the update loop.
                return (state == PAUSED || state == FINISHED || state == AD_REQUESTED);
            }

            @Override
            public State enter(LogStateRequestEvent event, LogStateContextEvent context) {
                this.context = context;
                // Coming from PREPARED, this exit sends the prepare event; from PAUSED or
                // AD_FINISHED it does nothing.
                context.state.exit(this);
                context.tracker.start();
                // The playhead start is always logged as 0. The end is the provider's current
                // progress, refreshed by every update, pause and finish.
                context.inputSource.getLogPayload().setPlayheadStart(0);
                context.inputSource.getLogPayload().setPlayheadEnd(context.inputSource.getProgressProvider().getProgress());
                context.state = this;

                // Arms the loop after the state is set, so the first update fires 20 seconds after
                // playback starts.
                context.instance.startUpdates();

                return context.state;
            }

            @Override
            public void exit(State state) {
                // Only clears the flag. A run that is already posted still fires once, sees the
                // flag off and stops without reposting.
                context.instance.stopUpdates();
            }
        },
        /**
         * Content is paused. The tracker is paused, and no periodic updates are sent because
         * leaving STARTED cleared the flag.
         */
        PAUSED {
            @Override
            public boolean canTransitionTo(State state) {
                // PREPARED is not listed, so a paused view must finish before another can be
                // prepared; prepareView does that finish itself.
                return (state == STARTED || state == FINISHED || state == AD_REQUESTED);
            }

            @Override
            public State enter(LogStateRequestEvent event, LogStateContextEvent context) {
                // Coming from STARTED, this stops the updates; coming from PREPARED, it sends the
                // prepare event.
                context.state.exit(this);
                context.tracker.pause();
                context.inputSource.getLogPayload().setPlayheadEnd(context.inputSource.getProgressProvider().getProgress());
                context.state = this;

                return context.state;
            }

            @Override
            public void exit(State state) {
                // nothing to do here
            }
        },
        /**
         * The view has ended. The only way on is prepareView for the next source.
         */
        FINISHED {
            @Override
            public boolean canTransitionTo(State state) {
                return state == PREPARED;
            }

            @Override
            public State enter(LogStateRequestEvent transitionEvent, LogStateContextEvent context) {
                // Runs first, so the update loop is stopped before the final payload is written.
                context.state.exit(this);
                // setting the records/payload data before pushing it
                Payload payload = context.inputSource.getLogPayload();
                // Total view time. It is called even for a DeadPayload, so the tracker is finished
                // either way.
                long duration = context.tracker.finish();
                long progress = context.inputSource.getProgressProvider().getProgress();

                Log.d(TAG, String.format("Finished, logging code=%d progress=%d",
                        transitionEvent.requestedReason.getReasonId(transitionEvent.requestedInputSource), progress));

                // A DeadPayload source still moves to FINISHED but sends no finish event.
                if (!(payload instanceof DeadPayload)) {
                    payload.setEndTime(context.apiClient.getSettings().getOffsetTimeInSeconds());
                    payload.setViewDuration(duration);
                    payload.setPlayheadEnd(progress);
                    payload.setPlayheadStart(0);

                    LogEvent_Event evt = new LogEvent_Event<>();
                    evt.eventTimestamp = context.apiClient.getSettings().getOffsetTimeInSeconds();
                    // The id comes from the requested reason: for example, VOD_COMPLETE gives
                    // 1121, or the old source's interrupt reason applies when prepareView ends a
                    // view.
                    evt.eventTypeId = transitionEvent.requestedReason.getReasonId(context.inputSource);
                    evt.payload = payload;

                    context.instance.pushEvent(evt);
                }

                context.state = this;
                return context.state;
            }

            @Override
            public void exit(State state) {
                // nothing to do here
            }
        },

        /**
         * An ad has been requested. context.adPayload is non-null from here until AD_FINISHED,
         * which is how prepareView and finishView detect an ad in progress. Only AD_STARTED or
         * AD_FINISHED may follow, so content calls are ignored until the ad ends.
         */
        AD_REQUESTED {
            @Override
            public boolean canTransitionTo(State state) {
                return (state == AD_STARTED || state == AD_FINISHED);
            }

            @Override
            public State enter(LogStateRequestEvent event, LogStateContextEvent context) {
                // Leaving STARTED stops content updates for the length of the ad; moving from
                // AD_FINISHED to STARTED restarts them.
                context.state.exit(this);
                // This stored payload is the one AD_STARTED and AD_FINISHED log.
                context.adPayload = context.inputSource.createAdPayload(event.requestedAdData);
                context.adPayload.setDebug(context.apiClient.getSettings().debugModeEnabled());
                context.state = this;

                AdPayload adPayload = context.inputSource.createAdPayload(event.requestedAdData);

                adPayload.setDebug(context.apiClient.getSettings().debugModeEnabled());
                adPayload.setAdDuration(0);

                LogEvent_Event evt = new LogEvent_Event<>();
                evt.eventTimestamp = context.apiClient.getSettings().getOffsetTimeInSeconds();
                // Logged as 1008 for an episode and 108 otherwise.
                evt.eventTypeId = Reason.AD_REQUEST.getReasonId(context.inputSource);
                evt.payload = adPayload;

                context.instance.pushEvent(evt);

                return context.state;
            }

            @Override
            public void exit(State state) {
                // nothing to do here
            }
        },
        /**
         * The ad is playing. Only AD_FINISHED may follow, so a second adStarted or adRequested is
         * ignored.
         */
        AD_STARTED {
            @Override
            public boolean canTransitionTo(State state) {
                return state == AD_FINISHED;
            }

            @Override
            public State enter(LogStateRequestEvent transitionEvent, LogStateContextEvent context) {
                context.state.exit(this);
                context.state = this;

                LogEvent_Event evt = new LogEvent_Event<>();
                evt.eventTimestamp = context.apiClient.getSettings().getOffsetTimeInSeconds();
                evt.eventTypeId = Reason.AD_STARTED.getReasonId(context.inputSource);
                // Sends the payload stored at request time, under id 1007 for episodes and 107
                // otherwise.
                evt.payload = context.adPayload;

                context.instance.pushEvent(evt);

                return context.state;
            }

            @Override
            public void exit(State state) {
                // nothing to do here
            }
        },
        /**
         * The ad has ended. Content may resume, another ad may be requested, or the view may
         * finish.
         */
        AD_FINISHED {
            @Override
            public boolean canTransitionTo(State state) {
                // PREPARED and PAUSED are not listed, so prepareView passes through FINISHED
                // first.
                return state == STARTED || state == AD_REQUESTED || state == FINISHED;
            }

            @Override
            public State enter(LogStateRequestEvent transitionEvent, LogStateContextEvent context) {
                context.state.exit(this);
                // finalizing values to log
                AdPayload payload = context.adPayload;
                payload.setErrorMessage(transitionEvent.errorMessage);
                // Playback duration is set only when there is no error, with null and empty
                // treated alike. An ad with an error keeps whatever duration its payload already
                // had.
                if (transitionEvent.errorMessage == null || transitionEvent.errorMessage.isEmpty()) {
                    // A full view uses the ad's own duration. Any other reason, including
                    // AD_SKIPPED and AD_INTERRUPTED, uses playbackCounter.
                    if (transitionEvent.requestedReason == Reason.AD_VIEW) {
                        payload.setPlaybackDuration(payload.getAdDuration());
                    } else {
                        payload.setPlaybackDuration(playbackCounter);
                    }
                }

                // handling case of skipping to next video
                if (transitionEvent.requestedReason == Reason.AD_SKIPPED) {
                    // Checked after the duration is chosen, so a skipped ad gets playbackCounter.
                    // With a counter of 3 and no error, the duration is 3, adSkipped is true, and
                    // the event is logged as AD_VIEW: 1001 for an episode or 101 otherwise, never
                    // -1000.
                    payload.setAdSkipped(true);
                    // This writes into the caller's request object.
                    transitionEvent.requestedReason = Reason.AD_VIEW;
                }
                // teardown and log the event
                context.adPayload = null;
                // Clearing adPayload marks the ad as over for prepareView and finishView.
                context.state = this;

                LogEvent_Event evt = new LogEvent_Event<>();
                evt.eventTimestamp = context.apiClient.getSettings().getOffsetTimeInSeconds();
                evt.eventTypeId = transitionEvent.requestedReason.getReasonId(context.inputSource);
                evt.payload = payload;

                context.instance.pushEvent(evt);

                util.resetUUID(); //reseting the uuid for new request
                resetAdPlayBackDurationCounter();

                return context.state;
            }

            @Override
            public void exit(State state) {
                // nothing to do here
            }
        };

        /**
         * Gives the state the context of the logger that is about to leave it.
         */
        void bind(LogStateContextEvent context) {
        }
    }


    /**
     * 20 * 1000 = 20000 ms, so one update every 20 seconds while playing.
     */
    private final static long UPDATE_INTERVAL_MS = 20 * 1000;

    /**
     * The periodic update loop. Each run reposts itself at the end, so one post keeps it going
     * until the flag is cleared.
     */
    private final Runnable _updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!_sendUpdates) {
                return;
            }
            // Also writes the current progress into the view payload, so the value there stays
            // current between updates.
            _ctx.inputSource.getLogPayload().setPlayheadEnd(_ctx.inputSource.getProgressProvider().getProgress());
            String viewId = _ctx.inputSource.getLogPayload().getViewId();
            long playheadEnd = _ctx.inputSource.getLogPayload().getPlayheadEnd();
            long viewDuration = _ctx.tracker.currentViewDuration();
            long timeInSeconds = _api.getSettings().getOffsetTimeInSeconds();
            boolean debugModeEnabled = _api.getSettings().debugModeEnabled();


            LogEvent_Event evt = new LogEvent_Event<>();
            evt.eventTimestamp = _api.getSettings().getOffsetTimeInSeconds();
            // Uses reasonId directly. CONTENT_UPDATE has no alternate, so this equals getReasonId
            // and is 1113 for any source.
            evt.eventTypeId = Reason.CONTENT_UPDATE.reasonId;
            // A separate update payload holding the view id, duration so far, time, playhead end
            // and debug flag, rather than the full view payload.
            evt.payload = new UpdatePayload(viewId, viewDuration, timeInSeconds, playheadEnd, debugModeEnabled);


            Log.d(TAG, String.format("Logging still watching code: %d", evt.eventTypeId));


            pushEvent(evt);

            _updateHandler.postDelayed(_updateRunnable, UPDATE_INTERVAL_MS);
        }
    };

    private SyncbakTvApiClient _api;
    private InternalLoggingService _service;
    private final ScheduledExecutorService _scheduler = Executors.newScheduledThreadPool(1);
    private ScheduledFuture _updateTask;
    private final Handler _updateHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the update loop; startUpdates sets it and stopUpdates clears it.
     */
    private boolean _sendUpdates = false;

    /**
     * Holds events until the server answers: pushEvent adds to it, and the callback pops or
     * reverts.
     */
    private InMemoryLogPersister_events _logPersisterEvent = new InMemoryLogPersister_events();
    /**
     * Handles every batch reply. Success pops the ids the server lists as processed, failure
     * reverts the persister, and forbidden leaves it as it is.
     */
    private final Callback<LoggingApiResponse> _internalCb = new Callback<LoggingApiResponse>() {
        @Override
        public void success(Result<LoggingApiResponse> result) {
            Log.d(TAG, String.format("Received response - # of processedEventIds: %d", result.data.processedEventIds.size()));
            _logPersisterEvent.pop(result.data.processedEventIds);
        }

        @Override
        public void onForbidden(Object payload) {
            // no-op
        }

        @Override
        public void failure(ApiException error) {
            Log.w(TAG, String.format("Failed logging events. Error: %s", error.getMessage()));
            _logPersisterEvent.revert();
        }
    };
    /**
     * Context shared by all states of this logger; transition binds it into the singleton states.
     */
    private LogStateContextEvent _ctx = new LogStateContextEvent();

    /**
     * Builds the Retrofit service once from the current Shared environment, so
     * Shared.setEnvironment must run before construction to affect this logger.
     */
    public LoggingServiceEvent(final SyncbakTvApiClient api) {
        _api = api;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Shared.getEnvironment().serviceEndpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(api.getClient())
                .build();
        _service = retrofit.create(InternalLoggingService.class);
        // Sets INITIAL as the starting state. The API client and owner are assigned afterwards,
        // once the reset inside INITIAL.enter has run.
        LoggingState.INITIAL.enter(null, _ctx);
        _ctx.apiClient = _api;
        _ctx.instance = this;
    }

    /**
     * Sends an APP_ACTIVE event (1117) with an empty payload straight to pushEvent, outside the
     * state machine, so it works in any state.
     */
    public synchronized void applicationHasLocation() {
        LogEvent_Event evt = new LogEvent_Event<>();
        evt.payload = new EmptyPayload();
        evt.eventTimestamp = _api.getSettings().getOffsetTimeInSeconds();
        evt.eventTypeId = Reason.APP_ACTIVE.reasonId;
        pushEvent(evt);
    }

    /**
     * Switches to a new source from any state. A requested or playing ad is interrupted, a started
     * view is finished with the old source's interrupt reason, and then the new source is
     * prepared.
     */
    public synchronized void prepareView(InputSourceEvent inputSource) {
        LogStateRequestEvent transitionEvent = new LogStateRequestEvent();

        // if ad was currently playing, interrupt it
        if (_ctx.adPayload != null) {
            // AD_REQUESTED sets adPayload and AD_FINISHED clears it, so this interrupts an ad that
            // was requested or started.
            Log.d(TAG, "Ad was playing already, interrupted.");
            transitionEvent.requestedReason = Reason.AD_INTERRUPTED;
            transition(LoggingState.AD_FINISHED, transitionEvent);
        }

        // if a view is still in progress, finish it first
        if (_ctx.state != LoggingState.INITIAL && _ctx.state != LoggingState.PREPARED) {
            // From STARTED, PAUSED or AD_FINISHED this ends the view; from FINISHED the transition
            // is refused and ignored.
            LogStateRequestEvent cancelTransitionEvent = new LogStateRequestEvent();

            // use the current input source's interrupt reason
            cancelTransitionEvent.requestedReason = _ctx.inputSource.getInterruptReason();
            transition(LoggingState.FINISHED, cancelTransitionEvent);
        }
        LogStateRequestEvent prepareTransitionEvent = new LogStateRequestEvent();
        prepareTransitionEvent.requestedInputSource = inputSource;
        // The new source supplies its own prepare reason. The id is only logged here; the prepare
        // event is sent when PREPARED exits.
        prepareTransitionEvent.requestedReason = inputSource.getPrepareReason();

        Log.d(TAG, String.format("Logging start code: %d", prepareTransitionEvent.requestedReason.getReasonId(inputSource)));
        transition(LoggingState.PREPARED, prepareTransitionEvent);
    }

    /**
     * Allowed from PREPARED, PAUSED and AD_FINISHED; ignored elsewhere.
     */
    public synchronized void startView() {
        transition(LoggingState.STARTED, null);
    }

    /**
     * Allowed from PREPARED and STARTED; ignored elsewhere.
     */
    public synchronized void pauseView() {
        transition(LoggingState.PAUSED, null);
    }

    /**
     * Ends the view with the given reason, first interrupting any requested or playing ad. From
     * INITIAL or PREPARED the finish is refused and ignored.
     */
    public synchronized void finishView(Reason reason) {
        LogStateRequestEvent transitionEvent = new LogStateRequestEvent();

        // if ad was currently playing, interrupt it
        if (_ctx.adPayload != null) {
            Log.d(TAG, "Ad was playing, interrupted.");
            Log.e(TAG, "Ad was playing, interrupted. finishView called :" + _ctx.adPayload);
            transitionEvent.requestedReason = Reason.AD_INTERRUPTED;
            transition(LoggingState.AD_FINISHED, transitionEvent);
        }

        // The same request object is reused for the finish, so this overwrites the AD_INTERRUPTED
        // reason set above.
        transitionEvent.requestedReason = reason;
        // Computed before transition checks the state, so it runs even when the finish is ignored.
        Log.d(TAG, String.format("finishView Logging finish code: %d", reason.getReasonId(_ctx.inputSource)));
        transition(LoggingState.FINISHED, transitionEvent);
    }

    public synchronized void adRequested(AdRequestData adData) {
        // Runs before the transition, so the counter is reset even when the request is refused.
        resetAdPlayBackDurationCounter();
        LogStateRequestEvent transitionEvent = new LogStateRequestEvent();
        transitionEvent.requestedAdData = adData;

        transition(LoggingState.AD_REQUESTED, transitionEvent);
    }

    /**
     * Allowed only from AD_REQUESTED.
     */
    public synchronized void adStarted() {
        Log.e(TAG, "adStarted:synchronized  called");
        startAdPlayBackDurationCounter();
        transition(LoggingState.AD_STARTED, null);
    }

    /**
     * Allowed from AD_REQUESTED or AD_STARTED. A null errorMessage leaves the request's field
     * unset, which AD_FINISHED treats like an empty one.
     */
    public synchronized void adFinished(Reason reason, String errorMessage) {
        LogStateRequestEvent transitionEvent = new LogStateRequestEvent();

        transitionEvent.requestedReason = reason;

        if (errorMessage != null) {
            transitionEvent.errorMessage = errorMessage;
        }

        transition(LoggingState.AD_FINISHED, transitionEvent);

    }

    /**
     * Removing first means a restart, such as STARTED after an ad, never leaves two runs queued.
     */
    private void startUpdates() {
        _updateHandler.removeCallbacks(_updateRunnable);
        _updateHandler.postDelayed(_updateRunnable, UPDATE_INTERVAL_MS);

        _sendUpdates = true;
    }

    private void stopUpdates() {
        _sendUpdates = false;
    }

    /**
     * The only path for state changes after construction. Refused moves are logged and dropped
     * rather than thrown.
     */
    private void transition(State nextState, LogStateRequestEvent transitionEvent) {
        Log.e(TAG, "transition:  " + _ctx.state.canTransitionTo(nextState));
        Log.e(TAG, "transition: " + _ctx.state);
        Log.e(TAG, "transition: " + nextState);

        if (_ctx.state.canTransitionTo(nextState)) {
            // States are shared enum constants that hold context fields, so binding and entering
            // are locked together on the enum class across every logger. The current state is
            // bound first so that its exit sees this logger's context.
            synchronized (LoggingState.class) {
                ((LoggingState) _ctx.state).bind(_ctx);
                nextState.enter(transitionEvent, _ctx);
            }
        } else {
            Log.d(TAG, "Cannot transition to " + nextState + " from " + _ctx.state + ", ignoring");
        }
    }


    /**
     * Each push sends what getPending returns after this event is added, marked by prepare, so one
     * call may carry several queued events.
     */
    private void pushEvent(final LogEvent_Event event) {
        _logPersisterEvent.push(event);
        List<LogEvent_Event> events = _logPersisterEvent.getPending();
        _logPersisterEvent.prepare(events);

        LogEventsWrapper_Event w = new LogEventsWrapper_Event(events);
        // The reply goes to _internalCb, which pops or reverts the persister.
        _service.logEventsEvent(w).enqueue(_internalCb);
    }
}
