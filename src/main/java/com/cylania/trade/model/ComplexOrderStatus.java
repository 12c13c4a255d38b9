/*
 * Tracks the status of a complex order placed in an account, keyed by its id, with child order
 * statuses held in a map keyed by order id. The static accessor lets id-keyed maps read that key.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.StringKeyAccessor;

public class ComplexOrderStatus extends ComplexOrder<OrderStatus> implements BelongsToAccount {
    /**
     * Reads the id so maps can look statuses up by it. Writing the key throws, because the id is
     * fixed at construction.
     */
    public static final StringKeyAccessor<ComplexOrderStatus> KEY_ACCESSOR = new StringKeyAccessor<ComplexOrderStatus>() {
        @Override
        public String get(ComplexOrderStatus holder) {
            return holder.getId();
        }

        @Override
        public void set(ComplexOrderStatus holder, String value) {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * Keyed by OrderStatus.KEY_ACCESSOR, and noCreator means this map gets no default way to build
     * missing entries.
     */
    private final ArrayProxyMap<String, OrderStatus> orderStatuses = new ArrayProxyMap<>(OrderStatus.class, OrderStatus.KEY_ACCESSOR, ArrayProxyMap.noCreator());
    private final String id;
    private final Account account;

    @Override
    public ArrayProxyMap<String, OrderStatus> getOrders() {
        return orderStatuses;
    }

    public ComplexOrderStatus(final Account account, final String id) {
        this.id = id;
        this.account = account;
    }

    @Override
    public Account getAccount() {
        return account;
    }

    public String getId() {
        return id;
    }

    /**
     * True if any child order is cancelable. An empty group returns false.
     */
    public boolean isCancelable() {
        for (final OrderStatus status : getOrders()) {
            if (status.isCancelable()) {
                return true;
            }
        }
        return false;
    }
}
