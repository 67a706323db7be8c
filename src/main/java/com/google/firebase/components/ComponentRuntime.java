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

public final class ComponentRuntime extends AbstractComponentContainer {
    private final List<Component<?>> components;

    private final Map<Class<?>, Lazy<?>> lazyInstanceMap = new HashMap<>();
    private final EventBus eventBus;

    public ComponentRuntime(Executor executor, Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
        eventBus = new EventBus(executor);

        List<Component<?>> unprocessedComponents = new ArrayList<>();

        unprocessedComponents.add(Component.of(eventBus, EventBus.class, Subscriber.class, Publisher.class));

        for (ComponentRegistrar registrar : registrars) {
            unprocessedComponents.addAll(registrar.getComponents());
        }

        Collections.addAll(unprocessedComponents, additionalComponents);
        components = Collections.unmodifiableList(CycleDetector.sort(unprocessedComponents));

        for (Component<?> component : components) {
            processComponent(component);
        }
        validateDependencies();
    }

    // Checks whether for each required by components dependency a corresponding component
    // is registered
    private void validateDependencies() {
        for (Component<?> component : components) {
            for (Dependency dependency : component.getDependencies()) {
                if (dependency.isRequired() && !lazyInstanceMap.containsKey(dependency.getInterface())) {
                    throw new DependencyException(
                            String.format(
                                    "Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
                }
            }
        }
    }

    private <T> void processComponent(Component<T> component) {
        Lazy<T> servicesProviders = new Lazy<>(component.getFactory(), new RestrictedComponentContainer(component, this));
        for (Class<? super T> anInterface : component.getProvidedInterfaces()) {
            lazyInstanceMap.put(anInterface, servicesProviders);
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
        eventBus.enablePublishingAndFlushPending();
    }

    /**
     * Returns the Provider of a requested interface or null if it isn't found.
     */
    @Override
    public final <T> Provider<T> getProvider(Class<T> anInterface) {
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        return (Provider<T>) lazyInstanceMap.get(anInterface);
    }
}
