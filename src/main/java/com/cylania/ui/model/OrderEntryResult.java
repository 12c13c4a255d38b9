/*
 * Immutable pairing of an OrderEntry with a description; the one-argument constructor supplies an
 * empty description.
 */
package com.cylania.ui.model;

import com.cylania.trade.model.OrderEntry;

public class OrderEntryResult {
    private final OrderEntry orderEntry;
    private final String description;

    public OrderEntryResult(OrderEntry entry) {
        this(entry, "");
    }

    public OrderEntryResult(OrderEntry orderEntry, String description) {
        this.orderEntry = orderEntry;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public OrderEntry getOrderEntry() {
        return orderEntry;
    }
}
