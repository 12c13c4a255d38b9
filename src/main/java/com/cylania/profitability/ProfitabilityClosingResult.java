/*
 * Computes the realized gain or loss of an order's closing legs against the existing position they
 * close, reading everything from a ProfitabilityContext. The from method picks one of two paths.
 * When every closing entry has the same quantity, the opening cost is scaled to that quantity.
 * Otherwise the existing position's whole opening total cost is used. Both paths take the closing
 * order's total cost and combine it with the opening cost through Cost.adjust to give the realized
 * figure. Instances are immutable and compare by all three costs.
 */
package com.cylania.profitability;

import com.cylania.profitability.calculation.ProfitabilityContext;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.Objects;

public final class ProfitabilityClosingResult {
    private final  Cost closingLegsCost;
    private final  Cost originalPositionCost;
    private final  Cost realizedGainLoss;

    private ProfitabilityClosingResult(
            final Cost closingLegsCost,
            final Cost originalPositionCost,
            final Cost realizedGainLoss)
    {
        this.closingLegsCost = closingLegsCost;
        this.originalPositionCost = originalPositionCost;
        this.realizedGainLoss = realizedGainLoss;
    }

    /**
     * Reads the quantity of the first closing entry only, so the closing entries must be
     * non-empty. Because all legs share one size, that single quantity is enough to ask the
     * context for the matching slice of the position's opening cost. For example, closing 2 of
     * each leg asks for the opening cost at a quantity of 2.
     */
    static ProfitabilityClosingResult forClosingPartialAllSameQuantity(final ProfitabilityContext context) {
        final Cost originalPositionCost = context.getExistingPositionOpeningCostPerQuantity(
                context.getClosingEntries().get(0).getQuantity()
        );
        final Cost closingCost = context.getClosingTotalOrderCost();
        return new ProfitabilityClosingResult(
                closingCost,
                originalPositionCost,
                originalPositionCost.adjust(closingCost)
        );
    }

    /**
     * When leg sizes differ, no single quantity can scale the position, so the whole position's
     * opening total cost is set against the closing cost.
     */
    static ProfitabilityClosingResult forClosingUnbalanced(final ProfitabilityContext context) {
        final Cost originalPositionsCost = context.getExistingPositionOpeningTotalCost();
        final Cost closingCost = context.getClosingTotalOrderCost();
        return new ProfitabilityClosingResult(
                closingCost,
                originalPositionsCost,
                originalPositionsCost.adjust(closingCost)
        );
    }

    /**
     * Dispatches on whether SecurityEntriesUtil finds all closing entries equal in quantity.
     */
    public static ProfitabilityClosingResult from(final ProfitabilityContext context) {
        return SecurityEntriesUtil.allSameQuantity(context.getClosingEntries())
                ? forClosingPartialAllSameQuantity(context)
                : forClosingUnbalanced(context);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfitabilityClosingResult that = (ProfitabilityClosingResult) o;
        return Objects.equals(closingLegsCost, that.closingLegsCost) &&
                Objects.equals(originalPositionCost, that.originalPositionCost) &&
                Objects.equals(realizedGainLoss, that.realizedGainLoss);
    }

    public Cost getClosingLegsCost() {
        return closingLegsCost;
    }

    /**
     * Holds either the per-quantity or the total opening cost, depending on which factory method
     * built this result.
     */
    public Cost getOriginalPositionsCost() {
        return originalPositionCost;
    }

    public Cost getRealizedGainLoss() {
        return realizedGainLoss;
    }

    @Override
    public int hashCode() {
        return Objects.hash(closingLegsCost, originalPositionCost, realizedGainLoss);
    }
}
