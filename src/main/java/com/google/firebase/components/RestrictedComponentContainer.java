/*
 * Wraps the full container for one component so that component's factory can reach only what it
 * declared. The constructor sorts each dependency into interfaces allowed through get (direct
 * injection) or only through getProvider. It adds Publisher to the get set when the component
 * declares any published events. Any other request throws IllegalArgumentException before the
 * delegate is asked. A Publisher obtained through get comes wrapped in RestrictedPublisher, which
 * refuses events of undeclared types.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A component container that is specifically scoped within a given component.
 *
 * The result of this is it is only able to access components declared as its
 * dependencies.
 */
final class RestrictedComponentContainer extends AbstractComponentContainer {
    private final Set<Class<?>> allowedDirectInterfaces;
    private final Set<Class<?>> allowedProviderInterfaces;
    private final Set<Class<?>> allowedPublishedEvents;
    private final ComponentContainer delegateContainer;

    RestrictedComponentContainer(Component<?> component, ComponentContainer container) {
        Set<Class<?>> allowed = new HashSet<>();
        Set<Class<?>> providerOnly = new HashSet<>();

        for (Dependency dependency : component.getDependencies()) {
            if (dependency.isDirectInjection()) {
                allowed.add(dependency.getInterface());
            } else {
                providerOnly.add(dependency.getInterface());
            }
        }

        if (!component.getPublishedEvents().isEmpty()) {
            allowed.add(Publisher.class);
        }

        this.allowedDirectInterfaces = Collections.unmodifiableSet(allowed);
        this.allowedProviderInterfaces = Collections.unmodifiableSet(providerOnly);
        // getPublishedEvents is already a read-only view from Component, so it is stored without
        // wrapping again.
        this.allowedPublishedEvents = component.getPublishedEvents();
        this.delegateContainer = container;
    }

    @Override
    public final <T> T get(Class<T> anInterface) {
        if (!allowedDirectInterfaces.contains(anInterface)) {
            throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", anInterface));
        }
        T result = delegateContainer.get(anInterface);
        // Only Publisher gets wrapped; e.g. with declared event type Foo, publishing an Event of
        // type Bar throws, while one of type Foo reaches the delegate.
        if (!anInterface.equals(Publisher.class)) {
            return result;
        }
        return (T) new RestrictedPublisher(allowedPublishedEvents, (Publisher) result);
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> anInterface) {
        // Direct-injection interfaces are not in this set, so asking for their Provider throws
        // even though get would succeed, and the reverse holds for provider-only interfaces.
        if (!allowedProviderInterfaces.contains(anInterface)) {
            throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", anInterface));
        }
        return delegateContainer.getProvider(anInterface);
    }


    static final class RestrictedPublisher implements Publisher {
        private final Set<Class<?>> allowedPublishedEvents;
        private final Publisher delegate;

        public RestrictedPublisher(Set<Class<?>> allowedPublishedEvents, Publisher delegate) {
            this.allowedPublishedEvents = allowedPublishedEvents;
            this.delegate = delegate;
        }

        /** Publishes only the event types that the component declares. */
        @Override
        public void publish(Event<?> event) {
            if (!allowedPublishedEvents.contains(event.getType())) {
                throw new IllegalArgumentException("Component does not declare event " + event);
            }
            delegate.publish(event);
        }
    }
}
