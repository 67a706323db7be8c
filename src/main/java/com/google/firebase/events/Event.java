/*
 * An immutable pair of an event's class and its payload; RestrictedPublisher compares getType
 * against the declared event types before publishing.
 */
package com.google.firebase.events;

/**
 * An event of a type with its payload.
 */
public class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public Class<T> getType() {
        return type;
    }

    public T getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }
}
