/*
 * Sorts components by repeated passes: each pass moves every component whose dependencies are met
 * into the result, and passes repeat until one moves nothing. A dependency is met when an already
 * sorted component provides its interface, or when no component provides it at all. Any component
 * still left is part of a cycle or waits on one, and raises DependencyException. When two
 * components provide the same interface, the later one in the list is kept as its provider.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Orders components so that each follows the components it depends on.
 */
final class CycleDetector {

    private CycleDetector() {
    }

    /**
     * Returns the components in dependency order. Dependencies no component provides are left to
     * the caller's check. Throws {@link DependencyException} on a cycle.
     */
    static List<Component<?>> sort(List<Component<?>> components) {
        Map<Class<?>, Component<?>> providers = new HashMap<>();
        for (Component<?> component : components) {
            for (Class<?> anInterface : component.getProvidedInterfaces()) {
                providers.put(anInterface, component);
            }
        }

        List<Component<?>> sorted = new ArrayList<>();
        List<Component<?>> left = new ArrayList<>(components);
        // Worked example: A depends on B's interface and the list is [A, B]; pass one skips A and
        // moves B, pass two moves A, and pass three moves nothing, which ends the loop.
        boolean moved = true;
        while (moved) {
            moved = false;
            for (Iterator<Component<?>> it = left.iterator(); it.hasNext(); ) {
                Component<?> component = it.next();
                if (ready(component, providers, sorted)) {
                    sorted.add(component);
                    it.remove();
                    moved = true;
                }
            }
        }
        if (!left.isEmpty()) {
            throw new DependencyException("Dependency cycle detected: " + left);
        }
        return sorted;
    }

    private static boolean ready(Component<?> component, Map<Class<?>, Component<?>> providers, List<Component<?>> sorted) {
        for (Dependency dependency : component.getDependencies()) {
            Component<?> provider = providers.get(dependency.getInterface());
            if (provider != null && !sorted.contains(provider)) {
                return false;
            }
        }
        return true;
    }
}
