/*
 * Caches the first result of factory.create(container) and returns it on every later get. The made
 * flag lets a null result count as created, and synchronized get keeps concurrent first calls to a
 * single create.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Provider that makes its instance once, on the first {@link #get()}.
 */
final class Lazy<T> implements Provider<T> {
    private final ComponentFactory<T> factory;
    private final ComponentContainer container;
    private boolean made;
    private T instance;

    Lazy(ComponentFactory<T> factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public synchronized T get() {
        if (!made) {
            instance = factory.create(container);
            made = true;
        }
        return instance;
    }
}
