/*
 * Groups a position's stock and option entries into one bucket per underlying security and keeps
 * those buckets in step with the position through array observers. Before-change observers take
 * departing entries out of their bucket, and after-change observers file added entries into the
 * bucket for their underlying, creating it if needed. Each change event this map raises is also
 * announced to the owning account, both before and after the value changes. Most statistics are
 * forwarded to a PositionStatisticsAdapter bound to this map, but gain, unrealized year gain and
 * pop inputs live in fields here. tearDown detaches the four observers the constructor registers.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.MutableGainSummary;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.PositionStatisticsAdapter;
import com.cylania.util.ArrayProxyMap;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.Quantity;

/** The entries of a position, grouped by their underlying security. */
public class UnderlyingPositionEntriesMap extends ArrayProxyMap<Security, UnderlyingPositionEntries>
        implements MutableBouleablePositionStatistics, BelongsToAccount, MutableGainSummary {

    /**
     * Holds the statistic values that are not kept in fields here. It is built with this instance,
     * and nearly every statistic getter and setter below forwards to it.
     */
    private final PositionStatisticsAdapter adapter = new PositionStatisticsAdapter(this);
    /**
     * The four observer handles returned at registration are kept so tearDown can remove exactly
     * those registrations from the position's stock and option maps.
     */
    private Observer<ArrayEvent<PositionEntry>> stockArrayBeforeObserver;
    private Observer<ArrayEvent<PositionEntry>> stockArrayObserver;
    private Observer<ArrayEvent<PositionEntry>> optionArrayBeforeObserver;
    private Observer<ArrayEvent<PositionEntry>> optionArrayObserver;
    private final Position position;
    private final Account account;
    /**
     * Starts at Cost.ZERO, so a first setGain(Cost.ZERO) passes the equality check and raises no
     * event.
     */
    private Cost gain = Cost.ZERO;
    private Cost unrealizedYearGain = Cost.ZERO;
    private PortfolioPopService.Inputs popInputs;

    //region Construction & Initialization

    public UnderlyingPositionEntriesMap(Account account, Position position) {
        // Buckets are keyed through UnderlyingPositionEntries.KEY_ACCESSOR. New buckets are made
        // on demand by findByKeyElseCreate in the after-change handlers.
        super(UnderlyingPositionEntries.class, UnderlyingPositionEntries.KEY_ACCESSOR, noCreator());
        this.account = account;
        this.position = position;
        // Runs last because the observers read this.position, so account and position must already
        // be assigned when wiring starts.
        wireUpPositionObservers();
    }

    //endregion Construction & Initialization

    //region Mutator Overrides

    @Override
    public UnderlyingPositionEntries createItem(Security underlyingSecurity) {
        // Each bucket is bound to the owning account and keyed by the underlying security it is
        // created for.
        return new UnderlyingPositionEntries(account, underlyingSecurity);
    }

    @Override
    public void trigger(ChangeEvent event) {
        // Local listeners are notified first, then the account, so listeners on the account also
        // learn of changes raised by this map.
        super.trigger(event);
        account.trigger(event);
    }

    /**
     * Reads only the added entries of the event; removals are handled in beforeOptionsChange. Two
     * options added on the same underlying land in one bucket's option list, and the first of them
     * creates that bucket.
     */
    public void afterOptionsChange(ArrayEvent<PositionEntry> event) {
        for (PositionEntry positionEntry : event.toAddedIterable()) {
            findByKeyElseCreate(positionEntry.getUnderlyingSecurity()).getOptions().add(positionEntry);
        }
    }

    /**
     * A bucket holds a single stock slot, so an added stock replaces any stock already set for
     * that underlying.
     */
    public void afterStocksChange(ArrayEvent<PositionEntry> event) {
        for (PositionEntry positionEntry : event.toAddedIterable()) {
            findByKeyElseCreate(positionEntry.getUnderlyingSecurity()).setStock(positionEntry);
        }
    }

    /**
     * Looks up the bucket without creating one; if no bucket exists for the underlying, the
     * removal is skipped. The option is removed from the bucket's list by its own security, not by
     * its underlying.
     */
    public void beforeOptionsChange(ArrayEvent<PositionEntry> event) {
        for (PositionEntry positionEntry : event.toRemovedIterable()) {
            UnderlyingPositionEntries entries = findByKey(positionEntry.getUnderlyingSecurity());
            if (entries != null) {
                entries.getOptions().removeByKey(positionEntry.getSecurity());
            }
        }
    }

    /**
     * Clears the stock slot of the matching bucket. As with options, a missing bucket is skipped
     * rather than created.
     */
    public void beforeStocksChange(ArrayEvent<PositionEntry> event) {
        for (PositionEntry positionEntry : event.toRemovedIterable()) {
            UnderlyingPositionEntries entries = findByKey(positionEntry.getUnderlyingSecurity());
            if (entries != null) {
                entries.setStock(null);
            }
        }
    }

    //endregion Mutator Overrides

    //region Protected Methods

    /** Sets up listeners on the position's stocks and options for data changes.  */
    protected void wireUpPositionObservers() {
        // Each map gets a before observer for removals and an after observer for additions, and
        // the returned handles are stored for tearDown.
        ArrayProxyMap<Security, PositionEntry> stocks = position.getStocks();
        stockArrayBeforeObserver = stocks.addArrayBeforeObserver(this::beforeStocksChange);
        stockArrayObserver = stocks.addArrayObserver(this::afterStocksChange);

        ArrayProxyMap<Security, PositionEntry> options = position.getOptions();
        optionArrayBeforeObserver = options.addArrayBeforeObserver(this::beforeOptionsChange);
        optionArrayObserver = options.addArrayObserver(this::afterOptionsChange);
    }

    //endregion Protected Methods

    //region Public Methods
    @Override
    public void tearDown() {
        // The parent is torn down first, then each observer is removed from the same map it was
        // added to. The handles are then set to null.
        super.tearDown();
        ArrayProxyMap<Security, PositionEntry> stocks = position.getStocks();
        stocks.removeArrayBeforeObserver(stockArrayBeforeObserver);
        stocks.removeArrayObserver(stockArrayObserver);

        ArrayProxyMap<Security, PositionEntry> options = position.getOptions();
        options.removeArrayBeforeObserver(optionArrayBeforeObserver);
        options.removeArrayObserver(optionArrayObserver);

        this.stockArrayBeforeObserver = null;
        this.stockArrayObserver = null;
        this.optionArrayBeforeObserver = null;
        this.optionArrayObserver = null;
    }

    //endregion Public Methods

    //region Overrides
    @NonNull
    @Override
    public ChangeEvent willTrigger(Key key, Object oldValue, Object newValue) {
        // The parent builds the event, and the account is told before the field changes, so its
        // own before-change listeners see the old value.
        ChangeEvent changeEvent = super.willTrigger(key, oldValue, newValue);

        // Announce the changeEvent to the owning account too.
        account.willTrigger(changeEvent);

        return changeEvent;
    }
    //endregion Overrides

    @Override
    public Cost getGain() {
        return gain;
    }

    //region Property Retrieval Methods

    public boolean hasOptions() {
        // Checks the position's option map directly, not the buckets held here.
        return !position.getOptions().isEmpty();
    }

    /**
     * A lookup only; returns null when no bucket exists for that underlying and never creates one.
     */
    public UnderlyingPositionEntries getByUnderlying(Security securityUnderlying) {
        return findByKey(securityUnderlying);
    }

    public boolean isFractional() {
        return stream().anyMatch(entry -> entry.getDeliverableQuantity().isWhole());
    }

    @Override
    public Account getAccount() {
        return account;
    }

    @Override
    public Security getUnderlyingSecurity() {
        // This map spans several underlyings, so it reports no single underlying and returns null.
        return null;
    }

    @Override
    public Security getSecurity() {
        // Returns null for the same reason: the aggregate has no single security of its own.
        return null;
    }

    //endregion Property Retrieval Methods

    //region PositionStatistics Methods

    @Override
    public PortfolioPopService.Inputs getPopInputs() {
        // Pop inputs are held in a field here rather than in the adapter.
        return popInputs;
    }

    @Override
    public Cost getGainPerQuantity() {
        // Forwarded to the adapter, as are the other getters below unless they read a field or a
        // constant.
        return adapter.getGainPerQuantity();
    }

    @Override
    public Cost getCommissions() {
        return adapter.getCommissions();
    }

    @Override
    public void setUpcomingEarnings(boolean upcomingEarnings) {
        adapter.setUpcomingEarnings(upcomingEarnings);
    }

    @Override
    public boolean hasUpcomingEarnings() {
        return adapter.hasUpcomingEarnings();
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
    public double getDeltaNet() {
        return adapter.getDeltaNet();
    }

    @Override
    public double getDeltaPerQuantity() {
        return adapter.getDeltaPerQuantity();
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
    public Cost getCost() {
        return adapter.getCost();
    }

    @Override
    public Cost getCostPerQuantity() {
        return adapter.getCostPerQuantity();
    }

    @Override
    public Cost getUnrealizedDayGain() {
        return adapter.getUnrealizedDayGain();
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
    public Cost getYearGain() {
        return adapter.getYearGain();
    }

    @Override
    public boolean isInTheMoneyDanger() {
        return adapter.isInTheMoneyDanger();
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
    public Cost getExtrinsicValue() {
        return adapter.getExtrinsicValue();
    }

    @Override
    public Percent getExtrinsicRateOfReturn() {
        return adapter.getExtrinsicRateOfReturn();
    }

    @Override
    public Percent getPop() {
        return adapter.getPop();
    }

    @Override
    public Cost getRealizedToday() {
        return adapter.getRealizedToday();
    }

    @Override
    public Cost getRealizedGain() {
        return adapter.getRealizedGain();
    }

    @Override
    public Cost getUnrealizedYearGain() {
        // Read from the local field set by setUnrealizedYearGain, while the other year figures
        // come from the adapter.
        return unrealizedYearGain;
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
    public boolean isInTheMoney() {
        return adapter.isInTheMoney();
    }

    @Override
    public Percent getGainChange() {
        return adapter.getGainChange();
    }

    @Override
    public Cost getFees() {
        return adapter.getFees();
    }

    @Override
    public double getThetaNet() {
        return adapter.getThetaNet();
    }

    @Override
    public double getThetaPerQuantity() {
        return adapter.getThetaPerQuantity();
    }

    @NonNull
    @Override
    public Quantity getDeliverableQuantity() {
        return adapter.getDeliverableQuantity();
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
    public double getBetaWeightedDeltaNet() {
        return adapter.getBetaWeightedDeltaNet();
    }

    @Override
    public Cost getMarginRequirement() {
        return adapter.getMarginRequirement();
    }

    @Override
    public FuturesContract getFuturesContractDetails() {
        return adapter.getFuturesContractDetails();
    }

    @NonNull
    @Override
    public Quantity getNotionalMultiplier() {
        // Always the default multiplier constant, regardless of any futures contract details
        // stored in the adapter.
        return FuturesContract.DEFAULT_NOTIONAL_MULTIPLIER;
    }

    @Override
    public Date getRealizedTodayDate() {
        return adapter.getRealizedTodayDate();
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
    public double getBeta() {
        return adapter.getBeta();
    }

    @Override
    public double getBetaWeight() {
        return adapter.getBetaWeight();
    }

    //endregion PositionStatistics Methods

    //region Mutable PositionStatistics Methods

    @Override
    public void setUnrealizedDayGain(Cost unrealizedDayGain) {
        // The adapter stores this value; whether an event is raised depends on the adapter, not on
        // this map.
        adapter.setUnrealizedDayGain(unrealizedDayGain);
    }

    @Override
    public void setGain(Cost gain) {
        // Equal values return early, so repeated sets raise no event. Going from ZERO to 12.50
        // raises one event carrying old ZERO and new 12.50, announced to this map and the account
        // before the assignment and triggered after it.
        if (Objects.equals(this.gain, gain)) {
            return;
        }

        // willTrigger runs before the assignment so listeners receive the old value; trigger runs
        // after it so they can read the new one.
        ChangeEvent event = willTrigger(PositionStatistics.Property.gain, this.gain, gain);
        this.gain = gain;
        trigger(event);
    }

    /**
     * Follows the same guard, announce, assign and trigger sequence as setGain, using the
     * unrealizedYearGain property key.
     */
    public void setUnrealizedYearGain(Cost unrealizedYearGain) {
        if (Objects.equals(this.unrealizedYearGain, unrealizedYearGain)) {
            return;
        }

        ChangeEvent event = willTrigger(PositionStatistics.Property.unrealizedYearGain, this.unrealizedYearGain, unrealizedYearGain);
        this.unrealizedYearGain = unrealizedYearGain;
        trigger(event);
    }

    @Override
    public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
        // Like the other forwarded setters, this stores the value only in the adapter; the
        // field-backed setters are setGain, setUnrealizedYearGain and setPopInputs.
        adapter.setBetaWeightedDeltaNet(betaWeightedDeltaNet);
    }

    @Override
    public void setRealizedDayGain(Cost realizedDayGain) {
        adapter.setRealizedDayGain(realizedDayGain);
    }

    @Override
    public void setRealizedDayGainDate(Date date) {
        adapter.setRealizedDayGainDate(date);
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
    public void setInTheMoneyDanger(boolean inTheMoneyDanger) {
        adapter.setInTheMoneyDanger(inTheMoneyDanger);
    }

    @Override
    public void setDaysSinceCreated(int daysSinceCreated) {
        adapter.setDaysSinceCreated(daysSinceCreated);
    }

    @Override
    public void setGammaPerQuantity(double gammaPerQuantity) {
        adapter.setGammaPerQuantity(gammaPerQuantity);
    }

    @Override
    public void setFees(Cost fees) {
        adapter.setFees(fees);
    }

    @Override
    public void setDeliverableQuantity(@NonNull Quantity deliverableQuantity) {
        // The parameter is non-null, matching the non-null getter that reads the value back from
        // the adapter.
        adapter.setDeliverableQuantity(deliverableQuantity);
    }

    @Override
    public void setExtrinsicValue(Cost extrinsicValue) {
        adapter.setExtrinsicValue(extrinsicValue);
    }

    @Override
    public void setMarginRequirement(Cost marginRequirement) {
        adapter.setMarginRequirement(marginRequirement);
    }

    @Override
    public void setRealizedToday(Cost realizedToday) {
        adapter.setRealizedToday(realizedToday);
    }

    @Override
    public void setRealizedTodayDate(Date date) {
        adapter.setRealizedTodayDate(date);
    }

    @Override
    public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
        adapter.setCurrentValuePerQuantity(currentValuePerQuantity);
    }

    @Override
    public void setVegaPerQuantity(double vegaPerQuantity) {
        adapter.setVegaPerQuantity(vegaPerQuantity);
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
    public void setDeltaPerQuantity(double deltaPerQuantity) {
        adapter.setDeltaPerQuantity(deltaPerQuantity);
    }

    @Override
    public void setCostPerQuantity(Cost costPerQuantity) {
        adapter.setCostPerQuantity(costPerQuantity);
    }

    @Override
    public void setCommissions(Cost commissions) {
        adapter.setCommissions(commissions);
    }

    @Override
    public void setCurrentValue(Cost currentValue) {
        adapter.setCurrentValue(currentValue);
    }

    @Override
    public void setCost(Cost cost) {
        adapter.setCost(cost);
    }

    @Override
    public void setPopInputs(PortfolioPopService.Inputs popInputs) {
        // Stores the inputs directly and raises no change event, unlike setGain and
        // setUnrealizedYearGain.
        this.popInputs = popInputs;
    }

    @Override
    public void setFuturesContractDetails(FuturesContract futuresContractDetails) {
        // These details are stored in the adapter but do not affect getNotionalMultiplier, which
        // returns a constant.
        adapter.setFuturesContractDetails(futuresContractDetails);
    }

    @Override
    public void setPop(Percent pop) {
        adapter.setPop(pop);
    }

    @Override
    public void setInTheMoney(boolean inTheMoney) {
        adapter.setInTheMoney(inTheMoney);
    }

    @Override
    public void setGainPerQuantity(Cost gainPerQuantity) {
        adapter.setGainPerQuantity(gainPerQuantity);
    }

    @Override
    public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
        adapter.setDayGainPerQuantity(dayGainPerQuantity);
    }

    @Override
    public void setYearlyCostPerQuantity(Cost yearlyCostPerQuantity) {
        adapter.setYearlyCostPerQuantity(yearlyCostPerQuantity);
    }

    @Override
    public void setGammaNet(double gammaNet) {
        adapter.setGammaNet(gammaNet);
    }

    @Override
    public void setDayGain(Cost dayGain) {
        adapter.setDayGain(dayGain);
    }

    @Override
    public void setYearlyCost(Cost yearlyCost) {
        adapter.setYearlyCost(yearlyCost);
    }

    @Override
    public void setDaysToExpiration(int daysToExpiration) {
        adapter.setDaysToExpiration(daysToExpiration);
    }

    @Override
    public void setVegaNet(double vegaNet) {
        adapter.setVegaNet(vegaNet);
    }

    @Override
    public void setDeltaNet(double deltaNet) {
        adapter.setDeltaNet(deltaNet);
    }

    @Override
    public void setRealizedGain(Cost realizedGain) {
        adapter.setRealizedGain(realizedGain);
    }

    @Override
    public void setThetaPerQuantity(double thetaPerQuantity) {
        adapter.setThetaPerQuantity(thetaPerQuantity);
    }

    @Override
    public void setThetaNet(double thetaNet) {
        // Forwarded like the other Greek setters, so getThetaNet returns whatever the adapter
        // holds after this call.
        adapter.setThetaNet(thetaNet);
    }
    //endregion Mutable PositionStatistics Methods
}
