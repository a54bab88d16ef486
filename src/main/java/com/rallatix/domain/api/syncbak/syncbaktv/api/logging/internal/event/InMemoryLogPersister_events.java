package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal.event;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Two maps keyed by LiveEventId. Events wait in pending, move to processing in prepare, and leave
 * in pop.
 */
public final class InMemoryLogPersister_events {

    private ArrayMap<String, LogEvent_Event> _pending;
    private ArrayMap<String, LogEvent_Event> _processing;

    public InMemoryLogPersister_events() {
        _pending = new ArrayMap<>(3);
        _processing = new ArrayMap<>(3);
    }

    public void push(final LogEvent_Event event) {
        // An event whose id is already present replaces the old entry.
        _pending.put(event.LiveEventId, event);
    }

    public void pop(final List<String> viewIds) {
        for (String viewId : viewIds) {
            _processing.remove(viewId);
        }
    }

    /**
     * Returns the processing events to pending, keeping any newer pending event with the same id.
     * Processing itself is kept as it is.
     */
    public void revert() {
        List<LogEvent_Event> temp = new ArrayList<>(_processing.values());
        for (LogEvent_Event event : temp) {
            if (!_pending.containsKey(event.LiveEventId)) {
                _pending.put(event.LiveEventId, event);
            }
        }
    }

    public List<LogEvent_Event> getPending() {
        return new ArrayList<>(_pending.values());
    }

    /**
     * Only events still pending move to processing. Ids not found in pending are skipped.
     */
    public void prepare(final List<LogEvent_Event> events) {
        for (LogEvent_Event event : events) {
            LogEvent_Event old = _pending.remove(event.LiveEventId);

            if (old != null) {
                _processing.put(old.LiveEventId, event);
            }
        }
    }
}
