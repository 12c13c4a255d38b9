/*
 * Holds summary statistics for one position, or for a totals row when isTotals is set, as an
 * observable BouleObject. Most values live in a PositionStatisticsAdapter built around this
 * object, and the matching getters and setters just forward to it. Gain, year gain, unrealized
 * year gain, security and the futures position cost per quantity are kept in fields of this class
 * instead. The gain setters here raise events through willTrigger and trigger only when the value
 * differs. copy transfers values between instances through the setters, and clear resets most
 * figures to empty values.
 */
package com.cylania.trade.position;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.Quantity;

public class SummaryPositionStatistics extends BouleObject implements MutableBouleablePositionStatistics {
    /**
     * The field initializer runs before the constructor body, so the adapter already exists when
     * the constructor sets the notional multiplier.
     */
    private final PositionStatisticsAdapter adapter = new PositionStatisticsAdapter(this);
    /**
     * Final and not transferred by copy, so a copy target keeps its own totals flag.
     */
    private final boolean isTotals;
    private Security security;
    /**
     * The local gain fields start at Cost.ZERO so the equals checks in their setters always have a
     * non-null receiver on first use.
     */
    private Cost gain = Cost.ZERO;
    private Cost yearGain = Cost.ZERO;
    private Cost yearGainWithFees = Cost.ZERO;
    private Cost unrealizedYearGain = Cost.ZERO;
    /**
     * Plain value with no change events; neither copy nor clear touches it.
     */
    private Cost futuresPositionCostPerQuantity = Cost.ZERO;

    public SummaryPositionStatistics(Security security) {
        this(security, false);
    }

    public SummaryPositionStatistics(Security security, boolean isTotals) {
        this.security = security;
        this.isTotals = isTotals;
        // The multiplier is derived from the security given here only; setSecurity does not
        // recompute it, so copy sets the multiplier itself alongside the security.
        setNotionalMultiplier(FuturesContract.lookupNotionalMultiplier(security));
    }

    public static void copy(SummaryPositionStatistics source, SummaryPositionStatistics target) {
        // Calls overridable instance setters, so a subclass override takes the value instead of
        // the adapter. For example, the account summary's setCurrentValue stores the current value
        // in its own field.
        target.setNotionalMultiplier(source.getNotionalMultiplier());
        target.setSecurity(source.getSecurity());
        target.setPop(source.getPop());
        target.setPopInputs(source.getPopInputs());
        target.setExtrinsicValue(source.getExtrinsicValue());
        // The boolean getters pair with setters of different names: hasUpcomingEarnings feeds
        // setUpcomingEarnings and isInTheMoney feeds setInTheMoney.
        target.setUpcomingEarnings(source.hasUpcomingEarnings());
        target.setCost(source.getCost());
        target.setYearlyCost(source.getYearlyCost());
        target.setDailyCost(source.getDailyCost());
        target.setCostPerQuantity(source.getCostPerQuantity());
        target.setYearlyCostPerQuantity(source.getYearlyCostPerQuantity());
        target.setDailyCostPerQuantity(source.getDailyCostPerQuantity());
        target.setCurrentValue(source.getCurrentValue());
        target.setCurrentValuePerQuantity(source.getCurrentValuePerQuantity());
        target.setRealizedGain(source.getRealizedGain());
        target.setYearGain(source.getYearGain());
        target.setUnrealizedYearGain(source.getUnrealizedYearGain());
        // setGain and the other local gain setters skip equal values, so copying onto a target
        // that already matches fires no event for them.
        target.setGain(source.getGain());
        target.setGainPerQuantity(source.getGainPerQuantity());
        target.setDayGain(source.getDayGain());
        target.setDayGainPerQuantity(source.getDayGainPerQuantity());
        target.setUnrealizedDayGain(source.getUnrealizedDayGain());
        target.setRealizedDayGain(source.getRealizedDayGain());
        target.setRealizedDayGainDate(source.getRealizedDayGainDate());
        target.setYearGainWithFees(source.getYearGainWithFees());
        target.setRealizedToday(source.getRealizedToday());
        target.setRealizedTodayDate(source.getRealizedTodayDate());
        target.setDeltaNet(source.getDeltaNet());
        target.setDeltaPerQuantity(source.getDeltaPerQuantity());
        target.setThetaNet(source.getThetaNet());
        target.setThetaPerQuantity(source.getThetaPerQuantity());
        target.setGammaNet(source.getGammaNet());
        target.setGammaPerQuantity(source.getGammaPerQuantity());
        target.setVegaNet(source.getVegaNet());
        target.setVegaPerQuantity(source.getVegaPerQuantity());
        target.setInTheMoney(source.isInTheMoney());
        target.setInTheMoneyDanger(source.isInTheMoneyDanger());
        target.setCommissions(source.getCommissions());
        target.setFees(source.getFees());
        target.setBeta(source.getBeta());
        target.setBetaWeight(source.getBetaWeight());
        target.setBetaWeightedDeltaNet(source.getBetaWeightedDeltaNet());
        target.setDeliverableQuantity(source.getDeliverableQuantity());
        target.setFuturesContractDetails(source.getFuturesContractDetails());
        target.setMarginRequirement(source.getMarginRequirement());
        target.setDaysToExpiration(source.getDaysToExpiration());
        target.setDaysSinceCreated(source.getDaysSinceCreated());
    }

