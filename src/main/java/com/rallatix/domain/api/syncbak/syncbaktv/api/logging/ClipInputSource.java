/*
 * Logging source for a clip. It keeps one mutable ClipPayload and writes the clip and station ids
 * into it on each getLogPayload call. For each ad it builds a WhitelabelAdPayload that takes
 * whatever contentViewEventId the current clip payload holds. resetPayload swaps in a fresh
 * ClipPayload, so callers must fetch the payload again after a reset.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.ClipPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.WhitelabelAdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingService;

public class ClipInputSource extends InputSource {
    private static final String TAG = "ClipInputSource";
    /**
     * resetPayload replaces this object rather than clearing it, so references handed out earlier
     * keep pointing at the old payload.
     */
    private ClipPayload _payload = new ClipPayload();
    private final int _clipId;
    private final Integer _stationdId;

    public ClipInputSource(int clipId, Integer stationId, final ProgressProvider progressProvider) {
        super("Clip", progressProvider);
        _clipId = clipId;
        _stationdId = stationId;
    }

    @Override
    public LoggingService.Reason getPrepareReason() {
        return LoggingService.Reason.CLIP_PREPARED;
    }

    @Override
    public LoggingService.Reason getInterruptReason() {
        return LoggingService.Reason.CLIP_COMPLETE;
    }

    @Override
    public void resetPayload() {
        _payload = new ClipPayload();
    }

    @Override
    public Payload getLogPayload() {
        _payload.videoClipId = _clipId;
        _payload.channelId = _stationdId;
        return _payload;
    }

    @Override
    public AdPayload createAdPayload(final AdRequestData adRequestData) {
        WhitelabelAdPayload payload = new WhitelabelAdPayload(_payload.contentViewEventId);
        payload.setClipId(_clipId);
        payload.setAdKey(adRequestData.adKey);
        payload.setAdId(adRequestData.adIndex);
        payload.setAdPodId(adRequestData.adPodIndex);
        // The cast drops the fraction of the double duration, e.g. 2999.7 becomes 2999.
        payload.setAdDuration((int) adRequestData.adDuration);
        payload.setErrorMessage(adRequestData.errorMessage);
        return payload;
    }
}
