/*
 * Logging source for a Vod item. It fills a VodPayload with the media and station ids each time
 * getLogPayload runs, and resetPayload discards it for a new VodPayload. Each ad becomes a
 * WhitelabelAdPayload carrying the media id as content id, the current contentViewEventId, and the
 * key, indices, truncated duration and error message from AdRequestData.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.VodPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.WhitelabelAdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingService;

public class VodInputSource extends InputSource {

    /**
     * getLogPayload mutates this in place, so callers receive this same object on every call until
     * resetPayload.
     */
    private VodPayload _payload = new VodPayload();
    private final int _mediaId;
    private final Integer _stationdId;

    public VodInputSource(int mediaId, Integer stationId, final ProgressProvider progressProvider) {
        super("Vod", progressProvider);
        _mediaId = mediaId;
        _stationdId = stationId;
    }

    @Override
    public LoggingService.Reason getPrepareReason() {
        return LoggingService.Reason.VOD_PREPARED;
    }

    @Override
    public LoggingService.Reason getInterruptReason() {
        return LoggingService.Reason.VOD_COMPLETE;
    }

    @Override
    public void resetPayload() {
        _payload = new VodPayload();
    }

    @Override
    public Payload getLogPayload() {
        _payload.mediaId = _mediaId;
        _payload.channelId = _stationdId;
        return _payload;
    }

    @Override
    public AdPayload createAdPayload(final AdRequestData adRequestData) {
        WhitelabelAdPayload payload = new WhitelabelAdPayload(_payload.contentViewEventId);
        payload.setContentId(_mediaId);
        payload.setAdKey(adRequestData.adKey);
        payload.setAdId(adRequestData.adIndex);
        payload.setAdPodId(adRequestData.adPodIndex);
        // The int cast truncates the duration, e.g. 1200.9 is logged as 1200.
        payload.setAdDuration((int) adRequestData.adDuration);
        payload.setErrorMessage(adRequestData.errorMessage);
        return payload;
    }
}
