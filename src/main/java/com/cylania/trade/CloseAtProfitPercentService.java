/*
 * Works out the price at which to close option positions for a given profit percent, and builds
 * the closing order at that price. A target comes from the opening cost alone, or, for multi-leg
 * sets, from the maximum gain reported by the profitability service. calculateResult totals
 * opening cost and current value over the entries and supplies the divisor that turns totals into
 * per-unit prices. getMaxProfit then picks the more favourable of the target and the
 * step-normalized current value. generateClosingOrderDetailed wraps that price in a closing order
 * with one leg per position.
 */
package com.cylania.trade;

import androidx.annotation.NonNull;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.profitability.calculation.ProfitabilityContext;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.util.DateHelper;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.StreamUtil;
import tasty.common.util.Tuple;

public class CloseAtProfitPercentService {
    static final ProfitabilityService profitabilityService = new ProfitabilityService();
    static final StrategyPlayDetectionService strategyPlayDetectionService = new StrategyPlayDetectionService();

    /**
     * For a lone debit entry the opening-based target is returned directly. Otherwise the
     * profitability-based target, computed on copies carrying the overridden quantities, is
     * preferred for debits unless it is zero. For credits the more profitable of the two targets
     * is returned.
     */
    public static <T extends SecurityEntry> Cost calculateTargetCostBasedOnOpening(Percent percentTarget, List<T> allEntries, Cost openingCost, Map<PositionEntry, Quantity> quantities, Cost currentValueCost) {
        Cost targetCostOpening = calculateTargetCostBasedOnOpening(percentTarget, openingCost);

        if(allEntries.size() < 2 && openingCost.isDebit()) return targetCostOpening;

        List<? extends SecurityEntry> allEntriesForCalculation = createCopyWithPreferredQuantities(allEntries,quantities);
        Cost targetCostProfitability = calculateTargetCostBasedOnProfitability(percentTarget, allEntriesForCalculation, openingCost, currentValueCost);

        if(openingCost.isDebit() && targetCostProfitability.isZero()) return targetCostOpening;

        if(openingCost.isDebit()) {
            return targetCostProfitability;
        } else {
            return getMaxProfit(targetCostOpening, targetCostProfitability);
        }
    }

    /**
     * Returns the preferred per-unit cost of the detailed calculation, or null when it yields no
     * result (empty list or no option entry).
     */
    public static Cost calculateTargetCostBasedOnPositionEntries(Percent percentTarget, List<PositionEntry> positionEntries, Map<PositionEntry, Quantity> quantities) {
        return calculateTargetCostBasedOnPositionEntries(percentTarget, positionEntries, quantities, null);
    }

    public static Cost calculateTargetCostBasedOnPositionEntries(Percent percentTarget, List<PositionEntry> positionEntries, Map<PositionEntry, Quantity> quantities, Cost currentValueCost) {
        return calculateTargetCostBasedOnPositionEntries(percentTarget, positionEntries, quantities, currentValueCost, null);
    }

    public static Cost calculateTargetCostBasedOnPositionEntries(Percent percentTarget, List<PositionEntry> positionEntries, Map<PositionEntry, Quantity> quantities, Cost currentValueCost, Cost currentValueCostDelayed) {
        return calculateTargetCostBasedOnPositionEntriesDetailed(percentTarget, positionEntries, quantities, currentValueCostDelayed).map(r -> r.preferredCost).orElse(null);
    }

    /**
     * Moves the opening price by the percent in the profitable direction and flips it to the
     * closing side. Example: debit 2.00 at 50% gives credit 3.00; credit 2.00 at 50% gives debit
     * 1.00.
     */
    public static Cost calculateTargetCostBasedOnOpening(Percent percentTarget, Cost openingCost) {
        if(openingCost.isDebit()) {
            return openingCost.multiply(1.0 + percentTarget.getFraction()).getOpposite();
        } else if(openingCost.isCredit()) {
            return openingCost.multiply(1.0 - percentTarget.getFraction()).getOpposite();
        } else {
            return Cost.ZERO;
        }
    }

