/*
 * A mutable record for one event view, identified by util.getUUID. Start and end times are kept
 * from the first call made while they are zero, and the view duration is overwritten on every
 * call. The playhead setters do nothing and getPlayheadEnd returns 0, so this payload carries no
 * playhead range. contentId, LiveEventId, mediaId, showId and eventId have no setters here, so
 * they are only filled by direct assignment to the public fields.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.util;

public class EventPayload implements Payload {

	final public String contentViewEventId = util.getUUID();

	public int eventId;

	public boolean localized;

	public String deviceModel;

	public long playbackDuration;

	public long playbackStart;

	public long playbackEnd;

	public int contentId;

	public String LiveEventId;

	public String mediaId;

	public int showId;

	public boolean debug = true;



	@Override
	public String getViewId() {
		return contentViewEventId;
	}

	@Override
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	@Override
	public void setStartTime(long ms) {
		// Zero means unset: setStartTime(700) then setStartTime(900) keeps 700.
		if(playbackStart == 0) {
			playbackStart = ms;
		}
	}

	@Override
	public void setEndTime(long ms) {
		if(playbackEnd == 0) {
			playbackEnd = ms;
		}
	}

	@Override
	public void setDeviceModel(String model) {
		deviceModel = model;
	}

	@Override
	public void setHasLocation(boolean localized) {
		this.localized = localized;
	}

	@Override
	public void setViewDuration(long duration) {
		playbackDuration = duration;
	}

	@Override
	public void setPlayheadStart(long playhead) {

	}

	@Override
	public void setPlayheadEnd(long playhead) {

	}

	@Override
	public long getPlayheadEnd() {
		return 0;
	}
}
