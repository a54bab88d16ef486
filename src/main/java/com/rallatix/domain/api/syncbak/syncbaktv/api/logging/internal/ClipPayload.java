/*
 * A mutable analytics record for one clip view, identified by a random UUID. Setters fill in
 * timing, playhead, device and location fields, and toString prints them. The start and end times
 * are kept from the first call made while they are still zero. The playhead minimum is kept from
 * the first call, guarded by a flag, and the playhead maximum only grows. As a result, repeated
 * calls during playback keep the earliest values and the furthest position reached, while the view
 * duration is overwritten on every call.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import android.util.Log;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;

import java.util.UUID;

final public class ClipPayload implements Payload {

	public static final String TAG = "ClipPayload";

	/**
	 * Generated once per instance, so each payload carries its own view id for getViewId to
	 * return.
	 */
	final public String contentViewEventId = UUID.randomUUID().toString();

	public int videoClipId;

	public boolean localized;

	public String deviceModel;

	public long playbackDuration;

	public long playbackStart;

	public long playbackEnd;

	public long playheadMinimum;

	public long playheadMaximum;

	public int channelId;

	//String.Empty for clip events
	public String userId = "";

	public boolean debug = true;

	/**
	 * A flag is needed because zero is a valid playhead and cannot mark the minimum as unset.
	 * Being transient, it is skipped by serializers that honor the modifier.
	 */
	private transient boolean playheadMinimumSet = false;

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
		// Zero means unset, so setStartTime(5000) followed by setStartTime(9000) keeps 5000. A
		// first call with 0 leaves the field open to a later call.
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
	public void setViewDuration(final long duration) {
		Log.d(TAG, String.format("Setting clip duration - was: %d now: %d", playbackDuration, duration));
		playbackDuration = duration;
	}

	@Override
	public void setPlayheadStart(long playhead) {
		// The first call wins even when its playhead is 0, and later smaller values never lower
		// the minimum.
		if(!playheadMinimumSet) {
			playheadMinimumSet = true;
			playheadMinimum = playhead;
		}
	}

	@Override
	public void setPlayheadEnd(long playhead) {
		// Only a strictly larger value replaces the maximum: with a maximum of 30, a call with 20
		// keeps 30 and a call with 45 stores 45. Because the field starts at 0, negative playheads
		// are never stored.
		if(playhead > playheadMaximum) {
			Log.d(TAG, String.format("Setting clip playheadMax - was: %d now: %d", playheadMaximum, playhead));
			playheadMaximum = playhead;
		} else {
			Log.d(TAG, String.format("Not setting clip playheadMax - value: %d < %d", playhead, playheadMaximum));
		}
	}

	@Override
	public long getPlayheadEnd() {
		return playheadMaximum;
	}


	@Override
	public String toString() {
		// The printed label is ContentPayload, so these log lines begin the same way as those from
		// ContentPayload.
		return "ContentPayload{" +
				"contentViewEventId='" + contentViewEventId + '\'' +
				", videoClipId=" + videoClipId +
				", localized=" + localized +
				", deviceModel='" + deviceModel + '\'' +
				", playbackDuration=" + playbackDuration +
				", playbackStart=" + playbackStart +
				", playbackEnd=" + playbackEnd +
				", playheadMinimum=" + playheadMinimum +
				", playheadMaximum=" + playheadMaximum +
				", channelId=" + channelId +
				", userId='" + userId + '\'' +
				", debug=" + debug +
				'}';
	}


}
