/*
 * Immutable description of one condition: an id, an action, an indicator, a comparator with its
 * threshold, and a list of price components.
 */
package com.cylania.trade.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConditionalOrderCondition {
    private final String id;
    private final ConditionalOrderAction action;
    private final ConditionalOrderIndicator indicator;
    private final ConditionalOrderComparator comparator;
    private final double threshold;

    private final List<ConditionalOrderPriceComponent> priceComponents;

    public ConditionalOrderCondition(String id, ConditionalOrderAction action, ConditionalOrderIndicator indicator, ConditionalOrderComparator comparator, double threshold, List<ConditionalOrderPriceComponent> components) {
        this.id = id;
        this.action = action;
        this.indicator = indicator;
        this.comparator = comparator;
        this.threshold = threshold;
        // Copying into a fresh list means later edits to the caller's list are not seen, and the
        // getter's list rejects changes; a null argument throws NullPointerException.
        this.priceComponents = Collections.unmodifiableList(new ArrayList<>(components));
    }

    public ConditionalOrderAction getAction() {
        return action;
    }

    public ConditionalOrderComparator getComparator() {
        return comparator;
    }

    public String getId() {
        return id;
    }

    public ConditionalOrderIndicator getIndicator() {
        return indicator;
    }

    public List<ConditionalOrderPriceComponent> getPriceComponents() {
        return priceComponents;
    }

    public double getThreshold() {
        return threshold;
    }
}
