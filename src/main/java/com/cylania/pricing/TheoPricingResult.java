/*
 * Holds the theoretical value of one security entry at a given theo price. The notional quantity
 * is the deliverable quantity times the underlying contract size. The total value is price times
 * notional, snapped to zero near zero, and the total cost is its opposite cost. Net-liquidation
 * changes are snapped the same way and, for option positions, capped at the current value.
 */
package com.cylania.pricing;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public final class TheoPricingResult {
    /**
     * Half a cent: totals within this distance of zero are treated as zero, e.g. 0.00004 × 100 =
     * 0.004 becomes 0.
     */
    public static final double TOTAL_VALUE_EPS = 0.005;

    private final double theoPrice;
    private final Cost totalCost;
    private final SecurityEntry securityEntry;
    private final Quantity notionalQuantity;
    private final double totalValue;

    public TheoPricingResult(double theoPrice, Quantity underlyingContract, SecurityEntry effectiveSecurityEntry) {
        this.theoPrice = theoPrice;
        this.securityEntry = effectiveSecurityEntry;
        this.notionalQuantity = effectiveSecurityEntry.getDeliverableQuantity().multiply(underlyingContract);
        // Needs theoPrice and notionalQuantity to be assigned before this call, and totalCost
        // needs the total value it produces.
        this.totalValue = calcTotalValue();
        this.totalCost = TheoPricingInput.toOppositeCost(effectiveSecurityEntry, totalValue);
    }

    private double calcTotalValue() {
        double totalValue = theoPrice * notionalQuantity.toDouble();
        if (NumberUtil.isWithin(totalValue, TOTAL_VALUE_EPS)) {
            totalValue = 0d;
        }
        return totalValue;
    }
    
    public static Cost calculateNetLiqChange(Cost baseNetLiq, Cost theoNetLiq) {
        // Gives the theoretical net liq minus the base net liq.
        Cost netLiqDif = baseNetLiq.getOpposite().adjust(theoNetLiq);
        if (NumberUtil.isWithin(netLiqDif.getValue(), TOTAL_VALUE_EPS)) netLiqDif = Cost.ZERO;
        return netLiqDif;
    }

    public Cost calculateNetChangeFromBaseNetLiq(Cost baseNetLiq) {
        Cost netLiqDif = calculateNetLiqChange(baseNetLiq, totalCost);
        if (securityEntry instanceof PositionEntry && securityEntry.isOptionLike()) {
            PositionEntry position = (PositionEntry) securityEntry;
            Cost currentValue = position.getCurrentValue();
            if (currentValue == null) return netLiqDif;

            // For a long option, a debit change larger than the current value is capped to that
            // value: current value 300 and a debit change of 450 give a debit of 300. Short
            // positions cap credits the same way.
            if (position.isLong() && netLiqDif.isDebit() && netLiqDif.getValue() > currentValue.getValue()) {
                netLiqDif = Cost.debit(currentValue.getValue());
            } else if (position.isShort() && netLiqDif.isCredit() && netLiqDif.getValue() > currentValue.getValue()) {
                netLiqDif = Cost.credit(currentValue.getValue());
            }
        }
        return netLiqDif;
    }

    public double getTheoPrice() {
        return theoPrice;
    }

    public Cost getTotalCost() {
        return totalCost;
    }

    public double getTotalValue() {
        return totalValue;
    }

    /**
     * A NaN or negative theo price is invalid, and a zero price counts as valid.
     */
    public boolean isValid() {
        return !Double.isNaN(theoPrice) && theoPrice >= 0d;
    }
}
