/*
 * A mutable analytics record for one content view, identified by a random UUID and printed field
 * by field in toString. The constructor fixes the playlist view id and user id to empty strings
 * and turns debug on. Start and end times are write-once while zero, the playhead minimum is
 * write-once via a flag, and the playhead maximum only grows. The view duration is overwritten on
 * every call, and no setter here logs anything.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.Payload;

import java.util.UUID;

final public class ContentPayload implements Payload {

	final public String contentViewEventId = UUID.randomUUID().toString();

	/**
	 * Final and assigned "" in the only constructor, so it is always the empty string.
	 */
	final public String playlistViewEventId;

	public int contentId;

	public boolean localized;

	public String deviceModel;

	public long playbackDuration;

	public long playbackStart;

	public long playbackEnd;

	public long playheadMinimum;

	public long playheadMaximum;

	/**
	 * Boxed, so it stays null until assigned and toString then prints "null".
	 */
	public Integer stationId;

	public String userId;

	public int originatingStationId;

	public boolean debug;

	/**
	 * Needed because 0 is a valid playhead and cannot mark the minimum as unset.
	 */
	private transient boolean playheadMinimumSet;

	public ContentPayload() {
		playlistViewEventId = "";
		userId = "";
		debug = true;
		playheadMinimumSet = false;
	}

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
		// Keeps the first nonzero start: setStartTime(1200) then setStartTime(3400) leaves 1200.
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
		// The first call sets the minimum even if it is 0; later calls are ignored.
		if(!playheadMinimumSet) {
			playheadMinimumSet = true;
			playheadMinimum = playhead;
		}
	}

	@Override
	public void setPlayheadEnd(long playhead) {
		// Only strictly larger values replace the maximum, for example 10 then 8 keeps 10.
		// Starting from 0, negative values are never stored.
		if(playhead > playheadMaximum) {
			playheadMaximum = playhead;
		}
	}

	@Override
	public long getPlayheadEnd() {
		return playheadMaximum;
	}


	@Override
	public String toString() {
		return "ContentPayload{" +
				"contentViewEventId='" + contentViewEventId + '\'' +
				", playlistViewEventId='" + playlistViewEventId + '\'' +
				", contentId=" + contentId +
				", localized=" + localized +
				", deviceModel='" + deviceModel + '\'' +
				", originatingStationId=" + originatingStationId +
				", playbackDuration=" + playbackDuration +
				", playbackStart=" + playbackStart +
				", playbackEnd=" + playbackEnd +
				", playheadMinimum=" + playheadMinimum +
				", playheadMaximum=" + playheadMaximum +
				", stationId=" + stationId +
				", userId='" + userId + '\'' +
				", debug=" + debug +
				'}';
	}
}
