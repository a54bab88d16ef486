/*
 * Counterpart of EventInputSource for the LoggingServiceEvent side. It reports EVENT_PREPARED and
 * EVENT_COMPLETE from that service's Reason enum and fills an EventPayload with media, content and
 * show ids on each getLogPayload call. Unlike EventInputSource, it assigns neither LiveEventId nor
 * eventId, so those fields keep whatever a fresh EventPayload starts with.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.EventPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.WhitelabelAdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingServiceEvent;

public class EventInputSourceEvent extends InputSourceEvent
{
    /**
     * Shared by getLogPayload and createAdPayload. resetPayload replaces it, so earlier references
     * keep the old object.
     */
    private EventPayload _payload = new EventPayload();
    private final int _contentId;
    private final int _showId;
    private final String _mediaId;


    public EventInputSourceEvent(int contentId, String mediaID, int showId, final ProgressProvider progressProvider)
    {
        super("Event", progressProvider);
        _contentId = contentId;
        _showId = showId;
        _mediaId = mediaID;
    }

    @Override
    public LoggingServiceEvent.Reason getPrepareReason()
    {
        return LoggingServiceEvent.Reason.EVENT_PREPARED;
    }

    @Override
    public LoggingServiceEvent.Reason getInterruptReason()
    {
        return LoggingServiceEvent.Reason.EVENT_COMPLETE;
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
        // Casting the double duration to int drops the fraction, e.g. 15000.8 becomes 15000.
        payload.setAdDuration((int) adRequestData.adDuration);
        payload.setErrorMessage(adRequestData.errorMessage);
        return payload;
    }
}
