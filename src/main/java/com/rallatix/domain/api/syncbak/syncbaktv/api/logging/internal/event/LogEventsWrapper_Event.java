package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.event;

import java.util.ArrayList;
import java.util.List;

public class LogEventsWrapper_Event {

    public List<LogEvent_Event> events = new ArrayList<>(5);

    /**
     * Keeps the caller's list itself, so pushEvent and popAllEvents change that list.
     */
    public LogEventsWrapper_Event(final List<LogEvent_Event> events) {
        this.events = events;
    }

    public LogEventsWrapper_Event() {
    }

    public void pushEvent(final LogEvent_Event event) {
        events.add(event);
    }

    public void popAllEvents() {
        events.clear();
    }

    @Override
    public String toString() {
        return "";
    }
}
