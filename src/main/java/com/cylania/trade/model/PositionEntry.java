/*
 * Models one account's open position in a security as a set of observable values. Some values are
 * stored, either as property objects or as plain fields whose setters fire change events. Many
 * others are derived properties that a PositionComputers computer recalculates from the keys each
 * one lists. The constructor wires these derivations and picks different formulas for futures,
 * futures options and other securities. Greeks, fees, margin and similar statistics live in a
 * PositionStatisticsAdapter and are only passed through. Identity rests on security, account and
 * position group.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.boule.computed.ImmutableProperty;
import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionComputers;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.PositionStatisticsAdapter;
import com.cylania.trade.util.PositionUtil;
import com.cylania.util.KeyAccessor;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NumberUtil;
import tasty.common.util.Tuple;

/**
 * Represents a position in a {@link Security}
 */
public class PositionEntry extends SecurityEntry implements BouleablePositionStatistics, BelongsToAccount {
    /**
     * Keys naming this class's own observable values. Setters pass them to willTrigger or trigger,
     * and derived properties list them as inputs, so renaming or removing one breaks the wiring in
     * the constructor. Statistics keys shared with other position kinds come from
     * PositionStatistics.Property instead.
     */
    public enum Property implements Key {
        quantity,
        deliverableQuantity,
        averagePrice,
        averageYearlyMarketClosePrice,
        averageDailyMarketClosePrice,
        positionType,
        closeValue,
        closePrice,
        lastPrice,
        securityImmutable,
        createdAt,
        markPrice
    }

    /**
     * Exposes the security as a read-only key. set always throws UnsupportedOperationException
     * because the security field is final and fixed at construction.
     */
    public static final KeyAccessor<Security, PositionEntry> KEY_ACCESSOR = new KeyAccessor<Security, PositionEntry>() {
        @Override
        public Security get(PositionEntry object) {
            return object.getSecurity();
        }

        @Override
        public void set(PositionEntry object, Security value) {
            throw new UnsupportedOperationException();
        }
    };

    private final Account account;

    private final Security security;

    /**
     * The quantity of this position
     */
    private final BouleNonNullProperty<Quantity> quantity;

    /**
     * Deliverable quantity of this position, derived from its quantity
     */
    private final DerivedProperty<Quantity, PositionEntry> deliverableQuantity;

    /**
     * Whether this is a long, short, etc position
     */
    private final BouleProperty<PositionType> positionType;

    /**
     * Represents a date this position was created
     */
    private Date createdAt;

    /**
     * Starts as NaN in the constructor. No derived property here lists lastPrice as an input, so
     * changing it only fires its own event.
     */
    private double lastPrice;

    /**
     * Stored, not derived: callers fill it through setCurrentValue, and the non-futures unrealized
     * day gain is computed from it.
     */
    private final BouleProperty<Cost> currentValue;
    private final DerivedProperty<Cost, PositionEntry> currentValuePerQuantity;
    private final DerivedProperty<Cost, PositionEntry> gainPerQuantity;
    private final DerivedProperty<Cost, PositionEntry> costPerQuantity;
    /**
     * Typed as ReadOnlyProperty because, depending on the security, it is either a derived
     * property or one that is always null (futures).
     */
    private final ReadOnlyProperty<Cost> cost;

    /**
     * A plain field rather than a property; setAveragePrice fires the averagePrice key that
     * costPerQuantity and the futures-option cost list as an input.
     */
    private double averagePrice;

    private double averageYearlyMarketClosePrice;
    private final ReadOnlyProperty<Cost> yearlyCost;
    private final DerivedProperty<Cost, PositionEntry> yearlyCostPerQuantity;

    /**
     * Input to the non-futures daily cost per quantity only; futures derive their daily cost per
     * quantity from closePrice instead.
     */
    private double averageDailyMarketClosePrice;
    private final ReadOnlyProperty<Cost> dailyCost;
    private final DerivedProperty<Cost, PositionEntry> dailyCostPerQuantity;

    /**
     * Close price of this position
     */
    private double closePrice;

    /**
     * Mark price of this position
     */
    private double markPrice;

    /**
     * A plain field starting at Cost.ZERO; setRealizedGain fires the shared realizedGain key when
     * it changes.
     */
    private Cost realizedGain;
    private final DerivedProperty<Cost, PositionEntry> dayGain;
    private final DerivedProperty<Cost, PositionEntry> dayGainPerQuantity;
    /**
     * Assigned in the constructor with a futures or a non-futures formula; dayGain lists it,
     * together with the realized day gain, as its inputs.
     */
    private final DerivedProperty<Cost, PositionEntry> unrealizedDayGain;

