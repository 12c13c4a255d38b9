/*
 * Calculator for brackets on an order that is still being entered. The percent result is built
 * from the complex entry's trigger order. The opening cost GCD comes from the order entry behind
 * the first root leg. No current value is provided, so price-based calls pass null for it.
 */
package tasty.ui.orderentry.complex.bracket;

import com.cylania.trade.BracketResult;
import com.cylania.trade.MultiLegBracketService;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;

import java.util.List;

import tasty.common.Percent;

public enum OrderEntryBracketProfitabilityCalculator implements BracketProfitabilityCalculator {

    INSTANCE;

    @Override
    public BracketResult calculateByPercent(List<SecurityEntry> rootSecurities,
                                            OrderEntry openOrder,
                                            OrderEntry closeOrder,
                                            ComplexOrderEntry orderEntry,
                                            Percent currentProfit,
                                            Percent targetProfit) {
        // The trigger order of the complex entry, not openOrder, supplies the opening side, so
        // orderEntry must be non-null.
        return MultiLegBracketService.compute(currentProfit,
                targetProfit,
                getPriceStepConfig(openOrder),
                orderEntry.getTriggerOrder(),
                getNotionalMultiplier(rootSecurities),
                closeOrder);
    }

    @Override
    public Cost getOpeningCostGcd(List<SecurityEntry> rootSecurities) {
        // Only the first security is read, so an empty list throws IndexOutOfBoundsException.
        SecurityEntry rootSecurity = rootSecurities.get(0);
        // Roots that are not order-entry legs, or legs without an order entry, yield null instead
        // of a cost.
        if (!(rootSecurity instanceof OrderEntryLeg)) {
            return null;
        }

        OrderEntry rootEntry = ((OrderEntryLeg)rootSecurity).getOrderEntry();
        if (rootEntry == null) {
            return null;
        }

        return MultiLegBracketService.getOpeningCost(rootEntry);
    }

    @Override
    public PriceStepConfig getPriceStepConfig(OrderEntry openOrder) {
        return PriceStepConfigUtil.determineConfig(openOrder);
    }
}
