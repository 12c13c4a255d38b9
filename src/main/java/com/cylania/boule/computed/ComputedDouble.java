/*
 * Specialises ComputedProperty to Double values and always starts with no cached value. A builder
 * collects the source and property, then optional triggers and dependent properties, and its
 * computer call builds the property.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;

public class ComputedDouble<SourceType extends Bouleable> extends ComputedProperty<Double, SourceType> {
    public ComputedDouble(SourceType source, Key property, DoubleComputer<SourceType> computer, Key[] triggers, ReadOnlyProperty[] readOnlyProperties) {
        // A null initial value leaves the parent's cache empty, so the first get() computes the
        // value.
        super(source, property, (Double) null, computer, triggers, readOnlyProperties);
    }


    /**
     * Triggers and dependent properties may be left unset; the parent treats null arrays as
     * nothing to observe.
     */
    public static <SourceType extends Bouleable>  ComputedDouble.Builder<SourceType> build(SourceType source, Key property)  {
        ComputedDouble.Builder<SourceType> b = new ComputedDouble.Builder<>();
        b.source = source;
        b.property = property;
        return b;
    }

    public static class Builder<SourceType extends Bouleable> {
        SourceType source;
        Key property;
        Key[] triggers;
        ReadOnlyProperty[] dependentProperties;

        public Builder() {
        }

        public Builder<SourceType> dependentProperties(ReadOnlyProperty... properties) {
            this.dependentProperties = properties;
            return this;
        }

        public Builder<SourceType> triggers(Key... keys) {
            this.triggers = keys;
            return this;
        }

        /**
         * Passes the collected fields straight to the constructor with no checks. A Builder made
         * with the public no-argument constructor leaves source and property null.
         */
        public ComputedDouble<SourceType> computer(DoubleComputer<SourceType> computer) {
            return new ComputedDouble<>(source, property, computer, triggers, dependentProperties);
        }
    }
}
