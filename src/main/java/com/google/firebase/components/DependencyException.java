package com.google.firebase.components;

/**
 * Thrown for an unsatisfied or cyclic dependency between components.
 */
public class DependencyException extends RuntimeException {

    public DependencyException(String message) {
        super(message);
    }
}
