/*
 * Derives trading actions and display timestamps from order statuses. The futures-action methods
 * decide opening versus closing for each leg by comparing the leg's direction with the account's
 * existing position in that security, read from the account's stock position entries. The map
 * variant runs that check for every leg of an order. The remaining methods pick which recorded
 * time represents an order's current state, and classify orders as single-leg underlying or still
 * working.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum OrderStatusUtil {

    $;

    /**
     * Reads positions from the leg's own account stock entries, which is also where
     * findPositionEntry in this package looks up FUTURES securities.
     */
    public static Action determineFuturesAction(OrderStatusLeg leg) {
        return determineFuturesAction(leg, leg.getAccount().getPosition().getStocks());
    }

    public static Map<Security, Action> determineFuturesActionsWithPositionEffect(OrderStatus orderStatus) {
        return determineFuturesActionsWithPositionEffect(orderStatus, orderStatus.getAccount());
    }

    public static Action determineFuturesAction(OrderStatusLeg leg, PositionEntries positionEntries) {
        // Non-futures legs keep their action unchanged, whatever the position.
        if (!leg.isFutures()) {
            return leg.getAction();
        }

        // An order that is not working is treated as opening: long legs become BUY_TO_OPEN and
        // short legs SELL_TO_OPEN, regardless of any position held.
        if (!leg.getOrderStatus().isWorking()) {
            return leg.isLong() ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN;
        }

        final PositionEntry futuresPosition = positionEntries.findByKey(leg.getSecurity());
        // With no position, or one that fails isValid, the leg can only open.
        if (futuresPosition == null || !futuresPosition.isValid()) {
            return leg.isLong() ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN;
        }

        // A leg in the same direction as the position adds to it, and an opposite leg closes it.
        // For example, a short leg against a long position gives SELL_TO_CLOSE, and a long leg
        // against a short position gives BUY_TO_CLOSE.
        if (leg.isLong()) {
            return futuresPosition.isLong() ? Action.BUY_TO_OPEN : Action.BUY_TO_CLOSE;
        }
        return futuresPosition.isLong() ? Action.SELL_TO_CLOSE : Action.SELL_TO_OPEN;
    }

    public static Map<Security, Action> determineFuturesActionsWithPositionEffect(OrderStatus orderStatus, Account account) {
        final List<OrderStatusLeg> orderStatusLegs = orderStatus.getOrderStatusLegs();
        // The map is keyed by security, so if two legs share a security only the last leg's action
        // remains.
        Map<Security, Action> actionMap = new HashMap<>(orderStatusLegs.size());

        final PositionEntries futures = account.getPosition().getStocks();

        for (OrderStatusLeg leg : orderStatusLegs) {
            final Action action = determineFuturesAction(leg, futures);
            actionMap.put(leg.getSecurity(), action);
        }
        return actionMap;
    }

    public static Date determineTimestampAt(OrderStatus orderStatus) {
        // A null status or a status without a state yields null rather than a time.
        if (orderStatus == null || orderStatus.getState() == null) {
            return null;
        }
        switch (orderStatus.getState()) {
            case WORKING:
            case REMOVED:
            case PARTIALLY_REMOVED:
                // Working or removed orders with any positive fill report the fill time; otherwise
                // they report the time the order was received.
                if (orderStatus.getTotalFillQuantity().isPositive()) {
                    return orderStatus.getFilledAt();
                }
                return orderStatus.getReceivedAt();
            case FILLED:
                return orderStatus.getFilledAt();
            case CANCELED:
                final Date canceledAt = orderStatus.getCanceledAt();
                // Falls back to the received time when no cancel time was recorded.
                return canceledAt == null ? orderStatus.getReceivedAt() : canceledAt;
            default:
                return orderStatus.getReceivedAt();
        }
    }

    public static boolean isSingleLegUnderlying(OrderStatus orderStatus) {
        // Only an order with exactly one leg can qualify; zero or several legs return false.
        if (orderStatus.getOrderStatusLegs().size() != 1) {
            return false;
        }

        final OrderStatusLeg leg = orderStatus.getOrderStatusLegs().getFirstObject();
        return leg.isUnderlyingLike();
    }

    public static boolean isWorking(OrderStatus orderStatus) {
        switch (orderStatus.getState()) {
            case SUBMITTED, WORKING, PENDING -> {
                return true;
            }
            // A FILLED state still counts as working while the total fill differs from the
            // expected fill. For example, 3 filled of 5 expected returns true.
            case FILLED -> {
                return !orderStatus.getTotalFillQuantity().equals(orderStatus.getTotalExpectedFillQuantity());
            }
            default -> {
                return false;
            }
        }
    }
}
