/*
 * Base for callbacks that keep their target only through a WeakReference, so holding the callback
 * does not stop the target from being garbage collected. Subclasses check isReferenceValid before
 * they use getReference.
 */
package com.zendebex.app.util;

import java.lang.ref.WeakReference;

public abstract class WeakReferencer<T> {

    private final WeakReference<T> weakReference;

    protected WeakReferencer(T reference) {
        weakReference = new WeakReference<>(reference);
    }

    protected T getReference() {
        return weakReference.get();
    }

    protected boolean isReferenceValid() {
        return getReference() != null;
    }

    @Override
    public String toString() {
        // Shows the current referent, or null once it has been collected.
        return "WeakReferencer{" +
                "weakReference=" + getReference() +
                '}';
    }
}
