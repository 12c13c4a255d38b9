package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

/**
 * Exposes innerProperty of an object got from outerObject as aliasProperty on outerObject,
 * following the inner object when it is replaced.
 */
public class ReadOnly<OuterType extends Bouleable, InnerType extends Bouleable> implements TearDownable {

    private final OuterType outerObject;
    private final Getter<InnerType, OuterType> innerObjectGetter;
    private final Key aliasProperty;
    private final Key innerProperty;

    private final Observer<ChangeEvent> outerBeforeObserver;
    private final Observer<ChangeEvent> outerAfterObserver;
    private final Observer<ChangeEvent> innerBeforeObserver;
    private final Observer<ChangeEvent> innerAfterObserver;

    private InnerType innerObject;

    public ReadOnly(OuterType outerObject, Getter<InnerType, OuterType> innerObjectGetter, Key aliasProperty, Key innerProperty) {
        this.outerObject = outerObject;
        this.innerObjectGetter = innerObjectGetter;
        this.aliasProperty = aliasProperty;
        this.innerProperty = innerProperty;

        // Registered first so tearDown can later remove every observer added below.
        outerObject.registerForTearDown(this);

        outerBeforeObserver = new OuterBeforeObserver();
        outerAfterObserver = new OuterAfterObserver();

        // The getter's key is the outer property holding the inner object; observing it lets the
        // alias follow replacements.
        Key property = innerObjectGetter.getProperty();
        outerObject.addBeforeObserver(property, outerBeforeObserver);
        outerObject.addObserver(property, outerAfterObserver);

        innerBeforeObserver = new InnerBeforeObserver();
        innerAfterObserver = new InnerAfterObserver();
        updateAndAddInnerObjectObserver();
    }

    /**
     * Remove this object's observers from the inner object, if one had been set.
     */
    private void removeInnerObjectObserver() {
        if (innerObject == null) {
            return;
        }

        innerObject.removeBeforeObserver(innerProperty, innerBeforeObserver);
        innerObject.removeObserver(innerProperty, innerAfterObserver);
    }

    /**
     * Trigger an event on the outer object for the inner object's property changes
     *
     * @param event The event from the inner object, which contains key, oldValue, newValue
     */
    private void triggerInnerObjectPropertyDidChange(ChangeEvent event) {
        // Old and new values come from the inner event; only the key is changed to the alias.
        outerObject.trigger(aliasProperty, event.getOldValue(), event.getNewValue());
    }

    /**
     * Trigger a willChange event on the outer object for the inner object's property changes
     *
     * @param event The event from the inner object, which contains key, oldValue, newValue
     */
    private void triggerInnerObjectPropertyWillChange(ChangeEvent event) {
        outerObject.willTrigger(aliasProperty, event.getOldValue(), event.getNewValue());
    }

    /**
     * Update the inner object reference and add the observers to the new one.
     */
    private void updateAndAddInnerObjectObserver() {
        // Get the change event and get the *new* inner object!
        ChangeEvent event = outerObject.willTrigger(aliasProperty, null, null);
        innerObject = innerObjectGetter.compute(outerObject);
        // Trigger the changeEvent
        outerObject.trigger(event);

        // A null inner object leaves the alias unobserved until the outer property changes again.
        if (innerObject == null) {
            return;
        }

        innerObject.addBeforeObserver(innerProperty, innerBeforeObserver);
        innerObject.addObserver(innerProperty, innerAfterObserver);
    }

    @Override
    public void tearDown() {
        Key property = innerObjectGetter.getProperty();
        outerObject.removeBeforeObserver(property, outerBeforeObserver);
        outerObject.removeObserver(property, outerAfterObserver);

        removeInnerObjectObserver();
    }

    private final class OuterAfterObserver implements Observer<ChangeEvent> {
        @Override
        public void observe(ChangeEvent object) {
            updateAndAddInnerObjectObserver();
        }
    }

    /**
     * Runs before the outer property changes, while innerObject still refers to the old object.
     */
    private final class OuterBeforeObserver implements Observer<ChangeEvent> {
        @Override
        public void observe(ChangeEvent object) {
            removeInnerObjectObserver();
        }
    }

    private final class InnerBeforeObserver implements Observer<ChangeEvent> {
        @Override
        public void observe(ChangeEvent object) {
            triggerInnerObjectPropertyWillChange(object);
        }
    }

    private final class InnerAfterObserver implements Observer<ChangeEvent> {
        @Override
        public void observe(ChangeEvent object) {
            triggerInnerObjectPropertyDidChange(object);
        }
    }
}
