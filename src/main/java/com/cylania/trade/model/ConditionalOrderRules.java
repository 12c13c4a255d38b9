/*
 * Holds a list of conditions, copied at construction into an unmodifiable list, so neither the
 * caller's list nor the getter's result can change it.
 */
package com.cylania.trade.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConditionalOrderRules {
    private List<ConditionalOrderCondition> conditionalOrderConditions;

    public ConditionalOrderRules(List<ConditionalOrderCondition> conditionalOrderConditions) {
        this.conditionalOrderConditions = Collections.unmodifiableList(new ArrayList<>(conditionalOrderConditions));
    }

    public List<ConditionalOrderCondition> getConditionalOrderConditions() {
        return this.conditionalOrderConditions;
    }
}
