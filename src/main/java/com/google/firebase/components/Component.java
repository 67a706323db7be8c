/*
 * Describes one component for the dependency-injection runtime: the interfaces it is registered
 * under, the dependencies it needs, the factory that creates it, the event types it may publish
 * and an instantiation mode. A component is only made through Builder, which collects mutable sets
 * that the private constructor exposes as read-only views. The mode is an int: 1 is always eager,
 * 2 is eager in the default app only, and the default 0 matches neither query. build refuses a
 * missing factory, and of wraps an instance that already exists in a factory that ignores the
 * container.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A component: the interfaces it provides, its dependencies, the factory that makes it, the
 * events it publishes and when it is made.
 */
public final class Component<T> {
    private final Set<Class<? super T>> providedInterfaces;
    private final Set<Dependency> dependencies;
    private final int instantiation;
    private final ComponentFactory<T> factory;
    private final Set<Class<?>> publishedEvents;

    private Component(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies, int instantiation, ComponentFactory<T> factory, Set<Class<?>> publishedEvents) {
        // unmodifiableSet returns a read-only view backed by the builder's set, so callers of the
        // getters cannot add or remove entries.
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.factory = factory;
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }

    /**
     * Starts a component that provides the given interfaces.
     */
    @SafeVarargs
    public static <T> Builder<T> builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        return new Builder<>(anInterface, additionalInterfaces);
    }

    /**
     * A component that provides an instance already made.
     */
    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        // The lambda ignores the container and returns the same instance on every create call; no
        // dependencies are added, so such a component needs nothing from the container.
        return builder(anInterface, additionalInterfaces).factory(container -> instance).build();
    }

    public final Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public final Set<Dependency> getDependencies() {
        return dependencies;
    }

    public final ComponentFactory<T> getFactory() {
        return factory;
    }

    public final Set<Class<?>> getPublishedEvents() {
        return publishedEvents;
    }

    /**
     * True if the component is made by every initializeEagerComponents.
     */
    public final boolean isAlwaysEager() {
        return instantiation == 1;
    }

    /**
     * True if the component is made by initializeEagerComponents in the default app only.
     */
    public final boolean isEagerInDefaultApp() {
        return instantiation == 2;
    }

    @Override
    public final String toString() {
        // Uses Set.toString, so with several interfaces their order follows the HashSet's
        // iteration order rather than the order they were passed.
        return "Component" + providedInterfaces;
    }

    /**
     * Declares a {@link Component}.
     */
    public static final class Builder<T> {
        /**
         * A HashSet, so an interface passed twice to builder is kept once.
         */
        private final Set<Class<? super T>> providedInterfaces = new HashSet<>();
        private final Set<Dependency> dependencies = new HashSet<>();
        /**
         * Stays 0 unless a mode method is called; the later call wins, e.g. alwaysEager then
         * eagerInDefaultApp leaves 2, and isAlwaysEager then returns false.
         */
        private int instantiation;
        private ComponentFactory<T> factory;
        private final Set<Class<?>> publishedEvents = new HashSet<>();

        @SafeVarargs
        private Builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
            providedInterfaces.add(anInterface);
            Collections.addAll(providedInterfaces, additionalInterfaces);
        }

        public final Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public final Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public final Builder<T> alwaysEager() {
            instantiation = 1;
            return this;
        }

        public final Builder<T> eagerInDefaultApp() {
            instantiation = 2;
            return this;
        }

        /**
         * Declares an event type the component may publish.
         */
        public final Builder<T> publishes(Class<?> eventType) {
            publishedEvents.add(eventType);
            return this;
        }

        public final Component<T> build() {
            // checkNotNull throws when factory was never set; the dependency and event sets may
            // stay empty.
            Preconditions.checkNotNull(factory, "Missing required property: factory.");
            return new Component<>(providedInterfaces, dependencies, instantiation, factory, publishedEvents);
        }
    }
}
