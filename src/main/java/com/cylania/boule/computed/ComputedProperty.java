/*
 * Caches a value computed from a Bouleable source and drops the cache when any trigger key on the
 * source, or any dependent property, is about to change. Invalidation only announces the change
 * with willTrigger; recomputation waits until the next get, which then calls trigger with the
 * fresh value. Observers are registered through a WeakObserver wrapper, so the registrations alone
 * do not keep this object alive. The strongObserver field keeps the wrapped lambda reachable for
 * as long as this object is.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;

/**
 * A ComputedProperty lazily derived property whose calculation is dependent on other properties.
 * If any of the dependent properties change, the value is invalidated.
 *
 * @param <ReturnType> Return type of the value
 */
@SuppressWarnings({"unchecked"})
public class ComputedProperty<ReturnType, SourceType extends Bouleable> implements TearDownable, ReadOnlyProperty<ReturnType> {
    private final SourceType source;
    private final Key key;
    private final Observer<ChangeEvent> strongObserver;
    private final WeakObserver<ChangeEvent> observer;
    private final Computer<ReturnType, SourceType> computer;
    private final ReadOnlyProperty[] dependentProperties;
    // False means result is stale or was never computed; a non-null starting value begins cached.
    private boolean cached = false;
    private ReturnType result;
    private final Key[] triggers;

    public static <ReturnType, SourceType extends Bouleable> Builder<ReturnType, SourceType> build(ReturnType initialValue, SourceType source) {
        Builder<ReturnType, SourceType> b = new Builder<>(source);
        b.initialResult = initialValue;
        return b;
    }

    // The Class argument only fixes ReturnType for type inference; no initial value is set, so the
    // first get computes.
    public static <ReturnType, SourceType extends Bouleable> Builder<ReturnType, SourceType> build(Class<ReturnType> type, SourceType source) {
        return new Builder<>(source);
    }

    public ComputedProperty(SourceType source,
                            Key key,
                            ReturnType startingValue,
                            Computer<ReturnType, SourceType> computer,
                            Key[] triggers,
                            ReadOnlyProperty[] dependentProperties) {
        this.strongObserver = (ChangeEvent event) -> {
            observe(event);
        };
        this.observer = new WeakObserver<>(strongObserver);
        this.source = source;
        this.key = key;
        this.computer = computer;
        this.triggers = triggers;
        this.result = startingValue;
        this.dependentProperties = dependentProperties;
        // A null startingValue cannot be told apart from having no value, so it leaves the cache
        // empty and the first get computes.
        if (startingValue != null) {
            cached = true;
        }
        addObservers();
        source.registerForTearDown(this);
    }

    public static class Builder<R, S extends Bouleable> {
        S source;
        Key property;
        Key[] triggers;
        ReadOnlyProperty[] dependentProperties;
        R initialResult;

        public Builder(S source) {
            if (source == null) {
                throw new IllegalArgumentException("Source cannot be null");
            }
            this.source = source;
        }

        public Builder<R, S> dependentProperties(ReadOnlyProperty... properties) {
            this.dependentProperties = properties;
            return this;
        }

        public Builder<R, S> property(Key key) {
            if (key == null) {
                throw new IllegalArgumentException("Property is null");
            }
            this.property = key;
            return this;
        }

        public Builder<R, S> triggers(Key... keys) {
            this.triggers = keys;
            return this;
        }

        /**
         * Both computer and property must be set; triggers, dependent properties and the initial
         * result may stay null.
         */
        public ComputedProperty<R, S> computer(Computer<R, S> computer) {
            if (computer == null) {
                throw new IllegalArgumentException("Computer is null");
            }
            if (property == null) {
                throw new IllegalStateException("Property required");
            }
            return new ComputedProperty<>(source, property, initialResult, computer, triggers, dependentProperties);
        }

    }

    private void observe(ChangeEvent event) {
        // Already invalid, so repeated trigger changes before the next get send no further notice.
        // Example: with result 5.0, a trigger fires, willTrigger(key, 5.0, null) is sent and the
        // cache drops; a second trigger before get is ignored.
        if (!cached) {
            return;
        }
        source.willTrigger(key, result, null);
        cached = false;
    }

    protected void addObservers() {
        if (triggers != null) {
            for (Key key : triggers) {
                source.addBeforeObserver(key, observer);
            }
        }
        if (dependentProperties != null) {
            for (ReadOnlyProperty readOnly : dependentProperties) {
                // Goes through ReadOnlyProperty.addBeforeObserver, so the observer is registered
                // on the dependent property's own source and key.
                readOnly.addBeforeObserver(observer);
            }
        }
    }

    public Computer<ReturnType, SourceType> getComputer() {
        return computer;
    }

    @Override
    public SourceType getSource() {
        return source;
    }

    public Key[] getTriggers() {
        return triggers;
    }

    public ReadOnlyProperty[] getDependentProperties() {
        return dependentProperties;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public ReturnType get() {
        if (cached) {
            return result;
        } else {
            // Continuing the example, a computer returning 7.0 makes get cache 7.0 and send
            // trigger(key, null, 7.0).
            ReturnType ret = computer.compute(source);
            result = ret;
            cached = true;
            source.trigger(key, null, ret);
            return result;
        }
    }

    @Override
    public void tearDown() {
        // Only unregisters the weak observer; the cached result is kept.
        if (triggers != null) {
            for (Key key : triggers) {
                source.removeBeforeObserver(key, observer);
            }
        }
        if (dependentProperties != null) {
            for (ReadOnlyProperty readOnly : dependentProperties) {
                readOnly.removeBeforeObserver(observer);
            }
        }
    }
}
