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
    private final Set<Class<? super T>> a;
    private final Set<Dependency> b;
    private final int c;
    private final ComponentFactory<T> d;
    private final Set<Class<?>> e;

    private Component(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies, int instantiation, ComponentFactory<T> factory, Set<Class<?>> publishedEvents) {
        this.a = Collections.unmodifiableSet(providedInterfaces);
        this.b = Collections.unmodifiableSet(dependencies);
        this.c = instantiation;
        this.d = factory;
        this.e = Collections.unmodifiableSet(publishedEvents);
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
        return builder(anInterface, additionalInterfaces).factory(container -> instance).build();
    }

    public final Set<Class<? super T>> getProvidedInterfaces() {
        return a;
    }

    public final Set<Dependency> getDependencies() {
        return b;
    }

    public final ComponentFactory<T> getFactory() {
        return d;
    }

    public final Set<Class<?>> getPublishedEvents() {
        return e;
    }

    /**
     * True if the component is made by every initializeEagerComponents.
     */
    public final boolean isAlwaysEager() {
        return c == 1;
    }

    /**
     * True if the component is made by initializeEagerComponents in the default app only.
     */
    public final boolean isEagerInDefaultApp() {
        return c == 2;
    }

    @Override
    public final String toString() {
        return "Component" + a;
    }

    /**
     * Declares a {@link Component}.
     */
    public static final class Builder<T> {
        private final Set<Class<? super T>> a = new HashSet<>();
        private final Set<Dependency> b = new HashSet<>();
        private int c;
        private ComponentFactory<T> d;
        private final Set<Class<?>> e = new HashSet<>();

        @SafeVarargs
        private Builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
            a.add(anInterface);
            Collections.addAll(a, additionalInterfaces);
        }

        public final Builder<T> add(Dependency dependency) {
            b.add(dependency);
            return this;
        }

        public final Builder<T> factory(ComponentFactory<T> factory) {
            d = factory;
            return this;
        }

        public final Builder<T> alwaysEager() {
            c = 1;
            return this;
        }

        public final Builder<T> eagerInDefaultApp() {
            c = 2;
            return this;
        }

        /**
         * Declares an event type the component may publish.
         */
        public final Builder<T> publishes(Class<?> eventType) {
            e.add(eventType);
            return this;
        }

        public final Component<T> build() {
            Preconditions.checkNotNull(d, "Missing required property: factory.");
            return new Component<>(a, b, c, d, e);
        }
    }
}
