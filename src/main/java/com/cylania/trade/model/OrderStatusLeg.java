/*
 * Models one leg of an order: a security, an action, ordered and remaining quantities, and its
 * fills keyed in an ArrayProxyMap. The static create methods build a leg and append it to the
 * parent order's legs, and findElseCreate reuses a leg with the same action and security before
 * creating one. Keyed setters fire change events around the assignment in the same way as the
 * parent order. The filled quantity and fill cost are computed from these fields on each call.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;

import java.util.Date;
import java.util.Objects;

import tasty.common.Quantity;

public class OrderStatusLeg extends ActionSecurityEntry implements BelongsToAccount {

    public enum Property implements Key {
        quantity,
        action,
        fills,
        remainingQuantity,
        orderId
    }

    private final Account account;
    private final Security security;

    private final OrderStatus orderStatus;

    private String actionRaw;
    private Action action;
    private Quantity quantity = Quantity.ZERO;
    private Quantity remainingQuantity = Quantity.ZERO;
    /**
     * Fills are keyed through OrderFill's key accessor, and entries are built with OrderFill's
     * constructor.
     */
    private ArrayProxyMap<String, OrderFill> fills = new ArrayProxyMap<>(OrderFill.class, 5, OrderFill.KEY_ACCESSOR, OrderFill::new);
    private String orderId;

    /**
     * Uses the parent order's account for the new leg.
     */
    public static OrderStatusLeg create(OrderStatus orderStatus, Security security) {
        return create(orderStatus, security, orderStatus.getAccount());
    }

    /**
     * Appends the new leg to the parent's legs before returning it, so callers must not add it
     * again.
     */
    public static OrderStatusLeg create(OrderStatus orderStatus, Security security, Account account) {
        OrderStatusLeg leg = new OrderStatusLeg(account, security, orderStatus);
        orderStatus.getOrderStatusLegs().add(leg);
        return leg;
    }

    public OrderStatusLeg(Account account, Security security, OrderStatus orderStatus) {
        this.account = account;
        this.security = security;
        this.orderStatus = orderStatus;
    }

    /**
     * Matches on action and security only, so a leg with the same security but the opposite action
     * gets its own leg. The action is set only on a newly created leg.
     */
    public static OrderStatusLeg findElseCreate(OrderStatus orderStatus, Security security, Action action) {
        OrderStatusLeg leg = orderStatus.getOrderStatusLegs().stream().filter(
                orderStatusLeg -> orderStatusLeg.getAction() == action && orderStatusLeg.getSecurity().equals(security)
        ).findFirst().orElse(null);

        if (leg == null) {
            leg = create(orderStatus, security);
            leg.setAction(action);
        }

        return leg;
    }

    /**
     * For liquidity allocation orders the action is part of identity, so the same security bought
     * and sold gives two distinct legs; otherwise security and parent order decide. hashCode makes
     * the same choice.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderStatusLeg)) return false;
        OrderStatusLeg that = (OrderStatusLeg) o;
        return SecurityEntriesUtil.isLiquidityAllocation(orderStatus) ?
                security.equals(that.security) && action == that.action && orderStatus.equals(that.orderStatus)
                : security.equals(that.security) && orderStatus.equals(that.orderStatus);
    }

    @Override
    public Account getAccount() {
        return account;
    }

    @Override
    public Action getAction() {
        return action;
    }

    public String getActionRaw() {
        return actionRaw;
    }

    /**
     * Quantity-weighted average in doubles: fills 2 @ 1.00 and 2 @ 3.00 give 8.00 / 4, so 2.00.
     * With no fills this is 0 / 0, which yields NaN.
     */
    public double getAverageFillPrice() {
        Quantity totalQuantity = Quantity.ZERO;
        double totalPrice = 0;
        for (OrderFill orderFill : getFills()) {
            totalPrice += orderFill.getQuantity().toDouble() * orderFill.getPrice();
            totalQuantity = totalQuantity.add(orderFill.getQuantity());
        }
        return (totalPrice) / totalQuantity.toDouble();
    }

    /**
     * Earliest non-null execution report time among the fills, or null when there are no fills or
     * none carries a time.
     */
    public Date getFilledAt() {
        ArrayProxyMap<String, OrderFill> fills = getFills();

        if (fills == null || fills.isEmpty()) {
            return null;
        }

        Date first = fills.getFirstObject().getExecutionReportedDateTime();
        for (OrderFill orderFill : fills) {
            Date date = orderFill.getExecutionReportedDateTime();
            if ((first == null && date != null)
                || (first != null && date != null && first.after(date))) {
                first = date;
            }
        }

        return first;
    }

    /**
     * Ordered minus remaining, e.g. 10 - 4 = 6, which is what the parent order sums.
     */
    @NonNull
    public Quantity getFilledQuantity() {
        return getQuantity().subtract(getRemainingQuantity());
    }

    public ArrayProxyMap<String, OrderFill> getFills() {
        return fills;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    @Override
    @NonNull
    public Quantity getQuantity() {
        return quantity;
    }

    @NonNull
    public Quantity getRemainingQuantity() {
        return remainingQuantity;
    }

    @Override
    public Security getSecurity() {
        return security;
    }

    /**
     * Signs each fill's price with this leg's cost effect, multiplies by fill quantity, then
     * scales the sum by the security multiplier, e.g. 1 @ 1.50 with multiplier 100 gives 150.
     */
    public Cost getTotalFilledCost() {
        Cost totalFilledCost = Cost.ZERO;
        for (OrderFill fill : fills) {
            totalFilledCost = totalFilledCost.adjust(Cost.create(fill.getPrice(), getCostEffect()).multiply(fill.getQuantity()));
        }
        return totalFilledCost.multiply(getSecurity().getMultiplier());
    }

    @Override
    public int hashCode() {
        return SecurityEntriesUtil.isLiquidityAllocation(orderStatus) ?
                Objects.hash(security, action, orderStatus) : Objects.hash(security, orderStatus);
    }

    public void setAction(Action action) {
        ChangeEvent event = willTrigger(Property.action, this.action, action);
        this.action = action;
        trigger(event);
    }

    /**
     * Stored without a change event.
     */
    public void setActionRaw(String actionRaw) {
        this.actionRaw = actionRaw;
    }

    public void setFills(ArrayProxyMap<String, OrderFill> fills) {
        ChangeEvent event = willTrigger(Property.fills, this.fills, fills);
        this.fills = fills;
        trigger(event);
    }

    public void setOrderId(String orderId) {
        ChangeEvent event = willTrigger(Property.orderId, this.orderId, orderId);
        this.orderId = orderId;
        trigger(event);
    }

    /**
     * Rejects null before building the event, so the field always holds a Quantity.
     */
    public void setQuantity(@NonNull Quantity quantity) {
        ChangeEvent event = willTrigger(Property.quantity, this.quantity, Objects.requireNonNull(quantity));
        this.quantity = quantity;
        trigger(event);
    }

    public void setRemainingQuantity(@NonNull Quantity remainingQuantity) {
        ChangeEvent event = willTrigger(Property.remainingQuantity, this.remainingQuantity, Objects.requireNonNull(remainingQuantity));
        this.remainingQuantity = remainingQuantity;
        trigger(event);
    }

    @Override
    public String toString() {
        return "OrderStatusLeg{" +
                "security=" + security +
                ", orderStatus=" + orderStatus +
                '}';
    }
}