    private final DerivedProperty<Cost, PositionEntry> closeValue;

    /**
     * Backs every delegated getter and setter below; it is built in the constructor after security
     * and account are assigned.
     */
    private final PositionStatisticsAdapter adapter;

    public PositionEntry(Account account, Security security) {
        super();

        // Derived properties are built first, and each names its input keys after its computer.
        // For example, costPerQuantity recalculates when averagePrice or positionType fires, and
        // closeValue when closePrice or quantity fires. The input values themselves are
        // initialised further down.
        this.deliverableQuantity = new DerivedProperty<>(this, Property.deliverableQuantity, Quantity.ZERO,
                (Computer<Quantity, PositionEntry>) SecurityEntry::computeDeliverableQuantity, Property.quantity);
        this.currentValue = new BouleProperty<>(this, PositionStatistics.Property.currentValue);
        this.costPerQuantity = DerivedProperty.cost(this, PositionStatistics.Property.costPerQuantity,
                PositionComputers.COST_PER_QUANTITY_COMPUTER, Property.averagePrice, Property.positionType);
        this.yearlyCostPerQuantity = DerivedProperty.cost(this, PositionStatistics.Property.yearlyCostPerQuantity,
                PositionComputers.YEARLY_COST_PER_QUANTITY_COMPUTER, Property.averageYearlyMarketClosePrice,
                Property.positionType, PositionStatistics.Property.notionalMultiplier);
        this.realizedGain = Cost.ZERO;
        this.gainPerQuantity = DerivedProperty.cost(this, PositionStatistics.Property.gainPerQuantity,
                PositionComputers.GAIN_PER_QUANTITY_COMPUTER, PositionStatistics.Property.gain, Property.quantity);
        this.dayGain = DerivedProperty.cost(this, PositionStatistics.Property.dayGain,
                PositionComputers.DAY_GAIN_COMPUTER, PositionStatistics.Property.unrealizedDayGain, PositionStatistics.Property.realizedDayGain);
        this.dayGainPerQuantity = DerivedProperty.cost(this, PositionStatistics.Property.dayGainPerQuantity,
                PositionComputers.DAY_GAIN_PER_QUANTITY_COMPUTER, PositionStatistics.Property.dayGain, Property.quantity);
        this.closeValue = DerivedProperty.cost(this, Property.closeValue, PositionComputers.CLOSE_VALUE_COMPUTER,
                Property.closePrice, Property.quantity);
        this.currentValuePerQuantity = DerivedProperty.cost(this,
                PositionStatistics.Property.currentValuePerQuantity, PositionComputers.CURRENT_VALUE_PER_QUANTITY_COMPUTER,
                Property.markPrice, Property.quantity, Property.positionType);

        // quantity never holds null and starts at zero, positionType is created without a default,
        // closePrice, lastPrice and markPrice start as NaN, and the three averages start at 0.0.
        this.quantity = new BouleNonNullProperty<>(this, Property.quantity, Quantity.ZERO);
        this.closePrice = Double.NaN;
        this.lastPrice = Double.NaN;
        this.positionType = new BouleProperty<>(this, Property.positionType);
        this.averagePrice = 0.0;
        this.averageYearlyMarketClosePrice = 0.0;
        this.averageDailyMarketClosePrice = 0.0;
        this.markPrice = Double.NaN;

        this.security = security;
        this.account = account;

        // The futures checks that follow decide which formulas the remaining derived properties
        // use. Because security is final, that choice holds for the whole life of the entry.
        this.adapter = new PositionStatisticsAdapter(this);
        if (isFutures()) {
            // Futures: unrealized day gain is computed from current value per quantity, daily cost
            // per quantity, quantity and notional multiplier. Daily cost per quantity comes from
            // quantity, close price and position type. Total daily and yearly cost are always
            // null.
            this.unrealizedDayGain = DerivedProperty.cost(this, PositionStatistics.Property.unrealizedDayGain,
                    PositionComputers.FUTURES_UNREALIZED_DAY_GAIN_COMPUTER, PositionStatistics.Property.currentValuePerQuantity,
                    PositionStatistics.Property.dailyCostPerQuantity,
                    Property.quantity, PositionStatistics.Property.notionalMultiplier);
            this.dailyCostPerQuantity = DerivedProperty.cost(this, PositionStatistics.Property.dailyCostPerQuantity,
                    PositionComputers.FUTURES_DAILY_COST_PER_QUANTITY_COMPUTER, Property.quantity, Property.closePrice, Property.positionType);
            this.dailyCost = ImmutableProperty.alwaysNull(this, PositionStatistics.Property.dailyCost);
            this.yearlyCost = ImmutableProperty.alwaysNull(this, PositionStatistics.Property.yearlyCost);
        }
        else {
            // Other securities: unrealized day gain comes from the total current value and daily
            // cost. Daily cost per quantity comes from the average daily market close price, and
            // the daily and yearly totals come from quantity and the per-quantity figures.
            this.unrealizedDayGain = DerivedProperty.cost(this, PositionStatistics.Property.unrealizedDayGain,
                    PositionComputers.UNREALIZED_DAY_GAIN_COMPUTER, PositionStatistics.Property.currentValue,
                    PositionStatistics.Property.dailyCost);
            this.dailyCostPerQuantity = DerivedProperty.cost(this, PositionStatistics.Property.dailyCostPerQuantity,
                    PositionComputers.DAILY_COST_PER_QUANTITY_COMPUTER, Property.quantity, Property.averageDailyMarketClosePrice,
                    Property.positionType, PositionStatistics.Property.notionalMultiplier);
            this.dailyCost = DerivedProperty.cost(this, PositionStatistics.Property.dailyCost,
                    PositionComputers.DAILY_COST_COMPUTER, Property.quantity, PositionStatistics.Property.dailyCostPerQuantity);
            this.yearlyCost = DerivedProperty.cost(this, PositionStatistics.Property.yearlyCost,
                    PositionComputers.YEARLY_COST_COMPUTER, Property.quantity, PositionStatistics.Property.yearlyCostPerQuantity);
        }
        // Cost follows a similar split: always null for futures, computed directly from average
        // price and notional multiplier for futures options, and otherwise from quantity and
        // costPerQuantity. isFutures is checked first, so a security for which both checks hold
        // gets the futures rule.
        if (isFutures()) {
            this.cost = ImmutableProperty.alwaysNull(this, PositionStatistics.Property.cost);
        }
        else if (isFuturesOption()) {
            this.cost = DerivedProperty.cost(this, PositionStatistics.Property.cost,
                    PositionComputers.FUTURES_OPTION_COST_COMPUTER, Property.quantity, Property.positionType,
                    Property.averagePrice, PositionStatistics.Property.notionalMultiplier);
        }
        else {
            this.cost = DerivedProperty.cost(this, PositionStatistics.Property.cost,
                    PositionComputers.COST_COMPUTER, Property.quantity, PositionStatistics.Property.costPerQuantity);
        }
    }

