/*
 * Lists the complex order kinds, each fixed with whether a trigger order is required and a minimum
 * and maximum order count. isValid stops at the first failed rule and reports it as a
 * RequestState, while validate collects every failed rule as an ErrorDetailMessage. PAIRS extends
 * validate with an even-count check, and getDescription looks up text for the constant in a text
 * bundle.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.model.ErrorDetailMessage;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.text.TextBundle;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.List;

public enum ComplexOrderType {
    /** One-Cancels-Other */
    OCO(false, 2, 2),
    /** One-Triggers-Other */
    OTO(true, 1, 1),
    /** One-Triggers-Other-Cancels-Other */
    OTOCO(true, 2, 6),
    /**
     * Pairs order. Requires an even number of orders.
     */
    PAIRS(true, 2, 2) {
        @NonNull
        @Override
        public List<ErrorDetailMessage> validate(@NonNull ComplexOrderEntry complexOrderEntry) {
            // Example: three orders give 3 % 2 == 1, which adds order-pairs after the base
            // max-orders-count message for exceeding 2.
            List<ErrorDetailMessage> messages = super.validate(complexOrderEntry);

            if (complexOrderEntry.getOrders().size() % 2 == 1) {
                messages.add(new ErrorDetailMessage("order-pairs", "Orders should be paired"));
            }

            return messages;
        }
    };

    private final boolean triggerOrderRequired;
    private final int minOrdersCount;
    private final int maxOrdersCount;

    ComplexOrderType(boolean triggerOrderRequired, int minOrdersCount, int maxOrdersCount) {
        this.triggerOrderRequired = triggerOrderRequired;
        this.minOrdersCount = minOrdersCount;
        this.maxOrdersCount = maxOrdersCount;
    }

    public String getDescription() {
        return TextBundle.COMPLEX_ORDER.getNestedText(this);
    }

    public int getMaxOrdersCount() {
        return maxOrdersCount;
    }

    public int getMinOrdersCount() {
        return minOrdersCount;
    }

    public boolean isTriggerOrderRequired() {
        return triggerOrderRequired;
    }

    /**
     * Checks run in this order: null, trigger, minimum, then maximum. Example: OCO with three
     * orders and an empty trigger passes the trigger rule and fails on the maximum with "Too many
     * orders: have 3, should be at most 2".
     */
    @NonNull
    public RequestState isValid(@Nullable ComplexOrderEntry complexOrderEntry) {
        if (complexOrderEntry == null) {
            return RequestState.error("null complexOrderEntry");
        }

        if (triggerOrderRequired) {// if it's defined but empty or undefined or null and we need it -> error!
            if (OrderEntryUtil.isEmpty(complexOrderEntry.getTriggerOrder())) {
                return RequestState.error("Requires trigger order");
            }
        } else {
            // Types that need no trigger reject one that is present and non-empty.
            if (!OrderEntryUtil.isEmpty(complexOrderEntry.getTriggerOrder())) {
                return RequestState.error("Trigger order should not be present");
            }
        }

        int ordersCount = complexOrderEntry.getOrders().size();
        if (ordersCount < minOrdersCount) {
            return RequestState.error("Not enough orders: requires a min order count of " + minOrdersCount + " instead of " + ordersCount);
        }

        if (ordersCount > maxOrdersCount) {
            return RequestState.error("Too many orders: have " + ordersCount + ", should be at most " + maxOrdersCount);
        }

        return RequestState.success();
    }

    /**
     * Unlike isValid, the trigger is checked only for null and only when required, so a trigger on
     * OCO is not reported here; each failed rule adds its own message instead of stopping.
     */
    @NonNull
    public List<ErrorDetailMessage> validate(@NonNull ComplexOrderEntry complexOrderEntry) {
        List<ErrorDetailMessage> messages = new ArrayList<>();

        if (this.isTriggerOrderRequired()) {
            if (complexOrderEntry.getTriggerOrder() == null) {
                messages.add(new ErrorDetailMessage("trigger-order-required", "A trigger order is required"));
            }
        }

        int ordersCount = complexOrderEntry.getOrders().size();
        if (ordersCount < minOrdersCount) {
            messages.add(new ErrorDetailMessage("min-orders-count", "Need at least " + minOrdersCount + " orders"));
        }

        if (ordersCount > maxOrdersCount) {
            messages.add(new ErrorDetailMessage("max-orders-count", "Too many orders, at most " + maxOrdersCount));
        }

        return messages;
    }
}
