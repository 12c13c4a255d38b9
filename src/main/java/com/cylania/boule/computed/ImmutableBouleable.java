/*
 * A singleton Bouleable whose state never changes. Observer registration calls return the given
 * observer without storing it, and the observer lookups return null. The methods that would start
 * a change, taking key and values or beginning property changes, throw
 * UnsupportedOperationException. The ChangeEvent overloads, endPropertyChanges, teardown
 * registration and tearDown do nothing. ImmutableProperty.always uses INSTANCE and KEY as the
 * source and key of its constant values.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.DeferredBlock;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.Observers;
import com.cylania.boule.TearDownable;

final class ImmutableBouleable implements Bouleable {

    static final Bouleable INSTANCE = new ImmutableBouleable();
    static final Key KEY = () -> "immutable";

    @Override
    public void tearDown() {

    }

    @Override
    public void trigger(Key key, Object oldValue, Object newValue) {
        // Throws because this object has no properties that could change.
        throw new UnsupportedOperationException("immutable");
    }

    @Override
    public void trigger(ChangeEvent event) {

    }

    @Override
    public ChangeEvent willTrigger(Key key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("immutable");
    }

    @Override
    public void willTrigger(ChangeEvent event) {

    }

    @Override
    public Observers<ChangeEvent> getObservers(Key key) {
        // Returns null rather than an empty collection; callers must check for it.
        return null;
    }

    @Override
    public Observers<ChangeEvent> getBeforeObservers(Key key) {
        return null;
    }

    @Override
    public Observer<ChangeEvent> addObserver(Key key, Observer<ChangeEvent> observer) {
        // The observer is returned so callers can keep using it as they would a registered one,
        // but it will never be called.
        return observer;
    }

    @Override
    public Observer<ChangeEvent> addObserverOnce(Key key, Observer<ChangeEvent> observer) {
        return observer;
    }

    @Override
    public void removeObserver(Key key, Observer<ChangeEvent> observer) {

    }

    @Override
    public Observer<ChangeEvent> addBeforeObserver(Key key, Observer<ChangeEvent> observer) {
        return observer;
    }

    @Override
    public void removeBeforeObserver(Key key, Observer<ChangeEvent> observer) {

    }

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private ImmutableBouleable() {}

    @Override
    public DeferredBlock beginPropertyChanges() {
        throw new UnsupportedOperationException("immutable");
    }

    @Override
    public void endPropertyChanges() {

    }

    @Override
    public void registerForTearDown(TearDownable object) {

    }
}
