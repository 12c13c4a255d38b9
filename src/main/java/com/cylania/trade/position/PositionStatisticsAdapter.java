/*
 * Holds the mutable statistics of one position, such as costs, gains, greeks, flags and dates, on
 * behalf of a target entity, and sends every change notification through that target. Setters
 * follow one pattern: skip the change when most fields already hold the value, ask the target for
 * a change event carrying the old and new value, assign the field, then fire the event. Derived
 * figures (gain, year gains, gain change, day gain change, extrinsic rate of return) are property
 * objects built in the constructor. Each one lists the properties that cause it to recompute and
 * the computer that reads the target. Realized day gain and realized today are reported only when
 * their date matches a cached trading date, which is refreshed when the realized-today date is
 * set.
 */
package com.cylania.trade.position;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.util.TradeUtil;
import com.cylania.util.DateUtil;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

/**
 * Plain fields start at neutral defaults: zero costs, NaN for delta, beta and pop, MAX_VALUE days
 * to expiration and -1 days since created. Derived values are never stored in fields and are
 * always read from their property objects.
 */
public class PositionStatisticsAdapter implements MutablePositionStatistics {

    /*
     * The sign is used to ensure that negative gain (i.e. loss) is seen as negative gain change.
     */
    private static double computeGainChangeSign(CostEffect costEffect) {
        // Debit gives -1 and credit gives +1, so a debit gain of 50 on a cost of 1000 becomes -5%
        // rather than +5%.
        return costEffect.isDebit() ? -1 : 1;
    }


    /**
     * @param currentValue The current value (mark or current estimated price of sale) of
     * the position.
     */
    public static Percent calculateDayGainChange(Cost dayGain, double currentValue) {
        // Divides the day gain by the current value and applies the sign of the gain's effect. A
        // credit day gain of 20 on a current value of 400 gives 0.05, shown as 5%; the same amount
        // as a debit gives -5%. A current value of zero is not guarded, so plain double division
        // yields an infinite or NaN fraction.
        return Percent.fromFraction(
                (dayGain.getValue() / currentValue) * computeGainChangeSign(dayGain.getEffect()));
    }

    // Futures are dated by their own trading day; everything else uses the given date
    public static Date getTradeDate(Date date, Security security) {
        // A null security also falls through to the given date unchanged.
        return security != null && security.getAssetType().isFutures() ? TradeUtil.futuresTradeDate(date) : date;
    }

    /**
     * Reads day gain and current value through the entity's getters rather than from adapter
     * fields. It returns NAN when no current value exists, because there is nothing to divide by.
     */
    public static final Computer<Percent, BouleablePositionStatistics> dayGainChangeComputer =
            entity -> {
                Cost dayGain = entity.getDayGain();
                Cost currentValue = entity.getCurrentValue();
                if (currentValue == null) {
                    return  Percent.NAN;
                }
                return calculateDayGainChange(dayGain, currentValue.getValue());
            };

