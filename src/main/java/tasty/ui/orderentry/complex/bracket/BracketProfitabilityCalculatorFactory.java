/*
 * Maps a bracket source mode to the stateless singleton calculator for it: positions and order
 * status each get their own calculator, and every other mode uses the order-entry calculator.
 */
package tasty.ui.orderentry.complex.bracket;

import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketProfitabilityCalculatorFactory {

    public static BracketProfitabilityCalculator get(BracketOrderSourceMode orderEntryMode) {
        // A null mode makes the switch throw a NullPointerException, so callers must pass a value.
        switch (orderEntryMode) {
            case POSITION_ENTRY:
                return PositionEntryBracketProfitabilityCalculator.INSTANCE;

            case ORDER_STATUS:
                return OrderStatusBracketProfitabilityCalculator.INSTANCE;

            default:
                return OrderEntryBracketProfitabilityCalculator.INSTANCE;
        }
    }
}
