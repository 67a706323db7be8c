package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Abstract class for {@link ComponentContainer} implementations.
 */
abstract class AbstractComponentContainer implements ComponentContainer {

    /**
     * Implements {@link ComponentContainer#get} method via {@link
     * ComponentContainer#getProvider}.
     */
    @Override
    public <T> T get(Class<T> anInterface) {
        Provider<T> provider = getProvider(anInterface);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }
}
