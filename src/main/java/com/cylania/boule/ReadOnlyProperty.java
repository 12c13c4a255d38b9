/*
 * Defines a read-only view of one keyed value held by a Bouleable source. Every observer method
 * delegates to the source with this property's key, so the source stores and fires the observers,
 * not the property. The listener helpers wrap plain callbacks in observers and return a
 * TearDownable that removes them.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

import com.cylania.boule.util.BouleUtil;

import java.util.function.Function;

public interface ReadOnlyProperty<T> {
    /**
     * @return Key that identifies this property
     */
    @NonNull
    Key getKey();

    @NonNull
    Bouleable getSource();

    T get();

    default Observer<ChangeEvent> addBeforeObserver(Observer<ChangeEvent> observer) {
        return getSource().addBeforeObserver(getKey(), observer);
    }

    default Observer<ChangeEvent> addObserver(Observer<ChangeEvent> observer) {
        return getSource().addObserver(getKey(), observer);
    }

    /**
     * Only the WeakObserver is registered, so the caller must keep a strong reference to the
     * observer or it can be collected and stop firing. The observer is also called once right
     * away, with a null old value and the current value.
     */
    default WeakObserver<ChangeEvent> addWeakObserverAndTrigger(Observer<ChangeEvent> observer) {
        WeakObserver<ChangeEvent> weak = new WeakObserver<>(observer);
        addObserver(weak);
        observer.observe(new ChangeEvent(getSource(), getKey(), null, get()));
        return weak;
    }

    default void removeBeforeObserver(Observer<ChangeEvent> observer) {
        getSource().removeBeforeObserver(getKey(), observer);
    }

    default void removeObserver(Observer<ChangeEvent> observer) {
        getSource().removeObserver(getKey(), observer);
    }

    default <R> ReadOnlyProperty<R> thenApply(Function<T, R> function) {
        return BouleUtil.thenApply(this, function);
    }

    default TearDownable addSimpleListener(Listener<T> listener) {
        Observer<ChangeEvent> observer = addObserver(event -> listener.accept(get()));
        return () -> removeObserver(observer);
    }

    @SuppressWarnings("unchecked")
    default TearDownable addListener(BiListener<T> listener) {
        Observer<ChangeEvent> observer = addObserver(event -> listener.accept((T) event.getOldValue(), (T) event.getNewValue()));
        return () -> removeObserver(observer);
    }

    @FunctionalInterface
    interface Listener<T> {
        void accept(T u);
    }

    @FunctionalInterface
    interface BiListener<T> {
        void accept(T t, T u);
    }
}
