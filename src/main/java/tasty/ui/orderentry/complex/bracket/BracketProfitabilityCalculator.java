/*
 * Computes a bracket's result from the opening order, the closing order and the root securities.
 * Each single-security overload wraps its security in a singleton list and calls the list version.
 * Implementations must supply calculateByPercent and getOpeningCostGcd, and may override the
 * defaults for current value, notional multiplier and price step config. calculateWithPrice uses
 * the close order's stop trigger price when it has one and otherwise falls back to the percent
 * calculation.
 */
package tasty.ui.orderentry.complex.bracket;

import androidx.annotation.NonNull;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.BracketResult;
import com.cylania.trade.MultiLegBracketService;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;

import java.util.Collections;
import java.util.List;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public interface BracketProfitabilityCalculator {

    default BracketResult calculateByPercent(SecurityEntry rootSecurity,
                                             OrderEntry openOrder,
                                             OrderEntry closeOrder,
                                             ComplexOrderEntry orderEntry,
                                             Percent currentProfit,
                                             Percent targetProfit) {
        return calculateByPercent(Collections.singletonList(rootSecurity), openOrder, closeOrder, orderEntry, currentProfit, targetProfit);
    }

    default BracketResult calculateWithPrice(SecurityEntry rootSecurity,
                                             OrderEntry openOrder,
                                             OrderEntry closeOrder,
                                             ComplexOrderEntry orderEntry,
                                             Percent currentProfit,
                                             Percent targetProfit) {
        return calculateWithPrice(Collections.singletonList(rootSecurity), openOrder, closeOrder, orderEntry, currentProfit, targetProfit);
    }

    @NonNull
    default Quantity getNotionalMultiplier(SecurityEntry rootSecurity) {
        return getNotionalMultiplier(Collections.singletonList(rootSecurity));
    }

    /**
     * Percent-based calculation; each implementation decides which order or positions describe the
     * root.
     */
    BracketResult calculateByPercent(List<SecurityEntry> rootSecurities,
                                     OrderEntry openOrder,
                                     OrderEntry closeOrder,
                                     ComplexOrderEntry orderEntry,
                                     Percent currentProfit,
                                     Percent targetProfit);

    default BracketResult calculateWithPrice(List<SecurityEntry> rootSecurities,
                                             OrderEntry openOrder,
                                             OrderEntry closeOrder,
                                             ComplexOrderEntry orderEntry,
                                             Percent currentProfit,
                                             Percent targetProfit) {
        // The close order's stop trigger price decides the path: a finite non-zero value uses the
        // price-based computation.
        double price = closeOrder.getStopTriggerPrice();
        // Zero, NaN or an infinite trigger all fall back: for example a close order with trigger 0
        // is computed by currentProfit and targetProfit instead.
        if (!NumberUtil.isFiniteNonZero(price)) {
            return calculateByPercent(rootSecurities, openOrder, closeOrder, orderEntry, currentProfit, targetProfit);
        }
        // Passes the opening limit cost, the trigger and the close limit price, whether the close
        // order is stop-limit, the open order's step config and the per-quantity GCD values of the
        // root securities.
        return MultiLegBracketService.computeByPrice(openOrder.getLimitCost(),
                price,
                closeOrder.getLimitPrice(),
                OrderEntryUtil.isStopLimit(closeOrder),
                getPriceStepConfig(openOrder),
                getCurrentValueGcd(rootSecurities),
                getOpeningCostGcd(rootSecurities),
                SecurityEntriesUtil.getDeliverableQuantityGcd(rootSecurities),
                FuturesContract.lookupNotionalMultiplier(rootSecurities));
    }

    Cost getOpeningCostGcd(List<SecurityEntry> rootSecurities);

    default Cost getOpeningCostGcd(SecurityEntry rootSecurity) {
        return getOpeningCostGcd(Collections.singletonList(rootSecurity));
    }

    default Cost getCurrentValueGcd(SecurityEntry rootSecurity) {
        return getCurrentValueGcd(Collections.singletonList(rootSecurity));
    }

    /**
     * PositionEntryBracketProfitabilityCalculator overrides this; for the order-entry and
     * order-status calculators, computeByPrice receives null here.
     */
    default Cost getCurrentValueGcd(List<SecurityEntry> rootSecurities) {
        return null;
    }

    /**
     * Declared non-null, so callers may use the multiplier without a null check.
     */
    @NonNull
    default Quantity getNotionalMultiplier(List<SecurityEntry> rootSecurities) {
        return FuturesContract.lookupNotionalMultiplier(rootSecurities);
    }

    /**
     * The default derives the step config from the open order alone.
     */
    default PriceStepConfig getPriceStepConfig(OrderEntry openOrder) {
        return PriceStepConfigUtil.determineConfig(openOrder);
    }
}
