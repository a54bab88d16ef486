/*
 * A mutable record for one ad view, linked to a content view. It has its own id from util.getUUID,
 * and the parent view id comes from the constructor or setContentViewEventId. Every setter stores
 * its argument directly with no checks. setAdPodId writes adBreakId and setAdId writes adSlotId,
 * so the field names differ from the setter names.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.AdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.util;

final public class ContentAdPayload implements AdPayload {

	final public String adViewEventId = util.getUUID();

	public String contentViewEventId;

	public int contentId;

	public int adSlotId;

	public long playbackDuration;

	/**
	 * -1 marks a duration that was never set; getAdDuration returns -1 until setAdDuration is
	 * called.
	 */
	public int adDuration = -1;

	public String adKey = "";

	public boolean adSkipped;

	public String errorMessage;

	public int adBreakId;

	public boolean debug = true;


	public ContentAdPayload(final String contentViewEventId) {
		this.contentViewEventId = contentViewEventId;
	}

	@Override
	public String toString() {
		// Returns an empty string, so logging this object shows none of its fields.
		return "";
	}

	@Override
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	@Override
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	@Override
	public void setContentViewEventId(String contentViewEventId) {
		this.contentViewEventId = contentViewEventId;
	}

	@Override
	public void setAdSkipped(boolean adSkipped) {
		this.adSkipped = adSkipped;
	}

	@Override
	public void setAdPodId(int adPodId) {
		this.adBreakId = adPodId;
	}

	@Override
	public void setAdId(int adId) {
		this.adSlotId = adId;
	}

	@Override
	public void setAdKey(String adKey) {
		this.adKey = adKey;
	}

	@Override
	public void setAdDuration(int adDuration) {
		this.adDuration = adDuration;
	}

	@Override
	public int getAdDuration() {
		return adDuration;
	}

	@Override
	public void setPlaybackDuration(long duration) {
		this.playbackDuration = duration;
	}

	@Override
	public void setErrorMessage(String msg) {
		this.errorMessage = msg;
	}


}
