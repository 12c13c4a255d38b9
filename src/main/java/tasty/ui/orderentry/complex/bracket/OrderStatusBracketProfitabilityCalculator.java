/*
 * Calculator for brackets attached to an existing order status. Both the percent result and the
 * opening cost are read from the order status of the first root leg.
 */
package tasty.ui.orderentry.complex.bracket;

import com.cylania.trade.BracketResult;
import com.cylania.trade.MultiLegBracketService;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

import tasty.common.Percent;

public enum OrderStatusBracketProfitabilityCalculator implements BracketProfitabilityCalculator {

    INSTANCE;

    @Override
    public BracketResult calculateByPercent(List<SecurityEntry> rootSecurities,
                                            OrderEntry openOrder,
                                            OrderEntry closeOrder,
                                            ComplexOrderEntry orderEntry,
                                            Percent currentProfit,
                                            Percent targetProfit) {
        // The cast is unchecked: a first element that is not an OrderStatusLeg throws
        // ClassCastException, whereas getOpeningCostGcd returns null for the same input.
        OrderStatusLeg rootEntry = (OrderStatusLeg) rootSecurities.get(0);
        return MultiLegBracketService.compute(currentProfit,
                targetProfit,
                getPriceStepConfig(openOrder),
                rootEntry.getOrderStatus(),
                getNotionalMultiplier(rootSecurities),
                closeOrder);
    }

    @Override
    public Cost getOpeningCostGcd(List<SecurityEntry> rootSecurities) {
        SecurityEntry rootSecurity = rootSecurities.get(0);
        if (!(rootSecurity instanceof OrderStatusLeg)) {
            return null;
        }

        OrderStatusLeg rootEntry = (OrderStatusLeg) rootSecurity;
        // The order status's own limit cost serves as the opening cost; the other root securities
        // are not consulted.
        return rootEntry.getOrderStatus().getLimitCost();
    }
}
