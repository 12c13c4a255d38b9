/*
 * Tracks one numeric quote property and the direction of its latest move, reporting both through
 * the quote's change events. setCurrent records the value and fires the value event. It then
 * derives the direction against the previous value, fires the direction event, and finally makes
 * the new value the previous one.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.TearDownable;

public class NumericDirectionTracker implements TearDownable {
    
    private double current = Double.NaN, last = Double.NaN;
    protected Quote quote;
    private final Quote.Property property, directionProperty;
    private NumericDirection direction = NumericDirection.SAME;

    public NumericDirectionTracker(Quote quote, Quote.Property property, Quote.Property directionProperty) {
        this.quote = quote;
        this.property = property;
        this.directionProperty = directionProperty;
        // Registering makes the quote's teardown also clear this tracker's reference to it;
        // setCurrent and setDirection need the quote and must not be called afterwards.
        quote.registerForTearDown(this);
    }

    /**
     * Compares current with last: 12 after 10 gives UP, and 9 after 10 gives DOWN. When neither is
     * greater, as with a NaN last on the first value, the previously stored direction is kept.
     */
    public NumericDirection determineDirection() {
        NumericDirection direction = NumericDirection.SAME;
        if (Double.isNaN(last)) {
            direction = NumericDirection.SAME;
        }
        if (current > last) {
            direction = NumericDirection.UP;
        }
        if (current < last) {
            direction = NumericDirection.DOWN;
        }
        if (direction == NumericDirection.SAME) {
            direction = getDirection();
        }
        return direction;
    }

    public double getCurrent() {
        return current;
    }

    public NumericDirection getDirection() {
        return direction;
    }

    public double getLast() {
        return last;
    }

    protected void handleDirectionChanged(NumericDirection direction) {
        setDirection(direction);
    }

    public void setCurrent(double value) {
        if (value != getCurrent()) {
            // willTrigger is called before current changes so the event captures the old value.
            final ChangeEvent event = quote.willTrigger(property, current, value);
            current = value;
            quote.trigger(event);
            handleDirectionChanged(determineDirection());
            // last is updated only after determineDirection, which needs the previous value.
            setLast(value);
        }
    }
    protected void setDirection(NumericDirection direction) {
        final ChangeEvent directionEvent = quote.willTrigger(directionProperty, this.direction, direction);
        this.direction = direction;
        quote.trigger(directionEvent);
    }

    public void setLast(double value) {
        last = value;
    }

    @Override
    public void tearDown() {
        quote = null;
    }

}
