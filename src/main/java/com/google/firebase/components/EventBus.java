package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event manager for the component system.
 *
 * Subscribers are registered per event type and invoked on their {@link Executor}. Events
 * published before {@link #enablePublishingAndFlushPending()} is called are queued and delivered then.
 *
 * It is safe to use this class in a multi-threaded environment.
 */
class EventBus implements Publisher, Subscriber {

    /** Set of subscribers by Event type. */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap = new HashMap<>();

    private Queue<Event<?>> pendingEvents = new ArrayDeque<>();
    /** Executor used to invoke subscribers. */
    private final Executor defaultExecutor;

    EventBus(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    /** Returns map of subscribers for a given event */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
        ConcurrentHashMap<EventHandler<Object>, Executor> subscribers = handlerMap.get(event.getType());
        if (subscribers == null) {
            return Collections.emptySet();
        }
        return subscribers.entrySet();
    }

    /** Stops queueing events and publishes the queued ones. */
    final void enablePublishingAndFlushPending() {
        Queue<Event<?>> pendingEvents = null;
        synchronized (this) {
            if (this.pendingEvents != null) {
                pendingEvents = this.pendingEvents;
                this.pendingEvents = null;
            }
        }
        if (pendingEvents != null) {
            for (Event<?> event : pendingEvents) {
                publish(event);
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>This method is thread safe. Subscribers are called on the {@link Executor} they were
     * registered with.
     */

    @Override
    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);

        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }

        for (Map.Entry<EventHandler<Object>, Executor> entry : getHandlers(event)) {
            Executor executor = entry.getValue();
            executor.execute(() -> entry.getKey().handle((Event) event));
        }
    }

    /** {@inheritDoc} */
    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> subscriber) {
        subscribe(type, defaultExecutor, subscriber);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> subscriber) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);
        if (!handlerMap.containsKey(type)) {
            handlerMap.put(type, new ConcurrentHashMap<EventHandler<Object>, Executor>());
        }
        handlerMap.get(type).put((EventHandler<Object>) subscriber, executor);
    }
}
