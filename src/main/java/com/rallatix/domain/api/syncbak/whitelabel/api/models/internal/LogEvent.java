/*
 * Playback log entry whose constructor fixes a random event id and a type (EVENT_TYPE_LIVE 100 or
 * EVENT_TYPE_VOD 110), with the timestamp and payload set afterwards. The payload carries its own
 * random id plus media and program ids and the playback start and end, and both toString methods
 * render all of these fields.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models.internal;

import java.util.UUID;

public class LogEvent {
    public static final int EVENT_TYPE_LIVE = 100, EVENT_TYPE_VOD = 110;

    public final UUID eventId;

    public final int eventTypeId;

    /**
     * Stays 0 until setEventTimestamp is called.
     */
    public long eventTimestamp;

    /**
     * Null until setPayload is called, in which case toString prints payload=null.
     */
    public Payload payload;

    public static class Payload {
        public final UUID eventId;

        public final int mediaId;

        @SuppressWarnings({"FieldCanBeLocal", "unused"})
        public final long programId;

        public final long playbackStart, playbackEnd;

        public Payload(final int mediaId, final long programId, final long playbackStart,
                       final long playbackEnd) {
            // Generated separately, so it never matches the enclosing LogEvent's eventId.
            eventId = UUID.randomUUID();
            this.mediaId = mediaId;
            this.programId = programId;
            this.playbackStart = playbackStart;
            this.playbackEnd = playbackEnd;
        }

        @Override
        public String toString() {
            return "Payload{eventId=" + eventId + ", mediaId=" + mediaId + ", programId=" + programId + ", playbackStart=" + playbackStart + ", playbackEnd=" + playbackEnd + "}";
        }
    }

    public LogEvent(int eventTypeId) {
        eventId = UUID.randomUUID();
        this.eventTypeId = eventTypeId;
    }

    public void setEventTimestamp(final long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setPayload(final Payload payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "LogEvent{" +
                "eventId=" + eventId +
                ", eventTypeId=" + eventTypeId +
                ", payload=" + payload +
                ", eventTimestamp=" + eventTimestamp +
                '}';
    }
}
