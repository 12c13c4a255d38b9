/*
 * Combines the statistics of many child positions into one aggregate and writes that aggregate
 * onto a MutablePositionStatistics result. A caller builds an instance through one of the three
 * factories, calls adjust once per child, then calls apply(result). adjust sums costs, values,
 * gains, greeks, commissions and fees into CostBuilder and double fields, ORs the status flags and
 * keeps day bounds; it also fills the quantities and costPerQtyPerEntry lists and sets
 * costComputed and hasGroups. apply copies the sums out and, when the quantities allow it, calls
 * computePerQuantity, which uses those lists and flags to choose how per-unit figures are derived.
 * The class also implements the getters and setters of a statistics object, so one accumulator can
 * be the result that another applies into.
 */
package com.cylania.trade.position;

import androidx.annotation.NonNull;

import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public class SimplePositionStatisticsAcc implements PositionStatistics {

    /**
     * Single-underlying accumulator with no security: the notional multiplier starts as whatever
     * lookupNotionalMultiplier gives for null, and each adjust call then overwrites it with the
     * child's multiplier.
     */
    public static SimplePositionStatisticsAcc singleUnderlying() {
        return new SimplePositionStatisticsAcc(false, null);
    }

    /**
     * getSecurity and getUnderlyingSecurity both return the given security. The multiplier is
     * seeded from it and then overwritten by every adjust call, because this accumulator is not
     * multi-underlying.
     */
    public static SimplePositionStatisticsAcc singleUnderlying(Security underlyingSecurity) {
        return new SimplePositionStatisticsAcc(false, underlyingSecurity);
    }

    /**
     * Multi-underlying accumulator: adjust never copies child multipliers, so the multiplier
     * looked up for a null security at construction stays in force unless setNotionalMultiplier is
     * called.
     */
    public static SimplePositionStatisticsAcc multiUnderlying() {
        return new SimplePositionStatisticsAcc(true, null);
    }

    /**
     * One deliverable quantity per adjust call, including children that contributed no cost; apply
     * sums these to get the per-quantity denominator.
     */
    private final List<Quantity> quantities = new ArrayList<>();
    /**
     * A PositionGroup child adds its cost per quantity unchanged, and any other child with a cost
     * adds cost per quantity times its deliverable quantity. Only children with a cost add an
     * entry, so this list can be shorter than quantities.
     */
    private final List<Cost> costPerQtyPerEntry = new ArrayList<>(); // cost per quantity multiplied by quantity per position (must be divided per position)
    /**
     * Set by adjust once any child holds options, and never cleared.
     */
    private boolean hasOptions;
    /**
     * Becomes true once a child contributes cost. Until then getCost returns null, and
     * computePerQuantity divides the whole cost builder instead of walking costPerQtyPerEntry.
     */
    private boolean costComputed;
    /**
     * True once any PositionGroup child is adjusted; per-quantity cost and value then go through
     * handleGroupsCostPerQuantity.
     */
    private boolean hasGroups;

    /**
     * Replaced, not summed, by each futures-underlying child that has no cost, so the last such
     * child wins. It is only published to SummaryPositionStatistics results.
     */
    private final CostBuilder futuresCostPerQuantity = new CostBuilder();

    /**
     * Divisor for current value per quantity in updateCurrentValuePerQuantity and in the
     * single-entry group case.
     */
    private Quantity notionalMultiplier;
    private Percent extrinsicRateOfReturn;
    private Percent pop;
    private PortfolioPopService.Inputs popInputs;
    private final CostBuilder extrinsicValue;
    private boolean upcomingEarnings;
    private final CostBuilder cost;
    private final CostBuilder yearlyCost;
    private final CostBuilder dailyCost;
    private final CostBuilder costPerQuantity;
    private final CostBuilder yearlyCostPerQuantity;
    private final CostBuilder dailyCostPerQuantity;
    private final CostBuilder currentValue;
    private final CostBuilder currentValuePerQuantity;
    private final CostBuilder realizedGain;
    private final CostBuilder yearGain;
    private final CostBuilder unrealizedYearGain;
    private final CostBuilder yearGainWithFees;
    private final CostBuilder gain;
    private final CostBuilder gainPerQuantity;
    private Percent gainChange;
    private final CostBuilder dayGain;
    private final CostBuilder dayGainPerQuantity;
    private Percent dayGainChange;
    private final CostBuilder unrealizedDayGain;
    private final CostBuilder realizedDayGain;
    private final CostBuilder realizedToday;
    private Date realizedDayGainDate;
    private Date realizedTodayDate;
    /**
     * Sum of each child's delta times the weight passed to adjust; the other greeks below are
     * summed without a weight.
     */
    private double deltaNet;
    private double deltaPerQuantity;
    private double thetaNet;
    private double thetaPerQuantity;
    private double gammaNet;
    private double gammaPerQuantity;
    private double vegaNet;
    private double vegaPerQuantity;
    private boolean inTheMoney;
    private boolean inTheMoneyDanger;
    private final CostBuilder commissions;
    private final CostBuilder fees;
    private double beta;
    private double betaWeight;
    /**
     * Unweighted sum, taken only from children whose delta is finite and non-zero.
     */
    private double betaWeightedDeltaNet;
    /**
     * Zero until computePerQuantity stores the denominator it was given.
     */
    @NonNull private Quantity deliverableQuantity;
    private final CostBuilder marginRequirement;
    /**
     * -1 marks "no valid value" for adjustMaxDays; any valid child value replaces it.
     */
    private int daysSinceCreated;
    /**
     * Integer.MAX_VALUE marks "no expiration seen", so the first Math.min in adjust takes the
     * child's value.
     */
    private int daysToExpiration;
    private FuturesContract futuresContractDetails;

    private final boolean multiUnderlying;
    private final Security underlyingSecurity;

    private SimplePositionStatisticsAcc(boolean multiUnderlying, Security underlyingSecurity) {
        hasOptions = false;
        costComputed = false;
        hasGroups = false;

        notionalMultiplier = FuturesContract.DEFAULT_NOTIONAL_MULTIPLIER;
        extrinsicRateOfReturn = Percent.NAN;
        pop = Percent.NAN;
        extrinsicValue = new CostBuilder();
        upcomingEarnings = false;
        cost = new CostBuilder();
        yearlyCost = new CostBuilder();
        dailyCost = new CostBuilder();
        costPerQuantity = new CostBuilder();
        yearlyCostPerQuantity = new CostBuilder();
        dailyCostPerQuantity = new CostBuilder();
        currentValue = new CostBuilder();
        currentValuePerQuantity = new CostBuilder();
        realizedGain = new CostBuilder();
        yearGain = new CostBuilder();
        unrealizedYearGain = new CostBuilder();
        yearGainWithFees = new CostBuilder();
        gain = new CostBuilder();
        gainPerQuantity = new CostBuilder();
        gainChange = Percent.ZERO;
        dayGain = new CostBuilder();
        dayGainPerQuantity = new CostBuilder();
        dayGainChange = Percent.ZERO;
        unrealizedDayGain = new CostBuilder();
        realizedDayGain = new CostBuilder();
        realizedToday = new CostBuilder();
        deltaNet = 0;
        deltaPerQuantity = 0;
        thetaNet = 0;
        thetaPerQuantity = 0;
        gammaNet = 0;
        gammaPerQuantity = 0;
        vegaNet = 0;
        vegaPerQuantity = 0;
        inTheMoney = false;
        inTheMoneyDanger = false;
        commissions = new CostBuilder();
        fees = new CostBuilder();
        beta = Double.NaN;
        betaWeight = Double.NaN;
        betaWeightedDeltaNet = 0;
        deliverableQuantity = Quantity.ZERO;
        marginRequirement = new CostBuilder();
        // Initial values are sentinels that adjust relies on: -1 loses to any valid day count and
        // MAX_VALUE loses to any expiration in Math.min.
        daysSinceCreated = -1;
        daysToExpiration = Integer.MAX_VALUE;

        this.multiUnderlying = multiUnderlying;
        this.underlyingSecurity = underlyingSecurity;

        // Uses the constructor parameter, so the multiplier matches the security the factory was
        // given.
        setNotionalMultiplier(FuturesContract.lookupNotionalMultiplier(underlyingSecurity));
    }

    /** True if the security of the given statistics is an underlying futures contract. */
    private static boolean isFuturesUnderlying(PositionStatistics other) {
        return other != null && other.getSecurity() != null &&  other.getSecurity().getAssetType().isUnderlyingFutures();
    }

    /**
     * A futures-underlying child's value per quantity replaces whatever earlier children had
     * summed, while every other child adds to the running total. This field only reaches a result
     * unchanged when updateCurrentValuePerQuantity skips the mark computation.
     */
    private void adjustCurrentValuePerQuantity(PositionStatistics stats) {
        if (isFuturesUnderlying(stats)) {
            currentValuePerQuantity.set(stats.getCurrentValuePerQuantity());
        } else {
            currentValuePerQuantity.adjust(stats.getCurrentValuePerQuantity());
        }
    }

    /**
     * Keeps the larger of two day counts, ignoring negative ones. Examples: (-1, 5) gives 5, (3,
     * 5) gives 5, and (3, -2) gives 3.
     */
    private static int adjustMaxDays(int days, int otherDays) {
        if (!isValidDays(otherDays)) return days;
        if (!isValidDays(days)) return otherDays;
        return Math.max(otherDays, days);
    }

    /**
     * Per-quantity cost and value when groups are present. With no entries, total cost is divided
     * by the quantity, so cost 1000 over quantity 10 gives 100. With one entry, that entry is used
     * as is, and value is current value over quantity and multiplier, so 1500 over 10 and 50 gives
     * 3. With two or more entries, both are set to null. When shouldCalculateMark is false, value
     * is null in the first two cases too.
     */
    private void handleGroupsCostPerQuantity(MutablePositionStatistics result, Quantity computedDeliverableQuantity, boolean shouldCalculateMark) {
        if (costPerQtyPerEntry.isEmpty()) {
            result.setCostPerQuantity(cost.divide(computedDeliverableQuantity).toCost());
            result.setCurrentValuePerQuantity(shouldCalculateMark ? currentValue.divide(computedDeliverableQuantity).toCost() : null);
        } else if (costPerQtyPerEntry.size() == 1) {
            result.setCostPerQuantity(costPerQtyPerEntry.get(0));
            result.setCurrentValuePerQuantity(shouldCalculateMark ? currentValue.divide(computedDeliverableQuantity).divide(getNotionalMultiplier()).toCost() : null);
        } else {
            result.setCostPerQuantity(null);
            result.setCurrentValuePerQuantity(null);
        }
    }

    /**
     * Checks the concrete type in a fixed order and answers from the first match: an entries map
     * uses its own flag, underlying entries need a non-empty options list, a group asks
     * SecurityEntriesUtil about its entries, and any other type asks its security's asset type. It
     * returns false when there is no security.
     */
    private static boolean hasOptions(PositionStatistics stats) {
        if (stats instanceof UnderlyingPositionEntriesMap) {
            return ((UnderlyingPositionEntriesMap)stats).hasOptions();
        }
        if (stats instanceof UnderlyingPositionEntries) {
            return !((UnderlyingPositionEntries)stats).getOptions().isEmpty();
        }
        if (stats instanceof PositionGroup) {
            return SecurityEntriesUtil.hasOptions(((PositionGroup) stats).getEntries());
        }
        if (stats.getSecurity() != null) {
            return stats.getSecurity().getAssetType().isOptionLike();
        }
        return false;
    }

    /**
     * Zero counts as a valid day count; only negative values are treated as absent.
     */
    private static boolean isValidDays(int days) {
        return days >= 0;
    }

    /**
     * A nested accumulator whose costComputed is still false returns null from getCost, so it is
     * treated as having no cost.
     */
    private static boolean shouldCalculateCost(@NonNull PositionStatistics otherStats) {
        return otherStats.getCost() != null;
    }

    /**
     * Marks are computed unless the result has no options and its underlying is a futures asset. A
     * futures underlying without options gives false; an equity underlying, or no underlying at
     * all, gives true.
     */
    private static boolean shouldCalculateMark(MutablePositionStatistics result) {
        if (hasOptions(result)) {
            return true;
        }
        if (result.getUnderlyingSecurity() == null) {
            return true;
        }
        return !result.getUnderlyingSecurity().getAssetType().isFutures();
    }

    /**
     * When marks are computed, value per quantity is current value over quantity and multiplier:
     * 2000 over 4 with multiplier 1 gives 500. Otherwise the value built up by
     * adjustCurrentValuePerQuantity is published as is.
     */
    private void updateCurrentValuePerQuantity(MutablePositionStatistics result, Quantity computedDeliverableQuantity, boolean shouldCalculateMark) {
        if (shouldCalculateMark) {
            currentValuePerQuantity.set(currentValue)
                    .divide(computedDeliverableQuantity)
                    .divide(getNotionalMultiplier());
        }
        result.setCurrentValuePerQuantity(getCurrentValuePerQuantity());
    }

    /**
     * otherStats must be non-null, because its methods are called right away. weight scales only
     * deltaNet. Each flag is only ever switched on, so the aggregate is true if any child is.
     */
    public void adjust(PositionStatistics otherStats, double weight) {
        if (otherStats.hasUpcomingEarnings()) setUpcomingEarnings(true);
        if (otherStats.isInTheMoney()) setInTheMoney(true);
        if (otherStats.isInTheMoneyDanger()) setInTheMoneyDanger(true);
        if (hasOptions(otherStats)) hasOptions = true;
        daysSinceCreated = adjustMaxDays(daysSinceCreated, otherStats.getDaysSinceCreated());

        // A group's cost per quantity is stored as is, without multiplying by quantity as the
        // branch below does.
        if (otherStats instanceof PositionGroup) {
            cost.adjust(otherStats.getCost());
            costPerQtyPerEntry.add(otherStats.getCostPerQuantity());
            yearlyCost.adjust(otherStats.getYearlyCost());

            costComputed = true;
            hasGroups = true;
        } else if (shouldCalculateCost(otherStats)) {
            cost.adjust(otherStats.getCost());
            // Cost per quantity 2.50 with quantity 100 stores 250, which computePerQuantity later
            // divides by the total quantity.
            costPerQtyPerEntry.add(otherStats.getCostPerQuantity().multiply(otherStats.getDeliverableQuantity()));
            yearlyCost.adjust(otherStats.getYearlyCost());

            costComputed = true;
        } else {
            // A child without cost still gets its futures cost per quantity kept, but only when
            // its security is a futures underlying.
            if (isFuturesUnderlying(otherStats)) {
                futuresCostPerQuantity.set(otherStats.getCostPerQuantity());
            }
        }

        // Each child overwrites the multiplier, so after several adjust calls the last child's
        // value holds.
        if (!multiUnderlying) setNotionalMultiplier(otherStats.getNotionalMultiplier());

        currentValue.adjust(otherStats.getCurrentValue());

        quantities.add(otherStats.getDeliverableQuantity());
        adjustCurrentValuePerQuantity(otherStats);
        realizedGain.adjust(otherStats.getRealizedGain());
        yearGain.adjust(otherStats.getYearGain());
        unrealizedYearGain.adjust(otherStats.getUnrealizedYearGain());
        yearGainWithFees.adjust(otherStats.getYearGainWithFees());
        gain.adjust(otherStats.getGain());
        dayGain.adjust(otherStats.getDayGain());
        realizedDayGain.adjust(otherStats.getRealizedDayGain());
        unrealizedDayGain.adjust(otherStats.getUnrealizedDayGain());
        realizedToday.adjust(otherStats.getRealizedToday());
        // Children with NaN, infinite or zero delta are skipped for both delta sums, so a NaN
        // delta is never added to deltaNet.
        if (NumberUtil.isFiniteNonZero(otherStats.getDeltaNet())) {
            deltaNet += otherStats.getDeltaNet() * weight;
            betaWeightedDeltaNet += otherStats.getBetaWeightedDeltaNet();
        }
        thetaNet += otherStats.getThetaNet();
        gammaNet += otherStats.getGammaNet();
        vegaNet += otherStats.getVegaNet();
        extrinsicValue.adjust(otherStats.getExtrinsicValue());

        commissions.adjust(otherStats.getCommissions());
        fees.adjust(otherStats.getFees());

        // Last futures child wins; non-futures children leave the earlier details in place.
        if (otherStats.getSecurity() != null && otherStats.getSecurity().getAssetType().isFutures()) {
            futuresContractDetails = otherStats.getFuturesContractDetails();
        }

        // A child with zero deliverable quantity counts as MAX_VALUE, so it never sets the
        // earliest expiration. Children at 30 days (quantity 0) and 45 days give 45.
        daysToExpiration = Math.min(otherStats.getDeliverableQuantity().isZero() ? Integer.MAX_VALUE : otherStats.getDaysToExpiration(), daysToExpiration);
    }

    /**
     * @param result Values are applied to result.
     */
    public void apply(MutablePositionStatistics result) {
        // Always apply group "summation" values
        if (result instanceof SimplePositionStatisticsAcc) {
            // The target's builders are set directly, which does not touch its costComputed flag,
            // so the target's getCost stays null unless that flag was already true. The extrinsic
            // rate copied here is the one computed at the end of this accumulator's previous
            // apply, or NaN on the first call.
            SimplePositionStatisticsAcc aggregate = (SimplePositionStatisticsAcc) result;
            aggregate.extrinsicValue.set(extrinsicValue);
            aggregate.cost.set(cost);
            aggregate.yearlyCost.set(yearlyCost);
            aggregate.currentValue.set(currentValue);
            aggregate.dayGain.set(dayGain);
            aggregate.realizedDayGain.set(realizedDayGain);
            aggregate.unrealizedDayGain.set(unrealizedDayGain);
            aggregate.realizedToday.set(realizedToday);
            aggregate.setExtrinsicRateOfReturn(extrinsicRateOfReturn);
        } else {
            // Goes through the getters, so the result receives null cost when no child contributed
            // one.
            result.setExtrinsicValue(getExtrinsicValue());
            result.setCost(getCost());
            result.setYearlyCost(getYearlyCost());
            result.setCurrentValue(getCurrentValue());
            result.setDayGain(getDayGain());
            result.setRealizedDayGain(getRealizedDayGain());
            result.setUnrealizedDayGain(getUnrealizedDayGain());
            result.setRealizedToday(getRealizedToday());
        }
        result.setUpcomingEarnings(upcomingEarnings);
        result.setInTheMoney(inTheMoney);
        result.setInTheMoneyDanger(inTheMoneyDanger);

        // Summary results also receive gains, commissions and fees
        if (result instanceof SummaryPositionStatistics) {
            // Only summary results receive realized gain, commissions, fees, total and yearly
            // gain, and the futures cost per quantity.
            result.setRealizedGain(getRealizedGain());
            result.setCommissions(getCommissions());
            result.setFees(getFees());
            SummaryPositionStatistics summaryResult = (SummaryPositionStatistics) result;
            summaryResult.setGain(getGain());
            summaryResult.setYearGain(getYearGain());
            summaryResult.setUnrealizedYearGain(getUnrealizedYearGain());
            summaryResult.setFuturesPositionCostPerQuantity(futuresCostPerQuantity.toCost());
        }

        result.setDeltaNet(deltaNet);
        result.setThetaNet(thetaNet);
        result.setGammaNet(gammaNet);
        result.setVegaNet(vegaNet);
        // With no adjust calls, no per-quantity values or deliverable quantity are written to the
        // result.
        if (!quantities.isEmpty()) {
            // If group has options, skip per quantities for now
            boolean hasMixedOptionsQuantities = hasOptions && quantities.stream().anyMatch(Quantity::isWhole);
            if (!hasMixedOptionsQuantities) {
                // The summation method depends on hasOptions: sumCollection when options are
                // present, sumAll otherwise.
                Quantity quantityDenominator = hasOptions ? Quantity.sumCollection(quantities) : Quantity.sumAll(quantities);
                computePerQuantity(result, quantityDenominator);
            }
        }
        result.setBetaWeightedDeltaNet(betaWeightedDeltaNet);

        // Gain goes only to MutableGainSummary results, and unrealized year gain only to entries
        // maps among them.
        if (result instanceof MutableGainSummary) {
            ((MutableGainSummary) result).setGain(getGain());
            if (result instanceof UnderlyingPositionEntriesMap) {
                ((UnderlyingPositionEntriesMap) result).setUnrealizedYearGain(getUnrealizedYearGain());
            }
        } else {
            result.getGain();
        }
        result.getGainChange();

        result.getDayGain();

        result.getDeltaNet();

        // Overwritten even with null, so a result with no futures child ends up with no contract
        // details.
        result.setFuturesContractDetails(futuresContractDetails);

        result.setDaysToExpiration(daysToExpiration);
        result.setDaysSinceCreated(daysSinceCreated);
        // Copies the result's margin requirement onto this accumulator, replacing any value
        // taken by an earlier apply call; a missing requirement counts as zero.
        marginRequirement.set(Cost.ZERO).adjust(result.getMarginRequirement());

        // Runs after the margin requirement has been refreshed from the result, so the calculation
        // sees this accumulator's latest margin.
        extrinsicRateOfReturn = PositionComputers.computeExtrinsicRateOfReturn(this);
    }

    /**
     * Stores the denominator on both this accumulator and the result before any early return. A
     * zero quantity skips every division; with groups, it still sets per-quantity cost and leaves
     * value null.
     */
    public void computePerQuantity(MutablePositionStatistics result, Quantity deliverableQuantity) {
        this.deliverableQuantity = deliverableQuantity;
        result.setDeliverableQuantity(deliverableQuantity);
        if (!Quantity.isNonZero(deliverableQuantity)) {
            if (hasGroups) {
                handleGroupsCostPerQuantity(result, deliverableQuantity, false);
            }
            return;
        }
        // Decided from the result, not from this accumulator, because it reads the result's
        // options and underlying security.
        boolean shouldCalculateMark = shouldCalculateMark(result);
        if (costComputed) { // Handle per instrument quantity
            if (hasGroups) {
                handleGroupsCostPerQuantity(result, deliverableQuantity, shouldCalculateMark);
            } else {
                // Reset to zero on each call so that repeated applies do not add up. Entries 250
                // and 150 over quantity 100 give 2.50 plus 1.50, which is 4.00.
                costPerQuantity.set(Cost.ZERO);
                for (Cost instrumentEntryCost : costPerQtyPerEntry) {
                    costPerQuantity.adjust(instrumentEntryCost.divide(deliverableQuantity));
                }
                result.setCostPerQuantity(getCostPerQuantity());
                updateCurrentValuePerQuantity(result, deliverableQuantity, shouldCalculateMark);
            }
        } else { // No per entry cost: simply divide the total cost by quantity
            // With costComputed false, the cost builder holds only what setCost or an apply into
            // this accumulator placed there.
            costPerQuantity.set(cost).divide(deliverableQuantity);
            result.setCostPerQuantity(getCostPerQuantity());
            updateCurrentValuePerQuantity(result, deliverableQuantity, shouldCalculateMark);
        }
        // Yearly cost, gain and day gain are divided by the same denominator as cost.
        yearlyCostPerQuantity.set(yearlyCost).divide(deliverableQuantity);
        result.setYearlyCostPerQuantity(getYearlyCostPerQuantity());
        gainPerQuantity.set(gain).divide(deliverableQuantity);
        result.setGainPerQuantity(getGainPerQuantity());
        dayGainPerQuantity.set(dayGain).divide(deliverableQuantity);
        result.setDayGainPerQuantity(getDayGainPerQuantity());
        // Plain double division: a delta net of 50 over quantity 100 gives 0.5 per unit.
        deltaPerQuantity = deltaNet / deliverableQuantity.toDouble();
        result.setDeltaPerQuantity(deltaPerQuantity);
        thetaPerQuantity = thetaNet / deliverableQuantity.toDouble();
        result.setThetaPerQuantity(thetaPerQuantity);
        gammaPerQuantity = gammaNet / deliverableQuantity.toDouble();
        result.setGammaPerQuantity(gammaPerQuantity);
        vegaPerQuantity = vegaNet / deliverableQuantity.toDouble();
        result.setVegaPerQuantity(vegaPerQuantity);
    }

    /**
     * Stays NaN unless setBeta is called, because adjust does not combine betas.
     */
    @Override
    public double getBeta() {
        return beta;
    }

    @Override
    public double getBetaWeight() {
        return betaWeight;
    }

    @Override
    public double getBetaWeightedDeltaNet() {
        return betaWeightedDeltaNet;
    }

    @Override
    public Cost getCommissions() {
        return commissions.toCost();
    }

    @Override
    public Cost getCost() {
        // Null until some child contributes cost; setCost alone leaves costComputed false, so this
        // still returns null afterwards.
        return costComputed ? cost.toCost() : null;
    }

    @Override
    public Cost getCostPerQuantity() {
        // Holds zero until computePerQuantity fills it through the per-entry or whole-cost path;
        // the group path writes to the result only.
        return costPerQuantity.toCost();
    }

    @Override
    public Cost getCurrentValue() {
        return currentValue.toCost();
    }

    @Override
    public Cost getCurrentValuePerQuantity() {
        // Holds the running value built by adjust until updateCurrentValuePerQuantity recomputes
        // it from current value.
        return currentValuePerQuantity.toCost();
    }

    @Override
    public Cost getDailyCost() {
        return dailyCost.toCost();
    }

    @Override
    public Cost getDailyCostPerQuantity() {
        return dailyCostPerQuantity.toCost();
    }

    @Override
    public Cost getDayGain() {
        return dayGain.toCost();
    }

    @Override
    public Percent getDayGainChange() {
        return dayGainChange;
    }

    @Override
    public Cost getDayGainPerQuantity() {
        return dayGainPerQuantity.toCost();
    }

    @Override
    public int getDaysSinceCreated() {
        return daysSinceCreated;
    }

    @Override
    public int getDaysToExpiration() {
        // MAX_VALUE when no child with a non-zero quantity has been adjusted.
        return daysToExpiration;
    }

    @Override
    @NonNull
    public Quantity getDeliverableQuantity() {
        // Zero until computePerQuantity runs; apply skips it when there are no quantities or when
        // option and whole quantities are mixed.
        return deliverableQuantity;
    }

    @Override
    public double getDeltaNet() {
        return deltaNet;
    }

    @Override
    public double getDeltaPerQuantity() {
        return deltaPerQuantity;
    }

    @Override
    public Percent getExtrinsicRateOfReturn() {
        // NaN until the first apply call computes it.
        return extrinsicRateOfReturn;
    }

    @Override
    public Cost getExtrinsicValue() {
        return extrinsicValue.toCost();
    }

    @Override
    public Cost getFees() {
        return fees.toCost();
    }

    @Override
    public FuturesContract getFuturesContractDetails() {
        return futuresContractDetails;
    }

    @Override
    public Cost getGain() {
        return gain.toCost();
    }

    @Override
    public Percent getGainChange() {
        return gainChange;
    }

    @Override
    public Cost getGainPerQuantity() {
        return gainPerQuantity.toCost();
    }

    @Override
    public double getGammaNet() {
        return gammaNet;
    }

    @Override
    public double getGammaPerQuantity() {
        return gammaPerQuantity;
    }

    @Override
    public Cost getMarginRequirement() {
        // Holds what the last apply read from its result, not a sum over children.
        return marginRequirement.toCost();
    }

    @Override
    @NonNull
    public Quantity getNotionalMultiplier() {
        // Set at construction and, for single-underlying accumulators, overwritten by each adjust
        // call.
        return notionalMultiplier;
    }

    @Override
    public Percent getPop() {
        return pop;
    }

    @Override
    public PortfolioPopService.Inputs getPopInputs() {
        return popInputs;
    }

    @Override
    public Cost getRealizedDayGain() {
        return realizedDayGain.toCost();
    }

    @Override
    public Date getRealizedDayGainDate() {
        return realizedDayGainDate;
    }

    @Override
    public Cost getRealizedGain() {
        return realizedGain.toCost();
    }

    @Override
    public Cost getRealizedToday() {
        return realizedToday.toCost();
    }

    @Override
    public Date getRealizedTodayDate() {
        return realizedTodayDate;
    }

    @Override
    public Security getSecurity() {
        // Returns the same security as getUnderlyingSecurity, which is null for the no-argument
        // and multi-underlying factories.
        return underlyingSecurity;
    }

    @Override
    public double getThetaNet() {
        return thetaNet;
    }

    @Override
    public double getThetaPerQuantity() {
        return thetaPerQuantity;
    }

    @Override
    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    @Override
    public Cost getUnrealizedDayGain() {
        return unrealizedDayGain.toCost();
    }

    @Override
    public Cost getUnrealizedYearGain() {
        return unrealizedYearGain.toCost();
    }

    @Override
    public double getVegaNet() {
        return vegaNet;
    }

    @Override
    public double getVegaPerQuantity() {
        return vegaPerQuantity;
    }

    @Override
    public Cost getYearGain() {
        return yearGain.toCost();
    }

    @Override
    public Cost getYearGainWithFees() {
        return yearGainWithFees.toCost();
    }

    @Override
    public Cost getYearlyCost() {
        return yearlyCost.toCost();
    }

    @Override
    public Cost getYearlyCostPerQuantity() {
        return yearlyCostPerQuantity.toCost();
    }

    @Override
    public boolean hasUpcomingEarnings() {
        return upcomingEarnings;
    }

    @Override
    public boolean isInTheMoney() {
        return inTheMoney;
    }

    @Override
    public boolean isInTheMoneyDanger() {
        return inTheMoneyDanger;
    }

    /**
     * Only this setter changes beta; adjust and apply never write it.
     */
    public void setBeta(double beta) {
        this.beta = beta;
    }

    public void setBetaWeight(double betaWeight) {
        this.betaWeight = betaWeight;
    }

    public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
        // Replaces the sum built by adjust; any later adjust adds onto this value.
        this.betaWeightedDeltaNet = betaWeightedDeltaNet;
    }

    public void setCommissions(Cost commissions) {
        this.commissions.set(commissions);
    }

    /**
     * Changes the builder but not costComputed, so getCost can still return null after this call.
     */
    public void setCost(Cost cost) {
        this.cost.set(cost);
    }

    public void setCostPerQuantity(Cost costPerQuantity) {
        this.costPerQuantity.set(costPerQuantity);
    }

    public void setCurrentValue(Cost currentValue) {
        this.currentValue.set(currentValue);
    }

    public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
        this.currentValuePerQuantity.set(currentValuePerQuantity);
    }

    public void setDayGain(Cost dayGain) {
        this.dayGain.set(dayGain);
    }

    public void setDayGainChange(Percent dayGainChange) {
        this.dayGainChange = dayGainChange;
    }

    public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
        this.dayGainPerQuantity.set(dayGainPerQuantity);
    }

    public void setDaysToExpiration(int daysToExpiration) {
        this.daysToExpiration = daysToExpiration;
    }

    /**
     * Replaces the weighted sum from adjust; later adjust calls keep adding weighted deltas to it.
     */
    public void setDeltaNet(double deltaNet) {
        this.deltaNet = deltaNet;
    }

    public void setDeltaPerQuantity(double deltaPerQuantity) {
        this.deltaPerQuantity = deltaPerQuantity;
    }

    public void setExtrinsicRateOfReturn(Percent extrinsicRateOfReturn) {
        this.extrinsicRateOfReturn = extrinsicRateOfReturn;
    }

    public void setExtrinsicValue(Cost extrinsicValue) {
        this.extrinsicValue.set(extrinsicValue);
    }

    public void setFees(Cost fees) {
        this.fees.set(fees);
    }

    public void setGain(Cost gain) {
        this.gain.set(gain);
    }

    public void setGainChange(Percent gainChange) {
        this.gainChange = gainChange;
    }

    public void setGainPerQuantity(Cost gainPerQuantity) {
        this.gainPerQuantity.set(gainPerQuantity);
    }

    public void setGammaNet(double gammaNet) {
        this.gammaNet = gammaNet;
    }

    public void setGammaPerQuantity(double gammaPerQuantity) {
        this.gammaPerQuantity = gammaPerQuantity;
    }

    public void setInTheMoney(boolean inTheMoney) {
        this.inTheMoney = inTheMoney;
    }

    public void setInTheMoneyDanger(boolean inTheMoneyDanger) {
        this.inTheMoneyDanger = inTheMoneyDanger;
    }

    /**
     * The next apply overwrites this value with the result's margin requirement.
     */
    public void setMarginRequirement(Cost marginRequirement) {
        this.marginRequirement.set(marginRequirement);
    }

    /**
     * Must not be null: it is used as a divisor when per-quantity current value is computed.
     */
    public void setNotionalMultiplier(@NonNull Quantity notionalMultiplier) {
        this.notionalMultiplier = notionalMultiplier;
    }

    public void setPop(Percent pop) {
        this.pop = pop;
    }

    public void setPopInputs(PortfolioPopService.Inputs popInputs) {
        this.popInputs = popInputs;
    }

    public void setRealizedDayGain(Cost realizedDayGain) {
        this.realizedDayGain.set(realizedDayGain);
    }

    public void setRealizedDayGainDate(Date realizedDayGainDate) {
        this.realizedDayGainDate = realizedDayGainDate;
    }

    public void setRealizedGain(Cost realizedGain) {
        this.realizedGain.set(realizedGain);
    }

    public void setRealizedToday(Cost realizedToday) {
        this.realizedToday.set(realizedToday);
    }

    public void setRealizedTodayDate(Date realizedTodayDate) {
        this.realizedTodayDate = realizedTodayDate;
    }

    public void setThetaNet(double thetaNet) {
        this.thetaNet = thetaNet;
    }

    public void setThetaPerQuantity(double thetaPerQuantity) {
        this.thetaPerQuantity = thetaPerQuantity;
    }

    public void setUnrealizedDayGain(Cost unrealizedDayGain) {
        this.unrealizedDayGain.set(unrealizedDayGain);
    }

    public void setUnrealizedYearGain(Cost unrealizedYearGain) {
        // Stored on the builder, and apply passes it on to summary results and entries maps.
        this.unrealizedYearGain.set(unrealizedYearGain);
    }

    public void setUpcomingEarnings(boolean upcomingEarnings) {
        this.upcomingEarnings = upcomingEarnings;
    }

    public void setVegaNet(double vegaNet) {
        this.vegaNet = vegaNet;
    }

    public void setVegaPerQuantity(double vegaPerQuantity) {
        this.vegaPerQuantity = vegaPerQuantity;
    }

    public void setYearGain(Cost yearGain) {
        this.yearGain.set(yearGain);
    }

    public void setYearGainWithFees(Cost yearGainWithFees) {
        // adjust sums into this builder, but apply never copies it to a result; it is read only
        // through its getter.
        this.yearGainWithFees.set(yearGainWithFees);
    }
}
