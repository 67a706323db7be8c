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
final class t extends j {
    private final Set<Class<?>> a;
    private final Set<Class<?>> b;
    private final Set<Class<?>> c;
    private final ComponentContainer d;

    t(Component<?> component, ComponentContainer container) {
        Set<Class<?>> allowed = new HashSet<>();
        Set<Class<?>> providerOnly = new HashSet<>();

        for (Dependency dependency : component.getDependencies()) {
            if (dependency.c()) {
                allowed.add(dependency.a());
            } else {
                providerOnly.add(dependency.a());
            }
        }

        if (!component.getPublishedEvents().isEmpty()) {
            allowed.add(Publisher.class);
        }

        this.a = Collections.unmodifiableSet(allowed);
        this.b = Collections.unmodifiableSet(providerOnly);
        this.c = component.getPublishedEvents();
        this.d = container;
    }

    @Override
    public final <T> T get(Class<T> anInterface) {
        if (!a.contains(anInterface)) {
            throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", anInterface));
        }
        T result = d.get(anInterface);
        if (!anInterface.equals(Publisher.class)) {
            return result;
        }
        return (T) new a_2(c, (Publisher) result);
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> anInterface) {
        if (!b.contains(anInterface)) {
            throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", anInterface));
        }
        return d.getProvider(anInterface);
    }


    static final class a_2 implements Publisher
    {
        private final Set<Class<?>> a;
        private final Publisher b;

        public a_2(Set<Class<?>> a, Publisher b) {
            this.a = a;
            this.b = b;
        }

        /** Publishes only the event types that the component declares. */
        @Override
        public void publish(Event<?> event) {
            if (!a.contains(event.getType())) {
                throw new IllegalArgumentException("Component does not declare event " + event);
            }
            b.publish(event);
        }
    }
}
