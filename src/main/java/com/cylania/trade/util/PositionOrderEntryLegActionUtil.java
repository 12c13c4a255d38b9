/*
 * Rewrites order-entry leg actions so they match the account's current positions. A leg moving the
 * same way as an existing position opens more, an opposite leg closes it, and a leg with no valid
 * position opens. Positions are found by asset type in either the stock or option entries of the
 * account. updateLegActions and checkLeg change legs in place, optionally setting a closing leg's
 * quantity to the full position size.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

public enum PositionOrderEntryLegActionUtil {

    $;

    public static void checkLeg(Account account, OrderEntryLeg leg, boolean adjustQuantity) {
        // Missing account, leg or leg security leaves the leg untouched.
        if (account == null || leg == null) {
            return;
        }

        final Security security = leg.getSecurity();
        if (security == null) {
            return;
        }

        final PositionEntry position = findPositionEntry(account, security);
        checkLeg(leg, adjustQuantity, position);
    }

    public static void checkLeg(OrderEntryLeg leg, boolean adjustQuantity, final PositionEntry position) {
        final Action action = leg.getAction();
        // A leg without an action is left as is.
        if (action == null) {
            return;
        }

        final Action determinedAction = determineAction(position, action);
        leg.setAction(determinedAction);

        // A closing action is only returned when a valid position exists, so position is non-null
        // in the quantity adjustment below.
        if (!determinedAction.isClose()) {
            return;
        }

        if (adjustQuantity) {
            // Closing legs are resized to the whole position, replacing any quantity the user
            // entered.
            leg.setQuantity(position.getQuantity());
        }
    }

    public static Action determineAction(PositionEntry position, Action action) {
        if (action == null) {
            return null;
        }

        // opening a position
        if (position == null || !position.isValid()) {
            return action.isLong() ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN;
        }

        // the existing position decides whether the leg opens or closes
        if (position.isLong()) {
            // Example: against a long position, a sell action becomes SELL_TO_CLOSE while a buy
            // stays BUY_TO_OPEN.
            return action.isLong() ? Action.BUY_TO_OPEN : Action.SELL_TO_CLOSE;
        } else {
            return action.isLong() ? Action.BUY_TO_CLOSE : Action.SELL_TO_OPEN;
        }
    }

    public static PositionEntry findPositionEntry(Account account, Security security) {

        if (account == null || security == null) {
            return null;
        }

        final Position accountPosition = account.getPosition();
        // Stock-like assets, including futures and crypto, are looked up in the stock entries, and
        // options and futures options in the option entries. Any other asset type has no position
        // here and yields null.
        switch (security.getAssetType()) {
            case STOCK, WARRANT, FUTURES, CRYPTO -> {
                return accountPosition.getStocks().findByKey(security);
            }
            case OPTION, FUTURES_OPTION -> {
                return accountPosition.getOptions().findByKey(security);
            }
            default -> {
                return null;
            }
        }
    }

    public static Action getOppositeEffect(Action action) {
        switch (action) {
            case BUY_TO_OPEN: return Action.BUY_TO_CLOSE;
            case BUY_TO_CLOSE: return Action.BUY_TO_OPEN;
            case SELL_TO_OPEN: return Action.SELL_TO_CLOSE;
            case SELL_TO_CLOSE: return Action.SELL_TO_OPEN;
            // Plain SELL and BUY have no position effect, so both map to their opening form
            // instead of a closing one.
            case SELL: return Action.SELL_TO_OPEN;
            case BUY: return Action.BUY_TO_OPEN;
            // Any other action throws IllegalStateException naming it.
            default: throw new IllegalStateException("Unsupported: " + action);
        }
    }

    public static void updateLegActions(Account account, OrderEntry orderEntry, boolean adjustQuantity) {
        if (account == null || orderEntry == null) {
            return;
        }

        // Each leg is checked against the same account, so one position lookup is done per leg.
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            checkLeg(account, leg, adjustQuantity);
        }
    }

    public static void updateLegWithOppositeEffect(OrderEntryLeg leg, Action action) {
        // Overwrites the leg's action with the flipped form of the supplied action, not of the
        // leg's current one.
        leg.setAction(getOppositeEffect(action));
    }
}
