/*
 * Holds an order's legs as an ArrayProxy bound to the account and the owning order;
 * OrderStatusLeg.create appends to it.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxy;

public class OrderStatusLegs extends ArrayProxy<OrderStatusLeg> implements BelongsToAccount {

    private final Account account;
    private final OrderStatus orderStatus;

    public OrderStatusLegs(Account account, OrderStatus orderStatus) {
        this.account = account;
        this.orderStatus = orderStatus;
    }

    @Override
    public Account getAccount() {
        return account;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }
}
