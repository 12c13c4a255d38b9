package com.cylania.boule.computed;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;

import java.util.function.Predicate;

import tasty.runloop.RunLoop;

/**
 * Wraps a BouleBooleanReadOnlyProperty that gets updated by executing
 * a function in the RunLoop. Since the data or actions that require the update
 * are dependent on when the Properties passed to the constructor are invalidated, the actual
 * function to calculate the boolean value is deferred until the run loop.
 */
public class DerivedDelayedBooleanProperty<SourceType extends Bouleable> extends BouleBooleanReadOnlyProperty {
    /**
     * Holds the actual value; this class only forwards reads to it.
     */
    private final BouleBooleanProperty property;
    private final RunLoopUpdater updater;

    public DerivedDelayedBooleanProperty(RunLoop loop, SourceType source, Key key,
                                         boolean initialValue, Predicate<SourceType> predicate,
                                         ReadOnlyProperty<?>... properties) {
        super(source, key);
        // Shares the key with this wrapper, so events for both appear under the same key on the
        // source.
        property = new BouleBooleanProperty(source, key, initialValue);
        // Any change in the given properties schedules one deferred run; the predicate sees the
        // source's state at loop time, not at the time of the change.
        updater = RunLoopUpdater.wrap(loop.scheduleOnce(() -> {
            property.setValue(predicate.test(source));
        })).on(properties);
    }

    @NonNull
    public BouleBooleanReadOnlyProperty getReadOnlyProperty() {
        return property.getReadOnlyProperty();
    }

    @Override
    public boolean getValue() {
        // Returns the last value computed in the run loop, or the initial value before the first
        // run.
        return property.getValue();
    }
}
