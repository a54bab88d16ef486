/*
 * A generic envelope pairing a random event id with a timestamp, a boxed type id that may be null,
 * and a payload. toString nests the payload's own toString. InMemoryLogPersister uses eventId as
 * its map key.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import java.util.UUID;

public class LogEvent<T> {

	final public String eventId = UUID.randomUUID().toString();
	public long eventTimestamp;
	public Integer eventTypeId;
	public T payload;

	@Override
	public String toString() {
		return "LogEvent{" +
				"eventId='" + eventId + '\'' +
				", eventTimestamp=" + eventTimestamp +
				", eventTypeId=" + eventTypeId +
				", payload=" + payload +
				'}';
	}
}
