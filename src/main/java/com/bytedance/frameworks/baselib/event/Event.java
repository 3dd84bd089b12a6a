package com.bytedance.frameworks.baselib.event;

/**
 * One event waiting for its handler: the handler's id and the event's data.
 */
final class Event {
    final String eventId;
    final byte[] data;

    Event(String eventId, byte[] data) {
        this.eventId = eventId;
        this.data = data;
    }
}
