/*
 * A live playback record whose session id is generated once in the constructor, with debug set to
 * true. channelId and mediaId are filled by direct assignment. setDebug works, but every timing,
 * device, location and playhead setter ignores its input. getPlayheadEnd returns 0 and toString
 * returns an empty string.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;

import java.util.UUID;

/**
 * Live playback payload; the generated playback session id also serves as the view id.
 */
public class LivePayload implements Payload {

	final public String playbackSessionId;
	public int channelId;
	public int mediaId;
	public boolean debug;

	public LivePayload() {
		playbackSessionId = UUID.randomUUID().toString();
		debug = true;
	}


	@Override
	public String toString() {
		return "";
	}

	@Override
	public String getViewId() {
		return playbackSessionId;
	}

	@Override
	public void setDebug(boolean debug) {
		this.debug = debug;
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
		return 0;
	}
}
