/*
 * A no-op Payload: every setter ignores its argument, the playhead end is 0, and the view id is
 * the empty string for every instance. Because of that, instances cannot be told apart by
 * getViewId, unlike DeadPayload.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;

final public class EmptyPayload implements Payload {

	@Override
	public String getViewId() {
		return "";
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
		// No playhead is tracked, so this is always 0.
		return 0;
	}
}
