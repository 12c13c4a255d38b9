/*
 * Immutable event describing a leg to add: a stock flag, an Action and an OptionType. The shorter
 * constructors delegate to the full one and fill in defaults.
 */
package com.zendebex.app.event;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;

public class OrderEntryAddLegEvent {

    private final boolean stock;
    private final Action action;
    private final OptionType optionType;

    public OrderEntryAddLegEvent(boolean stock, Action action, OptionType optionType) {
        this.stock = stock;
        this.action = action;
        this.optionType = optionType;
    }

    public OrderEntryAddLegEvent(boolean stock, Action action) {
        // Stock-flag form: optionType is left null, so readers of getOptionType must handle null.
        this(stock, action, null);
    }

    public OrderEntryAddLegEvent(Action action, OptionType type) {
        // Option form: stock is fixed to false and the given type is kept.
        this(false, action, type);
    }

    public Action getAction() {
        return action;
    }

    public OptionType getOptionType() {
        return optionType;
    }

    public boolean isStock() {
        return stock;
    }

    @Override
    public String toString() {
        return "OrderEntryAddLegEvent{" +
                "stock=" + stock +
                ", action=" + action +
                ", optionType=" + optionType +
                '}';
    }
}
