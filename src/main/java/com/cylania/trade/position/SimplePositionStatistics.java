/*
 * Combines the statistics of several positions into one set and writes it onto a mutable
 * statistics target. adjust is called once per constituent: it ORs the earnings and in-the-money
 * flags, sums the Cost fields and Greeks, keeps the smallest days-to-expiration and collects
 * deliverable quantities that are not whole. apply pushes the totals to the target and, when
 * quantities were collected, sums them into gcdQuantity and calls computePerQuantity to derive
 * per-quantity values. All adjust calls must come before apply, because apply reads the
 * accumulated state only once.
 */
package com.cylania.trade.position;

import androidx.annotation.NonNull;

import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public class SimplePositionStatistics implements PositionStatistics {

    /**
     * Set by adjust from the most recent constituent whose security is a futures asset, so with
     * several futures the last one wins. It stays null if none is seen.
     */
    private FuturesContract futuresContractDetails;

    // Probability of Profit
    private Percent pop = Percent.NAN;

    private Date realizedDayGainDate;

    private Date realizedTodayDate;

    private PortfolioPopService.Inputs popInputs;

    // How much time until the first piece expires
    private int daysToExpiration = Integer.MAX_VALUE;

    /**
     * Holds the deliverable quantities of constituents for which isWhole() is false. If every
     * constituent is whole, this list stays empty and apply skips the per-quantity step.
     */
    private final List<Quantity> quantities = new ArrayList<>();

    /** ROR based on value of extrinsic portion
     * (i.e. how much can we make between now and options expiration)*/
    private Percent extrinsicRateOfReturn = Percent.NAN;

    private Cost extrinsicValue = Cost.ZERO;

    private boolean upcomingEarnings = false;

    private Cost cost = Cost.ZERO;

    private Cost yearlyCost = Cost.ZERO;
    private Cost dailyCost = Cost.ZERO;

    private Cost costPerQuantity = Cost.ZERO;
    private Cost yearlyCostPerQuantity = Cost.ZERO;
    private Cost dailyCostPerQuantity = Cost.ZERO;

    // the value of the position if the market was to end right now
    private Cost currentValue = Cost.ZERO;

    // the current value divided by the deliverable quantity
    private Cost currentValuePerQuantity = Cost.ZERO;

    // have we sold enough so that we have a closed position too?
    private Cost realizedGain = Cost.ZERO;

    private Cost yearGain = Cost.ZERO;

    private Cost unrealizedYearGain = Cost.ZERO;

    /**
     * Field initialisers run in textual order, so unrealizedYearGain is already Cost.ZERO here.
     * This field and the others initialised from it all start at Cost.ZERO.
     */
    private Cost yearGainWithFees = unrealizedYearGain;

    private Cost gain = unrealizedYearGain;

    private Cost gainPerQuantity = unrealizedYearGain;

    private Percent gainChange = Percent.ZERO;

    private Cost dayGain = unrealizedYearGain;

    private Cost dayGainPerQuantity = unrealizedYearGain;

    private Percent dayGainChange = Percent.ZERO;

    private Cost unrealizedDayGain = unrealizedYearGain;

    private Cost realizedDayGain = unrealizedYearGain;

    private Cost realizedToday = unrealizedYearGain;

    private double deltaNet = 0d;

    private double deltaPerQuantity = 0d;

    private double thetaNet = 0d;

    private double thetaPerQuantity = 0d;

    private double gammaNet = 0d;

    private double gammaPerQuantity = 0d;

    private double vegaNet = 0d;

    private double vegaPerQuantity = 0d;

    private boolean inTheMoney = false;

    private boolean inTheMoneyDanger = false;

    private Cost commissions = unrealizedYearGain;

    private Cost fees = unrealizedYearGain;

    // how correlated is this to a market?
    private double beta = Double.NaN;

    /**
     * Beta and betaWeight change only through their setters. adjust does not combine them across
     * constituents.
     */
    private double betaWeight = Double.NaN;

    private double betaWeightedDeltaNet = 0d;

    /**
     * Sum of the collected quantities. It stays Quantity.ZERO until apply runs with a non-empty
     * list.
     */
    private Quantity gcdQuantity = Quantity.ZERO;

    public SimplePositionStatistics() {}

    /**
     * The multiplier scales only the delta; theta, gamma, vega and beta-weighted delta are added
     * unscaled. For example, a delta of 0.5 with multiplier 100 raises deltaNet by 50.
     */
    public void adjust(final PositionStatistics statistics, double multiplier) {
        // These flags are only ever set to true here, so the combined flag is true if any
        // constituent's flag is.
        if(statistics.hasUpcomingEarnings())
            setUpcomingEarnings(true);

        if(statistics.isInTheMoney())
            setInTheMoney(true);

        if(statistics.isInTheMoneyDanger())
            setInTheMoneyDanger(true);

        this.cost = cost.adjust(statistics.getCost());
        this.yearlyCost = yearlyCost.adjust(statistics.getYearlyCost());
        this.dailyCost = dailyCost.adjust(statistics.getDailyCost());

        if (!statistics.getDeliverableQuantity().isWhole())
            quantities.add(statistics.getDeliverableQuantity());

        // These five fields are combined through the static Cost.nullSafeAdjust, which is passed
        // the current field value, rather than by calling adjust on the field itself.
        this.currentValue = Cost.nullSafeAdjust(this.currentValue, statistics.getCurrentValue());
        this.currentValuePerQuantity = currentValuePerQuantity.adjust(statistics.getCurrentValuePerQuantity());
        this.realizedGain = realizedGain.adjust(statistics.getRealizedGain());
        this.yearGain = Cost.nullSafeAdjust(this.yearGain,statistics.getYearGain());
        this.gain = Cost.nullSafeAdjust(this.gain, statistics.getGain());
        this.dayGain = Cost.nullSafeAdjust(this.dayGain,statistics.getDayGain());
        this.realizedDayGain = realizedDayGain.adjust(statistics.getRealizedDayGain());
        this.unrealizedDayGain = Cost.nullSafeAdjust(this.unrealizedDayGain,statistics.getUnrealizedDayGain());
        this.realizedToday = realizedToday.adjust(statistics.getRealizedToday());
        // Delta and beta-weighted delta are added only when the incoming delta is finite and
        // non-zero. Otherwise both are skipped, even if the beta-weighted value is finite. Theta,
        // gamma and vega have no such guard, so a NaN in any of them makes that total NaN.
        if (NumberUtil.isFiniteNonZero(statistics.getDeltaNet())){
            this.deltaNet += (statistics.getDeltaNet() * multiplier);
            this.betaWeightedDeltaNet += statistics.getBetaWeightedDeltaNet();
        }
        this.thetaNet += statistics.getThetaNet();
        this.gammaNet += statistics.getGammaNet();
        this.vegaNet += statistics.getVegaNet();

        this.extrinsicValue = extrinsicValue.adjust(statistics.getExtrinsicValue());
        this.commissions = commissions.adjust(statistics.getCommissions());
        this.fees = fees.adjust(statistics.getFees());

        // The security is checked for null before its asset type is read, because this class's own
        // getSecurity returns null.
        if (statistics.getSecurity() != null && statistics.getSecurity().getAssetType().isFutures())
            futuresContractDetails = statistics.getFuturesContractDetails();

        // Keeps the earliest expiry across constituents; inputs of 30 and 12 days leave 12.
        this.daysToExpiration = Math.min(statistics.getDaysToExpiration(), this.daysToExpiration);
    }

    /**
     * Realized gain, commissions, fees, gain and year gain are written only to
     * SummaryPositionStatistics targets. All other totals go to every target.
     */
    public void apply(MutablePositionStatistics stats)
    {
        stats.setExtrinsicValue(this.extrinsicValue);
        stats.setUpcomingEarnings(this.upcomingEarnings);

        stats.setInTheMoney(this.inTheMoney);
        stats.setInTheMoneyDanger(this.inTheMoneyDanger);

        if(stats instanceof SummaryPositionStatistics) {
            stats.setRealizedGain(this.realizedGain);
            stats.setCommissions(this.commissions);
            stats.setFees(this.fees);

            SummaryPositionStatistics summaryStats = (SummaryPositionStatistics)stats;

            summaryStats.setGain(this.gain);

            summaryStats.setYearGain(this.yearGain);
        }

        stats.setCost(this.cost);

        stats.setYearlyCost(this.yearlyCost);
        stats.setDailyCost(this.dailyCost);

        stats.setCurrentValue(this.currentValue);

        stats.setDayGain(this.dayGain);

        stats.setRealizedDayGain(this.realizedDayGain);
        stats.setUnrealizedDayGain(this.unrealizedDayGain);
        stats.setRealizedToday(this.realizedToday);

        stats.setDeltaNet(this.deltaNet);
        stats.setThetaNet(this.thetaNet);
        stats.setGammaNet(this.gammaNet);
        stats.setVegaNet(this.vegaNet);

        // If no quantities were collected, the target's deliverable quantity and per-quantity
        // values are left as they were. gcdQuantity also keeps its earlier value.
        if(!quantities.isEmpty()) {
            gcdQuantity = Quantity.sumCollection(quantities);
            computePerQuantity(stats);
        }

        stats.setBetaWeightedDeltaNet(this.betaWeightedDeltaNet);

        stats.getGain();
        stats.getGainChange();
        stats.getDayGain();

        stats.getDeltaNet();

        stats.setFuturesContractDetails(futuresContractDetails);
        stats.setDaysToExpiration(daysToExpiration);
    }

    /**
     * First sets the target's deliverable quantity. It then returns early when that quantity is
     * zero, so no value is divided by zero. Each result is also stored in this object's matching
     * field through the assignment inside the call, so the getters here return the last computed
     * values. For example, a cost of 1000 over a quantity of 4 gives a cost per quantity of 250,
     * and a deltaNet of 2.0 gives 0.5.
     */
    public void computePerQuantity(MutablePositionStatistics stats) {
        stats.setDeliverableQuantity(gcdQuantity);

        if(!Quantity.isNonZero(gcdQuantity))
            return;

        stats.setCostPerQuantity(costPerQuantity = this.cost.divide(gcdQuantity));
        stats.setYearlyCostPerQuantity(yearlyCostPerQuantity = this.yearlyCost.divide(gcdQuantity));
        stats.setDailyCostPerQuantity(dailyCostPerQuantity = this.dailyCost.divide(gcdQuantity));

        stats.setCurrentValuePerQuantity(currentValuePerQuantity = this.currentValue.divide(gcdQuantity));

        stats.setGainPerQuantity(gainPerQuantity = this.gain.divide(gcdQuantity));
        stats.setDayGainPerQuantity(dayGainPerQuantity = this.dayGain.divide(gcdQuantity));
        // The Greeks are plain doubles, so they are divided by the quantity's double value instead
        // of using Cost.divide.
        stats.setDeltaPerQuantity(deltaPerQuantity = this.deltaNet / gcdQuantity.toDouble());
        stats.setThetaPerQuantity(thetaPerQuantity = this.thetaNet / gcdQuantity.toDouble());
        stats.setGammaPerQuantity(gammaPerQuantity = this.gammaNet / gcdQuantity.toDouble());
        stats.setVegaPerQuantity(vegaPerQuantity = this.vegaNet / gcdQuantity.toDouble());
    }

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
        return commissions;
    }

    @Override
    public Cost getCost() {
        return cost;
    }

    @Override
    public Cost getCostPerQuantity() {
        return costPerQuantity;
    }

    @Override
    public Cost getCurrentValue() {
        return currentValue;
    }

    @Override
    public Cost getCurrentValuePerQuantity() {
        return currentValuePerQuantity;
    }

    @Override
    public Cost getDailyCost() {
        return dailyCost;
    }

    @Override
    public Cost getDailyCostPerQuantity() {
        return dailyCostPerQuantity;
    }

    @Override
    public Cost getDayGain() {
        return dayGain;
    }

    @Override
    public Percent getDayGainChange() {
        return dayGainChange;
    }

    @Override
    public Cost getDayGainPerQuantity() {
        return dayGainPerQuantity;
    }

    @Override
    public int getDaysToExpiration() {
        return daysToExpiration;
    }

    @Override
    @NonNull
    public Quantity getDeliverableQuantity() {
        // Returns gcdQuantity, which only apply changes, so it is Quantity.ZERO until apply has
        // run with collected quantities.
        return gcdQuantity;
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
        return extrinsicRateOfReturn;
    }

    @Override
    public Cost getExtrinsicValue() {
        return extrinsicValue;
    }

    @Override
    public Cost getFees() {
        return fees;
    }

    @Override
    public FuturesContract getFuturesContractDetails() {
        return futuresContractDetails;
    }

    @Override
    public Cost getGain() {
        return gain;
    }

    @Override
    public Percent getGainChange() {
        return gainChange;
    }

    @Override
    public Cost getGainPerQuantity() {
        return gainPerQuantity;
    }

    @Override
    public double getGammaNet() {
        return gammaNet;
    }

    @Override
    public double getGammaPerQuantity() {
        return gammaPerQuantity;
    }

    /**
     * No margin requirement is kept here; this getter, getSecurity and getUnderlyingSecurity all
     * return null.
     */
    @Override
    public Cost getMarginRequirement() {
        return null;
    }

    @Override
    public Quantity getNotionalMultiplier() {
        // Always returns the futures default multiplier, whatever constituents were adjusted.
        return FuturesContract.DEFAULT_NOTIONAL_MULTIPLIER;
    }

    @Override
    public Percent getPop() {
        // pop and popInputs are set only through their setters; adjust does not combine them.
        return pop;
    }

    @Override
    public PortfolioPopService.Inputs getPopInputs() {
        return popInputs;
    }

    @Override
    public Cost getRealizedDayGain() {
        return realizedDayGain;
    }

    @Override
    public Date getRealizedDayGainDate() {
        return realizedDayGainDate;
    }

    @Override
    public Cost getRealizedGain() {
        return realizedGain;
    }

    @Override
    public Cost getRealizedToday() {
        return realizedToday;
    }

    @Override
    public Date getRealizedTodayDate() {
        return realizedTodayDate;
    }

    @Override
    public Security getSecurity() {
        return null;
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
        return null;
    }

    @Override
    public Cost getUnrealizedDayGain() {
        return unrealizedDayGain;
    }

    @Override
    public Cost getUnrealizedYearGain() {
        return unrealizedYearGain;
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
        return yearGain;
    }

    @Override
    public Cost getYearGainWithFees() {
        // adjust does not update this value, so it changes only through setYearGainWithFees.
        return yearGainWithFees;
    }

    @Override
    public Cost getYearlyCost() {
        return yearlyCost;
    }

    @Override
    public Cost getYearlyCostPerQuantity() {
        return yearlyCostPerQuantity;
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

    public void setBeta(double beta) {
        this.beta = beta;
    }

    public void setBetaWeight(double betaWeight) {
        this.betaWeight = betaWeight;
    }

    public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
        this.betaWeightedDeltaNet = betaWeightedDeltaNet;
    }

    public void setCommissions(Cost commissions) {
        this.commissions = commissions;
    }

    public void setCost(Cost cost) {
        this.cost = cost;
    }

    public void setCostPerQuantity(Cost costPerQuantity) {
        this.costPerQuantity = costPerQuantity;
    }

    public void setCurrentValue(Cost currentValue) {
        this.currentValue = currentValue;
    }

    public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
        this.currentValuePerQuantity = currentValuePerQuantity;
    }

    public void setDayGain(Cost dayGain) {
        this.dayGain = dayGain;
    }

    public void setDayGainChange(Percent dayGainChange) {
        this.dayGainChange = dayGainChange;
    }

    public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
        this.dayGainPerQuantity = dayGainPerQuantity;
    }

    /**
     * Replaces the minimum kept by adjust; later adjust calls take the minimum against this value.
     */
    public void setDaysToExpiration(int daysToExpiration) {
        this.daysToExpiration = daysToExpiration;
    }

    /**
     * Overwrites the running sum, so later adjust calls add onto the value set here.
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
        this.extrinsicValue = extrinsicValue;
    }

    public void setFees(Cost fees) {
        this.fees = fees;
    }

    public void setGain(Cost gain) {
        this.gain = gain;
    }

    public void setGainChange(Percent gainChange) {
        this.gainChange = gainChange;
    }

    public void setGainPerQuantity(Cost gainPerQuantity) {
        this.gainPerQuantity = gainPerQuantity;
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

    public void setPop(Percent pop) {
        this.pop = pop;
    }

    public void setPopInputs(PortfolioPopService.Inputs popInputs) {
        this.popInputs = popInputs;
    }

    public void setRealizedDayGain(Cost realizedDayGain) {
        this.realizedDayGain = realizedDayGain;
    }

    public void setRealizedDayGainDate(Date realizedDayGainDate) {
        this.realizedDayGainDate = realizedDayGainDate;
    }

    public void setRealizedGain(Cost realizedGain) {
        this.realizedGain = realizedGain;
    }

    public void setRealizedToday(Cost realizedToday) {
        this.realizedToday = realizedToday;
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
        this.unrealizedDayGain = unrealizedDayGain;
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
        this.yearGain = yearGain;
    }

    public void setYearGainWithFees(Cost yearGainWithFees) {
        this.yearGainWithFees = yearGainWithFees;
    }
}
