/*
 * A batch holder for log events. The list constructor keeps the caller's list itself, so pushEvent
 * and popAllEvents change that same list.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import java.util.ArrayList;
import java.util.List;

public class LogEventsWrapper {

    public List<LogEvent> events = new ArrayList<>(5);

    public LogEventsWrapper() {

    }

    public LogEventsWrapper(List<LogEvent> events) {
        this.events = events;
    }

	public void pushEvent(LogEvent event) {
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
