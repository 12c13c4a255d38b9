/*
 * Computes the profit-target and stop prices of a bracket attached to an opening trade, by percent
 * of the opening cost or by explicit prices, and packs them into a BracketResult. The several
 * compute entry points gather an opening cost, an optional current value and a quantity divisor
 * from positions, a filled order status or an order entry. They all funnel into the core
 * computeByPercent. There, debit openings get a target above and a stop below the closing price,
 * credit openings the reverse. A current value, when present, can only move each price in the
 * trader's favour. The enum has a single constant, and all methods are static.
 */
package com.cylania.trade;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;

import java.util.List;

import tasty.common.Percent;
import tasty.common.Quantity;

public enum MultiLegBracketService {
    $;

    /**
     * Costs are accumulated per unit of the bracket legs' quantity divisor; each leg's deliverable
     * quantity is divided by it. Positions with no leg for the same security are left out.
     */
    public static BracketResult compute(Percent percentTarget, Percent percentStop, PriceStepConfig config, List<PositionEntry> positionEntries, OrderEntry bracketOrderEntry) {
        Quantity gcdQuantity = SecurityEntriesUtil.getDeliverableQuantityGcd(bracketOrderEntry.getLegs());
        Quantity gnm = FuturesContract.lookupNotionalMultiplier(positionEntries);

        CostBuilder openingCost = new CostBuilder();
        CostBuilder currentValue = new CostBuilder();

        for (PositionEntry positionEntry : positionEntries) {
            OrderEntryLeg leg = bracketOrderEntry.getLegs().stream()
                    .filter(l -> l.getSecurity().equals(positionEntry.getSecurity()))
                    .findFirst()
                    .orElse(null);

            if(leg == null) continue;

            Quantity q = leg.getDeliverableQuantity().divide(gcdQuantity);
            currentValue.adjust(positionEntry.getCurrentValuePerQuantity().multiply(q));
            openingCost.adjust(positionEntry.getCostPerQuantity().multiply(q));
        }

        return computeByPercent(percentTarget, percentStop, currentValue.toCost(), openingCost.toCost(), gcdQuantity, config, bracketOrderEntry, gnm);
    }

    /**
     * An empty base order yields NONE; otherwise its stop trigger price and stop-limit flag decide
     * how the stop is expressed.
     */
    public static BracketResult computeByPercent(Percent percentTarget, Percent percentStop, Cost currentValue, Cost openCost, Quantity gcdQuantity, PriceStepConfig config, OrderEntry baseEntry,final Quantity gnm) {
        if(OrderEntryUtil.isEmpty(baseEntry)) return BracketResult.NONE;

        return computeByPercent(percentTarget, percentStop, config, currentValue, openCost, gcdQuantity, baseEntry.getStopTriggerPrice(), OrderEntryUtil.isStopLimit(baseEntry), gnm);
    }

    public static BracketResult computeByPercent(Percent percentTarget, Percent percentStop, PriceStepConfig config, final Cost currentValue, Cost openCost, Quantity gcdQuantity, double stopTriggerPrice, boolean limitTrigger, final Quantity gnm) {
        // NONE is returned for a null, zero or infinite opening cost, a missing percent, or a
        // current value on the same side as the opening cost.
        if(!isValid(openCost) || percentStop == null || percentTarget == null) return BracketResult.NONE;

        if(currentValue != null) {
            if(currentValue.getEffect().getOpposite() != openCost.getEffect()) {
                // Current value must be on the opposite side of the opening cost
                return BracketResult.NONE;
            }
        }

        final Cost closeCostPerGcd = openCost.getOpposite();
        if(openCost.isDebit()) {
            Percent targetPercent = percentTarget.plusOneIfNonNegative();

            // Cost based on percent is on the higher side; percent is prioritized over currentValue
            Cost targetCost =
                    targetPercent.isFinite()
                    ? closeCostPerGcd.multiply(targetPercent)
                    : closeCostPerGcd
                    ;

            // If the current value already beats the percent target, getMaxProfit substitutes it.
            if(currentValue != null) targetCost = CloseAtProfitPercentService.getMaxProfit(targetCost, currentValue);

            Percent stopPercent = percentStop.complementIfInRange();
            double stopPrice =
                    stopPercent.isFinite()
                    ? closeCostPerGcd.multiply(stopPercent).getValue()
                    : closeCostPerGcd.getValue()
                    ;

            // Stop price is never above the current value
            if(currentValue != null) stopPrice = Math.min(stopPrice, currentValue.getValue());

            // With a stop-limit trigger the base order's own trigger price is kept as the
            // sentinel, and the computed stop becomes the limit.
            double stopSentinelPrice = limitTrigger ? stopTriggerPrice : stopPrice;

            return BracketResult.create(config, targetCost, stopSentinelPrice, stopPrice, limitTrigger, currentValue, openCost, gcdQuantity, gnm, true);
        } else if(openCost.isCredit()) {
            Percent targetPercent = percentTarget.complementIfInRange();

            // A non-finite target percent below 100% falls back to the plain closing cost. At 100%
            // or more it uses the config's lowest price, which closes the credit position as
            // cheaply as the steps allow.
            Cost targetCost =
                    targetPercent.isFinite()
                    ? closeCostPerGcd.multiply(targetPercent)
                    : percentTarget.getFraction() < 1.0
                    ? closeCostPerGcd
                    : Cost.create(config.getLowestPrice(), closeCostPerGcd.getEffect())
                    ;

            if(currentValue != null) targetCost = CloseAtProfitPercentService.getMaxProfit(targetCost, currentValue);

            Percent stopPercent = percentStop.plusOneIfNonNegative();
            double stopPrice =
                    stopPercent.isFinite()
                    ? closeCostPerGcd.multiply(stopPercent).getValue()
                    : closeCostPerGcd.getValue()
                    ;

            // Stop price is never below the current value
            if(currentValue != null) stopPrice =  Math.max(stopPrice, currentValue.getValue());

            double stopSentinelPrice = limitTrigger ? stopTriggerPrice : stopPrice;

            return BracketResult.create(config, targetCost, stopSentinelPrice, stopPrice, limitTrigger, currentValue, openCost, gcdQuantity, gnm);
        }

        // Reached only for an opening cost that is neither debit nor credit.
        throw new IllegalStateException("openCostPerGcd invalid: " + openCost);
    }