    /**
     * Each reset goes through the public setter, so change notification follows the same path as a
     * normal update. Security, notional multiplier, pop inputs, daily and yearly costs, margin
     * requirement, in-the-money danger and the realized-today values and dates are left unchanged.
     */
    public void clear() {
        // Beta and delta figures reset to NaN, while gamma, theta and vega reset to 0. A caller
        // checking for a missing value can only test NaN on the former.
        setBeta(Double.NaN);
        setBetaWeight(Double.NaN);
        setBetaWeightedDeltaNet(Double.NaN);
        setCommissions(Cost.ZERO);
        setCost(Cost.ZERO);
        setCostPerQuantity(Cost.ZERO);
        setCurrentValue(Cost.ZERO);
        setCurrentValuePerQuantity(Cost.ZERO);
        setDayGain(Cost.ZERO);
        setDayGainPerQuantity(Cost.ZERO);
        setDeliverableQuantity(Quantity.ZERO);
        setDeltaNet(Double.NaN);
        setDeltaPerQuantity(Double.NaN);
        setExtrinsicValue(Cost.ZERO);
        setFees(Cost.ZERO);
        setGainPerQuantity(Cost.ZERO);
        setGammaNet(0);
        setGammaPerQuantity(0);
        setInTheMoney(false);
        // Uses the not-a-number Percent rather than a zero percentage.
        setPop(Percent.NAN);
        setRealizedGain(Cost.ZERO);
        setThetaNet(0);
        setThetaPerQuantity(0);
        setUpcomingEarnings(false);
        setUnrealizedYearGain(Cost.ZERO);
        setVegaNet(0);
        setVegaPerQuantity(0);
        setYearGain(Cost.ZERO);
        // After clearing, getFuturesContractDetails returns whatever the adapter holds for null.
        setFuturesContractDetails(null);
        setGain(Cost.ZERO);
        setUnrealizedDayGain(Cost.ZERO);
        setRealizedDayGain(Cost.ZERO);
        setYearGainWithFees(Cost.ZERO);
        // -1 lies below any real day count, so both counters read as unset rather than as day
        // zero.
        setDaysToExpiration(-1);
        setDaysSinceCreated(-1);
    }

    @Override
    public double getBeta() {
        // Like most accessors here, this reads straight from the adapter, and this class adds no
        // conversion or caching.
        return adapter.getBeta();
    }

    @Override
    public double getBetaWeight() {
        return adapter.getBetaWeight();
    }

    @Override
    public double getBetaWeightedDeltaNet() {
        return adapter.getBetaWeightedDeltaNet();
    }

    @Override
    public Cost getCommissions() {
        return adapter.getCommissions();
    }

    @Override
    public Cost getCost() {
        return adapter.getCost();
    }

    @Override
    public Cost getCostPerQuantity() {
        return adapter.getCostPerQuantity();
    }

    @Override
    public Cost getCurrentValue() {
        return adapter.getCurrentValue();
    }

    @Override
    public Cost getCurrentValuePerQuantity() {
        return adapter.getCurrentValuePerQuantity();
    }

    @Override
    public Cost getDailyCost() {
        return adapter.getDailyCost();
    }

    @Override
    public Cost getDailyCostPerQuantity() {
        return adapter.getDailyCostPerQuantity();
    }

    @Override
    public Cost getDayGain() {
        return adapter.getDayGain();
    }

    @Override
    public Percent getDayGainChange() {
        // There is no matching setter in this class; the percentage comes from the adapter alone.
        return adapter.getDayGainChange();
    }

