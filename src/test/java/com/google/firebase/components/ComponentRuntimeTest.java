/*
 * Tests ComponentRuntime with two classes, where B holds an A fetched from its factory's
 * container. Components come from one registrar, and the executor runs each task on the calling
 * thread. The tests cover injection and instance reuse, refusal of a missing required dependency
 * or a cycle while the runtime is built, eager setup by the default-app flag with events held
 * until then, and a component publishing only the types it declared.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ComponentRuntimeTest {
    static class A {
    }

    static class B {
        final A a;

        B(A a) {
            this.a = a;
        }
    }

    private static ComponentRuntime runtime(Component<?>... components) {
        // The registrar is a lambda returning the given components, and Runnable::run executes
        // tasks inline.
        return new ComponentRuntime(Runnable::run, Collections.singletonList(() -> Arrays.asList(components)));
    }

    private static Component<B> b(Dependency onA) {
        return Component.builder(B.class).add(onA).factory(c -> new B(c.get(A.class))).build();
    }

    @Test
    public void givesComponentsWithDependencyInjected() {
        A a = new A();
        // B is listed before the A it needs, so listing order does not matter.
        ComponentRuntime runtime = runtime(b(Dependency.required(A.class)), Component.of(a, A.class));
        assertSame(a, runtime.get(B.class).a);
        // A second get returns the same instance, so B is built once.
        assertSame(runtime.get(B.class), runtime.get(B.class));
        // With only an optional dependency and no A registered, the factory's get yields null.
        assertNull(runtime(b(Dependency.optional(A.class))).get(B.class).a);
    }

    @Test
    public void refusesMissingDependencyAndCycle() {
        try {
            // The error comes from building the runtime, not from a later get.
            runtime(b(Dependency.required(A.class)));
            fail();
        } catch (DependencyException expected) {
        }
        try {
            // B needs A and A needs B.
            runtime(b(Dependency.required(A.class)),
                    Component.builder(A.class).add(Dependency.required(B.class)).factory(c -> new A()).build());
            fail();
        } catch (DependencyException expected) {
        }
    }

    @Test
    public void initializesEagerOnceAndDeliversQueuedEventsThen() {
        int[] made = new int[2];
        ComponentRuntime runtime = runtime(
                Component.builder(A.class).alwaysEager().factory(c -> { made[0]++; return new A(); }).build(),
                Component.builder(B.class).eagerInDefaultApp().factory(c -> { made[1]++; return new B(null); }).build());
        List<Object> got = new ArrayList<>();
        runtime.get(Subscriber.class).subscribe(String.class, e -> got.add(e.getPayload()));
        runtime.get(Publisher.class).publish(new Event<>(String.class, "x"));
        assertTrue(got.isEmpty());

        // false builds only the alwaysEager A, giving [1, 0], and delivers the queued "x"; true
        // then adds the eagerInDefaultApp B, giving [1, 1], without building A again or
        // redelivering the event.
        runtime.initializeEagerComponents(false);
        assertEquals(Arrays.asList("x"), got);
        assertEquals("[1, 0]", Arrays.toString(made));
        runtime.initializeEagerComponents(true);
        assertEquals("[1, 1]", Arrays.toString(made));
        assertEquals(1, got.size());
    }

    @Test
    public void componentPublishesOnlyDeclaredEvents() {
        List<Object> got = new ArrayList<>();
        // Only Integer is declared: the Integer event reaches the subscriber, but the String
        // publish throws, so getting A fails.
        ComponentRuntime runtime = runtime(Component.builder(A.class).publishes(Integer.class).factory(c -> {
            c.get(Publisher.class).publish(new Event<>(Integer.class, 1));
            c.get(Publisher.class).publish(new Event<>(String.class, "x"));
            return new A();
        }).build());
        runtime.get(Subscriber.class).subscribe(Integer.class, e -> got.add(e.getPayload()));
        runtime.initializeEagerComponents(true);
        try {
            runtime.get(A.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(Arrays.asList(1), got);
    }
}
