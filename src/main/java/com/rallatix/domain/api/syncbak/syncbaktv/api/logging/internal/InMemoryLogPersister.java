/*
 * A two-stage in-memory store of log events keyed by event id. push adds an event to pending, and
 * getPending returns a copy. prepare moves the listed events that are still pending into
 * processing. After that, pop removes acknowledged ids from processing, while revert returns
 * everything in processing back to pending.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public final class InMemoryLogPersister {

	private ArrayMap<String, LogEvent> _pending = new ArrayMap<>(3);
	private ArrayMap<String, LogEvent> _processing = new ArrayMap<>(3);

	public void push(LogEvent logEvent) {
		// An event with an id already present replaces the earlier entry.
		_pending.put(logEvent.eventId, logEvent);
	}

	public void pop(List<String> eventIds) {
		for(final String id : eventIds) {
			_processing.remove(id);
		}
	}

	/**
	 * Processing is merged into pending, so events pushed since prepare are kept. Processing
	 * is cleared.
	 */
	public void revert() {
		// The values are copied before clearing, because the collection returned by values() is
		// backed by the map and would be emptied by clear().
		final List<LogEvent> events = new ArrayList<>(_processing.values());
		_processing.clear();

		for(final LogEvent e : events) {
			_pending.put(e.eventId, e);
		}
	}

	public List<LogEvent> getPending() {
		// Returns a copy, so changes to the returned list do not touch the map.
		return new ArrayList<>(_pending.values());
	}

	public void prepare(List<LogEvent> events) {
		for(final LogEvent e : events) {
			// Ids that are no longer pending, such as ones already prepared or never pushed, are
			// skipped. The entry stored is the passed-in object e, keyed by the same id.
			final LogEvent pushed = _pending.remove(e.eventId);

			if(pushed != null) {
				_processing.put(pushed.eventId, e);
			}
		}
	}

}
