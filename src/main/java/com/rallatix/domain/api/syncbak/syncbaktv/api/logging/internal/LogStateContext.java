/*
 * A mutable holder for state shared around LoggingService: the current state, input source,
 * duration tracker, ad payload, API client and service instance. reset clears only the input
 * source, tracker and ad payload, and keeps the state, API client and instance. toString returns
 * an empty string.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.AdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.InputSource;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingService;

public final class LogStateContext {

	public LoggingService.State state;

	public InputSource inputSource;

	public ViewDurationTracker tracker;

	public AdPayload adPayload;

	public SyncbakTvApiClient apiClient;

	public LoggingService instance;

	public LogStateContext() {

	}

	public void reset() {
		inputSource = null;
		tracker = null;
		adPayload = null;
	}

	@Override
	public String toString() {
		return "";
	}
}