    public static BracketResult compute(final Percent percentTarget, final Percent percentStop, PriceStepConfig config, OrderStatus orderStatus, Quantity gnm, OrderEntry triggerOrderEntry) {
        // Returns null, not BracketResult.NONE, when no bracket can apply. This covers complex or
        // still-editable orders, closing first legs, and a missing or differently typed position.
        // It also covers a position smaller than the filled leg quantity.
        if(orderStatus.isPartOfComplexOrder() || orderStatus.isEditable()) return null;

        ActionSecurityEntry actionEntry = orderStatus.getFirstLeg();

        if(actionEntry.isClose()) return null;

        PositionEntry positionEntry = orderStatus.getAccount().getPosition().findPositionEntry(actionEntry.getSecurity());

        if(positionEntry == null) return null;
        if(positionEntry.getPositionType() != actionEntry.getPositionType()) return null;

        if(positionEntry.getQuantity().lessThan(actionEntry.getQuantity())) return null;

        // The average fill cost serves as opening cost and the position's current value per
        // quantity as the current value.
        return computeByPercent(
                percentTarget,
                percentStop,
                positionEntry.getCurrentValuePerQuantity(),
                orderStatus.getAverageFillCost(),
                orderStatus.getDeliverableQuantityGcd(),
                config,
                triggerOrderEntry,
                gnm
        );
    }

    /**
     * No current value is known here, so neither the target nor the stop is clamped against one.
     */
    public static BracketResult compute(Percent percentTarget, Percent percentStop, PriceStepConfig config, OrderEntry orderEntry, Quantity gnm, OrderEntry triggerOrderEntry) {
        if(OrderEntryUtil.isEmpty(orderEntry)) return null;

        Cost currentValue = null, openCost = getOpeningCost(orderEntry);
        Quantity gcdQuantity = orderEntry.getDeliverableQuantityGcd();

        return computeByPercent(percentTarget, percentStop, currentValue,openCost, gcdQuantity, config, triggerOrderEntry, gnm);
    }

    public static BracketResult computeByPrice(Cost closeCostPerGcd, double stopTriggerPrice, double profitLimitPrice, boolean limitTrigger, PriceStepConfig config, Cost currentValuePerGcd, Cost openingCost, Quantity gcdQuantity, Quantity notionalMultiplier) {
        return BracketResult.create(config, closeCostPerGcd, stopTriggerPrice, profitLimitPrice, limitTrigger, currentValuePerGcd, openingCost, gcdQuantity, notionalMultiplier, true);
    }

    /**
     * A stop-market order has no limit price, so its trigger price stands in for the opening
     * price, with the order's cost effect.
     */
    public static Cost getOpeningCost(OrderEntry baseEntry) {
        return Cost.create(
                baseEntry.getOrderType() == OrderType.STOP_MARKET
                ? baseEntry.getStopTriggerPrice()
                : baseEntry.getLimitPrice(),
                baseEntry.getCostEffect()
        );
    }

    public static boolean isValid(Cost cost) {
        return cost != null && !cost.isZero() && !cost.isInfinite();
    }
}
