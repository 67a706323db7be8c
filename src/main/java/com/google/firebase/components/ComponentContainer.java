package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Provides the components' instances by the interfaces they are registered under.
 */
public interface ComponentContainer {

    <T> T get(Class<T> anInterface);

    <T> Provider<T> getProvider(Class<T> anInterface);
}
