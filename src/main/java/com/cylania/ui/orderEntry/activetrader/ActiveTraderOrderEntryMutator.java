/*
 * Moves prices and quantities by price steps or quantity steps, as static helpers and as instance
 * methods that change the manager's current OrderEntry or leg in place. Price moves go through
 * PriceStepConfig increment and decrement; a null config or a multiplier below 1 leaves the price
 * unchanged. Quantity moves snap to multiples of the step, and crypto legs go to
 * FractionalQuantityUtil instead. The instance methods do nothing when the manager has no current
 * entry or leg. The TickSize variants move one step, and the Multiplier variants move by the
 * manager's price step multiplier.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.PriceUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.util.FractionalQuantityUtil;

import java.math.BigDecimal;

import tasty.common.Quantity;

public class ActiveTraderOrderEntryMutator {
    /**
     * Source of the current entry, the leg, the price step config and the multipliers; it is read
     * on each call, never cached.
     */
    private final ActiveTraderUnderlyingEntryManager manager;


    public ActiveTraderOrderEntryMutator(ActiveTraderUnderlyingEntryManager manager) {
        this.manager = manager;
    }

    /**
     * LIMIT => returns a price offset from the quote price
     */
    public static double getOffsetPrice(Action action, double quotePrice, PriceStepConfig priceStepConfig, int priceStepMultiplier) {
        if (action.isDebit()) {
            return nextDecrementPrice(quotePrice, priceStepConfig, priceStepMultiplier);
        } else {
            return nextIncrementPrice(quotePrice, priceStepConfig, priceStepMultiplier);
        }
    }

    /**
     * STOP_LIMIT => limit price offset from the stopTriggerPrice
     */
    public static double getStopOffsetPrice(Action action, double stopTriggerPrice, PriceStepConfig priceStepConfig, int priceStepMultiplier) {
        // A zero or negative multiplier is raised to 1, so the stop limit is still offset by one
        // step from the trigger.
        if (priceStepMultiplier < 1) {
            priceStepMultiplier = 1;
        }
        // This is the opposite of getOffsetPrice: a debit's stop limit lies above the trigger and
        // a credit's lies below it.
        if (action.isDebit()) {
            return nextIncrementPrice(stopTriggerPrice, priceStepConfig, priceStepMultiplier);
        } else {
            return nextDecrementPrice(stopTriggerPrice, priceStepConfig, priceStepMultiplier);
        }
    }

    /**
     * STOP_LOSS / STOP_LIMIT => natural price
     */
    public static double getStopTriggerPrice(Action action, Quote quote) {
        return PriceUtil.getNaturalPrice(action, quote);
    }

    public static double nextDecrementPrice(double currentPrice, PriceStepConfig priceStepConfig, int priceStepMultiplier) {
        // The false argument is passed through to the config as given.
        if (priceStepConfig == null || priceStepMultiplier < 1) return currentPrice;
        return priceStepConfig.decrement(currentPrice, false, priceStepMultiplier);
    }

    public static Quantity nextDecrementQuantity(Quantity currentQuantity, int increment) {
        // A step below 1 or a quantity below the step returns the quantity unchanged. For example,
        // 3 with a step of 5 stays 3.
        if (increment < 1) return currentQuantity;
        // make sure we do not drop off a cliff to less than increment
        if (currentQuantity.lessThan(increment)) return currentQuantity;
        long longIncrement = increment;
        Quantity target = currentQuantity.subtract(longIncrement);
        Quantity minQty = Quantity.of(longIncrement);
        // never decrement less than increment
        if (target.lessThan(increment)) return minQty;
        BigDecimal decimalIncrement = BigDecimal.valueOf(longIncrement);
        Quantity mod = Quantity.of(target.getValue().remainder(decimalIncrement));
        // An off-step target is raised to the next multiple; for example, 12 with a step of 5
        // gives a target of 7, a remainder of 2 and a result of 10. A quantity of 10 gives 5.
        if (mod.isZero()) return target;
        Quantity delta = minQty.subtract(mod);
        return target.add(delta);
    }

    public static double nextIncrementPrice(double currentPrice, PriceStepConfig priceStepConfig, int priceStepMultiplier) {
        if (priceStepConfig == null || priceStepMultiplier < 1) return currentPrice;
        return priceStepConfig.increment(currentPrice, false, priceStepMultiplier);
    }

    public static Quantity nextIncrementQuantity(Quantity currentQuantity, int increment) {
        // Adds the step, then rounds down to a multiple; for example, 7 with a step of 5 gives 12,
        // a remainder of 2 and a result of 10, while 10 gives 15.
        if (increment < 1) return currentQuantity;
        long longIncrement = increment;
        Quantity target = currentQuantity.add(longIncrement);
        BigDecimal decimalIncrement = BigDecimal.valueOf(longIncrement);
        Quantity mod = Quantity.of(target.getValue().remainder(decimalIncrement));
        if (mod.isZero()) return target;
        return target.subtract(mod);
    }

    public void decrementLimitPriceByMultiplier() {
        OrderEntry entry = manager.getOrderEntry();
        if (entry == null) return;
        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        int priceStepMultiplier = manager.getPriceStepMultiplier();
        entry.setLimitPrice(nextDecrementPrice(entry.getLimitPrice(), priceStepConfig, priceStepMultiplier));
    }

    public void decrementLimitPriceByTickSize() {
        OrderEntry entry = manager.getOrderEntry();
        if (entry == null) return;
        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        entry.setLimitPrice(nextDecrementPrice(entry.getLimitPrice(), priceStepConfig, 1));
    }

    public void decrementQuantity() {
        OrderEntryLeg entryLeg = manager.getOrderEntryLeg();
        if (entryLeg == null) return;
        int increment = manager.getQuantityStep();
        Quantity currentQuantity = entryLeg.getQuantity();
        // Crypto legs allow fractional quantities, so their step logic is delegated; all other
        // legs use whole multiples of the step.
        Quantity newQuantity = entryLeg.getAssetType().isCrypto()
                ? FractionalQuantityUtil.decrement(entryLeg.getSecurity(), currentQuantity, increment)
                : nextDecrementQuantity(currentQuantity, increment);
        entryLeg.setQuantity(newQuantity);
    }

    public void decrementStopTriggerPriceByMultiplier() {
        OrderEntry entry = manager.getOrderEntry();
        if (entry == null) return;
        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        int priceStepMultiplier = manager.getPriceStepMultiplier();
        entry.setStopTriggerPrice(nextDecrementPrice(entry.getStopTriggerPrice(), priceStepConfig, priceStepMultiplier));
    }

    public void decrementStopTriggerPriceByTickSize() {
        OrderEntry entry = manager.getOrderEntry();
        if (entry == null) return;
        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        entry.setStopTriggerPrice(nextDecrementPrice(entry.getStopTriggerPrice(), priceStepConfig, 1));
    }

    public void incrementLimitPriceByMultiplier() {
        OrderEntry entry = manager.getOrderEntry();
        if (entry == null) return;
        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        int priceStepMultiplier = manager.getPriceStepMultiplier();
        entry.setLimitPrice(nextIncrementPrice(entry.getLimitPrice(), priceStepConfig, priceStepMultiplier));
    }

    public void incrementLimitPriceByTickSize() {
        OrderEntry entry = manager.getOrderEntry();
        if (entry == null) return;
        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        entry.setLimitPrice(nextIncrementPrice(entry.getLimitPrice(), priceStepConfig, 1));
    }

    public void incrementQuantity() {
        OrderEntryLeg entryLeg = manager.getOrderEntryLeg();
        if (entryLeg == null) return;
        int increment = manager.getQuantityStep();
        Quantity currentQuantity = entryLeg.getQuantity();
        Quantity newQuantity = entryLeg.getAssetType().isCrypto()
                ? FractionalQuantityUtil.increment(entryLeg.getSecurity(), currentQuantity, increment)
                : nextIncrementQuantity(currentQuantity, increment);
        entryLeg.setQuantity(newQuantity);
    }


    public void incrementStopTriggerPriceByMultiplier() {
        OrderEntry entry = manager.getOrderEntry();
        if (entry == null) return;
        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        int priceStepMultiplier = manager.getPriceStepMultiplier();
        entry.setStopTriggerPrice(nextIncrementPrice(entry.getStopTriggerPrice(), priceStepConfig, priceStepMultiplier));
    }

    public void incrementStopTriggerPriceByTickSize() {
        OrderEntry entry = manager.getOrderEntry();
        if (entry == null) return;
        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        entry.setStopTriggerPrice(nextIncrementPrice(entry.getStopTriggerPrice(), priceStepConfig, 1));
    }

    public double normalizePrice(double limitPrice, boolean round) {
        PriceStepConfig priceStepConfig = manager.getPriceStepConfig();
        // The config's step is passed as both step arguments, and round is passed through. The
        // manager's config is used directly, without the null fallback of the static helpers.
        return priceStepConfig.normalizeStep(limitPrice, priceStepConfig.getStep(), priceStepConfig.getStep(), round);
    }
}