    /**
     * These accessors return the property objects so callers can observe changes; derived ones are
     * handed out as read-only.
     */
    public ReadOnlyProperty<Cost> costPerQuantityProperty() {
        return costPerQuantity;
    }

    public ReadOnlyProperty<Cost> costProperty() {
        return cost;
    }

    public ReadOnlyProperty<Cost> currentValuePerQuantityProperty() {
        return currentValuePerQuantity;
    }

    public BouleProperty<Cost> currentValueProperty() {
        return currentValue;
    }

    /**
     * Equal when security, account and position group match. Here getPositionGroup always returns
     * null, so two entries for the same security in the same account are equal whatever their
     * quantities or prices.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PositionEntry)) {
            return false;
        }
        PositionEntry that = (PositionEntry) o;
        return Objects.equals(this.security, that.security) &&
                Objects.equals(this.account, that.account) &&
                Objects.equals(this.getPositionGroup(), that.getPositionGroup());
    }

    public ReadOnlyProperty<Cost> gainProperty() {
        // The gain itself is held by the adapter, yet gainPerQuantity in this class lists the gain
        // key as an input.
        return adapter.gainProperty();
    }

    @Override
    public Account getAccount() {
        return account;
    }

    public double getAverageDailyMarketClosePrice() {
        return averageDailyMarketClosePrice;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public double getAverageYearlyMarketClosePrice() {
        return averageYearlyMarketClosePrice;
    }

    @Override
    public double getBeta() {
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

    /**
     * Closing reverses the opening side, so this is the opposite of getCostEffect, which follows
     * the position type.
     */
    public CostEffect getCloseCostEffect() {
        return getCostEffect().getOpposite();
    }

    public double getClosePrice() {
        return closePrice;
    }

