/*
 * Event observer that holds its target weakly. Each event goes to the two-argument observe
 * together with the target, and events are skipped once the target is gone.
 */
package com.zendebex.app.util;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;

public abstract class AndroidObserver<T, E extends Event> extends WeakReferencer<T> implements Observer<E> {

    public AndroidObserver(T fragment) {
        super(fragment);
    }

    @Override
    public void observe(E event) {
        if (!isReferenceValid()) return;
        observe(getReference(), event);
    }

    public abstract void observe(T fragment, E event);
}