    /**
     * Computes the total gain as a fraction of cost. Futures with no usable cost instead use a
     * percent move of the per-quantity value against a per-quantity cost found for that entity's
     * kind.
     */
    public static final Computer<Percent, BouleablePositionStatistics> gainChangeComputer =
            new Computer<Percent, BouleablePositionStatistics>() {

                @Override
                public Percent compute(BouleablePositionStatistics entity) {
                    // The futures branch is taken only when the cost is null or zero. Futures with
                    // a nonzero cost use the ordinary gain-over-cost formula below.
                    if (entity.getAssetType().isFutures() && (entity.getCost() == null || entity.getCost().isZero())) {
                        Cost cost;
                        // The cost per quantity is chosen by the runtime type. Summaries use their
                        // futures cost, groups and underlying entries look up the stock leg or
                        // aggregate, and anything else uses its own cost per quantity.
                        if (entity instanceof SummaryPositionStatistics) {
                            cost = ((SummaryPositionStatistics) entity).getFuturesPositionCostPerQuantity();
                        } else if (entity instanceof PositionGroup) {
                            cost = getFutureCostPerQuantityForPositionGroup((PositionGroup) entity);
                        } else if (entity instanceof UnderlyingPositionEntries) {
                            cost = getFutureCostPerQuantityForUnderlyingPositionEntries((UnderlyingPositionEntries) entity);
                        } else {
                            cost = entity.getCostPerQuantity();
                        }
                        return computeGainChangeForFutures(entity.getCurrentValuePerQuantity(), cost);
                    }
                    return computeGainChange(entity.getCost(), entity.getGain());
                }

                // A null or zero cost returns ZERO before the gain is checked, so a missing gain
                // on a zero cost still reads as 0%. Example: a credit gain of 150 on a cost of
                // 1000 gives 0.15, that is 15%.
                private Percent computeGainChange(Cost cost, Cost gain) {
                    if (cost == null || cost.isZero()) {
                        return Percent.ZERO;
                    }
                    if (gain == null) {
                        return Percent.NAN;
                    }
                    return Percent.fromFraction(gain.getValue() / cost.getValue() * computeGainChangeSign(gain.getEffect()));
                }

                // The null check returns NAN when either input is missing, and a cost near zero
                // returns ZERO to avoid a huge ratio. Example: a credit current value of 105 per
                // unit against a cost of 100 gives (105-100)/100 = 5%. The sign comes from the
                // current value's effect, not the cost's.
                private Percent computeGainChangeForFutures(Cost currentValuePerQuantity, Cost cost) {
                    if (currentValuePerQuantity == null || cost == null) {
                        return Percent.NAN;
                    }
                    if (NumberUtil.isNearZero(cost.getValue())) {
                        return Percent.ZERO;
                    }
                    return Percent.fromFraction((currentValuePerQuantity.getValue() - cost.getValue()) / cost.getValue() * computeGainChangeSign(currentValuePerQuantity.getEffect()));
                }

                // Finds the entries grouped under this group's security in its account's
                // underlying-positions map. A missing entry arrives as null and is handled by the
                // next method.
                private Cost getFutureCostPerQuantityForPositionGroup(PositionGroup entity) {
                    UnderlyingPositionEntries underlyingPositions = entity.getAccount().getUnderlyingPositionsMap()
                            .getByUnderlying(entity.getSecurity());
                    return getFutureCostPerQuantityForUnderlyingPositionEntries(underlyingPositions);
                }

                // Null entries give Cost.ZERO, which then meets the near-zero check and yields a
                // 0% change. When a stock leg exists, its cost per quantity is used in preference
                // to the aggregate of the entries.
                private Cost getFutureCostPerQuantityForUnderlyingPositionEntries(UnderlyingPositionEntries entries) {
                    if (entries == null) {
                        return Cost.ZERO;
                    }

                    PositionEntry stockPosition = entries.getStock();
                    if (stockPosition != null) {
                        return stockPosition.getCostPerQuantity();
                    }
                    return entries.getCostPerQuantity();
                }
            };


    @Nullable private FuturesContract futuresContractDetails;
    /**
     * Setting this field fires no change event, unlike most fields.
     */
    @Nullable private PortfolioPopService.Inputs popInputs;

    /**
     * Multiplier used to convert / represent futures contract
     * driver or underlying quantities as a full notional value
     * of the position.
     */
    @NonNull private Quantity notionalMultiplier = FuturesContract.DEFAULT_NOTIONAL_MULTIPLIER;

    /**
     * NaN marks a probability that has not been computed yet.
     */
    private Percent pop = Percent.NAN;
    private Cost extrinsicValue = Cost.ZERO;
    private boolean hasUpcomingEarnings = false;

    private Cost cost = Cost.ZERO;
    private Cost yearlyCost = Cost.ZERO;
    private Cost dailyCost = Cost.ZERO;
    private Cost costPerQuantity = Cost.ZERO;
    private Cost yearlyCostPerQuantity = Cost.ZERO;
    private Cost dailyCostPerQuantity = Cost.ZERO;
    private Cost currentValue = Cost.ZERO;
    private Cost currentValuePerQuantity = Cost.ZERO;
    private Cost realizedGain = Cost.ZERO;
    private Cost gainPerQuantity = Cost.ZERO;

