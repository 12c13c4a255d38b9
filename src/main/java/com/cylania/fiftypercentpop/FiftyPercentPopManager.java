/*
 * Keeps three observable properties in step with the order being entered: the probability, the
 * full result and the conditional value at risk. Changes from the structure tracker or the pricing
 * state fire a throttled update. That update filters out orders it cannot price, sets a fixed 0.5
 * when a leg is stock, and otherwise builds a FiftyPercentPopInput from the legs and quotes for
 * the injected calculator. Results arrive through WrappedRequestState callbacks that write the
 * properties. Most early exits clear all three properties, but a missing limit price only
 * reschedules the update.
 */
package com.cylania.fiftypercentpop;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pricing.PricingUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.ImmutableSet;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.runloop.InitialDelayThrottle;
import tasty.runloop.RunLoop;

@Reusable
public class FiftyPercentPopManager extends BouleObject {
    /**
     * Passed to InitialDelayThrottle as its delay, so an update runs this long after a trigger
     * rather than on every change.
     */
    public static final long TIMEOUT = 500;
    /**
     * Only orders whose underlying security has one of these asset types are priced; any other
     * order clears the results.
     */
    private static final Set<AssetType> allowedAssetTypes = ImmutableSet.of(AssetType.STOCK);
    private final FiftyPercentPopCalculator fiftyPercentPopCalculator;
    private final StructureChangedTracker structureChangedTracker;
    private final MarketChangedTracker marketChangedTracker;
    private final RunLoopUpdater updater;

    public static String format(Percent value) {
        return value == null ? null : DataFormatUtil.pop(value);
    }

    public static String format(Cost value) {
        return value == null ? null : DataFormatUtil.cost(value);
    }

    @Inject
    public FiftyPercentPopManager(
            FiftyPercentPopCalculator fiftyPercentPopCalculator,
            StructureChangedTracker structureChangedTracker,
            MarketChangedTracker marketChangedTracker,
            OrderEntryPricingState orderEntryPricingState,
            RunLoop runLoop) {
        this.fiftyPercentPopCalculator = fiftyPercentPopCalculator;
        this.structureChangedTracker = structureChangedTracker;
        this.marketChangedTracker = marketChangedTracker;
        // Only structure changes and changes to the orderEntryPricing property schedule the
        // update. The market tracker is read during an update but not listened to, so quote moves
        // alone do not trigger a recompute.
        updater = RunLoopUpdater.wrap(new InitialDelayThrottle(runLoop, TIMEOUT, this::update))
                .on(structureChangedTracker)
                .on(orderEntryPricingState, OrderEntryPricingState.Property.orderEntryPricing);
        // Ties the listeners of the updater to the teardown of this object.
        registerForTearDown(updater);
    }

    public enum Property implements Key {
        fiftyPercentPop,
        fiftyPercentPopResult,
        conditionalValueAtRisk,
    }


    /**
     * Each wrapper is bound to a Property key, so observers of that key are notified through
     * set().
     */
    private final BouleReadOnlyWrapperProperty<Percent> fiftyPercentPop = new BouleReadOnlyWrapperProperty<>(this, Property.fiftyPercentPop);
    private final BouleReadOnlyWrapperProperty<FiftyPercentPopResult> fiftyPercentPopResult = new BouleReadOnlyWrapperProperty<>(this, Property.fiftyPercentPopResult);
    private final BouleReadOnlyWrapperProperty<Cost> conditionalValueAtRisk = new BouleReadOnlyWrapperProperty<>(this, Property.conditionalValueAtRisk);

    /**
     * Clears all three properties together so none keeps a value from an earlier order.
     */
    private void resetResults() {
        setFiftyPercentPopResult(null);
        setFiftyPercentPop(null);
        setConditionalValueAtRisk(null);
    }

    /**
     * Builds the calculator input synchronously from the order and the quotes, then returns the
     * pending state from the calculator. If the implied volatility index is not a valid Percent,
     * it returns an error state without calling the calculator.
     */
    @NonNull
    public WrappedRequestState<FiftyPercentPopResult> calculateFiftyPercentPopResult(Date currentDate, UnderlyingQuote underlyingQuote, OrderEntry orderEntry, List<OrderEntryLeg> legs) {
        final FiftyPercentPopInput input = new FiftyPercentPopInput();
        input.currentDate = currentDate;
        input.currentStockPrice = underlyingQuote.getMidOrLast();
        input.initialCost = OrderEntryUtil.getTotalCost(orderEntry);

        final List<RequestEntry> resultEntries = new ArrayList<>();

        // Keyed by security, so when two legs share a security only the deliverable quantity of
        // the later leg is kept.
        final Map<Security, Double> securityEntryMap = new HashMap<>();
        for (OrderEntryLeg securityEntry : legs) {
            RequestEntry requestEntry = new RequestEntry();
            requestEntry.setSecurity(securityEntry.getSecurity());
            requestEntry.setAssetType(securityEntry.getAssetType());
            requestEntry.setQuantity(securityEntry.getQuantity());
            requestEntry.setAction(securityEntry.getAction());
            requestEntry.setStrikePrice(securityEntry.getStrikePrice());
            requestEntry.setDaysInFractionOfYear(OptionUtil.daysInFractionOfYear(OptionUtil.daysToExpirationFraction(currentDate.getTime(), securityEntry.getExpirationDate())));
            requestEntry.setCallOrPut(securityEntry.getCallOrPut());
            requestEntry.setDaysToExpiration(OptionUtil.daysToExpiration(securityEntry.getSecurity(), input.currentDate.getTime()));
            // A leg with no option quote in the market tracker leaves its contract implied
            // volatility unset on the RequestEntry.
            OptionQuote optionQuote = marketChangedTracker.getOptionQuoteMap().get(securityEntry.getSecurity());
            if (optionQuote != null) {
                requestEntry.setContractImpliedVolatility(optionQuote.getImpliedVolatility());
            }
            QuoteExpiration expiration = underlyingQuote.getExpirations().getNearestExpirationToDate(securityEntry.getExpirationDate());
            if (expiration != null) {
                requestEntry.setExpirationImpliedVolatility(expiration.getImpliedVolatility());
            }
            // These values are the same on every pass and do not depend on the leg.
            input.volatility = underlyingQuote.getImpliedVolatilityIndex();
            input.interestRate = PricingUtil.INTEREST_RATE_PERCENT;
            securityEntryMap.put(requestEntry.getSecurity(), requestEntry.getDeliverableQuantity().toDouble());
            resultEntries.add(requestEntry);
        }
        input.securityEntryToQuantityMap = securityEntryMap;
        input.securityEntries = resultEntries;
        // Volatility is filled only inside the loop, so with no legs this check sees the value
        // OptionPricingInputs started with.
        if (!Percent.isValid(input.volatility)) {
            return WrappedRequestState.wrappedError("Could not calculate result");
        }

        return fiftyPercentPopCalculator.calculate(input);
    }

