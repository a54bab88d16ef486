/*
 * A mutable holder for state shared around LoggingServiceEvent: the current state, event input
 * source, duration tracker, ad payload, API client and service instance. reset nulls only the
 * input source, tracker and ad payload, and leaves the state, API client and instance in place.
 * toString prints all six fields through their own toString methods, under the label
 * LogStateContext.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.AdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.InputSourceEvent;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingServiceEvent;

public final class LogStateContextEvent {

	public LoggingServiceEvent.State state;

	public InputSourceEvent inputSource;

	public ViewDurationTracker tracker;

	public AdPayload adPayload;

	public SyncbakTvApiClient apiClient;

	public LoggingServiceEvent instance;

	public LogStateContextEvent() {

	}

	public void reset() {
		inputSource = null;
		tracker = null;
		adPayload = null;
	}

	@Override
	public String toString() {
		return "LogStateContext{" +
				"state=" + state +
				", inputSource=" + inputSource +
				", tracker=" + tracker +
				", adPayload=" + adPayload +
				", apiClient=" + apiClient +
				", instance=" + instance +
				'}';
	}
}
