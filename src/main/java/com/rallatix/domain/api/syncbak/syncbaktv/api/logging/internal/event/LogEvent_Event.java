package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.event;

import java.util.UUID;

public class LogEvent_Event<T> {
    /**
     * Random per instance. The persister keys both its maps by this id.
     */
    public final String LiveEventId = UUID.randomUUID().toString();
    public long eventTimestamp;
    public T payload;
    public Integer eventTypeId;

    @Override
    public String toString() {
        return "";
    }
}
