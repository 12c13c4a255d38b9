/*
 * Base for a group of orders that shares a complex-order type, an optional trigger order and a
 * ratio-price condition made of a comparator, a threshold and a notional flag. Subclasses supply
 * the order list. Each setter builds a change event from the old and new values before writing the
 * field and fires it afterwards, so the event describes the change while the field still holds the
 * old value.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.RequestState;

import java.util.List;

public abstract class ComplexOrder<T extends BouleObject & Order> extends RequestState {
    /**
     * Keys that name each observable property in the change events built by the setters.
     */
    enum Property implements Key {
        type,
        triggerOrder,
        ratioPriceThreshold,
        ratioPriceComparator,
        ratioPriceIncludeNotional,
    }

    private ConditionalOrderComparator ratioPriceComparator;
    private boolean ratioPriceIsThresholdBasedOnNotional;
    private double ratioPriceThreshold;

    private T triggerOrder;
    private ComplexOrderType type;

    public abstract List<T> getOrders();

    public ConditionalOrderComparator getRatioPriceComparator() {
        return ratioPriceComparator;
    }

    public boolean getRatioPriceIsThresholdBasedOnNotional() {
        return ratioPriceIsThresholdBasedOnNotional;
    }

    public double getRatioPriceThreshold() {
        return ratioPriceThreshold;
    }

    public T getTriggerOrder() {
        return triggerOrder;
    }

    public ComplexOrderType getType() {
        return type;
    }

    public boolean hasTriggerOrder() {
        return triggerOrder != null;
    }

    public void setRatioPriceComparator(final ConditionalOrderComparator ratioPriceComparator) {
        // This setter has no equality check, so an event is prepared and triggered on every call,
        // even when the value is unchanged. setRatioPriceThreshold works the same way.
        final ChangeEvent event = willTrigger(Property.ratioPriceComparator, this.ratioPriceComparator, ratioPriceComparator);
        this.ratioPriceComparator = ratioPriceComparator;
        trigger(event);
    }

    public void setRatioPriceIsThresholdBasedOnNotional(final boolean ratioPriceIncludeNotional) {
        final boolean old = this.ratioPriceIsThresholdBasedOnNotional;
        // Returns before building an event when the flag is unchanged. Its event key is
        // ratioPriceIncludeNotional, not the field's name.
        if (old == ratioPriceIncludeNotional) return;
        final ChangeEvent event = willTrigger(Property.ratioPriceIncludeNotional, old, ratioPriceIncludeNotional);
        this.ratioPriceIsThresholdBasedOnNotional = ratioPriceIncludeNotional;
        trigger(event);
    }

    public void setRatioPriceThreshold(final double ratioPriceThreshold) {
        final ChangeEvent event = willTrigger(Property.ratioPriceThreshold, this.ratioPriceThreshold, ratioPriceThreshold);
        this.ratioPriceThreshold = ratioPriceThreshold;
        trigger(event);
    }

    public void setTriggerOrder(final T triggerOrder) {
        final T old = this.triggerOrder;
        // Uses reference comparison, so an equal but distinct order still counts as a change.
        // Setting null clears the trigger, and hasTriggerOrder then reports false.
        if (old == triggerOrder) return;
        final ChangeEvent event = willTrigger(Property.triggerOrder, old, triggerOrder);
        this.triggerOrder = triggerOrder;
        trigger(event);
    }

    public void setType(final ComplexOrderType type) {
        final ComplexOrderType old = this.type;
        if (old == type) return;
        final ChangeEvent event = willTrigger(Property.type, old, type);
        this.type = type;
        trigger(event);
    }
}
