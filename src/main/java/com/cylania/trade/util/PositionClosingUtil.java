/*
 * Builds order-entry legs that open or close an existing position. The action comes from whether
 * the position is long or short, and the quantity is either the whole position or a ratio-scaled
 * share of it. Every leg is created through createLeg, which sets only action, quantity and
 * security on a LegBuilder. Also decides whether a closing leg may be added to a leg list, and
 * creates an OrderEntry carrying only an error message.
 */
package com.cylania.trade.util;

import androidx.annotation.NonNull;

import com.cylania.orderEntry.builder.LegBuilder;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;

import java.util.List;

import tasty.common.Quantity;

public enum PositionClosingUtil {

    $;

    private static OrderEntryLeg createLeg(@NonNull PositionEntry position, Action action, @NonNull Quantity quantity) {
        return new LegBuilder()
                .withAction(action)
                .withQuantity(quantity)
                .withSecurity(position.getSecurity())
                .build();
    }

    public static OrderEntryLeg createClosingLeg(PositionEntry legPosition, boolean closePartial, Quantity ratio) {
        return createClosingLeg(legPosition, closingQuantityForPosition(legPosition, closePartial, ratio));
    }

    @NonNull
    private static Quantity closingQuantityForPosition(PositionEntry legPosition, boolean closePartial, @NonNull Quantity ratio) {
        // A full close uses the entire position quantity.
        if (!closePartial) {
            return legPosition.getQuantity();
        }

        // The partial case passes ratio as the base quantity and the position quantity as the
        // ratio. With position 10 and ratio 2 this yields min(10, 2 × 10/10) = 2.
        return closingQuantityForPosition(legPosition, ratio, legPosition.getQuantity());
    }

    @NonNull
    public static Quantity closingQuantityForPosition(@NonNull PositionEntry legPosition, @NonNull Quantity baseQuantity, @NonNull Quantity ratio) {
        // A ratio that fails isNonZero falls back to a single unit.
        if (!Quantity.isNonZero(ratio)) {
            return Quantity.ONE;
        }

        final Quantity positionQuantity = legPosition.getQuantity();

        // Example: position 10, base 2, ratio 5 gives multiplier 2, so base × 2 = 4 and min(10, 4)
        // = 4; the min caps any result at the position size.
        final Quantity multiplier = ratio.equals(Quantity.ONE) ? Quantity.ONE : positionQuantity.divide(ratio);

        return positionQuantity.min(baseQuantity.multiply(multiplier));
    }

    public static OrderEntryLeg createClosingLeg(PositionEntry leg, Quantity quantity) {
        // Derives the opening action from the position's side, then passes it through
        // getOppositePositionEffect to get the closing action.
        return createLeg(leg, getAction(leg).getOppositePositionEffect(), quantity);
    }

    public static boolean canAddClosingLeg(List<OrderEntryLeg> orderEntryLegs) {
        // A null list disallows adding, while an empty list always allows it.
        if (orderEntryLegs == null) {
            return false;
        }
        if (orderEntryLegs.isEmpty()) {
            return true;
        }
        // A non-empty list allows another closing leg only if SecurityEntriesUtil finds at least
        // one closing entry in it.
        return !SecurityEntriesUtil.getClosingEntries(orderEntryLegs).isEmpty();
    }

    public static OrderEntryLeg createClosingAllLeg(PositionEntry securityPosition) {
        return createClosingLeg(securityPosition, securityPosition.getQuantity());
    }

    public static OrderEntryLeg createOpeningLeg(PositionEntry securityPosition) {
        // Repeats the position's own direction and full quantity as an opening leg.
        return createLeg(securityPosition, getAction(securityPosition), securityPosition.getQuantity());
    }

    public static Action getAction(PositionEntry securityPosition) {
        return securityPosition.isLong() ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN;
    }

    public static OrderEntry orderEntryError(String errorMessage) {
        final OrderEntry orderEntry = new OrderEntry();
        orderEntry.setErrorMessage(errorMessage);
        return orderEntry;
    }
}
