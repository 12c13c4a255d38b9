package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

import java.util.HashMap;
import java.util.Map;

/**
 * Forwards change events for chosen keys on a swappable target to the parent, renaming keys
 * through keyMapping.
 */
public class Propagator<TargetType extends Bouleable> implements TearDownable {

    private final Bouleable parent;
    private final Map<Key, Key> keyMapping;

    private TargetType target;
    private final Key targetProperty;
    private final Observer<ChangeEvent> beforeObserver;
    private final Observer<ChangeEvent> afterObserver;

    public static class Builder<TargetType extends Bouleable> {

        final Bouleable parent;
        final Map<Key, Key> keyMapping;
        final Key targetProperty;

        /**
         * The map is shared with the built Propagator, so later alias calls on this builder still
         * change it.
         */
        public Builder(Bouleable parent, Key targetProperty) {
            this.keyMapping = new HashMap<>();
            this.parent = parent;
            this.targetProperty = targetProperty;
        }

        /**
         * Alias the property on the curate object to be proxied to the receiving object as a different property
         *
         * @param curateObjectProperty    The target curate object property to be proxied into this one
         * @param receivingObjectProperty The propagator's property
         */
        public Builder<TargetType> alias(Key curateObjectProperty, Key receivingObjectProperty) {
            // A later mapping for the same key replaces the earlier one.
            keyMapping.put(curateObjectProperty, receivingObjectProperty);
            return this;
        }

        /**
         * Proxy a property on the curate object to be triggered on the parent object when changed
         *
         * @param property The target curate object property to be proxied into this one
         */
        public Builder<TargetType> propagate(Key property) {
            keyMapping.put(property, property);
            return this;
        }

        /**
         * Proxy one or more properties on the curate object to be triggered on the parent object when changed
         *
         * @param properties One or more target curate object properties to be proxied into this one
         */
        public Builder<TargetType> propagateMany(Key... properties) {
            for (Key key : properties) {
                keyMapping.put(key, key);
            }
            return this;
        }

        public Propagator<TargetType> propagate() {
            return new Propagator<>(parent, targetProperty, keyMapping);
        }
    }

    public static <D extends Bouleable> Builder<D> build(Bouleable parent, Key targetProperty, Class<D> dClass) {
        return new Builder<>(parent, targetProperty);
    }

    public Propagator(Bouleable parent, Key targetProperty, Map<Key, Key> keyMapping) {
        this.parent = parent;
        this.targetProperty = targetProperty;
        this.keyMapping = keyMapping;

        this.beforeObserver = new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent object) {
                handleBeforeObserver(object);
            }
        };
        this.afterObserver = new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent object) {
                handleAfterObserver(object);
            }
        };

        parent.registerForTearDown(this);
    }

    private void handleBeforeObserver(ChangeEvent event) {
        // Only mapped keys are observed, so this lookup finds a key unless the map changed after
        // observers were added.
        Key key = keyMapping.get(event.getKey());
        parent.willTrigger(key, event.getOldValue(), event.getNewValue());
    }

    private void handleAfterObserver(ChangeEvent event) {
        Key key = keyMapping.get(event.getKey());
        parent.trigger(key, event.getOldValue(), event.getNewValue());
    }

    private void addObserversToTarget() {
        if (target == null) {
            return;
        }

        for (Key curateProperty : keyMapping.keySet()) {
            target.addBeforeObserver(curateProperty, beforeObserver);
            target.addObserver(curateProperty, afterObserver);
        }
    }

    private void removeObserversFromTarget() {
        if (target == null) {
            return;
        }

        for (Key curateProperty : keyMapping.keySet()) {
            target.removeBeforeObserver(curateProperty, beforeObserver);
            target.removeObserver(curateProperty, afterObserver);
        }
    }

    public TargetType getTarget() {
        return target;
    }

    public void setTarget(TargetType target) {
        // Taken before the swap so the event carries the previous target as its old value.
        ChangeEvent event = parent.willTrigger(targetProperty, this.target, target);

        // Old observers come off before the field changes, or the old target would stay linked.
        removeObserversFromTarget();
        this.target = target;
        addObserversToTarget();

        parent.trigger(event);
    }

    @Override
    public void tearDown() {
        // The target reference is kept; setting a new target later would register observers again.
        removeObserversFromTarget();
    }
}
