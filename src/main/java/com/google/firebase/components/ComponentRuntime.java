package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Runtime for the {@link ComponentContainer} instances. It is an immutable container that contains
 * all the components and provides them to the callers. After construction, all components are
 * translated into corresponding providers.
 */

public final class ComponentRuntime extends j {
    private final List<Component<?>> components;

    private final Map<Class<?>, Lazy<?>> b = new HashMap<>();
    private final EventBus eventBus;

    public ComponentRuntime(Executor executor, Iterable<ComponentRegistrar> registarFactories, Component<?>... additionalComponents) {
        eventBus = new EventBus(executor);

        List<Component<?>> unprocessedComponents = new ArrayList<>();

        unprocessedComponents.add(Component.of(eventBus, EventBus.class, Subscriber.class, Publisher.class));

        for (ComponentRegistrar registar : registarFactories) {
            unprocessedComponents.addAll(registar.getComponents());
        }

        Collections.addAll(unprocessedComponents, additionalComponents);
        components = Collections.unmodifiableList(CycleDetector.a(unprocessedComponents));

        for (Component<?> component : components) {
            a(component);
        }
        validateDependencies();
    }

    // Checks whether for each required by components dependency a corresponding component
    // is registered
    private void validateDependencies() {
        for (Component<?> component : components) {
            for (Dependency dependency : component.getDependencies()) {
                if (dependency.isRequired() && !b.containsKey(dependency.a())) {
                    throw new i(
                            String.format(
                                    "Unsatisfied dependency for component %s: %s", component, dependency.a()));
                }
            }
        }
    }

    private <T> void a(Component<T> component) {
        Lazy<T> servicesProviders = new Lazy<>(component.getFactory(), new t(component, this));
        for (Class<? super T> anInterface : component.getProvidedInterfaces()) {
            b.put(anInterface, servicesProviders);
        }
    }

    /**
     * Invokes initialization of all eager components.
     */
    public final void initializeEagerComponents(boolean runsInFirebaseApp) {
        for (Component<?> component : components) {
            if (component.isAlwaysEager() || (component.isEagerInDefaultApp() && runsInFirebaseApp)) {
                get(component.getProvidedInterfaces().iterator().next());
            }
        }
        eventBus.a();
    }

    /**
     * Returns the Provider of a requested interface or null if it isn't found.
     */
    @Override
    public final <T> Provider<T> getProvider(Class<T> anInterface) {
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        return (Provider<T>) b.get(anInterface);
    }
}
