/*
 * Runnable that holds its target weakly and calls the typed run(T) only while the target is still
 * alive.
 */
package com.zendebex.app.util;

public abstract class AndroidRunnable<T> extends WeakReferencer<T> implements Runnable {

    public AndroidRunnable(T fragment) {
        super(fragment);
    }

    @Override
    public void run() {
        if (!isReferenceValid()) return;
        run(getReference());
    }

    public abstract void run(T fragment);
}