    private Cost dayGain = Cost.ZERO;
    private Cost unrealizedDayGain = Cost.ZERO;
    private Cost realizedDayGain = Cost.ZERO;
    @Nullable private Date realizedDayGainDate = null;
    private Cost realizedToday = Cost.ZERO;
    @Nullable private Date realizedTodayDate = null;
    private Cost dayGainPerQuantity = Cost.ZERO;
    /**
     * Delta and beta-related values start as NaN, meaning unknown, while theta, gamma and vega
     * start at zero.
     */
    private double delta = Double.NaN;
    private double deltaPerQuantity = Double.NaN;
    private double theta = 0;
    private double thetaPerQuantity = 0;
    private double gamma = 0;
    private double gammaPerQuantity = 0;
    private double vega = 0;
    private double vegaPerQuantity = 0;
    private boolean inTheMoney = false;
    private boolean inTheMoneyDanger = false;
    private Cost commissions = Cost.ZERO;
    private Cost fees = Cost.ZERO;
    private double beta = Double.NaN;
    private double betaWeight = Double.NaN;
    private double betaWeightedDeltaNet =  Double.NaN;
    private Quantity deliverableQuantity = Quantity.ZERO;
    /**
     * This is the only cost field that starts as null. Its setter compares with Objects.equals, so
     * null in either position is handled.
     */
    private Cost marginRequirement = null;
    /**
     * MAX_VALUE stands for no expiration until a real value is set.
     */
    private int daysToExpiration = Integer.MAX_VALUE;
    private int daysSinceCreated = -1;

    // Boule properties
    protected final BouleablePositionStatistics target;
    /**
     * These properties are created once per adapter and bound to the target. Each one recomputes
     * when any of its listed trigger properties changes.
     */
    private final DerivedProperty<Cost, BouleablePositionStatistics> yearGain;
    private final DerivedProperty<Cost, BouleablePositionStatistics> yearGainWithFees;
    private final DerivedProperty<Cost, BouleablePositionStatistics> unrealizedYearGain;
    private final DerivedProperty<Cost, BouleablePositionStatistics> gain;
    private final ComputedProperty<Percent, BouleablePositionStatistics> gainChange;
    private final ComputedProperty<Percent, BouleablePositionStatistics> dayGainChange;
    private final ComputedProperty<Percent, BouleablePositionStatistics> extrinsicRateOfReturn;

    // The most recent known tradingDate
    @Nullable private Date tradingDate;

    /**
     * A null target throws immediately through requireNonNull, because every event and derived
     * computation goes through it.
     */
    public PositionStatisticsAdapter(BouleablePositionStatistics target) {
        this.target = Objects.requireNonNull(target);

        // Position Statistics that can be derived from other fields
        yearGain = DerivedProperty.cost(target, Property.yearGain, PositionComputers.YEAR_GAIN_COMPUTER,
                                        Property.realizedGain, Property.unrealizedYearGain);

        yearGainWithFees = DerivedProperty.cost(target, Property.yearGainWithFees,
                                                PositionComputers.YEAR_GAIN_WITH_FEES_COMPUTER, Property.yearGain, Property.fees,
                                                Property.commissions);


        // The futures choice is made once from the security present at construction. A security
        // that changes later does not swap the gain computers.
        if (target.getSecurity() != null && target.getSecurity().getAssetType().isFutures()) {
            // Futures gains are based on per-quantity value and cost scaled by the notional
            // multiplier, whereas the other branch uses total current value against cost or yearly
            // cost.
            unrealizedYearGain = DerivedProperty.cost(target, Property.unrealizedYearGain,
                                                      PositionComputers.FUTURES_UNREALIZED_YEAR_GAIN_COMPUTER,
                                                      Property.currentValuePerQuantity, Property.costPerQuantity,
                                                      Property.notionalMultiplier);
            gain = DerivedProperty.cost(target, Property.gain, PositionComputers.FUTURES_GAIN_COMPUTER,
                                        Property.currentValuePerQuantity, Property.costPerQuantity,
                                        Property.notionalMultiplier);
        } else {
            unrealizedYearGain = DerivedProperty.cost(target, Property.unrealizedYearGain,
                                                      PositionComputers.UNREALIZED_YEAR_GAIN_COMPUTER,
                                                      Property.currentValue, Property.yearlyCost);

            gain = DerivedProperty.cost(target, Property.gain, PositionComputers.GAIN_COMPUTER,
                                        Property.currentValue, Property.cost);
        }

        // Per-quantity value and cost are included as triggers because the futures path of
        // gainChangeComputer reads them instead of total cost and gain. It starts as NAN until
        // first computed.
        gainChange = ComputedProperty.build(Percent.NAN, target)
                .property(Property.gainChange)
                .triggers(Property.gain, Property.cost, Property.currentValuePerQuantity, Property.costPerQuantity)
                .computer(gainChangeComputer);

        dayGainChange = ComputedProperty.build(Percent.NAN, target)
                .property(Property.dayGainChange)
                .triggers(Property.dayGain, Property.currentValue)
                .computer(dayGainChangeComputer);

        // Starts at ZERO, unlike the other percentages, and recomputes on changes to extrinsic
        // value, days to expiration or margin requirement.
        extrinsicRateOfReturn = ComputedProperty.build(Percent.ZERO, target)
                .property(Property.extrinsicRateOfReturn)
                .triggers(Property.extrinsicValue, Property.daysToExpiration, Property.marginRequirement)
                .computer(PositionComputers::computeExtrinsicRateOfReturn);

        // Caches the trading date from the current time and the underlying security. Afterwards
        // only setRealizedTodayDate refreshes it.
        tradingDate = getTradeDate(new Date(), getUnderlyingSecurity());
    }

