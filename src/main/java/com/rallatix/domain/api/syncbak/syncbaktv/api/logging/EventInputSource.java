/*
 * Logging source for a live event. Its log payload carries media, content, show and event ids,
 * plus a LiveEventId generated once per instance. getLogPayload writes these into the shared
 * EventPayload on each call, and resetPayload swaps in a new EventPayload. createAdPayload builds
 * a WhitelabelAdPayload keyed by the content id and the current payload's contentViewEventId.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.EventPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.WhitelabelAdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingService;
import com.rallatix.domain.api.syncbak.syncbaktv.api.util;

public class EventInputSource extends InputSource
{
    /**
     * The field initializer runs once per instance, so every payload from this source reuses the
     * same id, including after resetPayload.
     */
    public final String LiveEventId = util.getUUID();
    private EventPayload _payload = new EventPayload();
    private final int _contentId;
    private final int _showId;
    private final String _mediaId;


    public EventInputSource(int contentId, String mediaID, int showId, final ProgressProvider progressProvider)
    {
        super("Event", progressProvider);
        _contentId = contentId;
        _showId = showId;
        _mediaId = mediaID;
    }

    @Override
    public LoggingService.Reason getPrepareReason()
    {
        return LoggingService.Reason.EVENT_PREPARED;
    }

    @Override
    public LoggingService.Reason getInterruptReason()
    {
        return LoggingService.Reason.EVENT_COMPLETE;
    }

    @Override
    public void resetPayload()
    {
        _payload = new EventPayload();
    }

    @Override
    public Payload getLogPayload()
    {
        _payload.mediaId = _mediaId;
        _payload.contentId = _contentId;
        _payload.LiveEventId = LiveEventId;
        // eventId is filled from the same content id, so the two fields hold the same value.
        _payload.eventId = _contentId;
        _payload.showId = _showId;

        return _payload;
    }

    @Override
    public AdPayload createAdPayload(final AdRequestData adRequestData)
    {
        WhitelabelAdPayload payload = new WhitelabelAdPayload(_payload.contentViewEventId);
        payload.setContentId(_contentId);
        payload.setAdKey(adRequestData.adKey);
        payload.setAdId(adRequestData.adIndex);
        payload.setAdPodId(adRequestData.adPodIndex);
        payload.setAdDuration((int) adRequestData.adDuration);
        payload.setErrorMessage(adRequestData.errorMessage);
        return payload;
    }
}
