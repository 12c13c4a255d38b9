/*
 * Calculator for brackets on positions already held. The percent result is built from every
 * PositionEntry among the roots. Per-quantity current value and opening cost come straight from
 * the position when there is exactly one. Otherwise the summed totals are divided by the GCD of
 * deliverable quantities. calculateGcdStats returns all four values together, using a
 * position-statistics accumulator for the multi-leg case.
 */
package tasty.ui.orderentry.complex.bracket;

import com.cylania.trade.BracketResult;
import com.cylania.trade.MultiLegBracketService;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.position.SimplePositionStatisticsAcc;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.List;
import java.util.stream.Stream;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.StreamUtil;

public enum PositionEntryBracketProfitabilityCalculator implements BracketProfitabilityCalculator {

    INSTANCE;

    /**
     * Roots that are not PositionEntry instances are dropped silently, so the stream may be
     * shorter than the list.
     */
    private static Stream<PositionEntry> toPositionEntries(List<SecurityEntry> rootSecurities) {
        return rootSecurities.stream()
                .filter(securityEntry->securityEntry instanceof PositionEntry)
                .map(s->(PositionEntry)s);
    }

    @Override
    public BracketResult calculateByPercent(List<SecurityEntry> rootSecurities,
                                            OrderEntry openOrder,
                                            OrderEntry closeOrder,
                                            ComplexOrderEntry orderEntry,
                                            Percent currentProfit,
                                            Percent targetProfit) {
        // The list is sized to rootSecurities, which is an upper bound once non-position roots are
        // filtered out.
        return MultiLegBracketService.compute(currentProfit,
                targetProfit,
                getPriceStepConfig(openOrder),
                toPositionEntries(rootSecurities)
                        .collect(StreamUtil.toListSized(rootSecurities)),
                closeOrder);
    }

    @Override
    public Cost getCurrentValueGcd(List<SecurityEntry> rootSecurities) {
        // A single position already carries a per-quantity value, so no GCD division is needed.
        if (rootSecurities.size()==1) {
            SecurityEntry rootSecurity = rootSecurities.get(0);
            if (rootSecurity instanceof PositionEntry) {
                return ((PositionEntry)rootSecurity).getCurrentValuePerQuantity();
            }
        }

        // With several roots the combined current value is scaled by the deliverable quantity GCD:
        // a combined 800 with GCD 100 gives 800 divided by 100, that is 8 per unit.
        Quantity deliverableQuantityGcd = SecurityEntriesUtil.getDeliverableQuantityGcd(rootSecurities);
        return SecurityEntriesUtil.aggregateCost(toPositionEntries(rootSecurities),
                PositionEntry::getCurrentValue)
                .divide(deliverableQuantityGcd);
    }

    /**
     * Immutable holder for the per-quantity and total current value and cost of the root
     * securities.
     */
    public static class GcdStats {
        final public Cost currentValuePerQuantity;
        final public Cost currentValue;
        final public Cost costPerQuantity;
        final public Cost cost;

        GcdStats(Cost currentValuePerQuantity, Cost currentValue, Cost costPerQuantity, Cost cost) {
            this.currentValuePerQuantity = currentValuePerQuantity;
            this.currentValue = currentValue;
            this.costPerQuantity = costPerQuantity;
            this.cost = cost;
        }
    }

    /**
     * The single-position case copies that position's figures; otherwise positions are run through
     * an accumulator and read back from a summary.
     */
    public static GcdStats calculateGcdStats(List<SecurityEntry> rootSecurities) {
        if (rootSecurities.size()==1) {
            SecurityEntry rootSecurity = rootSecurities.get(0);
            if (rootSecurity instanceof PositionEntry) {
                PositionEntry rootPositionEntry = (PositionEntry) rootSecurity;
                return new GcdStats(rootPositionEntry.getCurrentValuePerQuantity(),
                        rootPositionEntry.getCurrentValue(),
                        rootPositionEntry.getCostPerQuantity(),
                        rootPositionEntry.getCost());
            }
        }

        SimplePositionStatisticsAcc statsAcc = SimplePositionStatisticsAcc.singleUnderlying();
        rootSecurities.stream().forEach(leg->{
            if (leg instanceof PositionEntry) {
                // Each position is added with weight 1, so every leg counts once at its own size.
                statsAcc.adjust((PositionEntry) leg, 1d);
            }
        });
        // The summary is keyed to the first root's security, so an empty list throws and all legs
        // are treated as one underlying.
        SummaryPositionStatistics target = new SummaryPositionStatistics(rootSecurities.get(0).getSecurity());
        statsAcc.apply(target);
        return new GcdStats(target.getCurrentValuePerQuantity(),
                target.getCurrentValue(),
                target.getCostPerQuantity(),
                target.getCost());
    }

    @Override
    public Cost getOpeningCostGcd(List<SecurityEntry> rootSecurities) {
        // Mirrors getCurrentValueGcd, using cost per quantity for one position and total cost
        // divided by the deliverable quantity GCD for several.
        if (rootSecurities.size()==1) {
            SecurityEntry rootSecurity = rootSecurities.get(0);
            if (rootSecurity instanceof PositionEntry) {
                PositionEntry rootPositionEntry = (PositionEntry)rootSecurity;
                return rootPositionEntry.getCostPerQuantity();
            }
        }

        Quantity deliverableQuantityGcd = SecurityEntriesUtil.getDeliverableQuantityGcd(rootSecurities);
        return SecurityEntriesUtil.aggregateCost(toPositionEntries(rootSecurities),
                PositionEntry::getCost)
                .divide(deliverableQuantityGcd);
    }
}