    public ReadOnlyProperty<Cost> gainProperty() {
        return gain;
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
        return dayGainChange.get();
    }

    @Override
    public Cost getDayGainPerQuantity() {
        return dayGainPerQuantity;
    }

    @Override
    public int getDaysSinceCreated() {
        return daysSinceCreated;
    }

    @Override
    public int getDaysToExpiration() {
        return daysToExpiration;
    }

    @Override
    @NonNull
    public Quantity getDeliverableQuantity() {
        return deliverableQuantity;
    }

    @Override
    public double getDeltaNet() {
        return delta;
    }

    @Override
    public double getDeltaPerQuantity() {
        return deltaPerQuantity;
    }

    @Override
    public Percent getExtrinsicRateOfReturn() {
        return extrinsicRateOfReturn.get();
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
        return gain.get();
    }

    @Override
    public Percent getGainChange() {
        return gainChange.get();
    }

    @Override
    public Cost getGainPerQuantity() {
        return gainPerQuantity;
    }

    @Override
    public double getGammaNet() {
        return gamma;
    }

    @Override
    public double getGammaPerQuantity() {
        return gammaPerQuantity;
    }

    @Override
    public Cost getMarginRequirement() {
        return marginRequirement;
    }

    @NonNull
    @Override
    public Quantity getNotionalMultiplier() {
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
        // An undated value is returned as stored. A dated value counts only on the cached trading
        // day, so a gain dated the previous day reads as Cost.ZERO.
        if (realizedDayGainDate == null) {
            return realizedDayGain;
        }
        if (DateUtil.isSameDay(getRealizedDayGainDate(), tradingDate)) {
            return realizedDayGain;
        }
        return Cost.ZERO;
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
        if (realizedTodayDate == null) {
            return realizedToday;
        }
        if (DateUtil.isSameDay(getRealizedTodayDate(), tradingDate)) {
            return realizedToday;
        }
        return Cost.ZERO;
    }

    @Override
    public Date getRealizedTodayDate() {
        return realizedTodayDate;
    }

    @Override
    public Security getSecurity() {
        return target.getSecurity();
    }

    @Override
    public double getThetaNet() {
        return theta;
    }

    @Override
    public double getThetaPerQuantity() {
        return thetaPerQuantity;
    }

    @Override
    public Security getUnderlyingSecurity() {
        return target.getUnderlyingSecurity();
    }

    @Override
    public Cost getUnrealizedDayGain() {
        return unrealizedDayGain;
    }

    @Override
    public Cost getUnrealizedYearGain() {
        return unrealizedYearGain.get();
    }

    @Override
    public double getVegaNet() {
        return vega;
    }

    @Override
    public double getVegaPerQuantity() {
        return vegaPerQuantity;
    }

    @Override
    public Cost getYearGain() {
        return yearGain.get();
    }

    @Override
    public Cost getYearGainWithFees() {
        return yearGainWithFees.get();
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
        return hasUpcomingEarnings;
    }

    @Override
    public boolean isInTheMoney() {
        return inTheMoney;
    }

    @Override
    public boolean isInTheMoneyDanger() {
        return inTheMoneyDanger;
    }

    // setters
    @Override
    public void setBeta(double beta) {
        // Near-equal doubles count as unchanged, so tiny float jitter fires no event.
        if (NumberUtil.nearlyEqual(this.beta, beta)) {
            return;
        }
        // The event is requested before assignment so it can capture the old value; firing it only
        // after assignment lets listeners read the new one.
        ChangeEvent event = willTrigger(Property.beta, this.beta, beta);
        this.beta = beta;
        trigger(event);
    }

