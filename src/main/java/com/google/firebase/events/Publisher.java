package com.google.firebase.events;

/**
 * Publishes events to their subscribers.
 */
public interface Publisher {

    void publish(Event<?> event);
}