    /**
     * Returns the close price as a {@link Cost} with the closing cost effect, or zero
     */
    public Cost getClosePriceCost() {
        // Returns Cost.ZERO when there is no closing cost effect or NumberUtil.isFiniteNonZero
        // rejects the price. Example: with a close price of 10.5 and a closing effect other than
        // NO_COST, the result is Cost.create(10.5, that effect).
        double closePrice = getClosePrice();
        CostEffect closeCostEffect = getCloseCostEffect();
        if (CostEffect.NO_COST == closeCostEffect || !NumberUtil.isFiniteNonZero(closePrice)) {
            return Cost.ZERO;
        }
        return Cost.create(closePrice, closeCostEffect);
    }


    public Cost getCloseValue() {
        return closeValue.get();
    }

    @Override
    public Cost getCommissions() {
        return adapter.getCommissions();
    }

    @Override
    public Cost getCost() {
        return cost.get();
    }

    @Override
    public CostEffect getCostEffect() {
        return PositionUtil.getCostEffect(getPositionType());
    }

    @Override
    public Cost getCostPerQuantity() {
        return costPerQuantity.get();
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public Cost getCurrentValue() {
        return currentValue.get();
    }

    @Override
    public Cost getCurrentValuePerQuantity() {
        return currentValuePerQuantity.get();
    }

    @Override
    public Cost getDailyCost() {
        return dailyCost.get();
    }

    @Override
    public Cost getDailyCostPerQuantity() {
        return dailyCostPerQuantity.get();
    }

    @Override
    public Cost getDayGain() {
        return dayGain.get();
    }

    @Override
    public Percent getDayGainChange() {
        return adapter.getDayGainChange();
    }

    @Override
    public Cost getDayGainPerQuantity() {
        return dayGainPerQuantity.get();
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
        return deliverableQuantity.get();
    }

    @Override
    public double getDeltaNet() {
        return adapter.getDeltaNet();
    }

    @Override
    public double getDeltaPerQuantity() {
        return adapter.getDeltaPerQuantity();
    }

    /**
     * A futures contract held by the adapter supplies the expiration; without one, the inherited
     * lookup is used. This is why setFuturesContractDetails fires the expirationDate key.
     */
    @Override
    public Date getExpirationDate() {
        FuturesContract futuresContract = getFuturesContractDetails();
        if (futuresContract != null) {
            return futuresContract.getSecurity().getExpirationDate();
        }
        return super.getExpirationDate();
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

    @Override
    public Cost getGain() {
        return adapter.getGain();
    }

    @Override
    public Percent getGainChange() {
        return adapter.getGainChange();
    }

    @Override
    public Cost getGainPerQuantity() {
        return gainPerQuantity.get();
    }

    @Override
    public double getGammaNet() {
        return adapter.getGammaNet();
    }

    @Override
    public double getGammaPerQuantity() {
        return adapter.getGammaPerQuantity();
    }

    public double getLastPrice() {
        return lastPrice;
    }

    @Override
    public Cost getMarginRequirement() {
        return adapter.getMarginRequirement();
    }

    public double getMarkPrice() {
        return markPrice;
    }

    @Override
    @NonNull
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

    /**
     * Every entry of this class counts as opening.
     */
    @Override
    public PositionEffect getPositionEffect() {
        return PositionEffect.OPEN;
    }

    /**
     * Always null in this class, yet it takes part in equals and hashCode, so a subclass that
     * overrides it changes identity.
     */
    public PositionGroup getPositionGroup() {
        return null;
    }

    @Override
    public PositionType getPositionType() {
        return positionType.get();
    }

    @Override
    @NonNull
    public Quantity getQuantity() {
        return quantity.get();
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
        return realizedGain;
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
        return getSecurity().getUnderlyingSecurity();
    }

    @Override
    public Cost getUnrealizedDayGain() {
        return unrealizedDayGain.get();
    }

    @Override
    public Cost getUnrealizedYearGain() {
        return adapter.getUnrealizedYearGain();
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
        return adapter.getYearGain();
    }

    @Override
    public Cost getYearGainWithFees() {
        return adapter.getYearGainWithFees();
    }

    @Override
    public Cost getYearlyCost() {
        return yearlyCost.get();
    }

    @Override
    public Cost getYearlyCostPerQuantity() {
        return yearlyCostPerQuantity.get();
    }

    @Override
    public boolean hasUpcomingEarnings() {
        return adapter.hasUpcomingEarnings();
    }

    /**
     * Hashes the same three values that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.security, this.account, this.getPositionGroup());
    }

    /**
     * Short positions count as credit and long ones as debit. positionType is created without a
     * default, so setPositionType must run before this or isDebit.
     */
    @Override
    public boolean isCredit() {
        return getPositionType().isShort();
    }

    @Override
    public boolean isDebit() {
        return getPositionType().isLong();
    }

    @Override
    public boolean isInTheMoney() {
        return adapter.isInTheMoney();
    }

    @Override
    public boolean isInTheMoneyDanger() {
        return adapter.isInTheMoneyDanger();
    }

    /**
     * Returns whether this position entry is a valid position entry for any type of position
     *
     * @return a boolean representing the result of this check
     */
    public boolean isValid() {
        return PositionUtil.isValid(this);
    }

    public BouleProperty<PositionType> positionTypeProperty() {
        return positionType;
    }


    public BouleProperty<Quantity> quantityProperty() {
        return quantity;
    }

    public void setAverageDailyMarketClosePrice(double averageDailyMarketClosePrice) {
        // Builds the change event from the old and new values before assigning, then triggers it
        // afterwards, so listeners and derived properties see the new value. Unlike setClosePrice
        // there is no equality check here, so any skipping of unchanged values is left to
        // willTrigger.
        ChangeEvent event = willTrigger(Property.averageDailyMarketClosePrice,
                this.averageDailyMarketClosePrice, averageDailyMarketClosePrice);
        this.averageDailyMarketClosePrice = averageDailyMarketClosePrice;
        trigger(event);
    }

    public void setAveragePrice(double averagePrice) {
        // Same capture, assign, trigger order; costPerQuantity and, for futures options, cost
        // recalculate from this.
        ChangeEvent event = willTrigger(Property.averagePrice, this.averagePrice, averagePrice);
        this.averagePrice = averagePrice;
        trigger(event);
    }

    public void setAverageYearlyMarketClosePrice(double averageYearlyMarketClosePrice) {
        // Same order again; yearlyCostPerQuantity lists this key as an input.
        ChangeEvent event = willTrigger(Property.averageYearlyMarketClosePrice,
                this.averageYearlyMarketClosePrice, averageYearlyMarketClosePrice);
        this.averageYearlyMarketClosePrice = averageYearlyMarketClosePrice;
        trigger(event);
    }

    public void setBeta(double beta) {
        adapter.setBeta(beta);
    }

    public void setBetaWeight(double betaWeight) {
        adapter.setBetaWeight(betaWeight);
    }

    public void setBetaWeightedDeltaNet(double beta) {
        adapter.setBetaWeightedDeltaNet(beta);
    }

    public void setClosePrice(double closePrice) {
        // Skips the event when the value is unchanged. Since NaN never equals NaN under ==,
        // setting NaN while the price is already NaN still fires an event.
        if (this.closePrice == closePrice) {
            return;
        }

        ChangeEvent event = willTrigger(Property.closePrice, this.closePrice, closePrice);
        this.closePrice = closePrice;
        trigger(event);
    }

    public void setCommissions(Cost commissions) {
        adapter.setCommissions(commissions);
    }

    public void setCreatedAt(Date createdAt) {
        ChangeEvent event = willTrigger(Property.createdAt, this.createdAt, createdAt);
        this.createdAt = createdAt;
        trigger(event);
    }

    public void setCurrentValue(Cost currentValue) {
        // Goes through the property so dependants such as the non-futures unrealized day gain are
        // notified.
        this.currentValue.set(currentValue);
    }

    public void setDaysSinceCreated(int daysSinceCreated) {
        adapter.setDaysSinceCreated(daysSinceCreated);
    }

    public void setDaysToExpiration(int daysToExpiration) {
        adapter.setDaysToExpiration(daysToExpiration);
    }

    public void setDeltaNet(double deltaNet) {
        adapter.setDeltaNet(deltaNet);
    }

    public void setDeltaPerQuantity(double deltaPerQuantity) {
        adapter.setDeltaPerQuantity(deltaPerQuantity);
    }

    public void setExtrinsicValue(Cost extrinsicValue) {
        adapter.setExtrinsicValue(extrinsicValue);
    }

    public void setFees(Cost fees) {
        adapter.setFees(fees);
    }

    public void setFuturesContractDetails(FuturesContract futuresContract) {
        adapter.setFuturesContractDetails(futuresContract);
        // The expiration date is read through the futures contract, which has no key of its own.
        // So an expirationDate event is fired with null old and new values to make observers read
        // it again.
        trigger(PositionStatistics.Property.expirationDate, null, null);
    }

    public void setGammaNet(double gammaNet) {
        adapter.setGammaNet(gammaNet);
    }

    public void setGammaPerQuantity(double gammaPerQuantity) {
        adapter.setGammaPerQuantity(gammaPerQuantity);
    }

    public void setInTheMoney(boolean inTheMoney) {
        adapter.setInTheMoney(inTheMoney);
    }

    public void setInTheMoneyDanger(boolean inTheMoneyDanger) {
        adapter.setInTheMoneyDanger(inTheMoneyDanger);
    }

    public void setLastPrice(double lastPrice) {
        // Exact comparison, with the same NaN behaviour as setClosePrice.
        if (this.lastPrice == lastPrice) {
            return;
        }

        ChangeEvent event = willTrigger(Property.lastPrice, this.lastPrice, lastPrice);
        this.lastPrice = lastPrice;
        trigger(event);
    }

    public void setMarginRequirement(Cost marginRequirement) {
        adapter.setMarginRequirement(marginRequirement);
    }

    public void setMarkPrice(double markPrice) {
        // Uses NumberUtil.nearlyEqual rather than ==, so a value that the tolerance treats as
        // equal fires no event and the old mark price stays. currentValuePerQuantity is derived
        // from this price.
        if (NumberUtil.nearlyEqual(this.markPrice, markPrice)) {
            return;
        }

        ChangeEvent event = willTrigger(Property.markPrice, this.markPrice, markPrice);
        this.markPrice = markPrice;
        trigger(event);
    }

    public void setNotionalMultiplier(@NonNull Quantity notionalMultiplier) {
        adapter.setNotionalMultiplier(notionalMultiplier);
    }

    public void setPop(Percent pop) {
        adapter.setPop(pop);
    }

    public void setPopInputs(PortfolioPopService.Inputs popInputs) {
        adapter.setPopInputs(popInputs);
    }

    public void setPopResult(Tuple popResult) {
        // Expects a tuple holding the probability as a Percent first and its inputs second. If the
        // first cast fails nothing is set; if only the second fails, the pop has already been
        // stored.
        setPop((Percent) popResult.getFirst());
        setPopInputs((PortfolioPopService.Inputs) popResult.getSecond());
    }

    public void setPositionType(PositionType positionType) {
        // Setting the type recalculates every derived cost that lists positionType and changes the
        // answers of isCredit and isDebit.
        this.positionType.set(positionType);
    }

    public void setQuantity(@NonNull Quantity quantity) {
        // A change here feeds deliverableQuantity, closeValue, the cost totals and the
        // per-quantity gains.
        this.quantity.set(quantity);
    }

    public void setRealizedDayGain(Cost realizedDayGain) {
        adapter.setRealizedDayGain(realizedDayGain);
    }

    public void setRealizedDayGainDate(Date realizedDayGainDate) {
        adapter.setRealizedDayGainDate(realizedDayGainDate);
    }

    public void setRealizedGain(Cost realizedGain) {
        // Fired under the shared PositionStatistics key, because realized gain belongs to the
        // common statistics rather than this class's own keys.
        ChangeEvent event = willTrigger(PositionStatistics.Property.realizedGain,
                this.realizedGain, realizedGain);
        this.realizedGain = realizedGain;
        trigger(event);
    }

    public void setRealizedToday(Cost realizedToday) {
        adapter.setRealizedToday(realizedToday);
    }

    public void setRealizedTodayDate(Date realizedTodayDate) {
        adapter.setRealizedTodayDate(realizedTodayDate);
    }

    public void setThetaNet(double thetaNet) {
        adapter.setThetaNet(thetaNet);
    }

    public void setThetaPerQuantity(double thetaPerQuantity) {
        adapter.setThetaPerQuantity(thetaPerQuantity);
    }

    public void setUpcomingEarnings(boolean upcomingEarnings) {
        adapter.setUpcomingEarnings(upcomingEarnings);
    }

    public void setVegaNet(double vegaNet) {
        adapter.setVegaNet(vegaNet);
    }

    public void setVegaPerQuantity(double vegaPerQuantity) {
        adapter.setVegaPerQuantity(vegaPerQuantity);
    }

    @Override
    public String toString() {
        // Prints the quantity and positionType property objects themselves, not values read from
        // them.
        return "PositionEntry{" +
                "account=" + account +
                ", security=" + security +
                ", quantity=" + quantity +
                ", positionType=" + positionType +
                '}';
    }
}
