/*
 * Logging source for a live stream. getLogPayload stamps the media id and station id into a
 * LivePayload, resetPayload replaces that payload, and createAdPayload builds a
 * WhitelabelAdPayload for each ad. The ad payload uses the media id as its content id and the
 * current payload's playbackSessionId, where the other sources pass contentViewEventId.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.LivePayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.WhitelabelAdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingService;

public class LiveInputSource extends InputSource {

    private LivePayload _payload = new LivePayload();
    private final int _mediaId;
    private final Integer _stationdId;
	private final int _programId;

    public LiveInputSource(int mediaId, Integer stationId, int programId, final ProgressProvider progressProvider) {
        super("Live", progressProvider);
        _mediaId = mediaId;
        _stationdId = stationId;
		_programId = programId;
    }

    @Override
    public LoggingService.Reason getPrepareReason() {
        return LoggingService.Reason.LIVE_PREPARED;
    }

    @Override
    public LoggingService.Reason getInterruptReason() {
        return LoggingService.Reason.LIVE_COMPLETE;
    }
    
    @Override
    public void resetPayload() {
        _payload = new LivePayload();
    }

    @Override
    public Payload getLogPayload() {
        _payload.mediaId = _mediaId;
        // The station id is an Integer and is copied as given, null included.
        _payload.channelId = _stationdId;
        return _payload;
    }

    @Override
    public AdPayload createAdPayload(final AdRequestData adRequestData) {
        // Reading playbackSessionId at call time ties the ad to the payload active now, not to one
        // created by a later reset.
        WhitelabelAdPayload payload = new WhitelabelAdPayload(_payload.playbackSessionId);
        payload.setContentId(_mediaId);
        payload.setAdKey(adRequestData.adKey);
        payload.setAdId(adRequestData.adIndex);
        payload.setAdPodId(adRequestData.adPodIndex);
        payload.setAdDuration((int) adRequestData.adDuration);
        payload.setErrorMessage(adRequestData.errorMessage);
        return payload;
    }
}
