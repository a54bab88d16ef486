/*
 * Tracks playback and ad analytics and posts them to a Retrofit logging endpoint. The endpoint is
 * chosen by whether the view is live. Each public synchronized method turns a player callback into
 * a LogStateRequest and calls transition. transition asks the current LoggingState whether the
 * move is allowed, then calls enter on the next state, which first calls exit on the old one and
 * then stores itself in the shared LogStateContext. States emit LogEvents through pushEvent, which
 * queues them in InMemoryLogPersister and sends all pending events; the callback pops processed
 * ids or reverts. While in STARTED, a main-looper Handler sends an update or heartbeat every 20
 * seconds.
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
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.InputSource;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.DeadPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.EmptyPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.InMemoryLogPersister;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LogEvent;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LogEventsWrapper;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LogStateContext;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LogStateRequest;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LoggingApiResponse;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.UpdateLivePayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.UpdatePayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.ViewDurationTracker;
import com.rallatix.domain.api.syncbak.syncbaktv.api.util;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoggingService {
	public static final String TAG = "LoggingService";

	private final ScheduledExecutorService _scheduler = Executors.newScheduledThreadPool(1);
	private InternalLoggingService _service;
	private ScheduledFuture _updateTask;
	/**
	 * Delay between periodic update events: 20000 ms, that is 20 seconds.
	 */
	private static final long UPDATE_INTERVAL_MS = 20000;
	/**
	 * Set by startUpdates and cleared by stopUpdates; _updateRunnable checks it first, so a run
	 * already posted does nothing once updates are stopped.
	 */
	private boolean _sendUpdates = false;
	private boolean _isFromLive = false;
	/**
	 * Holds events until the server confirms them; _internalCb pops confirmed ids on success and
	 * calls revert on failure.
	 */
	private InMemoryLogPersister _logPersister = new InMemoryLogPersister();
	/**
	 * Each instance keeps its own context.
	 */
	private LogStateContext _ctx = new LogStateContext();
	private SyncbakTvApiClient _api;
	/**
	 * Used only in the live heartbeat payload; a null value is replaced with an empty string
	 * before it is sent.
	 */
	private String _liveChannelID = "";
	private String _mediaId = "";

	/**
	 * Picks serviceNewEndpoint for live views and serviceEndpoint otherwise, reusing the API
	 * client's HTTP client, then puts the machine into INITIAL.
	 */
	public LoggingService(SyncbakTvApiClient client, boolean isFromLive, String liveChannelID, String mediaId) {
		_isFromLive = isFromLive;
		_liveChannelID = liveChannelID;
		_mediaId = mediaId;
		_ctx = new LogStateContext();
		_api = client;

		_service = new Retrofit.Builder()
				.baseUrl(
						(isFromLive) ?
								Shared.getEnvironment().serviceNewEndpoint :
								Shared.getEnvironment().serviceEndpoint)
				.addConverterFactory(GsonConverterFactory.create())
				.client(client.getClient())
				.build()
				.create(InternalLoggingService.class);
		// INITIAL.enter finds no previous state on a fresh context, so it only resets it;
		// apiClient and instance are assigned afterwards because later states read them.
		LoggingState.INITIAL.enter(null, _ctx);
		_ctx.apiClient = _api;
		_ctx.instance = this;
	}

	/**
	 * Event type ids sent to the logging endpoint. LIVE_HEARTBEAT_CONTENT_UPDATE, LIVE_PREPARED
	 * and LIVE_COMPLETE share 1133, so the server cannot tell them apart by id.
	 */
	public enum Reason {

		CONTENT_PREPARED(1003),
		CONTENT_UPDATE(1113),
		LIVE_HEARTBEAT_CONTENT_UPDATE(1133),
		CONTENT_COMPLETE(1000),

		CLIP_PREPARED(1122),
		CLIP_COMPLETE(1116),

		LIVE_PREPARED(1133),
		LIVE_COMPLETE(1133),

		VOD_PREPARED(1120),

		VOD_COMPLETE(1121),

		AD_VIEW(1001, 101),
		AD_NOT_PLAYED(1005, 105),
		AD_ERROR(1006, 106),
		AD_STARTED(1007, 107),
		AD_REQUEST(1008, 108),
		AD_REQUEST_ERROR(1009, 109),
		AD_INTERRUPTED(1010, 114),
		/**
		 * Not sent under this id by AD_FINISHED, which records the skip on the payload and reports
		 * AD_VIEW instead.
		 */
		AD_SKIPPED(-1000),
		APP_ACTIVE(1117),

		EVENT_PREPARED(1125),
		EVENT_COMPLETE(1126),;

		public final int reasonId;
		/**
		 * -1 means there is no alternate id; the ad reasons set it through the two-argument
		 * constructor.
		 */
		public int whitelabelReasonId = -1;

		Reason(int reasonId, int whiteLabelToUse) {
			this.reasonId              = reasonId;
			this.whitelabelReasonId = whiteLabelToUse;
		}

		Reason(int reasonId) {
			this(reasonId, -1);
		}

		/**
		 * Without an alternate id this returns reasonId and never reads inputSource. Otherwise
		 * source type "Episode" selects reasonId and any other type selects the alternate: AD_VIEW
		 * gives 1001 for an episode and 101 for anything else.
		 */
		public int getReasonId(InputSource inputSource) {
			if(whitelabelReasonId == -1) return this.reasonId;

			int retReasonId = -1;
			if (inputSource.getSourceType().equals("Episode")) {
				retReasonId = this.reasonId;
				Log.d(TAG, String.format("TRUE Got Reason ID: %d for inputSource: %s Reason: %s" , retReasonId,  inputSource.getClass().getName(), this.name()));
			} else {
				retReasonId = this.whitelabelReasonId;
				Log.d(TAG, String.format("FALSE Got Reason ID: %d for inputSource: %s Reason: %s" , retReasonId,  inputSource.getClass().getName(), this.name()));
			}
			return retReasonId;
		}
	}

	/**
	 * Static, so shared by every service instance. AD_FINISHED reports it as the playback duration
	 * for non-AD_VIEW finishes; adRequested and each finished ad set it to 0.
	 */
	public static int playbackCounter = 1;
	public static final Handler handlerForPlaybackADDuration = new Handler(Looper.getMainLooper());
	/**
	 * Each run adds one to playbackCounter.
	 */
	public static final Runnable runnableForPlaybackADDuration = new Runnable() {
		@Override
		public void run() {
			playbackCounter++;
			startAdPlayBackDurationCounter();
		}
	};

	/**
	 * Sends APP_ACTIVE (1117) with an empty payload directly, outside the state machine, so it
	 * works in any state.
	 */
	synchronized public void applicationHasLocation() {
		LogEvent eventToLog = new LogEvent();
		eventToLog.payload = new EmptyPayload();
		eventToLog.eventTimestamp = _api.getSettings().getOffsetTimeInSeconds();
		eventToLog.eventTypeId = Reason.APP_ACTIVE.reasonId;
		pushEvent(eventToLog);
	}

	/**
	 * Ends any running ad and any running view before preparing the new one. For example, from
	 * AD_STARTED the steps are AD_FINISHED (interrupted), then FINISHED, then PREPARED; each step
	 * is legal only from the state left by the previous one.
	 */
	synchronized public void prepareView(InputSource inputSource) {
		LogStateRequest stateRequest = new LogStateRequest();

		// If an Ad was playing, then it was interrupted
		if (null != _ctx.adPayload) {
			Log.d("LoggingService", "Ad was playing already, interrupted.");
			stateRequest.requestedReason = Reason.AD_INTERRUPTED;
			transition(LoggingState.AD_FINISHED, stateRequest);
		}

		// If the current state isn't initial and isn't prepared. We need to make sure we properly close the state.
		if (_ctx.state != LoggingState.INITIAL && _ctx.state != LoggingState.PREPARED) {
			LogStateRequest request = new LogStateRequest();
			// Uses the outgoing source's interrupt reason, since the new source has not been
			// stored yet.
			request.requestedReason = _ctx.inputSource.getInterruptReason();
			transition(LoggingState.FINISHED, request);
		}

		stateRequest = new LogStateRequest();
		stateRequest.requestedInputSource = inputSource;
		stateRequest.requestedReason = inputSource.getPrepareReason();
		Log.d(TAG, String.format("Logging start code: %d", stateRequest.requestedReason.getReasonId(inputSource)));
		transition(LoggingState.PREPARED, stateRequest);
	}

	/**
	 * STARTED cannot transition to itself, so a repeated call is ignored.
	 */
	synchronized public void startView() {
		transition(LoggingState.STARTED, null);
	}

	synchronized public void pauseView() {
		transition(LoggingState.PAUSED, null);
	}

	/**
	 * Any ad is closed first because STARTED is not reachable from AD_STARTED or AD_REQUESTED,
	 * while AD_FINISHED can move to FINISHED. The same request object is then reused with the
	 * caller's reason.
	 */
	synchronized public void finishView(Reason reason) {

		LogStateRequest stateRequest = new LogStateRequest();
		// If an Ad was playing, then it was interrupted
		if (null != _ctx.adPayload) {
			Log.d("LoggingService", "Ad was playing, interrupted.");
			Log.e("LoggingService", "Ad was playing, interrupted. finishView called :" + _ctx.adPayload);
			stateRequest.requestedReason = Reason.AD_INTERRUPTED;
			transition(LoggingState.AD_FINISHED, stateRequest);
		}

		stateRequest.requestedReason = reason;
		Log.d(TAG, String.format("finishView Logging finish code: %d", reason.getReasonId(_ctx.inputSource)));
		transition(LoggingState.FINISHED, stateRequest);
	}

	/**
	 * Zeroes playbackCounter before the AD_REQUESTED transition so the new ad's count starts
	 * fresh.
	 */
	synchronized public void adRequested(AdRequestData adData) {
		resetAdPlayBackDurationCounter();
		LogStateRequest request = new LogStateRequest();
		request.requestedAdData = adData;
		transition(LoggingState.AD_REQUESTED, request);
	}

	synchronized public void adStarted() {
		Log.e("LoggingService", "adStarted:synchronized  called");
		startAdPlayBackDurationCounter();
		transition(LoggingState.AD_STARTED, null);
	}

	/**
	 * A null errorMessage leaves the request's default in place; AD_FINISHED treats null or empty
	 * as success when it fills the playback duration.
	 */
	synchronized public void adFinished(Reason reason, String errorMessage) {
		LogStateRequest request = new LogStateRequest();
		request.requestedReason = reason;
		if (null != errorMessage) {
			request.errorMessage = errorMessage;
		}
		transition(LoggingState.AD_FINISHED, request);
	}

	/**
	 * Removes any pending run before posting, so repeated calls keep a single chain of updates.
	 */
	private void startUpdates() {
		// If we're already running update, kill it
		Log.e("LoggingService", "startUpdates: called " + this);
		handler.removeCallbacks(_updateRunnable);
		handler.postDelayed(_updateRunnable, UPDATE_INTERVAL_MS);
		_sendUpdates = true;
	}

	public void stopUpdates() {
		Log.e("LoggingService", "stopUpdates: called " + this);
		_sendUpdates = false;
		handler.removeCallbacks(_updateRunnable);
	}

	/**
	 * Refreshes the playhead and sends one event per tick. Live views send a heartbeat with view,
	 * channel and media ids; other views send an update with view duration, offset time and
	 * playhead end.
	 */
	private final Runnable _updateRunnable = new Runnable() {
		@Override
		public void run() {
			if (!_sendUpdates) return;

			LogEvent requestedEvent = null;
			if (_ctx != null && _ctx.inputSource != null && null != _ctx.inputSource.getLogPayload()) {
				_ctx.inputSource.getLogPayload().setPlayheadEnd(_ctx.inputSource.getProgressProvider().getProgress());

				String viewId = _ctx.inputSource.getLogPayload().getViewId();
				long playheadEnd = _ctx.inputSource.getLogPayload().getPlayheadEnd();
				long viewDuration = _ctx.tracker.currentViewDuration();
				long offsetTime = _api.getSettings().getOffsetTimeInSeconds();
				boolean debug = _api.getSettings().debugModeEnabled();

				if(_isFromLive) {
					requestedEvent = new LogEvent();
					requestedEvent.eventTimestamp = _api.getSettings().getOffsetTimeInSeconds();
					requestedEvent.eventTypeId = Reason.LIVE_HEARTBEAT_CONTENT_UPDATE.reasonId;
					if(null == _liveChannelID) _liveChannelID = "";
					requestedEvent.payload = new UpdateLivePayload(viewId, debug, _liveChannelID, _mediaId);
					pushHeartBeatEvent(requestedEvent);
				} else {
					requestedEvent = new LogEvent();
					requestedEvent.eventTimestamp = _api.getSettings().getOffsetTimeInSeconds();
					requestedEvent.eventTypeId = Reason.CONTENT_UPDATE.reasonId;
					requestedEvent.payload = new UpdatePayload(viewId, viewDuration, offsetTime, playheadEnd, debug);
					pushEvent(requestedEvent);
				}

				Log.d("LoggingService", String.format("Logging still watching code: %d", requestedEvent.eventTypeId));
				// Trigger next update
				handler.postDelayed(_updateRunnable, UPDATE_INTERVAL_MS);

			}
		}
	};
	/**
	 * Bound to the main looper, so update ticks run on the main thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public interface State {
		boolean canTransitionTo(State state);

		State enter(LogStateRequest stateRequest, LogStateContext context);

		void exit(State state);
	}

	/**
	 * Each constant is a single shared object, so the fields held on them keep whichever context
	 * the most recent caller passed, across all service instances.
	 */
	private enum LoggingState implements State {
		INITIAL {
			@Override
			public boolean canTransitionTo(State state) {
				// INITIAL can only move to PREPARED, so views must be prepared before anything
				// else.
				return state == this || state == PREPARED;
			}

			@Override
			public State enter(LogStateRequest stateRequest, LogStateContext context) {
				// Only the constructor's first call finds state null; a later entry closes the
				// previous state first.
				if (context.state != null) {
					context.state.exit(this);
				}
				context.reset();

				context.state = this;
				return context.state;
			}

			@Override
			public void exit(State state) {
			}
		},
		PREPARED {

			// Saved on enter so exit can build the prepare event from the same context.
			private LogStateContext _ctx;

			@Override
			public boolean canTransitionTo(State state) {
				// The self-transition lets prepareView be called again while still PREPARED.
				return state == STARTED || state == PAUSED || state == AD_REQUESTED  || state == this;
			}

			@Override
			public State enter(LogStateRequest stateRequest, LogStateContext context) {
				// When re-entering PREPARED, exit is called with this, so no prepare event is
				// emitted for the replaced source.
				context.state.exit(this);
				context.reset();

				context.inputSource = stateRequest.requestedInputSource;
				// The payload is reset before the start time, location flag, device model and
				// debug flag are stamped onto it.
				context.inputSource.resetPayload();
				context.tracker = new ViewDurationTracker(context.apiClient.getSettings());
				_ctx = context;
				boolean hasLocation = context.apiClient.getSettings().hasLocation();
				Payload payload = context.inputSource.getLogPayload();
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
				// The prepare event is sent only when leaving for another state (STARTED, PAUSED
				// or AD_REQUESTED), so a view prepared and then replaced never logs it.
				if (state != this) {
					Payload payload = _ctx.inputSource.getLogPayload();
					payload.setEndTime(0);
					LogEvent<Payload> eventToLog = new LogEvent<Payload>();
					eventToLog.eventTimestamp = _ctx.apiClient.getSettings().getOffsetTimeInSeconds();
					eventToLog.eventTypeId = _ctx.inputSource.getPrepareReason().getReasonId(_ctx.inputSource);
					eventToLog.payload = payload;
					_ctx.instance.pushEvent(eventToLog);
				}
			}
		},
		STARTED {
			private LogStateContext context;

			@Override
			public boolean canTransitionTo(State state) {
				return state == PAUSED || state == FINISHED || state == AD_REQUESTED;
			}

			@Override
			public State enter(LogStateRequest stateRequest, LogStateContext context) {
				// The context is saved before anything else because exit, reached later from
				// another service call, needs it to stop updates.
				this.context = context;
				context.state.exit(this);
				context.tracker.start();
				// Playhead start is fixed at 0; end is taken from the progress provider now and
				// refreshed by each update tick.
				context.inputSource.getLogPayload().setPlayheadStart(0);
				context.inputSource.getLogPayload().setPlayheadEnd(context.inputSource.getProgressProvider().getProgress());
				context.state = this;
				context.instance.startUpdates();
				return context.state;
			}

			@Override
			public void exit(State state) {
				// Leaving STARTED for any state stops the periodic updates.
				context.instance.stopUpdates();
			}
		},
		PAUSED {
			@Override
			public boolean canTransitionTo(State state) {
				return state == STARTED || state == FINISHED || state == AD_REQUESTED;
			}

			@Override
			public State enter(LogStateRequest stateRequest, LogStateContext context) {
				context.state.exit(this);
				// Pausing only pauses the tracker and records the playhead; no event is sent.
				context.tracker.pause();
				context.inputSource.getLogPayload().setPlayheadEnd(context.inputSource.getProgressProvider().getProgress());
				context.state = this;
				return context.state;
			}

			@Override
			public void exit(State state) {
			}
		},
		FINISHED {
			@Override
			public boolean canTransitionTo(State state) {
				// Only a new PREPARED can follow, and prepareView performs that transition.
				return state == PREPARED;
			}

			@Override
			public State enter(LogStateRequest stateRequest, LogStateContext context) {
				context.state.exit(this);
				Payload payload = context.inputSource.getLogPayload();
				// The tracker is finished and progress is read even for a DeadPayload; only the
				// stamping and sending are skipped.
				long duration = context.tracker.finish();
				long progress = context.inputSource.getProgressProvider().getProgress();
				Log.d(TAG, String.format("Finished, logging code=%d progress=%d", stateRequest.requestedReason.getReasonId(stateRequest.requestedInputSource), progress));
				if (!(payload instanceof DeadPayload)) {
					payload.setEndTime(context.apiClient.getSettings().getOffsetTimeInSeconds());
					payload.setViewDuration(duration);
					payload.setPlayheadEnd(progress);
					payload.setPlayheadStart(0);

					LogEvent<Payload> eventToLog = new LogEvent<Payload>();
					eventToLog.eventTimestamp = context.apiClient.getSettings().getOffsetTimeInSeconds();
					eventToLog.eventTypeId = stateRequest.requestedReason.getReasonId(context.inputSource);
					eventToLog.payload = payload;
					context.instance.pushEvent(eventToLog);
				}
				context.state = this;
				return context.state;
			}

			@Override
			public void exit(State state) {
				Log.e("LoggingService", "FINISHED exit: calld");
				// Clears the context of the service that is making this transition.
				exitContext.reset();
			}
		},
		AD_REQUESTED() {
			@Override
			public boolean canTransitionTo(State state) {
				// Once an ad is requested, the only way out is AD_STARTED or AD_FINISHED.
				return state == AD_STARTED || state == AD_FINISHED;
			}

			@Override
			public State enter(LogStateRequest stateRequest, LogStateContext context) {
				context.state.exit(this);
				// Two payloads are built: this one is kept in context.adPayload for the started
				// and finished events, and the second one, with adDuration 0, goes only into the
				// request event.
				context.adPayload = context.inputSource.createAdPayload(stateRequest.requestedAdData);
				context.adPayload.setDebug(context.apiClient.getSettings().debugModeEnabled());
				context.state = this;

				AdPayload payload = context.inputSource.createAdPayload(stateRequest.requestedAdData);
				payload.setDebug(context.apiClient.getSettings().debugModeEnabled());
				payload.setAdDuration(0);
				LogEvent<AdPayload> eventToLog = new LogEvent<AdPayload>();
				eventToLog.eventTimestamp = context.apiClient.getSettings().getOffsetTimeInSeconds();
				eventToLog.eventTypeId = Reason.AD_REQUEST.getReasonId(context.inputSource);
				eventToLog.payload = payload;
				context.instance.pushEvent(eventToLog);

				return context.state;
			}

			@Override
			public void exit(State state) {
			}
		},
		AD_STARTED() {
			@Override
			public boolean canTransitionTo(State state) {
				// A started ad can only end through AD_FINISHED.
				return state == AD_FINISHED;
			}

			@Override
			public State enter(LogStateRequest stateRequest,
							   LogStateContext context) {
				context.state.exit(this);
				context.state = this;

				LogEvent<AdPayload> eventToLog = new LogEvent<AdPayload>();
				eventToLog.eventTimestamp = context.apiClient.getSettings().getOffsetTimeInSeconds();
				eventToLog.eventTypeId = Reason.AD_STARTED.getReasonId(context.inputSource);
				eventToLog.payload = context.adPayload;
				context.instance.pushEvent(eventToLog);

				return context.state;
			}

			@Override
			public void exit(State state) {
			}
		},
		AD_FINISHED() {
			@Override
			public boolean canTransitionTo(State state) {
				return state == STARTED || state == AD_REQUESTED || state == FINISHED;
			}

			@Override
			public State enter(LogStateRequest stateRequest,
							   LogStateContext context) {
				context.state.exit(this);

				AdPayload payload = context.adPayload;
				payload.setErrorMessage(stateRequest.errorMessage);
				// The playback duration is filled only on success: AD_VIEW uses the payload's ad
				// duration, and other reasons use playbackCounter.
				if (null == stateRequest.errorMessage || stateRequest.errorMessage.isEmpty()) {
					if (stateRequest.requestedReason == Reason.AD_VIEW) {
						payload.setPlaybackDuration(payload.getAdDuration());
					} else {
						payload.setPlaybackDuration(playbackCounter);
					}
				}
				// A skip is sent as AD_VIEW with adSkipped set, so AD_SKIPPED's -1000 does not
				// reach the event. The check runs after the duration step, so a skip still takes
				// playbackCounter as its duration.
				if (stateRequest.requestedReason == Reason.AD_SKIPPED) {
					payload.setAdSkipped(true);
					stateRequest.requestedReason = Reason.AD_VIEW;
				}

				// Clearing adPayload keeps prepareView and finishView from closing this ad a
				// second time.
				context.adPayload = null;
				context.state = this;

				LogEvent<AdPayload> eventToLog = new LogEvent<AdPayload>();
				eventToLog.eventTimestamp = context.apiClient.getSettings().getOffsetTimeInSeconds();
				eventToLog.eventTypeId = stateRequest.requestedReason.getReasonId(context.inputSource);
				eventToLog.payload = payload;
				context.instance.pushEvent(eventToLog);

				// Reset the generated UUID before the next ad
				util.resetUUID();
				resetAdPlayBackDurationCounter();
				return context.state;
			}

			@Override
			public void exit(State state) {
			}
		};

		/**
		 * Assigned by transition on the current state before each enter; only FINISHED.exit reads
		 * it.
		 */
		LogStateContext exitContext;
	}

	private final Callback<LoggingApiResponse> _internalCb = new Callback<LoggingApiResponse>() {
		@Override
		public void success(Result<LoggingApiResponse> result) {
			// processedEventIds lists the events the server accepted; only those are popped from
			// the persister.
			Log.d(TAG, String.format("Received response - # of processedEventIds: %d", result.data.processedEventIds.size()));
			_logPersister.pop(result.data.processedEventIds);
		}

		@Override
		public void failure(ApiException error) {
			Log.w(TAG, String.format("Failed logging events. Error: %s", error.getMessage()));
			_logPersister.revert();
		}

		@Override
		public void onForbidden(Object callDetail) {
		}
	};

	/**
	 * A transition that is not allowed is logged and dropped, and nothing is thrown. For a legal
	 * one, exitContext is set before enter because enter calls exit on the old state.
	 */
	private void transition(State nextState, LogStateRequest stateRequest) {
		Log.e(TAG, this + " transition: " + _ctx.state.canTransitionTo(nextState));
		Log.e(TAG, "transition: " + _ctx.state);
		Log.e(TAG, "transition: " + nextState);

		if (_ctx.state.canTransitionTo(nextState)) {
			((LoggingState) _ctx.state).exitContext = _ctx;
			nextState.enter(stateRequest, _ctx);
		} else {
			Log.d(TAG, "Cannot transition to " + nextState + " from " + _ctx.state + ", ignoring");
		}
	}

	/**
	 * Events of type 1118 or 1119 are dropped before they reach the persister. Every other event
	 * is queued, and the whole pending batch is sent in one asynchronous call.
	 */
	private void pushEvent(LogEvent eventToLog) {
		// Event types 1118 and 1119 are not sent
		if (eventToLog.eventTypeId != 1118 && eventToLog.eventTypeId != 1119) {
			_logPersister.push(eventToLog);
			List<LogEvent> pendingEvents = _logPersister.getPending();
			_logPersister.prepare(pendingEvents);
			LogEventsWrapper ew = new LogEventsWrapper(pendingEvents);
			_service.logEvents(ew)
					.enqueue(_internalCb);
		}
	}

	/**
	 * Same as pushEvent but with no event-type filter, so heartbeats are always queued and sent.
	 */
	private void pushHeartBeatEvent(LogEvent eventToLog) {
		_logPersister.push(eventToLog);

		List<LogEvent> pendingEvents = _logPersister.getPending();
		_logPersister.prepare(pendingEvents);
		LogEventsWrapper ew = new LogEventsWrapper(pendingEvents);
		_service.logEvents(ew)
				.enqueue(_internalCb);

	}

	/**
	 * Static, so it resets the counter shared by all service instances.
	 */
	public static void resetAdPlayBackDurationCounter() {
		playbackCounter = 0;
	}

	public static void startAdPlayBackDurationCounter() {
	}
}
