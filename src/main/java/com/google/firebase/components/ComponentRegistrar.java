package com.google.firebase.components;

import java.util.List;

/**
 * Declares the components a library provides to the {@link ComponentRuntime}.
 */
public interface ComponentRegistrar {

    List<Component<?>> getComponents();
}
