/*
 * Abstract base for a playback source that logging code queries. It keeps a fixed source-type
 * label and a ProgressProvider, and each subclass supplies the prepare and interrupt reasons, a
 * resettable log payload and ad payloads built from AdRequestData.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingService;

public abstract class InputSource
{
    protected final String _sourceType;
    protected final ProgressProvider _progressProvider;

    public String getSourceType()
    {
        return _sourceType;
    }

    public ProgressProvider getProgressProvider()
    {
        return _progressProvider;
    }

    public InputSource(String sourceType, final ProgressProvider progressProvider)
    {
        _sourceType = sourceType;
        _progressProvider = progressProvider;
    }

    abstract public LoggingService.Reason getPrepareReason();
    abstract public LoggingService.Reason getInterruptReason();
    abstract public void resetPayload();
    abstract public Payload getLogPayload();
    abstract public AdPayload createAdPayload(AdRequestData adData);
}
