/*
 * Exposes a read-only value computed from a Bouleable source and recomputed whenever one of the
 * given keys changes on that source. The constructor holds the value in a
 * BouleReadOnlyWrapperProperty and registers one observer per key, through a WeakObserver. Each
 * event runs the computer against the source and stores the result in the wrapper. The derived
 * helpers turn one or two ReadOnlyProperty inputs into a Computer and watch their keys on source,
 * and cost starts a Cost value at Cost.ZERO.
 */
package com.cylania.boule.computed;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Cost;

import java.util.function.BiFunction;
import java.util.function.Function;

public class DerivedProperty<ReturnType, SourceType extends Bouleable> implements ReadOnlyProperty<ReturnType> {
    private final SourceType source;
    private final BouleReadOnlyWrapperProperty<ReturnType> property;
    private final Observer<ChangeEvent> observer;
    private final WeakObserver<ChangeEvent> weakObserver;

    public static <ReturnType, SourceType extends Bouleable, E> DerivedProperty<ReturnType, SourceType> derived(SourceType source, Key key, ReturnType initialValue, Function<E, ReturnType> computer, ReadOnlyProperty<E> wrapped) {
        // The computer's argument is ignored; wrapped.get() is read when the event fires, so it
        // sees the value current at that moment.
        return new DerivedProperty<>(source, key, initialValue, (boule) -> computer.apply(wrapped.get()), wrapped.getKey());
    }

    public static <E1, E2, ReturnType, SourceType extends Bouleable> DerivedProperty<ReturnType, SourceType> derived(SourceType source, Key key, ReturnType initialValue, BiFunction<E1, E2, ReturnType> computer, ReadOnlyProperty<E1> property1, ReadOnlyProperty<E2> property2) {
        return new DerivedProperty<>(source, key, initialValue, (boule) -> computer.apply(property1.get(), property2.get()), property1.getKey(), property2.getKey());
    }

    public DerivedProperty(SourceType source, Key key, ReturnType initialValue, Computer<ReturnType, SourceType> computer, Key... keys) {
        this.source = source;
        this.property = new BouleReadOnlyWrapperProperty<>(source, key, initialValue);
        // Nothing is computed here, so get returns initialValue until the first change event
        // arrives on one of the keys.
        observer = (event) -> {
            this.property.set(computer.compute(source));
        };

        // The source only holds the observer through a weak wrapper; the strong reference is kept in this object
        weakObserver = new WeakObserver<>(observer);
        // A null keys array registers no observers, so the value stays at initialValue for the
        // life of the object.
        if (keys != null) {
            for (Key inKey : keys) {
                source.addObserver(inKey, weakObserver);
            }
        }
    }

    public static <SourceType extends Bouleable> DerivedProperty<Cost, SourceType> cost(SourceType source, Key key, Computer<Cost, SourceType> computer, Key... keys) {
        return new DerivedProperty<>(
                source,
                key,
                Cost.ZERO,
                computer,
                keys
        );
    }

    @Override
    public ReturnType get() {
        return property.get();
    }

    @NonNull
    public Key getKey() {
        return property.getKey();
    }

    @NonNull
    @Override
    public SourceType getSource() {
        return source;
    }
}