    /**
     * Precondition: the list is non-empty, since the notional multiplier is read from its first
     * entry. Each entry is weighted by its quantity (the override if present) times contract
     * multiplier times notional multiplier when summing costs.
     */
    public static IntermediateResult calculateResult(List<PositionEntry> positionEntries, Map<PositionEntry, Quantity> quantities) {
        CostBuilder openingCost = new CostBuilder();
        CostBuilder currentValue = new CostBuilder();

        Quantity[] actualQuantities = new Quantity[positionEntries.size()];

        ListIterator<PositionEntry> iterator = positionEntries.listIterator();
        while(iterator.hasNext()) {
            int index = iterator.nextIndex();
            PositionEntry entry = iterator.next();

            Quantity q = getQuantity(entry, quantities);
            long multiplier = entry.getMultiplier();
            Quantity deliverableQuantity = q.multiply(multiplier).multiply(entry.getNotionalMultiplier());

            openingCost = openingCost.adjust(entry.getCostPerQuantity().multiply(deliverableQuantity));
            currentValue = currentValue.adjust(entry.getCurrentValuePerQuantity().multiply(deliverableQuantity));

            // The per-entry quantity array excludes the notional multiplier; IntermediateResult
            // multiplies it back in for the divisor.
            actualQuantities[index] = getQuantity(entry, quantities).multiply(multiplier);
        }

        Quantity gcdQuantity = Quantity.sum(actualQuantities);

        return new IntermediateResult(openingCost.toCost(), currentValue.toCost(), gcdQuantity, positionEntries.get(0).getNotionalMultiplier());
    }

    /**
     * Totals for a set of positions, plus fullQuantityDivisor (combined quantity times notional
     * multiplier), which callers divide totals by to get a per-unit price.
     */
    public static class IntermediateResult {
        public final Cost totalOpeningCost;
        public final Cost totalCurrentValue;
        public final Quantity deliverableQuantityGcd;
        public final Quantity notionalMultiplier;
        public final Quantity fullQuantityDivisor;

        IntermediateResult(Cost totalOpeningCost, Cost totalCurrentValue, Quantity deliverableQuantityGcd, Quantity notionalMultiplier) {
            this.totalOpeningCost = totalOpeningCost;
            this.totalCurrentValue = totalCurrentValue;
            this.deliverableQuantityGcd = deliverableQuantityGcd;
            this.notionalMultiplier = notionalMultiplier;
            this.fullQuantityDivisor = deliverableQuantityGcd.multiply(notionalMultiplier);
        }
    }

    @NonNull
    public static Optional<DetailedResult> calculateTargetCostBasedOnPositionEntriesDetailed(Percent percentTarget, List<PositionEntry> positionEntries, Map<PositionEntry, Quantity> quantities, Cost currentValueCost) {
        if(CollectionUtil.isNotEmpty(positionEntries)) {

            if(SecurityEntriesUtil.getFirstOptionEntry(positionEntries) == null) return Optional.empty();

            IntermediateResult ir = calculateResult(positionEntries, currentValueCost != null ? Collections.emptyMap() : quantities);

            Cost opening = currentValueCost == null ? ir.totalOpeningCost : currentValueCost;
            Cost targetCost = calculateTargetCostBasedOnOpening(percentTarget, positionEntries, opening, quantities, currentValueCost).divide(ir.fullQuantityDivisor);
            Cost currentValueDivided = ir.totalCurrentValue.divide(ir.fullQuantityDivisor);
            // The current value is rounded to the price step of these positions so it can compete
            // with the target on equal terms in getMaxProfit.
            Cost currentValueDividedNormalized = normalizeCurrentValuePerGcd(positionEntries, currentValueDivided);

            Cost preferredCost = getMaxProfit(targetCost, currentValueDividedNormalized);

            return Optional.of(
                    new DetailedResult(targetCost, currentValueDividedNormalized, preferredCost)
            );
        } else {
            return Optional.empty();
        }
    }


    public static final class DetailedResult {
        public final Cost targetCostPerGcd;
        public final Cost currentValuePerGcd;
        public final Cost preferredCost;

        private DetailedResult(Cost targetCostPerGcd, Cost currentValuePerGcd, Cost preferredCost) {
            this.targetCostPerGcd = targetCostPerGcd;
            this.currentValuePerGcd = currentValuePerGcd;
            this.preferredCost = preferredCost;
        }

