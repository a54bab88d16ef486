/*
 * A Payload whose setters all discard their input and whose playhead end is always 0. Unlike
 * EmptyPayload, each instance still has a fresh random UUID as its view id, so instances remain
 * distinguishable by id.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;

import java.util.UUID;

/**
 * Payload that doesn't do anything.
 */
final public class DeadPayload implements Payload {

	final public String contentViewEventId = UUID.randomUUID().toString();

	@Override
	public String getViewId() {
		return contentViewEventId;
	}

	@Override
	public void setDebug(boolean debug) {

	}

	@Override
	public void setStartTime(long ms) {

	}

	@Override
	public void setEndTime(long ms) {

	}

	@Override
	public void setDeviceModel(String model) {

	}

	@Override
	public void setHasLocation(boolean localized) {

	}

	@Override
	public void setViewDuration(long duration) {

	}

	@Override
	public void setPlayheadStart(long playhead) {

	}

	@Override
	public void setPlayheadEnd(long playhead) {

	}

	@Override
	public long getPlayheadEnd() {
		// No playhead is tracked, so callers always read 0.
		return 0;
	}


}