    @Override
    public void setBetaWeight(double betaWeight) {
        if (NumberUtil.nearlyEqual(this.betaWeight, betaWeight)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.betaWeight, this.betaWeight, betaWeight);
        this.betaWeight = betaWeight;
        trigger(event);
    }

    @Override
    public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
        if (NumberUtil.nearlyEqual(this.betaWeightedDeltaNet, betaWeightedDeltaNet)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.betaWeightedDeltaNet, this.betaWeightedDeltaNet, betaWeightedDeltaNet);
        this.betaWeightedDeltaNet = betaWeightedDeltaNet;
        trigger(event);
    }

    @Override
    public void setCommissions(Cost commissions) {
        // There is no equality check here, so setting the same commissions still fires an event
        // and yearGainWithFees recomputes.
        ChangeEvent event = willTrigger(Property.commissions, this.commissions, commissions);
        this.commissions = commissions;
        trigger(event);
    }

    @Override
    public void setCost(Cost cost) {
        // Objects.equals also covers null on either side, so setting null twice fires only once.
        if (Objects.equals(this.cost, cost)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.cost, this.cost, cost);
        this.cost = cost;
        trigger(event);
    }

    @Override
    public void setCostPerQuantity(Cost costPerQuantity) {
        if (Objects.equals(this.costPerQuantity, costPerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.costPerQuantity, this.costPerQuantity, costPerQuantity);
        this.costPerQuantity = costPerQuantity;
        trigger(event);
    }

    @Override
    public void setCurrentValue(Cost currentValue) {
        if (Objects.equals(this.currentValue, currentValue)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.currentValue, this.currentValue, currentValue);
        this.currentValue = currentValue;
        trigger(event);
    }

    @Override
    public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
        if (Objects.equals(this.currentValuePerQuantity, currentValuePerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.currentValuePerQuantity, this.currentValuePerQuantity, currentValuePerQuantity);
        this.currentValuePerQuantity = currentValuePerQuantity;
        trigger(event);
    }

    @Override
    public void setDailyCost(Cost dailyCost) {
        if (Objects.equals(this.dailyCost, dailyCost)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.dailyCost, this.dailyCost, dailyCost);
        this.dailyCost = dailyCost;
        trigger(event);
    }

    @Override
    public void setDailyCostPerQuantity(Cost dailyCostPerQuantity) {
        if (Objects.equals(this.dailyCostPerQuantity, dailyCostPerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.dailyCostPerQuantity, this.dailyCostPerQuantity, dailyCostPerQuantity);
        this.dailyCostPerQuantity = dailyCostPerQuantity;
        trigger(event);
    }

    @Override
    public void setDayGain(Cost dayGain) {
        if (Objects.equals(this.dayGain, dayGain)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.dayGain, this.dayGain, dayGain);
        this.dayGain = dayGain;
        trigger(event);
    }

    @Override
    public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
        if (Objects.equals(this.dayGainPerQuantity, dayGainPerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.dayGainPerQuantity, this.dayGainPerQuantity, dayGainPerQuantity);
        this.dayGainPerQuantity = dayGainPerQuantity;
        trigger(event);
    }

    @Override
    public void setDaysSinceCreated(int daysSinceCreated) {
        if (this.daysSinceCreated == daysSinceCreated) {
            return;
        }
        ChangeEvent event = willTrigger(Property.daysSinceCreated, this.daysSinceCreated, daysSinceCreated);
        this.daysSinceCreated = daysSinceCreated;
        trigger(event);
    }

    @Override
    public void setDaysToExpiration(int daysToExpiration) {
        if (this.daysToExpiration == daysToExpiration) {
            return;
        }
        ChangeEvent event = willTrigger(Property.daysToExpiration, this.daysToExpiration, daysToExpiration);
        this.daysToExpiration = daysToExpiration;
        trigger(event);
    }

    @Override
    public void setDeliverableQuantity(@NonNull Quantity deliverableQuantity) {
        // no need for event trigger in this field
        this.deliverableQuantity = deliverableQuantity;
    }

    @Override
    public void setDeltaNet(double delta) {
        if (NumberUtil.nearlyEqual(this.delta, delta)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.deltaNet, this.delta, delta);
        this.delta = delta;
        trigger(event);
    }

    @Override
    public void setDeltaPerQuantity(double deltaPerQuantity) {
        if (NumberUtil.nearlyEqual(this.deltaPerQuantity, deltaPerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.deltaPerQuantity, this.deltaPerQuantity, deltaPerQuantity);
        this.deltaPerQuantity = deltaPerQuantity;
        trigger(event);
    }

    @Override
    public void setExtrinsicValue(Cost extrinsicValue) {
        // This setter always fires an event, even for an unchanged value, and
        // extrinsicRateOfReturn recomputes.
        ChangeEvent event = willTrigger(Property.extrinsicValue, this.extrinsicValue, extrinsicValue);
        this.extrinsicValue = extrinsicValue;
        trigger(event);
    }

    @Override
    public void setFees(Cost fees) {
        ChangeEvent event = willTrigger(Property.fees, this.fees, fees);
        this.fees = fees;
        trigger(event);
    }

    @Override
    public void setFuturesContractDetails(FuturesContract futuresContractDetails) {
        if (Objects.equals(this.futuresContractDetails, futuresContractDetails)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.futuresContractDetails,
                                        this.futuresContractDetails, futuresContractDetails);
        this.futuresContractDetails = futuresContractDetails;
        trigger(event);
    }

    @Override
    public void setGainPerQuantity(Cost gainPerQuantity) {
        if (Objects.equals(this.gainPerQuantity, gainPerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.gainPerQuantity, this.gainPerQuantity, gainPerQuantity);
        this.gainPerQuantity = gainPerQuantity;
        trigger(event);
    }

    @Override
    public void setGammaNet(double gamma) {
        if (NumberUtil.nearlyEqual(this.gamma, gamma)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.gammaNet, this.gamma, gamma);
        this.gamma = gamma;
        trigger(event);
    }

    @Override
    public void setGammaPerQuantity(double gammaPerQuantity) {
        if (NumberUtil.nearlyEqual(this.gammaPerQuantity, gammaPerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.gammaPerQuantity, this.gammaPerQuantity, gammaPerQuantity);
        this.gammaPerQuantity = gammaPerQuantity;
        trigger(event);
    }

    @Override
    public void setInTheMoney(boolean inTheMoney) {
        if (this.inTheMoney == inTheMoney) {
            return;
        }
        ChangeEvent event = willTrigger(Property.inTheMoney, this.inTheMoney, inTheMoney);
        this.inTheMoney = inTheMoney;
        trigger(event);
    }

    @Override
    public void setInTheMoneyDanger(boolean inTheMoneyDanger) {
        if (this.inTheMoneyDanger == inTheMoneyDanger) {
            return;
        }
        ChangeEvent event = willTrigger(Property.inTheMoneyDanger, this.inTheMoneyDanger, inTheMoneyDanger);
        this.inTheMoneyDanger = inTheMoneyDanger;
        trigger(event);
    }

    @Override
    public void setMarginRequirement(Cost marginRequirement) {
        if (Objects.equals(marginRequirement, this.marginRequirement)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.marginRequirement, this.marginRequirement, marginRequirement);
        this.marginRequirement = marginRequirement;
        trigger(event);
    }

    /**
     * A null multiplier throws. A change fires notionalMultiplier, which the futures gain and
     * unrealized year gain properties use as a trigger.
     */
    public void setNotionalMultiplier(@NonNull Quantity notionalMultiplier) {
        if (this.notionalMultiplier.equals(Objects.requireNonNull(notionalMultiplier))) {
            return;
        }
        ChangeEvent event = willTrigger(Property.notionalMultiplier, this.notionalMultiplier, notionalMultiplier);
        this.notionalMultiplier = notionalMultiplier;
        trigger(event);
    }


    @Override
    public void setPop(Percent pop) {
        ChangeEvent event = willTrigger(Property.pop, this.pop, pop);
        this.pop = pop;
        trigger(event);
    }

    @Override
    public void setPopInputs(PortfolioPopService.Inputs popInputs) {
        // Stored without any change event, so nothing recomputes when these inputs change.
        this.popInputs = popInputs;
    }

    @Override
    public void setRealizedDayGain(Cost realizedDayGain) {
        // Null is normalized to Cost.ZERO before the event is built, so the event's new value and
        // the stored field are never null.
        realizedDayGain =  (realizedDayGain != null ? realizedDayGain : Cost.ZERO);
        ChangeEvent event = willTrigger(Property.realizedDayGain, this.realizedDayGain, realizedDayGain);
        this.realizedDayGain = realizedDayGain;
        trigger(event);
    }

    @Override
    public void setRealizedDayGainDate(Date realizedDayGainDate) {
        ChangeEvent event = willTrigger(Property.realizedDayGainDate, this.realizedDayGainDate, realizedDayGainDate);
        this.realizedDayGainDate = realizedDayGainDate;
        trigger(event);
    }

    @Override
    public void setRealizedGain(Cost realizedGain) {
        ChangeEvent event = willTrigger(Property.realizedGain, this.realizedGain, realizedGain);
        this.realizedGain = realizedGain;
        trigger(event);
    }

    @Override
    public void setRealizedToday(Cost realizedToday) {
        ChangeEvent event = willTrigger(Property.realizedToday, this.realizedToday, realizedToday);
        this.realizedToday = realizedToday;
        trigger(event);
    }

    @Override
    public void setRealizedTodayDate(Date realizedTodayDate) {
        ChangeEvent event = willTrigger(Property.realizedTodayDate, this.realizedTodayDate, realizedTodayDate);
        this.realizedTodayDate = realizedTodayDate;
        // The trading date is refreshed after the new date is stored and before the event fires,
        // so listeners calling getRealizedToday compare against the current trading day.
        tradingDate = getTradeDate(new Date(), getUnderlyingSecurity());
        trigger(event);
    }

    @Override
    public void setThetaNet(double theta) {
        if (NumberUtil.nearlyEqual(this.theta, theta)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.thetaNet, this.theta, theta);
        this.theta = theta;
        trigger(event);
    }

    @Override
    public void setThetaPerQuantity(double thetaPerQuantity) {
        if (NumberUtil.nearlyEqual(this.thetaPerQuantity, thetaPerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.thetaPerQuantity, this.thetaPerQuantity, thetaPerQuantity);
        this.thetaPerQuantity = thetaPerQuantity;
        trigger(event);
    }

    @Override
    public void setUnrealizedDayGain(Cost unrealizedDayGain) {
        // Always fires an event, even when the value is unchanged.
        ChangeEvent event = willTrigger(Property.unrealizedDayGain, this.unrealizedDayGain, unrealizedDayGain);
        this.unrealizedDayGain = unrealizedDayGain;
        trigger(event);
    }

    @Override
    public void setUpcomingEarnings(boolean hasUpcomingEarnings) {
        if (this.hasUpcomingEarnings == hasUpcomingEarnings) {
            return;
        }
        // Boolean setters compare with == and skip the event when the flag is already set.
        ChangeEvent event = willTrigger(Property.hasUpcomingEarnings, this.hasUpcomingEarnings, hasUpcomingEarnings);
        this.hasUpcomingEarnings = hasUpcomingEarnings;
        trigger(event);
    }

    @Override
    public void setVegaNet(double vega) {
        if (NumberUtil.nearlyEqual(this.vega, vega)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.vegaNet, this.vega, vega);
        this.vega = vega;
        trigger(event);
    }

    @Override
    public void setVegaPerQuantity(double vegaPerQuantity) {
        if (NumberUtil.nearlyEqual(this.vegaPerQuantity, vegaPerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.vegaPerQuantity, this.vegaPerQuantity, vegaPerQuantity);
        this.vegaPerQuantity = vegaPerQuantity;
        trigger(event);
    }

    @Override
    public void setYearlyCost(Cost yearlyCost) {
        if (Objects.equals(this.yearlyCost, yearlyCost)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.yearlyCost, this.yearlyCost, yearlyCost);
        this.yearlyCost = yearlyCost;
        trigger(event);
    }

    @Override
    public void setYearlyCostPerQuantity(Cost yearlyCostPerQuantity) {
        if (Objects.equals(this.yearlyCostPerQuantity, yearlyCostPerQuantity)) {
            return;
        }
        ChangeEvent event = willTrigger(Property.yearlyCostPerQuantity,
                                        this.yearlyCostPerQuantity, yearlyCostPerQuantity);
        this.yearlyCostPerQuantity = yearlyCostPerQuantity;
        trigger(event);
    }


    /**
     * All events go to the target, which owns notification. Subclasses may override this to
     * intercept delivery.
     */
    protected void trigger(ChangeEvent event) {
        target.trigger(event);
    }

    /**
     * The target creates the event from the key and the old and new values. Callers must invoke
     * this before assigning the field.
     */
    protected ChangeEvent willTrigger(Key key, Object orig, Object currentValue) {
        return target.willTrigger(key, orig, currentValue);
    }

}