        /**
         * True when getMaxProfit chose the current value over the percent target, compared by
         * equals.
         */
        public boolean isPreferredCostBasedOnCurrentValue() {
            return Objects.equals(preferredCost, currentValuePerGcd);
        }
    }

    /**
     * Returns ZERO, meaning no target, for fewer than two entries, an empty or missing
     * profitability result, or a zero, null or infinite maximum gain. A supplied current value
     * that differs from the opening cost, or any credit opening, short-circuits to the
     * opening-based formula on that current value.
     */
    static <T extends SecurityEntry> Cost calculateTargetCostBasedOnProfitability(Percent percentTarget, List<T> optionEntries, Cost openingCost, Cost currentValueCost) {
        if(optionEntries.size() < 2) return Cost.ZERO;

        if(currentValueCost != null && (!openingCost.equals(currentValueCost) || openingCost.isCredit())) {
            return calculateTargetCostBasedOnOpening(percentTarget, currentValueCost);
        }

        Quantity gnm = FuturesContract.lookupNotionalMultiplier(optionEntries);

        // The anonymous subclass forces the context to treat every entry as opening, so the
        // maximum gain is evaluated for the position as originally opened.
        ProfitabilityContext profitabilityContext = new ProfitabilityContext(
                strategyPlayDetectionService.detect(optionEntries),
                openingCost,
                optionEntries,
                null,
                null,
                gnm,
                Cost.ZERO
        ) {
            @Override
            public boolean isClosingOnly() {
                return false;
            }

            @Override
            public boolean isOpeningOnly() {
                return true;
            }
        };

        ProfitabilityResult profitability = profitabilityService.calculate(profitabilityContext);
        if(!profitability.hasResult()) return Cost.ZERO;


        Cost maxGain = profitability.getMaxGain();

        if(maxGain == null || maxGain.isZero() || maxGain.isInfinite()) return Cost.ZERO;

        if(openingCost.isCredit()) {
            if(maxGain.adjust(openingCost.getOpposite()).isZero()) {
                // Max gain equals the received credit: no target
                return Cost.ZERO;
            }
            // For a credit the target is the percent fraction of the maximum gain, flipped to the
            // opposite side.
            return maxGain
                    .multiply(percentTarget.getFraction())
                    .getOpposite()
                    ;
        } else {
            // For a debit the fraction of the maximum gain is shifted by the opposite of the paid
            // debit. With neither effect the unscaled maximum gain is returned.
            Cost adjusted = maxGain.multiply(percentTarget.getFraction());
            if(openingCost.isDebit()) {
                adjusted = adjusted.adjust(openingCost.getOpposite());
            } else {
                adjusted = maxGain;
            }

            return adjusted;
        }
    }

    /**
     * With no overrides the given list itself is returned. Otherwise each PositionEntry with an
     * override is wrapped in a PositionEntryDelegated whose quantity is set to the override; other
     * entries pass through in order.
     */
    static <T extends SecurityEntry> List<? extends SecurityEntry> createCopyWithPreferredQuantities(List<T> allEntries, Map<PositionEntry, Quantity> quantities) {
        if(quantities.isEmpty()) return allEntries;

        return allEntries.stream().map(e -> {
            Quantity quantity = quantities.get(e);

            if(quantity != null && e instanceof PositionEntry) {
                PositionEntry entryReplacement = new PositionEntryDelegated((PositionEntry)e, null);
                entryReplacement.setQuantity(quantity);
                return entryReplacement;
            } else {
                return e;
            }
        }).collect(StreamUtil.toListSized(allEntries));
    }

    /**
     * Picks the earliest expiration among option-like entries and returns the day after it;
     * non-option entries are skipped.
     */
    public static Date determineGtdDate(List<PositionEntry> positionEntries) {
        Date gtdDate = null;

        for (PositionEntry positionEntry : positionEntries) {
            if(!positionEntry.isOptionLike()) continue;

            Date expirationDate = positionEntry.getExpirationDate();

            if(gtdDate == null || expirationDate.before(gtdDate)) {
                gtdDate = expirationDate;
            }
        }

        return DateHelper.withDate(gtdDate).addDay(1).toDate();
    }

