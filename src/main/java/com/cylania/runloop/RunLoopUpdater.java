/*
 * Ties observable changes to a loop runnable. Each on overload registers one lazily created weak
 * observer with a property, keyed bouleable, boule array or changed-eventer. Any event from them
 * calls schedule, which forwards to the wrapped runnable. The off overloads remove that same
 * observer object. tearDown drops the runnable and the observer, after which schedule and cancel
 * do nothing.
 */
package com.cylania.runloop;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.ui.manager.BaseChangedEventer;

import tasty.runloop.LoopRunnable;

public class RunLoopUpdater implements LoopRunnable, TearDownable {
    /**
     * Holds the lambda the weak wrapper delegates to. It also acts as the "has observed" flag that
     * the off overloads check before removing.
     */
    private Observer<? extends Event> bouleObserver;
    /**
     * This wrapper is the object actually registered with sources, so removal must pass this same
     * instance.
     */
    private WeakObserver<? extends Event> weakBouleObserver;

    /**
     * Does nothing when nothing was ever observed or bouleable is null.
     */
    public RunLoopUpdater off(Bouleable bouleable, Key k) {
       if (bouleObserver != null && bouleable != null) {
           bouleable.removeBeforeObserver(k, (Observer)weakBouleObserver);
       }
       return this;
    }

    public RunLoopUpdater on(Bouleable bouleable, Key k) {
        createObserver();
        bouleable.addBeforeObserver(k, (Observer)weakBouleObserver);
        return this;
    }

    public RunLoopUpdater off(Bouleable bouleable, Key... keys) {
        for (Key k : keys) {
            off(bouleable, k);
        }
        return this;
    }

    public RunLoopUpdater on(Bouleable bouleable, Key... keys) {
        // A BouleArray passed with no keys is observed as an array through its array observer.
        // With keys given, it is observed per key like any bouleable.
        if (bouleable instanceof BouleArray && keys.length == 0) {
            return observeBouleArray((BouleArray) bouleable);
        }
        for (Key k : keys) {
            on(bouleable, k);
        }
        return this;
    }

    public RunLoopUpdater off(Bouleable bouleable, Iterable<Key> iterator) {
        for (Key k : iterator) {
            off(bouleable, k);
        }
        return this;
    }

    public <E extends Event> RunLoopUpdater off(BaseChangedEventer<E> changedEventer) {
        if (bouleObserver != null && changedEventer != null) {
            changedEventer.removeObserver((Observer<E>)weakBouleObserver);
        }
        return this;
    }

    public RunLoopUpdater on(Bouleable bouleable, Iterable<Key> iterator) {
        for (Key k : iterator) {
            on(bouleable, k);
        }
        return this;
    }

    public <T> RunLoopUpdater off(BouleArray<T> boulearray) {
        if (bouleObserver != null && boulearray != null) {
            boulearray.removeArrayObserver((Observer<ArrayEvent<T>>)weakBouleObserver);
        }
        return this;
    }

    public <E extends Event> RunLoopUpdater on(BaseChangedEventer<E> changedEventer) {
        createObserver();
        changedEventer.addObserver((Observer<E>)weakBouleObserver);
        return this;
    }

    public <T extends Bouleable> RunLoopUpdater off(Iterable<T> iterable, Key k) {
        if (bouleObserver != null && iterable != null) {
            for (T item : iterable) {
                off(item, k);
            }
        }
        return this;
    }

    public <T> RunLoopUpdater on(BouleArray<T> boulearray) {
        return observeBouleArray(boulearray);
    }

    public <T extends Bouleable> RunLoopUpdater on(Iterable<T> iterable, Key k) {
        createObserver();
        for (T bb : iterable) {
            on(bb, k);
        }
        return this;
    }

    public <T extends Bouleable> RunLoopUpdater off(Iterable<T> iterable, Key... keys) {
        if (bouleObserver != null && iterable != null) {
            for (T item : iterable) {
                off(item, keys);
            }
        }
        return this;
    }

    public <T extends Bouleable> RunLoopUpdater on(Iterable<T> iterable, Key... keys) {
        createObserver();
        for (T bb : iterable) {
            on(bb, keys);
        }
        return this;
    }

    public <T extends Bouleable> RunLoopUpdater off(Iterable<T> iterable, Iterable<Key> iterator) {
        if (bouleObserver != null && iterable != null) {
            for (T item : iterable) {
                off(item, iterator);
            }
        }
        return this;
    }

    public <T extends Bouleable> RunLoopUpdater on(Iterable<T> iterable, Iterable<Key> iterator) {
        createObserver();
        for (T bb : iterable) {
            on(bb, iterator);
        }
        return this;
    }

    public RunLoopUpdater off(ReadOnlyProperty<?> property) {
        if (bouleObserver != null && property != null) {
            property.removeBeforeObserver((Observer)weakBouleObserver);
        }
        return this;
    }

    public RunLoopUpdater on(ReadOnlyProperty<?> property) {
        createObserver();
        property.addBeforeObserver((Observer<ChangeEvent>)weakBouleObserver);
        return this;
    }

    /**
     * Returns early when no observer exists, so none of the properties is touched.
     */
    public RunLoopUpdater off(ReadOnlyProperty<?>... properties) {
        if (bouleObserver == null)  return this;
        for (ReadOnlyProperty<?> prop : properties) {
            off(prop);
        }
        return this;
    }

    public RunLoopUpdater on(ReadOnlyProperty<?>... properties) {
        for (ReadOnlyProperty<?> prop : properties) {
            on(prop);
        }
        return this;
    }

    /**
     * Set to null by tearDown.
     */
    private LoopRunnable loopRunnable;

    public RunLoopUpdater(LoopRunnable loopRunnable) {
        this.loopRunnable = loopRunnable;
    }
    /**
     * The observer is made once and reused by every on call, so one off per source is enough to
     * detach it. It ignores each event's payload and only schedules.
     */
    private void createObserver() {
        if (bouleObserver == null) {
            bouleObserver = (obj) -> schedule();
            weakBouleObserver = new WeakObserver<>(bouleObserver);
        }
    }
    private <T> RunLoopUpdater observeBouleArray(BouleArray<T> boulearray) {
        createObserver();
        boulearray.addArrayObserver((Observer<ArrayEvent<T>>) weakBouleObserver);
        return this;
    }

    /**
     * Same as the constructor; the result is not registered with any registry.
     */
    public static RunLoopUpdater wrap(LoopRunnable runnable) {
        return new RunLoopUpdater(runnable);
    }
    @Override
    public void cancel() {
        // After tearDown the runnable is null, so cancel and schedule become no-ops.
        if (this.loopRunnable == null)  return;
        this.loopRunnable.cancel();
    }

    @Override
    public void schedule() {
        if (this.loopRunnable == null)  return;
        this.loopRunnable.schedule();
    }

    @Override
    public void tearDown() {
        // Clearing bouleObserver makes later off calls no-ops. A later on call would build a new
        // observer, but its events do nothing because the runnable is gone.
        if (this.loopRunnable != null) {
            this.loopRunnable.tearDown();
            this.loopRunnable = null;
        }
        if (this.weakBouleObserver != null) {
            this.weakBouleObserver.tearDown();
            this.weakBouleObserver = null;
        }
        this.bouleObserver = null;
    }

}