    @Override
    public Cost getDayGainPerQuantity() {
        return adapter.getDayGainPerQuantity();
    }

    @Override
    public int getDaysSinceCreated() {
        return adapter.getDaysSinceCreated();
    }

    @Override
    public int getDaysToExpiration() {
        return adapter.getDaysToExpiration();
    }

    @Override
    @NonNull
    public Quantity getDeliverableQuantity() {
        // Declared non-null, and clear resets it to Quantity.ZERO rather than null, so callers may
        // use it without a null check.
        return adapter.getDeliverableQuantity();
    }

    @Override
    public double getDeltaNet() {
        return adapter.getDeltaNet();
    }

    @Override
    public double getDeltaPerQuantity() {
        return adapter.getDeltaPerQuantity();
    }

    @Override
    public Percent getExtrinsicRateOfReturn() {
        // Has no setter here and is not part of copy; its value comes from the adapter.
        return adapter.getExtrinsicRateOfReturn();
    }

    @Override
    public Cost getExtrinsicValue() {
        return adapter.getExtrinsicValue();
    }

    @Override
    public Cost getFees() {
        return adapter.getFees();
    }

    @Override
    public FuturesContract getFuturesContractDetails() {
        return adapter.getFuturesContractDetails();
    }

    public Cost getFuturesPositionCostPerQuantity() {
        // Read from the local field, defaulting to Cost.ZERO until
        // setFuturesPositionCostPerQuantity is called.
        return futuresPositionCostPerQuantity;
    }

    @Override
    public Cost getGain() {
        // Served from the local field, not the adapter, so only setGain changes what this returns.
        return gain;
    }

    @Override
    public Percent getGainChange() {
        return adapter.getGainChange();
    }

    @Override
    public Cost getGainPerQuantity() {
        return adapter.getGainPerQuantity();
    }

    @Override
    public double getGammaNet() {
        return adapter.getGammaNet();
    }

    @Override
    public double getGammaPerQuantity() {
        return adapter.getGammaPerQuantity();
    }

    @Override
    public Cost getMarginRequirement() {
        return adapter.getMarginRequirement();
    }

    @NonNull
    @Override
    public Quantity getNotionalMultiplier() {
        return adapter.getNotionalMultiplier();
    }

    @Override
    public Percent getPop() {
        return adapter.getPop();
    }

    @Override
    public PortfolioPopService.Inputs getPopInputs() {
        return adapter.getPopInputs();
    }

    @Override
    public Cost getRealizedDayGain() {
        return adapter.getRealizedDayGain();
    }

    @Override
    public Date getRealizedDayGainDate() {
        return adapter.getRealizedDayGainDate();
    }

    @Override
    public Cost getRealizedGain() {
        return adapter.getRealizedGain();
    }

    @Override
    public Cost getRealizedToday() {
        return adapter.getRealizedToday();
    }

    @Override
    public Date getRealizedTodayDate() {
        return adapter.getRealizedTodayDate();
    }

    @Override
    public Security getSecurity() {
        // Local field; changing it through setSecurity raises no event.
        return security;
    }

    @Override
    public double getThetaNet() {
        return adapter.getThetaNet();
    }

    @Override
    public double getThetaPerQuantity() {
        return adapter.getThetaPerQuantity();
    }

    @Override
    public Security getUnderlyingSecurity() {
        // Null-safe: a summary with no security, such as an account summary, gets null here
        // instead of an exception.
        return security == null ? null : security.getUnderlyingSecurity();
    }

    @Override
    public Cost getUnrealizedDayGain() {
        return adapter.getUnrealizedDayGain();
    }

    @Override
    public Cost getUnrealizedYearGain() {
        // Local field kept by setUnrealizedYearGain, starting at Cost.ZERO.
        return unrealizedYearGain;
    }

    @Override
    public double getVegaNet() {
        return adapter.getVegaNet();
    }

    @Override
    public double getVegaPerQuantity() {
        return adapter.getVegaPerQuantity();
    }

    @Override
    public Cost getYearGain() {
        // Local field kept by setYearGain, starting at Cost.ZERO.
        return yearGain;
    }

    @Override
    public Cost getYearGainWithFees() {
        return adapter.getYearGainWithFees();
    }

    @Override
    public Cost getYearlyCost() {
        return adapter.getYearlyCost();
    }

    @Override
    public Cost getYearlyCostPerQuantity() {
        return adapter.getYearlyCostPerQuantity();
    }

