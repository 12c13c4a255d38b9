package com.cylania.boule.computed;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;

import tasty.runloop.RunLoop;

/**
 * Wraps a ReadOnlyProperty that gets updated by executing
 * a function in the RunLoop. Since the data or actions that require the update
 * are dependent on when the Properties passed to the constructor are invalidated, the actual
 * function to calculate the value is deferred until the run loop.
 *
 * @param <ReturnType> Type of the value of the wrapped property
 * @param <SourceType> Type of the source holding the property
 */
@SuppressWarnings("unchecked")
public class DerivedDelayedProperty<ReturnType, SourceType extends Bouleable> implements ReadOnlyProperty<ReturnType> {
    private final SourceType source;
    private final Key propertyKey;
    /**
     * Holds the deferred value; reads never compute and may lag behind the dependencies until the
     * loop runs.
     */
    private final BouleReadOnlyWrapperProperty<ReturnType> property;
    private final RunLoopUpdater updater;

    public DerivedDelayedProperty(RunLoop loop, SourceType source, Key key,
                                  ReturnType initialValue, Computer<ReturnType, SourceType> computer,
                                  ReadOnlyProperty<?>... properties) {
        this.source = source;
        this.propertyKey = key;
        property = new BouleReadOnlyWrapperProperty<>(source, key, initialValue);
        // Several dependency changes before the loop runs lead to a single compute call when the
        // loop runs.
        updater = RunLoopUpdater.wrap(loop.scheduleOnce(() -> {
            // The result is set on the wrapped property, so observers registered under this key
            // are notified from the run loop rather than at the time of the dependency change.
            property.set(computer.compute(source));
        })).on(properties);
    }

    @Override
    @NonNull
    public Key getKey() {
        return property.getKey();
    }

    @Override
    @NonNull
    public SourceType getSource() {
        return source;
    }

    @NonNull
    public ReadOnlyProperty<ReturnType> getReadOnlyProperty() {
        return property.getReadOnlyProperty();
    }

    @Override
    public ReturnType get() {
        // May return the initial value until the first scheduled run.
        return property.get();
    }
}
