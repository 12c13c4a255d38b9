/*
 * Forwards events to an observer held only through a weak reference, so registering it does not
 * keep that observer alive. Once the observer is collected, or tearDown clears the reference,
 * events are silently dropped.
 */
package com.cylania.boule;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class WeakObserver<T extends Event> implements Observer<T> {
    private final WeakReference<Observer<T>> weakReference;

    public WeakObserver(Observer<T> observer) {
        Objects.requireNonNull(observer);
        weakReference = new WeakReference<>(observer);
    }

    public Observer<T> getReference() {
        return weakReference.get();
    }

    public boolean isReferenceValid() {
        return getReference() != null;
    }

    @Override
    public void observe(T event) {
        Observer<T> ref = getReference();
        if (ref != null) {
            ref.observe(event);
        }
    }

    public void tearDown() {
        weakReference.clear();
    }
}
