package com.google.firebase.components;

/**
 * Thrown for an unsatisfied or cyclic dependency between components.
 */
public class i extends RuntimeException {

    public i(String message) {
        super(message);
    }
}