    @Override
    public boolean hasUpcomingEarnings() {
        return adapter.hasUpcomingEarnings();
    }

    @Override
    public boolean isInTheMoney() {
        return adapter.isInTheMoney();
    }

    @Override
    public boolean isInTheMoneyDanger() {
        return adapter.isInTheMoneyDanger();
    }

    @Override
    public boolean isTotals() {
        // Fixed at construction; the one-argument constructor leaves it false.
        return isTotals;
    }

    @Override
    public void setBeta(double beta) {
        // Adapter-backed setters leave change notification and any equality check to the adapter.
        adapter.setBeta(beta);
    }

    @Override
    public void setBetaWeight(double betaWeight) {
        adapter.setBetaWeight(betaWeight);
    }

    @Override
    public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
        adapter.setBetaWeightedDeltaNet(betaWeightedDeltaNet);
    }

    @Override
    public void setCommissions(Cost commissions) {
        adapter.setCommissions(commissions);
    }

    @Override
    public void setCost(Cost cost) {
        adapter.setCost(cost);
    }

    @Override
    public void setCostPerQuantity(Cost costPerQuantity) {
        adapter.setCostPerQuantity(costPerQuantity);
    }

    @Override
    public void setCurrentValue(Cost currentValue) {
        adapter.setCurrentValue(currentValue);
    }

    @Override
    public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
        adapter.setCurrentValuePerQuantity(currentValuePerQuantity);
    }

    @Override
    public void setDailyCost(Cost dailyCost) {
        adapter.setDailyCost(dailyCost);
    }

    @Override
    public void setDailyCostPerQuantity(Cost dailyCostPerQuantity) {
        adapter.setDailyCostPerQuantity(dailyCostPerQuantity);
    }

    @Override
    public void setDayGain(Cost dayGain) {
        adapter.setDayGain(dayGain);
    }

    @Override
    public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
        adapter.setDayGainPerQuantity(dayGainPerQuantity);
    }

    @Override
    public void setDaysSinceCreated(int daysSinceCreated) {
        adapter.setDaysSinceCreated(daysSinceCreated);
    }

    @Override
    public void setDaysToExpiration(int daysToExpiration) {
        adapter.setDaysToExpiration(daysToExpiration);
    }

    @Override
    public void setDeliverableQuantity(@NonNull Quantity deliverableQuantity) {
        // Annotated non-null, matching the non-null getter; clear passes Quantity.ZERO rather than
        // null.
        adapter.setDeliverableQuantity(deliverableQuantity);
    }

    @Override
    public void setDeltaNet(double deltaNet) {
        adapter.setDeltaNet(deltaNet);
    }

    @Override
    public void setDeltaPerQuantity(double deltaPerQuantity) {
        adapter.setDeltaPerQuantity(deltaPerQuantity);
    }

    @Override
    public void setExtrinsicValue(Cost extrinsicValue) {
        adapter.setExtrinsicValue(extrinsicValue);
    }

    @Override
    public void setFees(Cost fees) {
        adapter.setFees(fees);
    }

    @Override
    public void setFuturesContractDetails(FuturesContract futuresContractDetails) {
        adapter.setFuturesContractDetails(futuresContractDetails);
    }

    public void setFuturesPositionCostPerQuantity(Cost futuresPositionCostPerQuantity) {
        // Assigns directly, without willTrigger or trigger, so listeners learn nothing of this
        // change.
        this.futuresPositionCostPerQuantity = futuresPositionCostPerQuantity;
    }

    public void setGain(Cost gain) {
        // Returns early on an equal value so no event fires. The equals call is made on the stored
        // value, so that value has to be non-null; it starts at Cost.ZERO.
        if (this.gain.equals(gain)) return;
        // The event is built with the old value before the assignment and fired after it, so a
        // listener that reads getGain sees the new value.
        ChangeEvent event = willTrigger(PositionStatistics.Property.gain, this.gain, gain);
        this.gain = gain;
        trigger(event);
    }

    @Override
    public void setGainPerQuantity(Cost gainPerQuantity) {
        adapter.setGainPerQuantity(gainPerQuantity);
    }

    @Override
    public void setGammaNet(double gammaNet) {
        adapter.setGammaNet(gammaNet);
    }

    @Override
    public void setGammaPerQuantity(double gammaPerQuantity) {
        adapter.setGammaPerQuantity(gammaPerQuantity);
    }

    @Override
    public void setInTheMoney(boolean inTheMoney) {
        adapter.setInTheMoney(inTheMoney);
    }

    @Override
    public void setInTheMoneyDanger(boolean inTheMoneyDanger) {
        adapter.setInTheMoneyDanger(inTheMoneyDanger);
    }

    @Override
    public void setMarginRequirement(Cost marginRequirement) {
        adapter.setMarginRequirement(marginRequirement);
    }

    public void setNotionalMultiplier(@NonNull Quantity notionalMultiplier) {
        // Non-null by annotation; the constructor supplies it from
        // FuturesContract.lookupNotionalMultiplier, and copy from the source's getter.
        adapter.setNotionalMultiplier(notionalMultiplier);
    }

    @Override
    public void setPop(Percent pop) {
        adapter.setPop(pop);
    }

    @Override
    public void setPopInputs(PortfolioPopService.Inputs popInputs) {
        adapter.setPopInputs(popInputs);
    }

    @Override
    public void setRealizedDayGain(Cost realizedDayGain) {
        adapter.setRealizedDayGain(realizedDayGain);
    }

    @Override
    public void setRealizedDayGainDate(Date realizedDayGainDate) {
        adapter.setRealizedDayGainDate(realizedDayGainDate);
    }

    @Override
    public void setRealizedGain(Cost realizedGain) {
        adapter.setRealizedGain(realizedGain);
    }

    @Override
    public void setRealizedToday(Cost realizedToday) {
        adapter.setRealizedToday(realizedToday);
    }

    @Override
    public void setRealizedTodayDate(Date realizedTodayDate) {
        adapter.setRealizedTodayDate(realizedTodayDate);
    }

    public void setSecurity(Security security) {
        // Assigns without an event and without recomputing the notional multiplier.
        this.security = security;
    }

    @Override
    public void setThetaNet(double thetaNet) {
        adapter.setThetaNet(thetaNet);
    }

    @Override
    public void setThetaPerQuantity(double thetaPerQuantity) {
        adapter.setThetaPerQuantity(thetaPerQuantity);
    }

    @Override
    public void setUnrealizedDayGain(Cost unrealizedDayGain) {
        adapter.setUnrealizedDayGain(unrealizedDayGain);
    }

    public void setUnrealizedYearGain(Cost unrealizedYearGain) {
        // Same guard-then-event pattern as setGain, with the same non-null requirement on the
        // stored value.
        if (this.unrealizedYearGain.equals(unrealizedYearGain)) return;
        ChangeEvent event = willTrigger(PositionStatistics.Property.unrealizedYearGain, this.unrealizedYearGain, unrealizedYearGain);
        this.unrealizedYearGain = unrealizedYearGain;
        trigger(event);
    }

    @Override
    public void setUpcomingEarnings(boolean upcomingEarnings) {
        adapter.setUpcomingEarnings(upcomingEarnings);
    }

    @Override
    public void setVegaNet(double vegaNet) {
        adapter.setVegaNet(vegaNet);
    }

    @Override
    public void setVegaPerQuantity(double vegaPerQuantity) {
        adapter.setVegaPerQuantity(vegaPerQuantity);
    }

    public void setYearGain(Cost yearGain) {
        // Same guard-then-event pattern as setGain; clear resets it to Cost.ZERO.
        if (this.yearGain.equals(yearGain)) return;
        ChangeEvent event = willTrigger(PositionStatistics.Property.yearGain, this.yearGain, yearGain);
        this.yearGain = yearGain;
        trigger(event);
    }

    public void setYearGainWithFees(Cost yearGainWithFees) {
        // Objects.equals, unlike the equals calls in the other local gain setters, accepts null as
        // either the stored or the new value.
        if (Objects.equals(this.yearGainWithFees, yearGainWithFees)) return;
        ChangeEvent event = willTrigger(PositionStatistics.Property.yearGainWithFees, this.yearGainWithFees, yearGainWithFees);
        this.yearGainWithFees = yearGainWithFees;
        trigger(event);
    }

    @Override
    public void setYearlyCost(Cost yearlyCost) {
        // Forwards to the adapter; clear does not reset this value, though copy transfers it.
        adapter.setYearlyCost(yearlyCost);
    }

    @Override
    public void setYearlyCostPerQuantity(Cost yearlyCostPerQuantity) {
        // Forwards to the adapter, and like the yearly cost it survives clear.
        adapter.setYearlyCostPerQuantity(yearlyCostPerQuantity);
    }
}
