/*
 * Parallel base to InputSource with the same shape, except that the prepare and interrupt reasons
 * come from LoggingServiceEvent.Reason. It stores a fixed source-type label and a ProgressProvider
 * for callers to read back.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingServiceEvent;

public abstract class InputSourceEvent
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

    public InputSourceEvent(String sourceType, final ProgressProvider progressProvider)
    {
        _sourceType = sourceType;
        _progressProvider = progressProvider;
    }

    abstract public LoggingServiceEvent.Reason getPrepareReason();
    abstract public LoggingServiceEvent.Reason getInterruptReason();
    abstract public void resetPayload();
    abstract public Payload getLogPayload();
    abstract public AdPayload createAdPayload(AdRequestData adData);
}
