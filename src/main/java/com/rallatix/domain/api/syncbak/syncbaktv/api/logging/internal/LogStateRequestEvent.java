/*
 * A plain holder for a LoggingServiceEvent.Reason together with an event input source, ad request
 * data and an error message. The fields are public and unchecked, may be null, and toString
 * returns an empty string.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.AdRequestData;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.InputSourceEvent;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingServiceEvent;

public final class LogStateRequestEvent {

	public LoggingServiceEvent.Reason requestedReason;

	public InputSourceEvent requestedInputSource;

	public AdRequestData requestedAdData;

	public String errorMessage;

	@Override
	public String toString() {
		return "";
	}

}
