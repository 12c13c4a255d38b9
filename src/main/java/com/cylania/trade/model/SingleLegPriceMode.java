/*
 * Chooses which cost of an OrderEntryPricing to use as a single-leg price: NAT reads the natural
 * cost and MID reads the mid cost. Each returns null when no pricing is given, and getValue gives
 * each mode's readable label.
 */
package com.cylania.trade.model;

import com.cylania.orderEntry.model.OrderEntryPricing;

public enum SingleLegPriceMode {
    NAT("natural price") {
        @Override
        public Cost getPrice(OrderEntryPricing orderEntryPricing) {
            if (orderEntryPricing == null) {
                return null;
            }

            return orderEntryPricing.getNaturalCost();
        }
    }, MID("mid price") {
        @Override
        public Cost getPrice(OrderEntryPricing orderEntryPricing) {
            if (orderEntryPricing == null) {
                return null;
            }

            return orderEntryPricing.getMidCost();
        }
    };

    /**
     * Display label supplied by each constant.
     */
    private final String value;

    SingleLegPriceMode(String value) {
        this.value = value;
    }

    public abstract Cost getPrice(OrderEntryPricing orderEntryPricing);

    public String getValue() {
        return value;
    }
}
