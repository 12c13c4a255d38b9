/*
 * Tests BouleProperty and its related types with small scenarios. Each test builds a BouleObject
 * owner and registers properties under keys of the local Property enum. Every change event is
 * recorded as a string through recorder, and the test compares the whole list with an exact
 * expected sequence. Because of this, both the order of events and their old and new values are
 * part of every check, and a missing, extra or merged event fails the test.
 */
package com.cylania.boule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cylania.boule.computed.ComputedDouble;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.boule.computed.DerivedProperty;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties, observers and computed values of the boule package, and the change events they send.
 */
public class BoulePropertyTest {

    /**
     * first and second serve as input keys, and sum is the key of the derived and computed values.
     */
    enum Property implements Key {
        first, second, sum
    }

    /** Records each event as "key:old->new". */
    private static Observer<ChangeEvent> recorder(List<String> log, String phase) {
        // With the phase "after ", a change from "a" to "b" on first is recorded as "after
        // first:a->b".
        return event -> log.add(phase + event.getKey().name() + ":" + event.getOldValue() + "->" + event.getNewValue());
    }

    @Test
    public void setSendsBeforeThenAfterEventOnlyForARealChange() {
        BouleObject owner = new BouleObject();
        BouleProperty<String> property = new BouleProperty<>(owner, Property.first, "a");
        List<String> log = new ArrayList<>();
        // This observer logs property.get() and finds "a", which shows that before observers run
        // while the old value still stands.
        owner.addBeforeObserver(Property.first, event -> log.add("before " + property.get()));
        property.addObserver(recorder(log, "after "));

        property.set("b");
        // Setting an equal value again records nothing, so the log holds exactly one before and
        // after pair.
        property.set("b");

        assertEquals(List.of("before a", "after first:a->b"), log);
    }

    @Test
    public void readOnlyWrapperViewFollowsOwnerAndNonNullRejectsNull() {
        BouleObject owner = new BouleObject();
        BouleReadOnlyWrapperProperty<Integer> wrapper = new BouleReadOnlyWrapperProperty<>(owner, Property.first, 1);
        // The view is fetched once, and the assertSame below shows that later calls return this
        // same object.
        ReadOnlyProperty<Integer> view = wrapper.getReadOnlyProperty();
        List<String> log = new ArrayList<>();
        view.addObserver(recorder(log, ""));

        wrapper.set(2);

        assertSame(view, wrapper.getReadOnlyProperty());
        assertEquals(Integer.valueOf(2), view.get());
        assertEquals(List.of("first:1->2"), log);

        BouleReadOnlyWrapperProperty<String> nonNull = BouleReadOnlyWrapperProperty.nonNull(owner, Property.second, "x");
        // set(null) must throw NullPointerException, and the value "x" must stay unchanged
        // afterwards.
        try {
            nonNull.set(null);
            fail("null accepted");
        } catch (NullPointerException expected) {
            assertEquals("x", nonNull.get());
        }
    }

    @Test
    public void bindingsFollowTheirTargets() {
        BouleObject owner = new BouleObject();
        BouleProperty<String> source = new BouleProperty<>(owner, Property.first, "a");
        BouleProperty<String> follower = new BouleProperty<>(owner, Property.second);

        follower.bind(source);
        source.set("b");
        assertEquals("b", follower.get());
        try {
            // A one-way bound property refuses direct sets with IllegalStateException.
            follower.set("c");
            fail("a one way bound property was set");
        } catch (IllegalStateException expected) {
            // bound one way
        }

        // unbind must come before bindBothWays. After the two-way binding, a set on either
        // property reaches the other.
        follower.unbind();
        follower.bindBothWays(source);
        follower.set("c");
        assertEquals("c", source.get());
        source.set("d");
        assertEquals("d", follower.get());
    }

