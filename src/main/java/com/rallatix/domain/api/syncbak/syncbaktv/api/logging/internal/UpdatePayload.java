/*
 * An immutable snapshot of progress for one content view: its id, playback duration, end time,
 * maximum playhead and debug flag, all final and set in the constructor. Every setter ignores its
 * argument, so the values cannot change after construction. getViewId and getPlayheadEnd read the
 * stored id and maximum, and toString prints all five fields.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;

public final class UpdatePayload implements Payload {

	public final String contentViewEventId;
	public final long playbackDuration;
	public final long playbackEnd;
	public final long playheadMaximum;
	public final boolean debug;

	public UpdatePayload(String contentViewEventId, long playbackDuration, long playbackEnd, long playheadMaximum, boolean debug) {
		this.contentViewEventId = contentViewEventId;
		this.playbackDuration = playbackDuration;
		this.playbackEnd = playbackEnd;
		this.playheadMaximum = playheadMaximum;
		this.debug = debug;
	}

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
		// Unlike the other snapshot setters' no-ops, this reads back the maximum given at
		// construction.
		return playheadMaximum;
	}

	@Override
	public String toString() {
		return "UpdatePayload{" +
				"contentViewEventId='" + contentViewEventId + '\'' +
				", playbackDuration=" + playbackDuration +
				", playbackEnd=" + playbackEnd +
				", playheadMaximum=" + playheadMaximum +
				", debug=" + debug +
				'}';
	}
}
