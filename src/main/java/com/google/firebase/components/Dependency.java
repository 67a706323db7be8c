package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A dependency of a component on an interface.
 */
public final class Dependency {
    private final Class<?> anInterface;
    private final int type;
    private final int injection;

    private Dependency(Class<?> anInterface, int required, int direct) {
        Preconditions.checkNotNull(anInterface, "Null dependency anInterface.");
        this.anInterface = anInterface;
        this.type = required;
        this.injection = direct;
    }

    /**
     * Creates an optional dependency for an interface.
     *
     * <p>Interface is a class, interface or annotation to be requested.
     */
    public static Dependency optional(Class<?> anInterface) {
        return new Dependency(anInterface, 0, 0);
    }

    /**
     * Creates a required dependency for an interface. If no component provides it, an
     * exception gets thrown.
     *
     * @param anInterface an interface to be injected
     */
    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, 1, 0);
    }

    /**
     * A class, interface or annotation.
     */
    public final Class<?> getInterface() {
        return anInterface;
    }

    /**
     * True if the dependency is required. Otherwise, False.
     */
    public final boolean isRequired() {
        return type == 1;
    }

    /**
     * True if the dependency is delivered directly. Otherwise, False (e.g. in the form of a Provider).
     */
    public final boolean isDirectInjection() {
        return injection == 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Dependency) {
            Dependency other = (Dependency) o;
            return this.anInterface == other.anInterface && this.type == other.type && this.injection == other.injection;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.anInterface.hashCode() ^ 1000003) * 1000003 ^ this.type) * 1000003 ^ this.injection;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Dependency{anInterface=");
        sb.append(this.anInterface);
        sb.append(", required=");
        sb.append(this.type == 1);
        sb.append(", direct=");
        sb.append(this.injection == 0);
        sb.append("}");
        return sb.toString();
    }
}
