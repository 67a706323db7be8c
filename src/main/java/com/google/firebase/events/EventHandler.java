package com.google.firebase.events;

/**
 * Receives the events it is subscribed to.
 */
public interface EventHandler<T> {

    void handle(Event<T> event);
}