    public static Optional<Tuple<OrderEntry, DetailedResult>> generateClosingOrderDetailed(Percent percentTarget, List<PositionEntry> positionEntries, PriceStepConfig priceStepConfig, Map<PositionEntry, Quantity> quantityOverrides, Cost currentValueCost, Cost currentValueCostDelayed) {
        // Only currentValueCostDelayed feeds the price calculation; with it present, the totals
        // use the unmodified position quantities.
        Optional<DetailedResult> detailedResultOpt = calculateTargetCostBasedOnPositionEntriesDetailed(percentTarget, positionEntries, quantityOverrides, currentValueCostDelayed);

        if(!detailedResultOpt.isPresent()) return Optional.empty();


        OrderEntry orderEntry = new OrderEntry();
        DetailedResult detailedResult = detailedResultOpt.get();

        Cost preferredCost = detailedResult.preferredCost;

        List<OrderEntryLeg> legs = orderEntry.getLegs();

        for (PositionEntry positionEntry : positionEntries) {
            // Each leg closes its position at the override quantity when one is given, otherwise
            // at the full position quantity.
            legs.add(OrderEntryUtil.createClosingLeg(positionEntry, getQuantity(positionEntry, quantityOverrides)));
        }


        // A single leg uses a plain limit order; multi-leg orders state the net side from the sign
        // of the preferred cost.
        if(orderEntry.isSingleLeg()) {
            orderEntry.setOrderType(OrderType.LIMIT);
        } else {
            orderEntry.setOrderType(preferredCost.isCredit() ? OrderType.NET_CREDIT : OrderType.NET_DEBIT);
        }

        // Futures underlyings keep whatever time in force the new OrderEntry starts with;
        // everything else is good-til-cancelled.
        if(!orderEntry.getUnderlyingSecurity().getAssetType().isFutures()) {
            orderEntry.setTimeInForce(TimeInForce.GTC);
        }

        // The limit price is snapped to a valid step for this order.
        orderEntry.setLimitPrice(priceStepConfig.normalizeStep(preferredCost.getValue(), orderEntry));

        return Optional.of(
                Tuple.of(orderEntry, detailedResult)
        );
    }

    /**
     * Both credit: the larger credit wins (1.50 vs 1.80 gives 1.80). Both debit: the smaller debit
     * wins (0.50 vs 0.40 gives 0.40). Mixed: a zero current value yields the target, otherwise
     * whichever side is credit. If neither is credit, ZERO is returned.
     */
    public static Cost getMaxProfit(Cost targetCost, Cost currentValueDividedNormalized) {
        if(targetCost.isCredit() && currentValueDividedNormalized.isCredit()) {
            return targetCost.getValue() > currentValueDividedNormalized.getValue() ? targetCost : currentValueDividedNormalized;
        } else if(targetCost.isDebit() && currentValueDividedNormalized.isDebit()) {
            return targetCost.getValue() < currentValueDividedNormalized.getValue() ? targetCost : currentValueDividedNormalized;
        } else {
            if(currentValueDividedNormalized.isZero()) return targetCost;

            if(targetCost.isCredit()) return targetCost;
            if(currentValueDividedNormalized.isCredit()) return currentValueDividedNormalized;

            return Cost.ZERO;
        }
    }

    /**
     * An override takes precedence; without one the position's own quantity is used.
     */
    private static Quantity getQuantity(PositionEntry positionEntry, Map<PositionEntry, Quantity> quantityOverrides) {
        Quantity quantity = quantityOverrides.get(positionEntry);

        if(quantity == null) {
            return positionEntry.getQuantity();
        } else {
            return quantity;
        }
    }

    /**
     * Zero is returned unchanged; any other value is rounded with the price step config derived
     * from the positions, keeping its debit or credit effect.
     */
    static Cost normalizeCurrentValuePerGcd(List<PositionEntry> positionEntries, Cost currentValuePerGcd) {
        if(currentValuePerGcd.isZero()) return currentValuePerGcd;

        PriceStepConfig config = PriceStepConfigUtil.determineConfig(positionEntries);
        double normalizedValue = config.normalizeStep(currentValuePerGcd.getValue(), currentValuePerGcd.isCredit());
        return Cost.create(normalizedValue, currentValuePerGcd.getEffect());
    }
}
