/*
 * A plain holder for a LoggingService.Reason together with an input source, ad request data and an
 * error message. All fields are public and unchecked, may be null, and toString returns an empty
 * string.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.AdRequestData;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.InputSource;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingService;

public final class LogStateRequest {

	public LoggingService.Reason requestedReason;

	public InputSource requestedInputSource;

	public AdRequestData requestedAdData;

	public String errorMessage;

	@Override
	public String toString() {
		return "";
	}

}