    @Test
    public void derivedAndComputedValuesFollowTheirInputs() {
        BouleObject owner = new BouleObject();
        BouleProperty<Integer> first = new BouleProperty<>(owner, Property.first, 1);
        BouleProperty<Integer> second = new BouleProperty<>(owner, Property.second, 2);
        // The derived sum starts at 0. The logged event "sum:0->12" shows that the first
        // recomputation happens only when an input changes, and that it then adds 10 and 2.
        DerivedProperty<Integer, BouleObject> derived =
                DerivedProperty.derived(owner, Property.sum, 0, Integer::sum, first, second);
        List<String> log = new ArrayList<>();
        derived.addObserver(recorder(log, ""));

        first.set(10);
        assertEquals(Integer.valueOf(12), derived.get());
        assertEquals(List.of("sum:0->12"), log);

        BouleObject other = new BouleObject();
        BouleProperty<Integer> input = new BouleProperty<>(other, Property.first, 3);
        int[] computations = {0};
        // The input lives on the owner other under the trigger key first. The counter shows two
        // reads give one computation and the set(4) causes exactly one more, for a total of 2.
        ComputedProperty<Integer, BouleObject> square = ComputedProperty.build(Integer.class, other)
                .property(Property.sum)
                .triggers(Property.first)
                .computer(source -> {
                    computations[0]++;
                    return input.get() * input.get();
                });
        assertEquals(Integer.valueOf(9), square.get());
        assertEquals(Integer.valueOf(9), square.get());
        input.set(4);
        assertEquals(Integer.valueOf(16), square.get());
        assertEquals(2, computations[0]);
    }

    @Test
    public void computedDoubleIsComputedOnTheFirstReadBeforeAnyInputChanges() {
        BouleObject owner = new BouleObject();
        BouleProperty<Double> last = new BouleProperty<>(owner, Property.first, 101.5);
        BouleProperty<Double> close = new BouleProperty<>(owner, Property.second, 100.0);
        ComputedDouble<BouleObject> change = ComputedDouble.build(owner, Property.sum)
                .triggers(Property.first, Property.second)
                .computer(source -> last.get() - close.get());

        // No trigger has fired yet, but the first read still yields 101.5 minus 100.0, which is
        // 1.5.
        assertEquals(1.5, change.get(), 0.0);
    }

    @Test
    public void observerAddedOnceWhileAnEventIsSentFiresOnlyOnce() {
        BouleObject owner = new BouleObject();
        BouleProperty<String> property = new BouleProperty<>(owner, Property.first, "a");
        List<String> log = new ArrayList<>();
        boolean[] added = {false};
        // During the first event this observer adds a once-observer, and the flag stops it adding
        // another on the next event. The log shows that the observer added during dispatch still
        // receives the a->b event being sent, and never receives b->c.
        property.addObserver(event -> {
            if (!added[0]) {
                added[0] = true;
                owner.addObserverOnce(Property.first, recorder(log, "once "));
            }
        });

        property.set("b");
        property.set("c");

        assertEquals(List.of("once first:a->b"), log);
    }

    @Test
    public void deferredChangesSendOneEventPerKeyWhenTheBlockEnds() {
        BouleObject owner = new BouleObject();
        BouleProperty<Integer> property = new BouleProperty<>(owner, Property.first, 0);
        List<String> log = new ArrayList<>();
        property.addObserver(recorder(log, ""));

        // Inside the block, both sets are held back. When the block closes, a single event is sent
        // whose old value is 1, the value before the last set, rather than the starting 0.
        try (DeferredBlock ignored = owner.beginPropertyChanges()) {
            property.set(1);
            property.set(2);
            assertTrue(log.isEmpty());
        }

        assertEquals(List.of("first:1->2"), log);
    }

    @Test
    public void listenersAndWeakObservers() {
        BouleObject owner = new BouleObject();
        BouleProperty<String> property = new BouleProperty<>(owner, Property.first, "a");
        List<String> log = new ArrayList<>();
        TearDownable listener = property.addListener((oldValue, newValue) -> log.add(oldValue + "->" + newValue));
        // Keeping strong in a local variable keeps the weak observer's target reachable until the
        // tear-downs.
        Observer<ChangeEvent> strong = recorder(log, "weak ");
        // Adding the observer triggers it at once with "null->a". The listener then logs before
        // the weak observer, and after both tear-downs set("c") records nothing.
        WeakObserver<ChangeEvent> weak = property.addWeakObserverAndTrigger(strong);

        property.set("b");
        listener.tearDown();
        weak.tearDown();
        property.set("c");

        assertEquals(List.of("weak first:null->a", "a->b", "weak first:a->b"), log);
    }

    @Test
    public void thenApplyKeepsFollowingItsSourceAfterGarbageCollection() throws InterruptedException {
        BouleProperty<Integer> property = new BouleProperty<>(new BouleObject(), Property.first, 1);
        // The loop of gc calls gives the collector chances to reclaim anything that only doubled
        // depends on. The test then checks that set(5) still yields 10.
        ReadOnlyProperty<Integer> doubled = property.thenApply(value -> value * 2);
        for (int i = 0; i < 3; i++) {
            System.gc();
            Thread.sleep(20);
        }

        property.set(5);

        assertEquals(Integer.valueOf(10), doubled.get());
    }
}
