/*
 * Buffers log events in insertion order: pushEvent appends to the list, and popAllEvents clears it
 * without returning the removed events.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models.internal;

import java.util.ArrayList;
import java.util.List;

public class LogEventsWrapper {
    public List<LogEvent> events;

    public LogEventsWrapper() {
        events = new ArrayList<>(5);
    }

    public void pushEvent(final LogEvent event) {
        events.add(event);
    }

    public void popAllEvents() {
        events.clear();
    }
}
