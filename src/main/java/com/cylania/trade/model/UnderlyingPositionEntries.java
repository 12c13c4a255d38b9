/*
 * Groups one account's position entries for a single underlying security: an optional stock entry
 * plus a collection of option and futures-option entries, published as an observable object with
 * aggregate statistics. Most statistic getters and setters forward to a PositionStatisticsAdapter
 * built around this instance, while gain, margin usage percent, stock and pop inputs live in
 * fields here. Setters that notify call willTrigger before changing a field and trigger after it.
 * The securities property is computed from the flattened entries, and quote updates enter through
 * updateIndicators, which refreshes the earnings flag and the in-the-money flags.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ArrayComputedProperty;
import com.cylania.boule.computed.array.MapBy;
import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.model.position.Flattened;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.MutableGainSummary;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.PositionStatisticsAdapter;
import com.cylania.trade.util.DeltaUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.StockUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.Quantity;

/**
 * Serves both as the statistics holder for the whole underlying and as owner of its child entries;
 * tearDown releases the options collection after the base object.
 */
public class UnderlyingPositionEntries extends BouleObject
        implements
        MutableBouleablePositionStatistics,
        BelongsToAccount,
        MutableGainSummary {
    /**
     * Lets callers key collections of these objects by their underlying security; only reading is
     * supported because underlyingSecurity is final and set once in the constructor.
     */
    public static final KeyAccessor<Security, UnderlyingPositionEntries>
            KEY_ACCESSOR = new KeyAccessor<Security, UnderlyingPositionEntries>() {
        @Override
        public Security get(UnderlyingPositionEntries entries) {
            return entries.getUnderlyingSecurity();
        }

        @Override
        public void set(UnderlyingPositionEntries entries, Security value) {
            // There is no field that could take a new key, so any attempt to rewrite it fails with
            // IllegalStateException.
            throw new IllegalStateException("Should not be invoked");
        }
    };

    /**
     * Keys for change events specific to this class: stock and marginUsagePercent are fired by
     * their setters, and securities names the computed property built in the constructor; gain
     * events use PositionStatistics.Property.gain instead.
     */
    public enum Property implements Key {
        stock,
        securities,
        marginUsagePercent
    }

    /**
     * Field initializers run before the constructor body, so the adapter receives this instance
     * while account, options, flattened and securities are still unassigned.
     */
    private final PositionStatisticsAdapter adapter = new PositionStatisticsAdapter(this);
    private final Account account;
    /**
     * Null when the underlying has no stock position; only setStock assigns it, and hasStock and
     * isEmpty test it against null.
     */
    private PositionEntry stock;
    /**
     * Created for the OPTION and FUTURES_OPTION asset types; updateInTheMoneyIndicator iterates
     * these entries and never the stock entry.
     */
    private final PositionEntries options;
    private final Flattened flattened;
    /**
     * Derived array of securities taken from the flattened entries, read through getSecurities.
     */
    private final ArrayComputedProperty<BouleArray<Security>,
            Security,
            PositionEntry,
            ArrayProxyMap<Security, PositionEntry>> securities;
    /**
     * Starts as null and changes only through setMarginUsagePercent, which fires a change event.
     */
    private Percent marginUsagePercent;
    private final Security underlyingSecurity;

    public UnderlyingPositionEntries(Account account,
                                     Security underlyingSecurity) {
        this.account = account;
        // Options must be assigned before Flattened is created, since Flattened receives this
        // object; the stock entry is still null at this point.
        options = new PositionEntries(account, AssetType.OPTION, AssetType.FUTURES_OPTION);
        flattened = new Flattened(this);
        // Built after flattened because it reads flattened.getFlattenedEntries(); each entry maps
        // to its security through PositionEntries.securityComputer, with securityImmutable as the
        // per-item property and Property.securities as the published key.
        securities = MapBy.build(flattened.getFlattenedEntries(), Security.class)
                .property(Property.securities)
                .itemProperty(PositionEntry.Property.securityImmutable)
                .accessor(PositionEntries.securityComputer)
                ;
        this.underlyingSecurity = underlyingSecurity;
    }

    /**
     * Computes net delta over the flattened entries with the supplied quote cache and stores it
     * through setDeltaNet, which writes to the adapter.
     */
    public void calculateDelta(Map<Security, Quote> liveSecurityCache) {
        double deltaNet = DeltaUtil.calc(getFlattenedEntries(), liveSecurityCache);
        setDeltaNet(deltaNet);
    }

    @Override
    public Account getAccount() {
        return account;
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

    @NonNull
    @Override
    public Quantity getDeliverableQuantity() {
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

    /**
     * Returns the same map that the securities property is built on, as held by Flattened.
     */
    public ArrayProxyMap<Security, PositionEntry> getFlattenedEntries() {
        return flattened.getFlattenedEntries();
    }

    @Override
    public FuturesContract getFuturesContractDetails() {
        return adapter.getFuturesContractDetails();
    }

    /**
     * Kept here rather than in the adapter, so getGain and setGain bypass it while
     * getGainPerQuantity and getGainChange still read from the adapter; starts at Cost.ZERO, never
     * null unless a caller sets null.
     */
    private Cost gain = Cost.ZERO;
    @Override
    public Cost getGain() {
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

    /**
     * Returns null until a margin usage percent has been set.
     */
    public Percent getMarginUsagePercent() {
        return marginUsagePercent;
    }

    @NonNull
    @Override
    public Quantity getNotionalMultiplier() {
        return adapter.getNotionalMultiplier();
    }

    public PositionEntries getOptions() {
        return options;
    }

    @Override
    public Percent getPop() {
        return adapter.getPop();
    }

    /**
     * Null until setPopInputs is called; unlike gain and marginUsagePercent, changes to it raise
     * no change event.
     */
    private PortfolioPopService.Inputs popInputs;
    @Override
    public PortfolioPopService.Inputs getPopInputs() {
        return popInputs;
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

    /**
     * Returns the current value of the computed securities property.
     */
    public BouleArray<Security> getSecurities() {
        return securities.get();
    }

    /**
     * Identifies the whole group by its underlying security, not by any individual stock or option
     * entry.
     */
    @Override
    public Security getSecurity() {
        return getUnderlyingSecurity();
    }

    public PositionEntry getStock() {
        return stock;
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
        return underlyingSecurity;
    }

    @Override
    public Cost getUnrealizedDayGain() {
        return adapter.getUnrealizedDayGain();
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
        return adapter.getYearlyCost();
    }

    @Override
    public Cost getYearlyCostPerQuantity() {
        return adapter.getYearlyCostPerQuantity();
    }

    /**
     * True when the options collection holds at least one entry, whether or not a stock entry
     * exists.
     */
    public boolean hasOptions() {
        return !options.isEmpty();
    }

    public boolean hasStock() {
        return stock != null;
    }

    @Override
    public boolean hasUpcomingEarnings() {
        return adapter.hasUpcomingEarnings();
    }

    /**
     * True only when both parts are absent; for example, a null stock with one option entry gives
     * false.
     */
    public boolean isEmpty() {
        return stock == null &&
                options.isEmpty();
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
    public void setBeta(double beta) {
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
    public void setCostPerQuantity(Cost value) {
        adapter.setCostPerQuantity(value);
    }

    @Override
    public void setCurrentValue(Cost value) {
        adapter.setCurrentValue(value);
    }

    @Override
    public void setCurrentValuePerQuantity(Cost value) {
        adapter.setCurrentValuePerQuantity(value);
    }

    @Override
    public void setDailyCost(Cost dailyCost) {
        adapter.setDailyCost(dailyCost);
    }

    @Override
    public void setDailyCostPerQuantity(Cost value) {
        adapter.setDailyCostPerQuantity(value);
    }

    @Override
    public void setDayGain(Cost value) {
        adapter.setDayGain(value);
    }

    @Override
    public void setDayGainPerQuantity(Cost value) {
        adapter.setDayGainPerQuantity(value);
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
    public void setDeliverableQuantity(@NonNull Quantity value) {
        adapter.setDeliverableQuantity(value);
    }

    @Override
    public void setDeltaNet(double value) {
        adapter.setDeltaNet(value);
    }

    @Override
    public void setDeltaPerQuantity(double deltaPerQuantity) {
        adapter.setDeltaPerQuantity(deltaPerQuantity);
    }

    @Override
    public void setExtrinsicValue(Cost value) {
        adapter.setExtrinsicValue(value);
    }

    @Override
    public void setFees(Cost value) {
        adapter.setFees(value);
    }

    @Override
    public void setFuturesContractDetails(FuturesContract futuresContract) {
        adapter.setFuturesContractDetails(futuresContract);
    }

    /**
     * Objects.equals tolerates null on either side and skips the event for an unchanged value, so
     * setGain(Cost.ZERO) on a fresh object notifies nobody.
     */
    @Override
    public void setGain(Cost gain) {
        if (Objects.equals(this.gain, gain)) {
            return;
        }
        // The old and new values are captured before assignment and the event is fired after it,
        // so listeners read the new gain.
        ChangeEvent t = willTrigger(PositionStatistics.Property.gain, this.gain, gain);
        this.gain = gain;
        trigger(t);
    }

    @Override
    public void setGainPerQuantity(Cost value) {
        adapter.setGainPerQuantity(value);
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

    /**
     * The first call with null does nothing, because the field also starts as null.
     */
    public void setMarginUsagePercent(Percent marginUsagePercent) {
        if (Objects.equals(this.marginUsagePercent, marginUsagePercent)) {
            return;
        }
        ChangeEvent t = willTrigger(Property.marginUsagePercent, this.marginUsagePercent, marginUsagePercent);
        this.marginUsagePercent = marginUsagePercent;
        trigger(t);
    }

    public void setNotionalMultiplier(@NonNull Quantity value) {
        adapter.setNotionalMultiplier(value);
    }

    @Override
    public void setPop(Percent pop) {
        adapter.setPop(pop);
    }

    /**
     * Plain assignment with no equality check and no change event, so observers of this object are
     * not told of new pop inputs.
     */
    @Override
    public void setPopInputs(PortfolioPopService.Inputs popInputs) {
        this.popInputs = popInputs;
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

    /**
     * Null is accepted and clears the stock; a non-null entry must have an underlying-like asset
     * type, or IllegalArgumentException is thrown before any state or event changes.
     */
    public void setStock(PositionEntry stock) {
        if (stock != null && !stock.getAssetType().isUnderlyingLike()) {
            throw new IllegalArgumentException("Given entry is not a stock one: " + stock.getAssetType());
        }
        // Unlike setGain there is no equality short-circuit, so setting the same entry again still
        // fires a stock change event.
        ChangeEvent t = willTrigger(Property.stock, this.stock, stock);
        this.stock = stock;
        trigger(t);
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
    public void setUnrealizedDayGain(Cost value) {
        adapter.setUnrealizedDayGain(value);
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

    @Override
    public void setYearlyCost(Cost yearlyCost) {
        adapter.setYearlyCost(yearlyCost);
    }

    @Override
    public void setYearlyCostPerQuantity(Cost value) {
        adapter.setYearlyCostPerQuantity(value);
    }

    /**
     * The base object is torn down first, then the options collection this object created.
     */
    @Override
    public void tearDown() {
        super.tearDown();
        options.tearDown();
    }

    /**
     * A null quote fails with NullPointerException here, before the earnings check runs or the
     * flag is touched.
     */
    public void updateEarningsNotabilityIndicator(StockQuote quote) {
        Objects.requireNonNull(quote);
        setUpcomingEarnings(StockUtil.hasUpcomingEarnings(quote));
    }

    /**
     * Works from the options collection only. Example: with two options where only the second is
     * in the money for the quote, the entries get false and true and the underlying gets true;
     * with no options, the loop does nothing and the underlying flag becomes false.
     */
    public void updateInTheMoneyIndicator(UnderlyingQuote quote) {
        //Update whether the underlying asset has options that are ITM
        boolean isUnderlyingInTheMoney = false;
        for (PositionEntry entry : options) {
            Security security = entry.getSecurity();
            boolean isInTheMoney = OptionUtil.isInTheMoney(security, quote);
            // Each entry's flag is set from the current quote, so an option that leaves the
            // money is reset to false. The aggregate flag is likewise recomputed from scratch on
            // each call.
            entry.setInTheMoney(isInTheMoney);
            if (isInTheMoney) {
                isUnderlyingInTheMoney = true;
            }
        }
        // Written once after the loop, so the aggregate reflects every option entry, not just the
        // last one inspected.
        setInTheMoney(isUnderlyingInTheMoney);
    }

    /**
     * Entry point for a new underlying quote; the earnings step runs only for stock quotes, while
     * the in-the-money pass runs for every quote.
     */
    public void updateIndicators(UnderlyingQuote quote) {

        // Other kinds of underlying quote leave the upcoming-earnings flag at its previous value;
        // a null quote also fails this test and skips the earnings step.
        if (quote instanceof StockQuote) {
            updateEarningsNotabilityIndicator((StockQuote) quote);
        }
        updateInTheMoneyIndicator(quote);
    }
}
