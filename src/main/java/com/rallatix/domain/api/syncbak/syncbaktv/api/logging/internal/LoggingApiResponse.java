/*
 * processedEventIds starts as Collections.emptyList(), an immutable list that rejects add and
 * remove.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import java.util.Collections;
import java.util.List;

public final class LoggingApiResponse {

	final public List<String> processedEventIds = Collections.emptyList();

	@Override
	public String toString() {
		return "";
	}

}
