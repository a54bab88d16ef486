/*
 * Logging source for an episode, backed by a ContentPayload. getLogPayload refills it with the
 * episode and station ids on every call, and resetPayload replaces it wholesale. Ad payloads are
 * ContentAdPayloads tagged with the episode id and the current payload's contentViewEventId, with
 * the ad fields copied from AdRequestData.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.ContentAdPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.ContentPayload;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingService;

public class EpisodeInputSource extends InputSource
{
    private ContentPayload _payload = new ContentPayload();
    private final int _episodeId;
    private final Integer _stationId;

    public EpisodeInputSource(int episodeId, final ProgressProvider progressProvider)
    {
        // The two-argument form passes 0 as the station id, so the logged stationId is 0 rather
        // than null.
        this(episodeId, progressProvider, 0);
    }

    public EpisodeInputSource(int episodeId, final ProgressProvider progressProvider, final Integer stationId)
    {
        super("Episode", progressProvider);
        _episodeId = episodeId;
        // Integer allows a null station id, and getLogPayload copies it as given.
        _stationId = stationId;
    }

    @Override
    public LoggingService.Reason getPrepareReason()
    {
        return LoggingService.Reason.CONTENT_PREPARED;
    }

    @Override
    public LoggingService.Reason getInterruptReason()
    {
        return LoggingService.Reason.CONTENT_COMPLETE;
    }

    @Override
    public void resetPayload()
    {
        _payload = new ContentPayload();
    }

    @Override
    public Payload getLogPayload()
    {
        _payload.contentId = _episodeId;
        _payload.stationId = _stationId;
        return _payload;
    }

    @Override
    public AdPayload createAdPayload(final AdRequestData adRequestData)
    {
        // The view event id is read at this moment, so an ad created before resetPayload keeps the
        // old payload's id.
        com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.ContentAdPayload payload = new ContentAdPayload(_payload.contentViewEventId);
        payload.setContentId(_episodeId);
        payload.setAdKey(adRequestData.adKey);
        payload.setAdId(adRequestData.adIndex);
        payload.setAdPodId(adRequestData.adPodIndex);
        payload.setAdDuration((int) adRequestData.adDuration);
        payload.setErrorMessage(adRequestData.errorMessage);
        return payload;
    }
}