    public ReadOnlyProperty<Cost> conditionalValueAtRiskProperty() { return this.conditionalValueAtRisk.getReadOnlyProperty(); }
    /**
     * @return A read-only property wrapper of the 50% PoP. Value can be null.
     */
    public ReadOnlyProperty<Percent> fiftyPercentPopProperty() {
        return this.fiftyPercentPop.getReadOnlyProperty();
    }

    public ReadOnlyProperty<FiftyPercentPopResult> fiftyPercentPopResultProperty() {
        return this.fiftyPercentPopResult.getReadOnlyProperty();
    }

    public Cost getConditionalValueAtRisk() { return this.conditionalValueAtRisk.get(); }
    /**
     * @return Get the current 50% PoP
     */
    public Percent getFiftyPercentPop() {
        return this.fiftyPercentPop.get();
    }

    public FiftyPercentPopResult getFiftyPercentPopResult() {
        return this.fiftyPercentPopResult.get();
    }

    protected void setConditionalValueAtRisk(Cost cost) { this.conditionalValueAtRisk.set(cost); }

    /**
     * @param value Fifty percent pop value to set.
     */
    protected void setFiftyPercentPop(Percent value) {
        this.fiftyPercentPop.set(value);
    }

    protected void setFiftyPercentPopResult(FiftyPercentPopResult result) {
        this.fiftyPercentPopResult.set(result);
    }

    /**
     * Normally run by the throttle; it is public, so callers can also force an immediate
     * recompute.
     */
    public void update() {
        // Drops any pending throttled run so this pass is not followed by a redundant one.
        updater.cancel();

        final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();

        // A null or empty order, a non-limit-like order type, or an underlying outside
        // allowedAssetTypes means there is nothing to price.
        if (orderEntry == null
                || orderEntry.isEmpty()
                || !OrderType.LIMIT_LIKE.contains(orderEntry.getOrderType())
                || !allowedAssetTypes.contains(orderEntry.getUnderlyingSecurity().getAssetType())
        ) {
            resetResults();
            return;
        }
        // Orders with a stock leg get a fixed 50% value
        final OrderEntryLeg stockSecurityEntry = SecurityEntriesUtil.getStockEntry(orderEntry.getLegs());
        if (stockSecurityEntry != null) {
            resetResults();
            setFiftyPercentPop(Percent.fromFraction(0.5));
            return;
        }

        // Uses the earliest expiration among the legs, so one expired leg stops pricing for the
        // whole order.
        Date lowestExpirationDate = SecurityEntriesUtil.getLowestExpirationDate(orderEntry.getLegs());
        Date currentDate = new Date();
        if (lowestExpirationDate == null ||// IMPORTANT must be at least one expiration date available to offer a 50% calculation
                lowestExpirationDate.before(currentDate)
        ) {
            resetResults();
            return;
        }

        // Unlike the other exits, the earlier results stay in place while the retry is pending.
        if (orderEntry.getLimitCost() == null) {
            updater.schedule();// Don't bother calculating until we have a limit price, but schedule another attempt.
            return;
        }

        UnderlyingQuote underlyingQuote = marketChangedTracker.getUnderlyingStockQuote();
        if (underlyingQuote == null) {
            resetResults();
            return;
        }

        // Passes a separate copy of the leg list, so the request building does not iterate the
        // order entry's own list.
        List<OrderEntryLeg> legs = new ArrayList<>(orderEntry.getLegs());
        calculateFiftyPercentPopResult(currentDate, underlyingQuote, orderEntry, legs)
                .thenAccept(result -> {
                    setFiftyPercentPopResult(result);
                    if (result == null) {
                        setFiftyPercentPop(Percent.NAN);
                        setConditionalValueAtRisk(null);
                    } else {
                        setFiftyPercentPop(result.getProbabilityOfMakingTarget());
                        setConditionalValueAtRisk(result.getConditionalValueAtRisk());
                    }
                })
                .onError(requestState -> {
                    setFiftyPercentPop(null);
                    setConditionalValueAtRisk(null);
                }
        );
    }
}
