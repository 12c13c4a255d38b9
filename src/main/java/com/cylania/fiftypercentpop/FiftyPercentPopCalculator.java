/*
 * Contract for producing a FiftyPercentPopResult asynchronously, plus the shared defaults and a
 * helper that turns a cost into its target cost.
 */
package com.cylania.fiftypercentpop;

import com.cylania.trade.model.Cost;
import com.cylania.util.WrappedRequestState;

public interface FiftyPercentPopCalculator {
    double DEFAULT_TARGET_FRACTION_OF_COST = 0.5;
    int DEFAULT_IDEAL_RANGE_COUNT = 60;

    /**
     * Flips the effect of the cost: a debit of 2.00 with fraction 0.5 gives a credit of 3.00, and
     * a credit of 2.00 gives a debit of 1.00. Any other effect yields Cost.ZERO.
     */
    static Cost calcTargetCost(final Cost actualCost, final double targetFractionOfValue) {
        final double value = actualCost.getValue();
        switch (actualCost.getEffect()) {
            case DEBIT:
                return Cost.credit(value * (1 + targetFractionOfValue));
            case CREDIT:
                return Cost.debit(value * (1 - targetFractionOfValue));
            default:
                return Cost.ZERO;
        }
    }

    WrappedRequestState<FiftyPercentPopResult> calculate(FiftyPercentPopInput input);

}
