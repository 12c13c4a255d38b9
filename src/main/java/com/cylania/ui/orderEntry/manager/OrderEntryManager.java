/*
 * Holds the one order entry being built in the order ticket and carries it through building,
 * duplicating, editing, closing, rolling, validating and submitting. The current OrderEntry sits
 * in an observable property. Each time it changes, a constructor observer moves the limit-price
 * observer onto the new entry and hands the entry to the structure, market and time-in-force
 * trackers. Each structure change then recomputes the leg permissions, the sorted legs, the
 * derived underlying and the stock-only flag. Most entry points first switch the underlying
 * security and the account, which can clear the entry, then wait in loadChainForEntries for the
 * option chain before installing a new entry through resetStates. Submission goes through
 * placeOrder, and onSendOrderComplete clears the in-flight and force flags afterwards.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.LegacyBouleBooleanProperty;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.orderEntry.util.OrderEntryValidation;
import com.cylania.parser.QuantityUtil;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.CloseAtProfitPercentService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.util.PositionClosingUtil;
import com.cylania.trade.util.PositionOrderEntryLegActionUtil;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.trade.util.UnderlyingUtil;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.NumericFindingMode;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;
import tasty.common.util.SetUtil;
import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;
import tasty.runloop.Throttle;

/**
 * Every key in the Property enum below names an observable property that the constructor creates
 * on this object, so views can observe or read them through the read-only accessors further down.
 */
@Reusable
public class OrderEntryManager extends BouleObject {

    /**
     * Starting notional for a new crypto buy order in buildCryptoOrder; it is stored on the entry
     * as the double 100.0.
     */
    private static final int DEFAULT_CRYPTO_NOTIONAL_VALUE = 100;
    /**
     * Upper bound on the number of legs. addOrderLeg rejects a fifth leg, updateOrderEntryMeta
     * turns canAddLeg off at four, canAddLegsToCurrent caps merged entries at four, and
     * rollPositionEntry needs room for two more legs.
     */
    public static final int MAX_LEGS = 4;

    /**
     * Keys for this manager's observable properties; each is bound to exactly one property field
     * in the constructor.
     */
    public enum Property implements Key {
        isEditOrder,
        canAddLeg,
        canRemoveLegs,
        canAddStockLeg,
        orderEntry,
        orderEntryEmpty,
        disableOptionLegControls,
        usePriceEffectOverride,
        disableOptionStrategyBuilder,
        confirmDisabled,
        orderSubmissionInFlight,
        underlyingSecurityFromLegs,
        underlyingPositionEntry,
        underlyingPositionEntryValid,
        isStockOnly
    }

    /**
     * the order entry legs sorted in a performant way so the security comparator is NOT manually called in the ui
     */
    private final ArrayProxy<OrderEntryLeg> sortedLegs = new ArrayProxy<>(4);

    /**
     * Non-null while an existing order is being edited. placeOrder and runPreflight route to the
     * edit calls while it is set. Only setEditOrderStatus assigns it, so isEditOrder stays in step
     * with it. It is cleared by resetStates(OrderEntry), by onReady when the underlying no longer
     * matches, and by startStockOrder.
     */
    private OrderStatus editOrderStatus;
    private final BouleProperty<OrderEntry> orderEntry;
    private final BouleBooleanProperty orderEntryEmpty;
    private final BouleBooleanProperty confirmDisabled;
    private final LegacyBouleBooleanProperty canAddStockLeg;
    private final LegacyBouleBooleanProperty canAddLeg;
    private final LegacyBouleBooleanProperty canRemoveLegs;
    /**
     * One-shot flag. The next structure-change event consumes it and, for that event only, skips
     * unlocking the limit price. Duplicate, edit and close-at-profit flows set it so that the
     * price they copied survives the structure change caused by installing the entry.
     */
    private boolean ignoreStructureChangePriceUnlock;
    /**
     * Set by forceOrder just before placeOrder and read by sendNewOrderWithForceCheck.
     * onSendOrderComplete resets it, or forceOrder does so when nothing was sent.
     */
    private boolean forceOrder;
    /**
     * Passed to orderEntryService.force. It defaults to true and is returned to true together with
     * forceOrder.
     */
    private boolean cancellableOrder;
    /**
     * True from the moment placeOrder passes validation until onSendOrderComplete runs. placeOrder
     * refuses a second submission while it is set.
     */
    private BouleBooleanProperty orderSubmissionInFlight;
    private final BouleBooleanProperty disableOptionLegControls;
    private final BouleBooleanProperty usePriceEffectOverride;

    private final BouleBooleanProperty disableOptionStrategyBuilder;

    /**
     * Underlying derived from the legs on each structure change by
     * deriveUnderlyingSecurityFromLegs. It can differ from the loading state's underlying.
     */
    private final BouleReadOnlyWrapperProperty<Security> underlyingSecurityFromLegs;

    /**
     * Stock position in the current account keyed by the loaded underlying. It is refreshed by the
     * throttled underlyingPositionEntryUpdater, so it can lag behind account or underlying
     * changes.
     */
    private final BouleReadOnlyWrapperProperty<PositionEntry> underlyingPositionEntry;
    private final BouleBooleanProperty underlyingPositionEntryValid;
    private final BouleBooleanProperty isEditOrder;
    private final BouleBooleanProperty isStockOnly;

    /**
     * Collaborators injected through the constructor. The trackers and timeInForceState are
     * re-pointed at every new order entry by the orderEntry property observer.
     */
    private final MarketChangedTracker marketChangedTracker;
    private final StructureChangedTracker structureChangedTracker;
    private final OrderEntryLoadingState loadingState;
    private final OrderEntryUndoRedoState undoRedoState;
    private final OrderEntryLegHelper legHelper;
    private final OrderEntryPricingState pricingState;
    private final OrderEntryTimeInForceState timeInForceState;
    private final OrderEntryPriceStepHelper priceStepHelper;
    private final OrderEntryPreferenceHelper preferenceHelper;
    private final OrderEntryOptionChainState optionChainState;
    private final OrderEntryService orderEntryService;
    private final PositionClosingService positionClosingService;
    private final TradeSession tradeSession;
    private final AppSession appSession;
    private final OrderEntryBuildHelper orderEntryBuildHelper;
    private final OrderEntryStatusMonitor orderEntryStatusMonitor;
    private final OrderStatusesMonitor orderStatusesMonitor;
    private final RunLoop runLoop;

    /**
     * Coalesces requests to rebuild sortedLegs and orderEntryEmpty into one run on the run loop.
     */
    private final ScheduleOnce sortedLegsUpdater;
    /**
     * Re-applies pricingState.enforceLowestLimitPrice whenever the current entry's limit price
     * changes. The field keeps this lambda strongly reachable for the manager's lifetime, while
     * each entry is given only the WeakObserver wrapper below.
     */
    private final Observer<ChangeEvent> limitPriceObserver;
    private final WeakObserver<ChangeEvent> weakLimitPriceObserver;

    /**
     * Recomputes disableOptionLegControls when option chain presence or canAddLeg changes.
     */
    private final RunLoopUpdater disableOptionLegControlsUpdater;
    private final RunLoopUpdater disableOptionStrategyBuilderUpdater;

    /**
     * Throttled recomputation of underlyingPositionEntry and its validity flag; registered for
     * teardown in the constructor.
     */
    private final RunLoopUpdater underlyingPositionEntryUpdater;

    /**
     * Shared completion handler for sendEditOrder and sendNewOrder. It runs whether the request
     * succeeded or failed. It always restores the force flags and re-enables submission and
     * confirmation, so a failed send leaves the entry in place for another try. Only a loaded
     * request replaces the entry: new orders are cloned again when the duplicate-after-placement
     * preference is on, and every other success gets a blank entry.
     */
    protected final RequestState.CompleteListener onSendOrderComplete = new RequestState.CompleteListener() {
        @Override
        public void onComplete(RequestState requestState) {
            forceOrder = false;
            cancellableOrder = true; // reset to default values
            setOrderSubmissionInFlight(false);
            setConfirmDisabled(false);

            if (requestState.isLoaded()) {
                if (!isEditOrder() && getOrderEntryPreference().getDuplicateTradeAfterSuccessfulPlacement()) {
                    // Clones the entry that was just placed, without reversing it. The clone
                    // becomes current once its chain has loaded, with its limit price locked.
                    duplicateOrder(getOrderEntry(), false);
                } else {
                    // Also reached for every successful edit, because isEditOrder() is still true
                    // at this point; resetStates then clears the edit status.
                    resetStates();
                }
            }
        }
    };

    /**
     * Adds the leg to the manager's current entry, using every guard in the three-argument
     * addOrderLeg.
     */
    public OrderEntryLeg addOrderLeg(Security security, Action action) {
        return addOrderLeg(getOrderEntry(), security, action);
    }

    /**
     * Returns a blank entry with the preferred order type and the preferred time-in-force for the
     * given underlying. The underlying may be null, as resetStates() passes.
     */
    public OrderEntry buildOrderEntry(Security underlyingSecurity) {
        OrderEntry orderEntry = new OrderEntry();
        orderEntry.setOrderType(preferenceHelper.getDefaultOrderType());
        orderEntry.setTimeInForce(preferenceHelper.getDefaultOrderTimeInForce(underlyingSecurity));
        return orderEntry;
    }

    /**
     * Whether each leg closes with the default quantity or with the full position size comes from
     * the useDefaultQuantityToClose view preference.
     */
    public RequestState closePositionEntries(List<PositionEntry> positionsToClose) {
        return closePositionEntries(positionsToClose, getOrderEntryPreference().useDefaultQuantityToClose());
    }

    /**
     * Closes at profit with no per-position quantity overrides, using the empty map.
     */
    public RequestState closePositionEntriesAtProfit(Percent profitPercentage, List<PositionEntry> closingPositions) {
        return closePositionEntriesAtProfit(profitPercentage, closingPositions, Collections.emptyMap());
    }

    /**
     * Validates the current entry and writes the first failure into the given state.
     */
    public void doLocalValidationChecks(RequestState state) {
        doLocalValidationChecks(state, getOrderEntry());
    }

    /**
     * Returns null for a null entry or if any leg is expired. Otherwise it returns the clone at
     * once, but the clone becomes current only after loadChainForEntries completes. For a
     * same-direction duplicate the limit price is then locked, so the copied price is kept.
     */
    public OrderEntry duplicateOrder(OrderEntry originalOrderEntry, boolean opposite) {
        if (originalOrderEntry == null) {
            return null;
        }

        if (SecurityEntriesUtil.isAnyExpired(originalOrderEntry.getLegs())) {
            return null;
        }

        OrderEntry duplicateOrderEntry = OrderEntryUtil.clone(originalOrderEntry, opposite);

        RequestState orderEntryRequestState = loadChainForEntries(duplicateOrderEntry.getLegs());
        orderEntryRequestState.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                // The listener does not check whether the chain load succeeded, so the clone is
                // installed on failure as well.
                resetStates(duplicateOrderEntry);
                if (!opposite) {
                    // Makes the next structure-change event skip unlocking the price. The lock
                    // then keeps the cloned limit price instead of letting pricing recalculate it.
                    setIgnoreStructureChangePriceUnlock(true); // don't change price when duplicating
                    pricingState.setLimitPriceLocked(true);
                }
            }
        });
        return duplicateOrderEntry;
    }

    /**
     * Forces the current order as cancellable.
     */
    public RequestState forceOrder(Account currentAccount) {
        return forceOrder(currentAccount, true);
    }

    /**
     * Replaces the current entry with a blank one built without an underlying, which also clears
     * any edit in progress.
     */
    public void resetStates() {
        OrderEntry newEntry = buildOrderEntry(null);
        resetStates(newEntry);
    }

    /**
     * Adds a leg only when every guard passes; each rejection returns null and leaves the legs
     * untouched. When the entry is empty or already holds an underlying leg, the new leg keeps the
     * quantity createLeg gave it. Otherwise the quantity is scaled to the GCD of the existing
     * quantities. Example: option legs of 2 and 4 give a GCD of 2, so a new option leg gets 2. A
     * new stock leg with 100 shares per contract gets 2 × 100 = 200.
     */
    public OrderEntryLeg addOrderLeg(OrderEntry orderEntry, Security security, Action action) {
        if (orderEntry == null) {
            return null;
        }

        if (!getCanAddLeg()) {
            return null;
        }

        List<OrderEntryLeg> legs = orderEntry.getLegs();
        // size > MAX_LEGS - 1 means four legs are already present.
        if (legs.size() > MAX_LEGS - 1) {
            return null; // exceeded legs in an order
        }

        if (TradableUtil.isFakeUnderlying(security)) {
            // fake underlyings such as SPXW should be lookup in the system first
            return null;
        }

        // The leg must share the underlying that the loading state currently holds.
        Security underlyingSecurity = loadingState.getUnderlyingSecurity();
        if (underlyingSecurity == null) {
            // underlying was not set
            return null;
        }

        if (!UnderlyingUtil.isSameUnderlying(security, underlyingSecurity)) {
            // not the same security
            return null;
        }

        // At most one underlying-like leg is allowed per entry.
        if (security.getAssetType().isUnderlyingLike() && SecurityEntriesUtil.hasUnderlyingEntry(legs)) {
            // already has underlying leg
            return null;
        }

        if (SecurityEntriesUtil.contains(legs, security)) {
            // contains an equal security already
            return null;
        }

        // An option leg must come from the same chain type as the loaded chain. A standard and a
        // special chain cannot be mixed in one entry.
        if (security.getAssetType().isOption() && security.getOptionChainType() != optionChainState.getOptionChainType()) {
            // make sure the currently loaded specialOptionChains match
            return null;
        }

        if (orderEntry.isEmpty()) {
            // The first leg resets the order type and time-in-force to the preferred defaults, as
            // far as the entry's allowed time-in-force options permit.
            updateOrderEntryPreferences(orderEntry);
        }

        // The leg and the quantity branch below both use the security returned by
        // FuturesContract.lookupMappedSecurity, not the argument.
        Security positionLegSecurity = FuturesContract.lookupMappedSecurity(security);
        OrderEntryLeg addedLeg = legHelper.createLeg(tradeSession.getCurrentAccount(), positionLegSecurity, action);

        if (legs.isEmpty() || SecurityEntriesUtil.hasUnderlyingEntry(legs)) {
            // underlying lead will not match the number of contracts size as all other legs
            legs.add(addedLeg);
            // True when the close-with-default-quantity preference is off; the leg actions are
            // then recomputed for the current account.
            boolean defaultOrderEntryQuantity = !getOrderEntryPreference().useDefaultQuantityToClose();
            PositionOrderEntryLegActionUtil.updateLegActions(tradeSession.getCurrentAccount(), getOrderEntry(), defaultOrderEntryQuantity);
            return addedLeg;
        }

        // Greatest common divisor of the existing leg quantities; it keeps the new leg in ratio
        // with a multi-leg spread.
        Quantity gcd = SecurityEntriesUtil.getQuantityGcd(legs);

        Quantity newLegQuantity;
        if (positionLegSecurity.getAssetType().isUnderlyingLike()) {
            // The shares-per-contract of the selected chain converts a contract count into a share
            // count for a stock leg.
            int sharesPerContract = optionChainState.getSelectedOptionChainSharesPerContract();
            newLegQuantity = gcd.multiply(Quantity.of(sharesPerContract));
        } else {
            newLegQuantity = gcd;
        }

        addedLeg.setQuantity(newLegQuantity);

        legs.add(addedLeg);

        return addedLeg;
    }

    /**
     * Uses no per-position quantity overrides but passes explicit opening and closing nets.
     */
    public RequestState closePositionEntriesAtProfit(Percent profitPercentage,
                                                     List<PositionEntry> positionsToClose,
                                                     Cost openingNet,
                                                     Cost closingNet) {
        return closePositionEntriesAtProfit(profitPercentage,
                positionsToClose,
                Collections.emptyMap(),
                openingNet,
                closingNet);
    }

    /**
     * The flags must be set before placeOrder because sendNewOrderWithForceCheck reads them while
     * sending. If placeOrder returned without starting a submission, for example on a null account
     * or a validation error, onSendOrderComplete never runs, so the flags are restored here.
     */
    public RequestState forceOrder(Account currentAccount, boolean cancellableOrder) {
        forceOrder = true;
        this.cancellableOrder = cancellableOrder;
        RequestState state = placeOrder(currentAccount);
        if (!isOrderSubmissionInFlight()) {
            forceOrder = false;
            this.cancellableOrder = true; // reset to default values
        }
        return state;
    }

    /**
     * The argument must be non-null, since isError is called on it at once. An entry in the error
     * state is replaced by a blank one. The edit status is cleared before the entry is set, so
     * observers of the new entry see isEditOrder as false.
     */
    public void resetStates(OrderEntry orderEntry) {
        if (orderEntry.isError()) {
            resetStates();
            return;
        }
        setEditOrderStatus(null);
        setOrderEntry(orderEntry);
        setOrderSubmissionInFlight(false);
    }

    /**
     * Builds a fresh closing order from the positions after their chain loads. The first position
     * decides the underlying, the account and whether the crypto path is taken. The returned state
     * follows the chain load's outcome, but the entry is replaced only when the load completed.
     */
    private RequestState closePositionEntries(List<PositionEntry> positionsToClose, boolean useDefaultQuantityToClose) {
        if (!CollectionUtil.isNotEmpty(positionsToClose)) {
            return RequestState.error("Empty positionsToClose");
        }

        RequestState state = new RequestState();

        // The deferred listener works on this copy, so changes the caller makes to the list after
        // the call do not reach it.
        List<PositionEntry> closingPositions = new ArrayList<>(positionsToClose); // create a copy

        PositionEntry firstPosition = closingPositions.get(0);

        Security underlyingSecurity = firstPosition.getUnderlyingSecurity();

        // Switching the underlying first means setCurrentAccountFor's possible reset and the chain
        // load both apply to the new underlying.
        switchUnderlyingSecurity(underlyingSecurity);
        setCurrentAccountFor(firstPosition);

        RequestState optionChainRequestState = loadChainForEntries(closingPositions);
        optionChainRequestState.addCompleteListener(requestState -> {
            if (requestState.isCompleted()) {

                OrderEntry orderEntry;
                List<OrderEntryLeg> legs;
                // Crypto closes start from a crypto sell-to-close order built on the underlying;
                // its legs are then replaced by the legs from positionClosingService.
                if (firstPosition.getAssetType().isCrypto()) {
                    // create crypto orders
                    orderEntry = buildCryptoOrder(underlyingSecurity, Action.SELL_TO_CLOSE);
                    legs = positionClosingService.close(closingPositions);
                } else {
                    orderEntry = buildOrderEntry(underlyingSecurity);
                    OrderEntry closingEntry = new OrderEntry();
                    // The non-crypto close writes its legs into a scratch entry, and only those
                    // legs are copied into the entry that carries the default type and
                    // time-in-force.
                    positionClosingService.close(closingEntry, closingPositions, useDefaultQuantityToClose,
                            legHelper.getDefaultLegQuantity(firstPosition.getAssetType()));
                    legs = closingEntry.getLegs();
                }

                // setAll replaces any leg that buildCryptoOrder had already added.
                orderEntry.getLegs().setAll(legs);
                resetStates(orderEntry);
            }
            state.syncWithAnotherRequest(requestState);
        });

        return state;
    }

    /**
     * adds tests that can be shown to users as validation of their orders
     *
     * @param requestState the request state
     * @param orderEntry   the orderEntry
     */
    public static void doLocalValidationChecks(RequestState requestState, OrderEntry orderEntry) {
        if (orderEntry == null) {
            requestState.setErrorMessage("Order is not present", 400);
            return;
        }

        if (orderEntry.isEmpty()) {
            requestState.setErrorMessage("Order must have at least one leg", 400);
            return;
        }

        if (orderEntry.getTimeInForce() == null) {
            requestState.setErrorMessage("Time-in-force (TIF) is not present", 400);
            return;
        }

        if (orderEntry.getTimeInForce() == TimeInForce.GTD && orderEntry.getGoodTilCanceledAt() == null) {
            requestState.setErrorMessage("Good-Till-Day date is not present", 400);
            return;
        }

        OrderType orderType = orderEntry.getOrderType();
        if (orderType == null) {
            requestState.setErrorMessage("Order Type is not present", 400);
            return;
        }

        // A stop-like type needs a trigger price that NumberUtil.isNumberUsable accepts.
        if (OrderType.isStopLike(orderType) && !NumberUtil.isNumberUsable(orderEntry.getStopTriggerPrice())) {
            requestState.setErrorMessage("Stop orders must have a stop trigger price", 400);
            return;
        }

        if (orderEntry.isSingleLeg()) {

            // The crypto check covers the legs as a whole. Any non-crypto single leg, stock
            // included, is checked against SINGLE_LEG_OPTION.
            boolean crypto = SecurityEntriesUtil.isCrypto(orderEntry.getLegs());
            if (crypto && !OrderType.SINGLE_LEG_CRYPTO.contains(orderType)) {
                requestState.setErrorMessage("Crypto order type invalid", 400);
            } else if (!crypto && !OrderType.SINGLE_LEG_OPTION.contains(orderType)) {
                requestState.setErrorMessage("A single leg order type invalid", 400);
            }

            // Returns after the single-leg check, so the multi-leg rule below applies only to
            // entries with more than one leg.
            return;
        }

        if (!OrderType.MULTI_LEG.contains(orderType)) {
            requestState.setErrorMessage("A limit order cannot have more than one leg, make sure to choose net credit or debit for an order type", 400);
        }
    }

    /**
     * @param positionsToClose position use to create a new order to close positions at the profitPercentage
     */
    public RequestState closePositionEntriesAtProfit(Percent profitPercentage, List<PositionEntry> positionsToClose, Map<PositionEntry, Quantity> quantityToClose) {
        // Defaults the opening net to Cost.ZERO, and the next overload passes a null closing net.
        return closePositionEntriesAtProfit(profitPercentage, positionsToClose, quantityToClose, Cost.ZERO);
    }

    public RequestState closePositionEntriesAtProfit(Percent profitPercentage, List<PositionEntry> positionsToClose, Map<PositionEntry, Quantity> quantityToClose, Cost openingNet) {
        return closePositionEntriesAtProfit(profitPercentage, positionsToClose, quantityToClose, openingNet, null);
    }

    /**
     * Same-direction duplicate of a submitted order.
     */
    public OrderEntry duplicateOrder(OrderStatus originalOrder) {
        return duplicateOrder(originalOrder, false);
    }

    /**
     * The built entry is installed only if the request is already completed when build returns. A
     * request still pending is handed back without this method installing anything later.
     */
    public RequestState buildOrderEntry(StrategyPlay strategyPlay, OptionExpiration optionExpiration) {
        WrappedRequestState<OrderEntry> requestState = orderEntryBuildHelper.build(strategyPlay, optionExpiration);
        if (requestState.isCompleted()) {
            setOrderEntry(requestState.getValue());
        }
        return requestState;
    }

    /**
     * Returns the detailed request as a plain RequestState, so callers of this overload do not see
     * the DetailedResult type.
     */
    public RequestState closePositionEntriesAtProfit(Percent profitPercentage, List<PositionEntry> positionsToClose,
                                                     Map<PositionEntry, Quantity> quantityToClose, Cost startingOpeningNet, Cost startingClosingNet) {
        return closePositionEntriesAtProfitDetailed(profitPercentage,
                positionsToClose,
                quantityToClose,
                startingOpeningNet,
                startingClosingNet);
    }

    /**
     * Returns null for a null or expired order. The underlying and account are switched before the
     * entry is built, so the chain load and any account reset apply to the order's own underlying
     * and account. Only a same-direction copy keeps its limit price locked.
     */
    public OrderEntry duplicateOrder(OrderStatus originalOrder, boolean opposite) {
        if (originalOrder == null) {
            return null;
        }

        if (SecurityEntriesUtil.isAnyExpired(originalOrder.getOrderStatusLegs())) {
            return null;
        }

        switchUnderlyingSecurity(originalOrder.getUnderlyingSecurity());
        setCurrentAccountFor(originalOrder);

        return setupOrderEntryFromOrderStatus(originalOrder, opposite, new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                if (!opposite) {
                    setIgnoreStructureChangePriceUnlock(true); // don't change price when duplicating
                    pricingState.setLimitPriceLocked(true);
                }
            }
        });
    }

    /**
     * Creates every property with its default first, then stores the collaborators, then wires the
     * observers. The observers read those fields, so this order matters. Derived flags are
     * recomputed through run-loop updaters and throttles, so they can lag the state they read by
     * one pass.
     */
    @Inject
    public OrderEntryManager(OrderEntryPricingState pricingState,
                             MarketChangedTracker marketChangedTracker,
                             StructureChangedTracker structureChangedTracker,
                             OrderEntryLoadingState loadingState,
                             OrderEntryUndoRedoState undoRedoState,
                             OrderEntryLegHelper legHelper,
                             OrderEntryTimeInForceState timeInForceState,
                             OrderEntryPriceStepHelper priceStepHelper,
                             OrderEntryPreferenceHelper preferenceHelper,
                             OrderEntryOptionChainState optionChainState,
                             OrderEntryService orderEntryService,
                             PositionClosingService positionClosingService,
                             TradeSession tradeSession,
                             AppSession appSession,
                             RunLoop runLoop,
                             OrderEntryBuildHelper orderEntryBuildHelper,
                             OrderEntryStatusMonitor orderEntryStatusMonitor,
                             OrderStatusesMonitor orderStatusesMonitor) {
        this.orderEntry = new BouleProperty<>(this, Property.orderEntry);
        // Starts empty as true, which matches a manager that holds no entry yet.
        this.orderEntryEmpty = new BouleBooleanProperty(this, Property.orderEntryEmpty, true);
        this.confirmDisabled = new BouleBooleanProperty(this, Property.confirmDisabled);
        this.canAddStockLeg = new LegacyBouleBooleanProperty(this, Property.canAddStockLeg, true);
        this.canAddLeg = new LegacyBouleBooleanProperty(this, Property.canAddLeg, true);
        this.canRemoveLegs = new LegacyBouleBooleanProperty(this, Property.canRemoveLegs, false);
        this.ignoreStructureChangePriceUnlock = false;
        this.forceOrder = false;
        this.cancellableOrder = true;
        this.orderSubmissionInFlight = new BouleBooleanProperty(this, Property.orderSubmissionInFlight, false);
        this.disableOptionLegControls = new BouleBooleanProperty(this, Property.disableOptionLegControls);
        this.usePriceEffectOverride = new BouleBooleanProperty(this, Property.usePriceEffectOverride, false);
        this.disableOptionStrategyBuilder = new BouleBooleanProperty(this, Property.disableOptionStrategyBuilder);
        this.underlyingSecurityFromLegs = new BouleReadOnlyWrapperProperty<>(this, Property.underlyingSecurityFromLegs);
        this.underlyingPositionEntry = new BouleReadOnlyWrapperProperty<>(this, Property.underlyingPositionEntry);
        this.underlyingPositionEntryValid = new BouleBooleanProperty(this, Property.underlyingPositionEntryValid, false);
        this.isEditOrder = new BouleBooleanProperty(this, Property.isEditOrder);
        this.isStockOnly = new BouleBooleanProperty(this, Property.isStockOnly, false);

        this.marketChangedTracker = marketChangedTracker;
        this.structureChangedTracker = structureChangedTracker;
        this.loadingState = loadingState;
        this.undoRedoState = undoRedoState;
        this.legHelper = legHelper;
        this.pricingState = pricingState;
        this.timeInForceState = timeInForceState;
        this.priceStepHelper = priceStepHelper;
        this.preferenceHelper = preferenceHelper;
        this.optionChainState = optionChainState;
        this.orderEntryService = orderEntryService;
        this.positionClosingService = positionClosingService;
        this.tradeSession = tradeSession;
        this.appSession = appSession;
        this.orderEntryBuildHelper = orderEntryBuildHelper;
        this.orderEntryStatusMonitor = orderEntryStatusMonitor;
        this.orderStatusesMonitor = orderStatusesMonitor;
        this.runLoop = runLoop;

        // Rebuilds a sorted copy of the legs and the empty flag in one run-loop pass. A null entry
        // or one with no legs clears the list and marks it empty.
        this.sortedLegsUpdater = runLoop.scheduleOnce(() -> {
            OrderEntry orderEntry = getOrderEntry();
            if (orderEntry == null || orderEntry.getLegs().isEmpty()) {
                this.sortedLegs.setAll(Collections.emptyList());
                setOrderEntryEmpty(true);
                return;
            }
            List<OrderEntryLeg> legs = new ArrayList<>(orderEntry.getLegs());
            SecurityComparators.sort(legs);
            this.sortedLegs.setAll(legs);
            setOrderEntryEmpty(false);
        });

        // onReady runs each time loading becomes ready. If loading is already ready at
        // construction, the call is deferred to the next run-loop pass so it runs after
        // construction finishes.
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> {
            if (loadingState.isReady()) {
                onReady();
            }
        });
        if (loadingState.isReady()) {
            runLoop.next(this::onReady);
        }
        // Runs on every structure change of the current entry. It widens the expiration filter
        // when needed, refreshes the price-effect override and leg actions, and applies the
        // one-shot price unlock rule. It then recomputes the derived underlying, the leg
        // permissions, the sorted legs and the stock-only flag.
        structureChangedTracker.addObserver(event -> {

            OrderEntry orderEntry = getOrderEntry();

            if (orderEntry != null && !isOrderEntryEmpty()) {

                List<OrderEntryLeg> legs = orderEntry.getLegs();
                // If any leg's security has no expiration in the chain state, the filter is set to
                // ALL.
                for (OrderEntryLeg leg : legs) {
                    Security security = leg.getSecurity();
                    OptionExpiration optionExpiration = optionChainState.findOptionExpirationBySecurity(security);
                    if (optionExpiration == null) {
                        // option expiration doesn't exist default to expirationFilterType ALL
                        optionChainState.setExpirationFilterType(OptionExpirationFilterType.ALL);
                    }
                }
            }

            usePriceEffectOverride.setValue(orderEntry != null && orderEntry.shouldUsePriceEffectOverride());
            OrderStatus editOrderStatus = getEditOrderStatus();
            // Leg actions are recomputed except while editing an order that is part of a complex
            // order. A null entry is still passed to updateLegActions.
            if (editOrderStatus == null || !editOrderStatus.isPartOfComplexOrder()) {
                PositionOrderEntryLegActionUtil.updateLegActions(tradeSession.getCurrentAccount(), orderEntry, false);
            }

            // The one-shot flag is cleared on the first event that sees it, so the price stays
            // locked for only that event.
            if (ignoreStructureChangePriceUnlock) {
                setIgnoreStructureChangePriceUnlock(false); // reset this set with each structureChange update
            } else if ((orderEntry == null || !orderEntry.isStockOnly()) && !event.contains(StructureChangedEvent.ChangeType.OrderType)) {
                // if the order is stock only the pricing state should remain locked, unless the order entry is duplicated
                // the pricingState is locked on duplicate order
                pricingState.setLimitPriceLocked(false);
            }

            setUnderlyingSecurityFromLegs(deriveUnderlyingSecurityFromLegs(orderEntry));
            updateOrderEntryMeta(orderEntry);
            // Sorting is scheduled, not run at once, so sortedLegs and orderEntryEmpty update on a
            // later pass.
            sortedLegsUpdater.schedule();

            setIsStockOnly(orderEntry != null && orderEntry.isStockOnly());
        });

        // Recomputes the leg actions against the newly selected account; nothing happens without
        // an entry or an account.
        tradeSession.addObserver(TradeSession.Property.currentAccount, event -> {
            // if current account changes update stock legs
            OrderEntry orderEntry = getOrderEntry();
            Account account = tradeSession.getCurrentAccount();
            if (orderEntry != null && account != null) {
                PositionOrderEntryLegActionUtil.updateLegActions(account, orderEntry, false);
            }
        });

        // Resets only when both old and new chain types are non-null and not the same instance.
        // The first assignment from null therefore keeps the current entry.
        optionChainState.addObserver(OrderEntryOptionChainState.Property.optionChainType, event -> {
            Object newValue = event.getNewValue(), oldValue = event.getOldValue();
            if (newValue != null && oldValue != null) {
                if (newValue != oldValue) {
                    // option chain type changed, reset the order entry
                    resetStates();
                }
            }
        });

        this.limitPriceObserver = event -> pricingState.enforceLowestLimitPrice();
        this.weakLimitPriceObserver = new WeakObserver<>(this.limitPriceObserver);
        // Moves the weak limit-price observer from the old entry to the new one and enforces the
        // lowest limit price once for the new entry. The trackers and time-in-force state are
        // re-pointed even when the new entry is null, so none of them keeps watching a replaced
        // entry.
        addObserver(Property.orderEntry, event -> {
            if (event.getOldValue() != null) {
                OrderEntry orderEntry = (OrderEntry) event.getOldValue();
                orderEntry.removeObserver(OrderEntry.Property.limitPrice, this.weakLimitPriceObserver);
            }
            OrderEntry orderEntry = getOrderEntry();
            if (orderEntry != null) {
                orderEntry.addObserver(OrderEntry.Property.limitPrice, this.weakLimitPriceObserver);
                this.pricingState.enforceLowestLimitPrice();
            }
            structureChangedTracker.setOrderEntry(orderEntry);
            marketChangedTracker.setOrderEntry(orderEntry);
            timeInForceState.setOrderEntry(orderEntry);
        });

        // If the order being edited is canceled, matched by order number, the edit is dropped and
        // a blank entry takes its place.
        orderStatusesMonitor.addObserver(OrderStatusState.CANCELED, event -> {
            if (this.editOrderStatus != null && event.getOrderStatus().getOrderNumber().equals(this.editOrderStatus.getOrderNumber())) {
                resetStates();
            }
        });

        this.disableOptionLegControlsUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> {
                    // Option leg controls are disabled when no option chain is loaded or when no
                    // further leg may be added.
                    setDisableOptionLegControls(!loadingState.isOptionChainPresent() || !getCanAddLeg());
        }))
                .on(loadingState, OrderEntryLoadingState.Property.optionChainPresent)
                .on(this, Property.canAddLeg);

        this.disableOptionStrategyBuilderUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> {
            // The strategy builder is disabled while editing, for event-contract underlyings, and
            // when the underlying has no options. It is scheduled once here so the flag has a
            // value before any watched property changes.
            setDisableOptionStrategyBuilder(isEditOrder() || loadingState.isUnderlyingEventContract() || !TradableUtil.areOptionsAvailable(getUnderlyingSecurity()));
        }))
                .on(loadingState, OrderEntryLoadingState.Property.isUnderlyingEventContract, OrderEntryLoadingState.Property.optionChainPresent)
                .on(this, OrderEntryManager.Property.isEditOrder);
        this.disableOptionStrategyBuilderUpdater.schedule();

        // Mirrors the edit flag into the pricing state.
        addObserver(OrderEntryManager.Property.isEditOrder, event -> pricingState.setIsEditOrder(isEditOrder()));

        this.underlyingPositionEntryUpdater = RunLoopUpdater.wrap(new Throttle(runLoop, 33, () -> {
            // Missing account or underlying clears the position and marks it invalid.
            Account account = tradeSession.getCurrentAccount();
            Security underlyingSecurity = loadingState.getUnderlyingSecurity();
            if (account == null || underlyingSecurity == null) {
                setUnderlyingPositionEntry(null);
                setUnderlyingPositionEntryValid(false);
                return;
            }

            // Looks up the stock position keyed by the underlying in the current account; validity
            // comes from PositionUtil.isValid.
            PositionEntry positionEntry = account.getPosition().getStocks().findByKey(underlyingSecurity);
            setUnderlyingPositionEntry(positionEntry);
            setUnderlyingPositionEntryValid(PositionUtil.isValid(positionEntry));
        }))
                .on(loadingState, OrderEntryLoadingState.Property.underlyingSecurity)
                .on(tradeSession.currentAccountProperty());
        registerForTearDown(this.underlyingPositionEntryUpdater);
    }

    /**
     * Builds a one-leg crypto order with GTC and a notional of 100. An action whose position type
     * is SHORT becomes a MARKET sell whose quantity is the held crypto quantity, or zero when
     * nothing is held. Every other action becomes a NOTIONAL_MARKET order. The time-in-force is
     * then adjusted to the options allowed for the finished order type.
     */
    private OrderEntry buildCryptoOrder(Security cryptoUnderlying, Action action) {
        OrderEntry orderEntry = buildOrder(cryptoUnderlying, action);
        orderEntry.setTimeInForce(TimeInForce.GTC);
        orderEntry.setNotionalValue((double) DEFAULT_CRYPTO_NOTIONAL_VALUE); // user will adjust default
        boolean isSelling = action.getPositionType() == PositionType.SHORT;
        orderEntry.setOrderType(isSelling ? OrderType.MARKET : OrderType.NOTIONAL_MARKET);
        TimeInForceUtil.updateTimeInForceBasedOnOptions(orderEntry, TimeInForceUtil.determineTimeInForceOptions(orderEntry));
        if (isSelling) {
            PositionEntry cryptoPositionEntry = PositionOrderEntryLegActionUtil.findPositionEntry(tradeSession.getCurrentAccount(), cryptoUnderlying);
            Quantity quantity = cryptoPositionEntry != null ? cryptoPositionEntry.getQuantity() : Quantity.ZERO;
            orderEntry.getFirstLeg().setQuantity(quantity);
        }
        return orderEntry;
    }

    /**
     * The leg permissions are updated for the new empty entry before addOrderLeg, because
     * addOrderLeg checks getCanAddLeg. While an edit is active the meta update disables adding,
     * and the returned entry has no leg.
     */
    private OrderEntry buildOrder(Security underlyingSecurity, Action action) {
        OrderEntry orderEntry = buildOrderEntry(underlyingSecurity);
        updateOrderEntryMeta(orderEntry);
        addOrderLeg(orderEntry, underlyingSecurity, action);
        OrderEntryMutationHelper.checkStockOnlyAction(tradeSession.getCurrentAccount(), orderEntry);
        return orderEntry;
    }

    /**
     * Uses the underlying of the first opening option leg when one exists, and otherwise the
     * entry's own underlying. A null or empty entry yields null.
     */
    static Security deriveUnderlyingSecurityFromLegs(OrderEntry orderEntry) {
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return null;
        }
        List<OrderEntryLeg> openOptionLegs = SecurityEntriesUtil.getOpeningOptionLegs(orderEntry.getLegs());
        if (CollectionUtil.isEmpty(openOptionLegs)) {
            return orderEntry.getUnderlyingSecurity();
        } else {
            OrderEntryLeg optionEntry = openOptionLegs.get(0);
            return optionEntry.getUnderlyingSecurity();
        }
    }

    private OrderEntryViewPreferences getOrderEntryPreference() {
        return appSession.getOrderEntryViewPreferences();
    }

    private void setCanAddLeg(boolean canAddLeg) {
        this.canAddLeg.setValue(canAddLeg);
    }

    private void setCanAddStockLeg(boolean canAddStockLeg) {
        this.canAddStockLeg.setValue(canAddStockLeg);
    }

    private void setCanRemoveLegs(boolean canRemoveLegs) {
        this.canRemoveLegs.setValue(canRemoveLegs);
    }

    /**
     * A null argument is ignored. Moving to a different account discards the current entry before
     * switching, so a ticket built for one account is never kept for another.
     */
    private void setCurrentAccountFor(BelongsToAccount account) {
        if (account == null) {
            return;
        }
        Account currentAccount = tradeSession.getCurrentAccount();
        Account newAccount = account.getAccount();
        if (!java.util.Objects.equals(newAccount, currentAccount)) {
            resetStates();
            tradeSession.setCurrentAccount(newAccount);
        }
    }

    private void setDisableOptionLegControls(boolean disableOptionLegControls) {
        this.disableOptionLegControls.setValue(disableOptionLegControls);
    }

    private void setDisableOptionStrategyBuilder(boolean disableOptionStrategyBuilder) {
        this.disableOptionStrategyBuilder.setValue(disableOptionStrategyBuilder);
    }

    /**
     * The change event is prepared with the old and new status before the field and the boolean
     * property change, and it fires afterwards.
     */
    private void setEditOrderStatus(OrderStatus editOrderStatus) {
        ChangeEvent changeEvent = willTrigger(OrderEntryManager.Property.isEditOrder, this.editOrderStatus, editOrderStatus);
        this.editOrderStatus = editOrderStatus;
        isEditOrder.setValue(editOrderStatus != null);
        trigger(changeEvent);
    }

    private void setIsStockOnly(boolean isStockOnly) {
        this.isStockOnly.setValue(isStockOnly);
    }

    private void setOrderEntryEmpty(boolean isEmpty) {
        this.orderEntryEmpty.setValue(isEmpty);
    }

    private void setUnderlyingPositionEntry(PositionEntry underlyingPositionEntry) {
        this.underlyingPositionEntry.set(underlyingPositionEntry);
    }

    private void setUnderlyingPositionEntryValid(boolean underlyingPositionEntryValid) {
        this.underlyingPositionEntryValid.setValue(underlyingPositionEntryValid);
    }

    private void setUnderlyingSecurityFromLegs(Security security) {
        underlyingSecurityFromLegs.set(security);
    }

    /**
     * Builds the entry from the order status, installs it through resetStates, runs the caller's
     * listener, and then marks the entry loaded. A stock-only entry needs no option chain and is
     * installed at once with a null request state. Other entries wait for the chain load, whatever
     * its outcome.
     */
    private OrderEntry setupOrderEntryFromOrderStatus(OrderStatus orderStatus, boolean opposite, RequestState.CompleteListener completeListener) {

        OrderEntry orderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus, opposite);

        RequestState orderEntryRequestState = loadChainForEntries(orderEntry.getLegs());
        RequestState.CompleteListener listener = new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                resetStates(orderEntry);
                completeListener.onComplete(requestState);
                orderEntry.setLoaded();
            }
        };

        if (orderEntry.isStockOnly()) {
            listener.onComplete(null);
        } else {
            orderEntryRequestState.addCompleteListener(listener);
        }

        return orderEntry;
    }

    /**
     * True when any security appears in the legs of both entries.
     */
    static boolean sharesAnySecurities(OrderEntry orderEntry, OrderEntry anotherOrderEntry) {
        return !SetUtil.intersection(SecurityEntriesUtil.toSecurities(orderEntry.getLegs()),
                SecurityEntriesUtil.toSecurities(anotherOrderEntry.getLegs())).isEmpty();
    }

    /**
     * Always applies the preferred order type. The preferred time-in-force is applied only if the
     * entry's allowed options contain it; otherwise the current one is kept.
     */
    private void updateOrderEntryPreferences(OrderEntry orderEntry) {
        orderEntry.setOrderType(preferenceHelper.getDefaultOrderType());

        Security underlyingSecurity = orderEntry.getUnderlyingSecurity();
        TimeInForce defaultOrderEntryTimeInForce = preferenceHelper.getDefaultOrderTimeInForce(underlyingSecurity);
        TimeInForce currentTimeInForce = orderEntry.getTimeInForce();
        if (defaultOrderEntryTimeInForce != currentTimeInForce) {
            if (TimeInForceUtil.determineTimeInForceOptions(orderEntry).contains(defaultOrderEntryTimeInForce)) {
                orderEntry.setTimeInForce(defaultOrderEntryTimeInForce);
            }
        }
    }

    /**
     * Prefers a security that does not overlap the current legs. Failing that, it takes the strike
     * nearest the underlying's last price at the expiration closest to the given date. This needs
     * a loaded chain and quote.
     */
    public OrderEntryLeg addOptionLeg(OptionType optionType, Action action, Date expirationDate) {

        OptionChain optionChain = loadingState.getOptionChain();

        Security security = OrderEntryUtil.findNonOverlappingSecurity(optionChain, getOrderEntry(), optionType);

        if (security == null) {
            NumericFindingMode mode = NumericFindingMode.CLOSEST;
            OptionExpiration optionExpiration = optionChain.findNearestExpiration(expirationDate, mode);
            OptionStrike optionStrike = optionExpiration.findNearestStrike(loadingState.getUnderlyingQuote().getLast(), mode);
            security = optionType.isCall() ? optionStrike.getCallSecurity() : optionStrike.getPutSecurity();
        }

        return addOrderLeg(security, action);
    }

    /**
     * Merges the input legs into the current entry when its chain can close or roll them and the
     * merge fits. Otherwise the input entry replaces the current one after its chain loads.
     * Merging sets quantities on legs that already exist and adds the rest, silently skipping any
     * leg addOrderLeg rejects; that path always reports success.
     */
    public RequestState addOrderLegsOrReset(OrderEntry inputOrderEntry, BelongsToAccount belongsToAccount) {
        if (inputOrderEntry == null || inputOrderEntry.isEmpty()) {
            return RequestState.error("invalid order entry");
        }

        switchUnderlyingSecurity(inputOrderEntry.getUnderlyingSecurity());
        OrderEntry currentOrderEntry = getOrderEntry();

        List<OrderEntryLeg> inputLegs = inputOrderEntry.getLegs();
        SecurityEntry firstLeg = inputLegs.get(0);

        if (!canCloseOrRoll(firstLeg) || !canAddLegsToCurrent(inputOrderEntry, currentOrderEntry)) {
            // closing strategies that cannot be added to current order, duplicate instead
            setCurrentAccountFor(belongsToAccount);
            updateOrderEntryPreferences(inputOrderEntry);
            RequestState requestState = loadChainForEntries(inputOrderEntry.getLegs());
            // The input entry is set directly, not through resetStates, whether or not the chain
            // load succeeded.
            requestState.addCompleteListener(completedState -> setOrderEntry(inputOrderEntry));
            return requestState;
        }

        setCurrentAccountFor(belongsToAccount);

        for (OrderEntryLeg leg : inputOrderEntry.getLegs()) {
            Security security = leg.getSecurity();
            OrderEntryLeg currentLeg = SecurityEntriesUtil.getEntryForSecurity(currentOrderEntry.getLegs(), security);
            if (currentLeg == null) {
                currentLeg = addOrderLeg(leg.getSecurity(), leg.getAction());
            }
            // A null leg means addOrderLeg rejected the security, so its quantity is dropped.
            if (currentLeg != null) {
                currentLeg.setQuantity(leg.getQuantity());
            }
        }

        return RequestState.success();
    }

    public BouleBooleanReadOnlyProperty canAddLegProperty() {
        return canAddLeg.getReadOnlyProperty();
    }

    /**
     * Entries that share a security cannot be merged. Otherwise the combined legs must fit
     * MAX_LEGS, for example 2 + 2 passes and 3 + 2 fails, and both leg lists must accept a closing
     * leg.
     */
    boolean canAddLegsToCurrent(OrderEntry inputOrderEntry, OrderEntry currentOrderEntry) {
        if (sharesAnySecurities(inputOrderEntry, currentOrderEntry)) {
            return false;
        }
        return currentOrderEntry.getLegs().size() + inputOrderEntry.getLegs().size() <= MAX_LEGS
                && PositionClosingUtil.canAddClosingLeg(inputOrderEntry.getLegs())
                && PositionClosingUtil.canAddClosingLeg(currentOrderEntry.getLegs());
    }

    public BouleBooleanReadOnlyProperty canAddStockLegProperty() {
        return canAddStockLeg.getReadOnlyProperty();
    }

    /**
     * True only when loading is ready, the source option chain contains the position and there is
     * a current entry.
     */
    public boolean canCloseOrRoll(SecurityEntry position) {
        OptionChain sourceOptionChain = optionChainState.getSourceOptionChain();
        return loadingState.isReady() && sourceOptionChain != null && sourceOptionChain.contains(position) && getOrderEntry() != null;
    }

    public BouleBooleanReadOnlyProperty canRemoveLegsProperty() {
        return canRemoveLegs.getReadOnlyProperty();
    }

    /**
     * Closes each position with its full quantity instead of the default quantity.
     */
    public RequestState closeAllPositionQuantity(List<PositionEntry> positionsToClose) {
        return closePositionEntries(positionsToClose, false);
    }

    /**
     * Loads the chain, then asks CloseAtProfitPercentService for a closing order at the target
     * profit. A chain error is passed through. When no order can be generated the request loads
     * with a null result and the current entry stays. Otherwise the generated entry is installed
     * with its price locked, and the request loads with the detailed result.
     */
    public WrappedRequestState<CloseAtProfitPercentService.DetailedResult> closePositionEntriesAtProfitDetailed
            (Percent profitPercentage, List<PositionEntry> positionsToClose,
             Map<PositionEntry, Quantity> quantityToClose, Cost startingOpeningNet, Cost startingClosingNet) {
        if (!CollectionUtil.isNotEmpty(positionsToClose)) {
            return WrappedRequestState.wrappedError("Empty");
        }

        WrappedRequestState wrappedRequestState = new WrappedRequestState();


        // The underlying and account come from the first position of this copy.
        List<PositionEntry> closingPositions = new ArrayList<>(positionsToClose); // create a copy
        PositionEntry firstPosition = closingPositions.get(0);
        switchUnderlyingSecurity(firstPosition.getUnderlyingSecurity());
        setCurrentAccountFor(firstPosition);

        RequestState optionChainRequestState = loadChainForEntries(closingPositions);
        optionChainRequestState.addCompleteListener(requestState -> {
            if (requestState.isError()) {
                wrappedRequestState.syncWithAnotherRequest(requestState);
                return;
            }

            Optional<Tuple<OrderEntry, CloseAtProfitPercentService.DetailedResult>> orderEntryTupleOptional = CloseAtProfitPercentService
                    .generateClosingOrderDetailed(profitPercentage, positionsToClose,
                            PriceStepConfigUtil.determineConfig(positionsToClose), quantityToClose,
                            startingOpeningNet, startingClosingNet);
            if (!orderEntryTupleOptional.isPresent()) {
                wrappedRequestState.setLoaded(null);
                return;
            }

            Tuple<OrderEntry, CloseAtProfitPercentService.DetailedResult> tuple = orderEntryTupleOptional.get();

            OrderEntry orderEntry = tuple.getFirst();
            resetStates(orderEntry);
            setIgnoreStructureChangePriceUnlock(true); // don't change price when duplicating
            pricingState.setLimitPriceLocked(true);

            wrappedRequestState.setLoaded(tuple.getSecond());
        });

        return wrappedRequestState;
    }

    /**
     * closes the positions, adding a single position to the current entry when possible
     *
     * @param positionsToClose the positions to close
     * @return request state
     */
    public RequestState closePositionEntriesOrAddToCurrentEntry(List<PositionEntry> positionsToClose) {
        // A single position may be added to the current entry; several positions always build a
        // separate closing order.
        if (CollectionUtil.isEmpty(positionsToClose)) {
            return RequestState.error("Missing entries");
        }

        if (positionsToClose.size() == 1) {
            return closePositionEntry(positionsToClose.get(0));
        }

        return closePositionEntries(positionsToClose);
    }

    public RequestState closePositionEntry(PositionEntry position) {
        OrderEntry orderEntry = getOrderEntry();
        // Falls back to a fresh closing order when the position cannot join the current entry, the
        // entry already holds four legs, or it cannot take a closing leg. Short-circuiting means
        // getLegs is reached only after canCloseOrRoll confirmed the entry exists.
        if (!canCloseOrRoll(position) || orderEntry.getLegs().size() >= MAX_LEGS || !PositionClosingUtil.canAddClosingLeg(orderEntry.getLegs())) {
            return closePositionEntries(Collections.singletonList(position));
        }

        switchUnderlyingSecurity(position.getUnderlyingSecurity());
        setCurrentAccountFor(position);

        OrderEntryLeg orderEntryLeg = positionClosingService.close(position);
        List<OrderEntryLeg> legs = getOrderEntry().getLegs();
        // The closing leg is rejected if its security is already a leg.
        if (SecurityEntriesUtil.contains(legs, orderEntryLeg.getSecurity())) {
            // position already has security
            return RequestState.error("Already has security");
        }
        legs.add(orderEntryLeg);
        return RequestState.success();
    }

    public BouleBooleanReadOnlyProperty confirmDisabledProperty() {
        return confirmDisabled.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty disableOptionLegControlsProperty() {
        return disableOptionLegControls.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty disableOptionStrategyBuilderProperty() {
        return disableOptionStrategyBuilder.getReadOnlyProperty();
    }

    /**
     * Copies a public order. Its legs' underlying is switched inside loadChainForEntries, and the
     * account is left as it is. The copy is installed with its price locked and marked loaded
     * whatever the chain outcome.
     */
    public OrderEntry duplicatePublicOrder(Order originalOrder) {
        OrderEntry orderEntry = OrderEntryUtil.createFromPublicOrder(originalOrder);
        RequestState optionChainRequestState = loadChainForEntries(orderEntry.getLegs());
        optionChainRequestState.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                resetStates(orderEntry);
                setIgnoreStructureChangePriceUnlock(true); // don't change price when duplicating
                pricingState.setLimitPriceLocked(true);
                orderEntry.setLoaded();
            }
        });
        return orderEntry;
    }

    /**
     * Loads the order's legs as the working entry and enters edit mode once the chain is ready.
     */
    public OrderEntry editOrder(OrderStatus orderStatus) {
        if (orderStatus == null) {
            return null;
        }

        switchUnderlyingSecurity(orderStatus.getUnderlyingSecurity());
        setCurrentAccountFor(orderStatus);
        OrderEntry orderEntry = setupOrderEntryFromOrderStatus(orderStatus, false, new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                // The edit status has to be set after resetStates, which clears it.
                setEditOrderStatus(orderStatus);
                setIgnoreStructureChangePriceUnlock(true);
                pricingState.setLimitPriceLocked(true);
            }
        });
        return orderEntry;
    }

    public BouleBooleanReadOnlyProperty editOrderProperty() {
        return isEditOrder.getReadOnlyProperty();
    }

    public boolean getCanAddLeg() {
        return canAddLeg.getValue();
    }

    public boolean getCanAddStockLeg() {
        return canAddStockLeg.getValue();
    }

    public boolean getCanRemoveLegs() {
        return canRemoveLegs.getValue();
    }

    public OrderStatus getEditOrderStatus() {
        return editOrderStatus;
    }

    public OrderEntry getOrderEntry() {
        return orderEntry.get();
    }

    public OrderEntryBuildHelper getOrderEntryBuildHelper() {
        return orderEntryBuildHelper;
    }

    public OrderEntryPriceStepHelper getPriceStepHelper() {
        return priceStepHelper;
    }

    public ArrayProxy<OrderEntryLeg> getSortedLegs() {
        return sortedLegs;
    }

    public OrderEntryTimeInForceState getTimeInForceState() {
        return timeInForceState;
    }

    /**
     * Underlying position entry updated on the runloop @ your own risk of latency
     * It's probably latent
     *
     * @return underlying position entry.
     */
    public PositionEntry getUnderlyingPositionEntry() {
        return underlyingPositionEntry.get();
    }

    public Security getUnderlyingSecurity() {
        return loadingState.getUnderlyingSecurity();
    }

    public Security getUnderlyingSecurityFromLegs() {
        return underlyingSecurityFromLegs.get();
    }

    public OrderEntryUndoRedoState getUndoRedoState() {
        return undoRedoState;
    }

    public boolean isConfirmDisabled() {
        return confirmDisabled.getValue();
    }

    public boolean isDisableOptionLegControls() {
        return disableOptionLegControls.getValue();
    }

    public boolean isDisableOptionStrategyBuilder() {
        return disableOptionStrategyBuilder.getValue();
    }

    public boolean isEditOrder() {
        return isEditOrder.getValue();
    }

    protected boolean isIgnoreStructureChangePriceUnlock() {
        return ignoreStructureChangePriceUnlock;
    }

    public boolean isOrderEntryEmpty() {
        return orderEntryEmpty.getValue();
    }

    public boolean isOrderSubmissionInFlight() {
        return orderSubmissionInFlight.getValue();
    }

    public boolean isStockOnly() { return isStockOnly.getValue(); }

    public BouleBooleanReadOnlyProperty isStockOnlyProperty() {
        return isStockOnly.getReadOnlyProperty();
    }

    public boolean isUnderlyingPositionEntryValid() {
        return underlyingPositionEntryValid.getValue();
    }

    /**
     * Rejects an empty list or entries that mix underlyings or option chain types. Otherwise it
     * switches to the first entry's underlying and waits for the option chain state to be ready.
     * On success the chain type is set to STANDARD when there are no option entries, or to the
     * first option entry's type. The returned state then mirrors the ready state.
     */
    protected RequestState loadChainForEntries(List<? extends SecurityEntry> entries) {

        if (entries == null || entries.isEmpty()) {
            return RequestState.error("Entries cannot be empty");
        }

        if (!SecurityEntriesUtil.sameUnderlyingAndOptionChainType(entries)) {
            return RequestState.error("Entries are not all from the same underlying and option chain type");
        }

        RequestState requestState = new RequestState();

        switchUnderlyingSecurity(entries.get(0).getSecurity().getUnderlyingSecurity());

        optionChainState.getReadyState().addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState childState) {

                if (childState.isLoaded()) {
                    List<? extends SecurityEntry> optionEntries = SecurityEntriesUtil.getOptionEntries(entries);
                    if (optionEntries.isEmpty()) {
                        optionChainState.setOptionChainType(OptionChainType.STANDARD);
                    } else {
                        // Entries already passed the same-chain-type check, so the first option
                        // entry speaks for all of them.
                        SecurityEntry firstLoadedPosition = optionEntries.get(0); // loaded positions should only have one specialOptionChains type
                        optionChainState.setOptionChainType(firstLoadedPosition.getOptionChainType());
                    }
                }

                requestState.syncWithAnotherRequest(childState);
            }
        });

        return requestState;
    }

    /**
     * Drops an edit whose underlying no longer matches the loaded one. If there is no entry, or
     * the entry belongs to another underlying, it restores the top of that underlying's undo stack
     * or builds a fresh entry. The loaded underlying is assumed non-null once ready, since equals
     * is called on it.
     */
    protected void onReady() {

        if (editOrderStatus != null && !editOrderStatus.getUnderlyingSecurity().equals(loadingState.getUnderlyingSecurity())) {
            setEditOrderStatus(null); // current underlying changed the edit cannot be made
        }

        Security underlyingSecurity = loadingState.getUnderlyingSecurity();
        OrderEntry orderEntry = getOrderEntry();
        if (orderEntry == null || !underlyingSecurity.equals(orderEntry.getUnderlyingSecurity())) {
            undoRedoState.switchUnderlyingSecurity(underlyingSecurity);
            OrderEntry undoOrderEntry = undoRedoState.peek();
            orderEntry = undoOrderEntry == null ? buildOrderEntry(underlyingSecurity) : undoOrderEntry;
            setOrderEntry(orderEntry);
        }
    }

    /**
     * Reversed duplicate of a submitted order.
     */
    public OrderEntry oppositeOrder(OrderStatus originalOrder) {
        return duplicateOrder(originalOrder, true);
    }

    public BouleBooleanReadOnlyProperty orderEntryEmptyProperty() {
        return orderEntryEmpty.getReadOnlyProperty();
    }

    public BouleProperty<OrderEntry> orderEntryProperty() {
        return orderEntry;
    }

    public BouleBooleanReadOnlyProperty orderSubmissionInFlightProperty() {
        return orderSubmissionInFlight.getReadOnlyProperty();
    }

    /**
     * The order of checks matters: a null account fails first, then local validation, then the
     * in-flight guard. Only then are submission and confirmation locked, and the edit status
     * chooses between edit and new placement. Early returns leave the flags untouched, so
     * forceOrder can tell that nothing was sent.
     */
    public RequestState placeOrder(Account currentAccount) {
        if (currentAccount == null) {
            return RequestState.error("Please select an account to place the trade in");
        }

        RequestState state = new RequestState();

        // validate order
        doLocalValidationChecks(state);
        if (state.isError()) {
            return state;
        }

        if (isOrderSubmissionInFlight()) {
            // order is already being submitted
            return RequestState.error("Order has already been submitted. Please wait until completed.");
        }

        setOrderSubmissionInFlight(true);
        setConfirmDisabled(true);

        OrderEntry orderEntry = getOrderEntry();

        // send a new order or an edit order
        OrderStatus editOrderStatus = this.editOrderStatus;
        if (editOrderStatus != null) {
            return sendEditOrder(editOrderStatus, orderEntry);
        } else {
            return sendNewOrder(currentAccount, orderEntry);
        }
    }

    /**
     * Removes the leg from the live legs list; the structure tracker then drives the usual
     * recomputation.
     */
    public void removeLeg(OrderEntryLeg orderEntryLeg) {
        getOrderEntry().getLegs().remove(orderEntryLeg);
    }

    /**
     * Replaces the current entry with a roll of all given positions, built against the selected
     * chain and expirations once the chain loads. An incomplete chain load is passed through. When
     * the roll entry is in error, that entry itself becomes the reported state.
     */
    public RequestState rollPositionEntries(List<PositionEntry> positionsToRoll) {
        final RequestState requestState = new RequestState();

        if (!CollectionUtil.isNotEmpty(positionsToRoll)) {
            requestState.setErrorMessage("Empty positions");
            return requestState;
        }

        PositionEntry firstPosition = positionsToRoll.get(0);
        switchUnderlyingSecurity(firstPosition.getUnderlyingSecurity());
        setCurrentAccountFor(firstPosition);

        RequestState optionChainRequestState = loadChainForEntries(positionsToRoll);
        optionChainRequestState.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState childState) {

                if (!childState.isCompleted()) {
                    requestState.syncWithAnotherRequest(childState);
                    return;
                }

                OrderEntry entry = positionClosingService.roll(positionsToRoll,
                        optionChainState.getSelectedOptionChain(), optionChainState.getSelectedExpirations());
                resetStates(entry);
                requestState.syncWithAnotherRequest(entry.isError() ? entry : childState);
            }
        });
        return requestState;
    }

    /**
     * Adds the rolling legs to the current entry when there is room for two more legs, that is at
     * most two present, because 2 + 2 stays within MAX_LEGS. Otherwise the position is closed in a
     * fresh order and that request's outcome is reported.
     */
    public RequestState rollPositionEntry(PositionEntry positionEntry) {

        final RequestState requestState = new RequestState();

        switchUnderlyingSecurity(positionEntry.getUnderlyingSecurity());
        setCurrentAccountFor(positionEntry);
        RequestState optionChainRequestState = loadChainForEntries(Collections.singletonList(positionEntry));

        optionChainRequestState.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState childState) {

                OrderEntry orderEntry = getOrderEntry();
                if (canCloseOrRoll(positionEntry) && orderEntry.getLegs().size() <= MAX_LEGS - 2
                        && PositionClosingUtil.canAddClosingLeg(orderEntry.getLegs())) {
                    // roll position if there is room, otherwise close it
                    List<OrderEntryLeg> orderEntryLegs =
                            positionClosingService.createRollingLegs(Collections.singletonList(positionEntry),
                                    optionChainState.getSelectedExpirations());
                    List<OrderEntryLeg> currentEntriesOrderEntries = getOrderEntry().getLegs();
                    for (OrderEntryLeg orderEntryLeg : orderEntryLegs) {
                        // Every rolling leg is checked before any is added, so a duplicate
                        // security leaves the entry unchanged.
                        if (SecurityEntriesUtil.contains(currentEntriesOrderEntries, orderEntryLeg.getSecurity())) {
                            // position already has security
                            requestState.setErrorMessage("Already has security");
                            return;
                        }
                    }
                    currentEntriesOrderEntries.addAll(orderEntryLegs);
                    requestState.setLoaded();
                } else {
                    RequestState duplicateOrderRequestState = closePositionEntries(Collections.singletonList(positionEntry));
                    duplicateOrderRequestState.addCompleteListener(new RequestState.CompleteListener() {
                        @Override
                        public void onComplete(RequestState completedState) {
                            requestState.syncWithAnotherRequest(duplicateOrderRequestState);
                        }
                    });
                }
            }
        });

        return requestState;
    }

    /**
     * Runs local validation and returns at once on failure. Otherwise it runs the edit preflight
     * or the new-order preflight, the latter with a copy of the current quotes. Confirmation is
     * re-enabled, then disabled again for the preferred pause in milliseconds when that pause is
     * positive; 0 or less means no pause.
     */
    public PreflightResult runPreflight() {
        PreflightResult result = new PreflightResult();

        OrderEntry orderEntry = getOrderEntry();
        doLocalValidationChecks(result, orderEntry);
        if (result.isError()) {
            return result;
        }

        Account currentAccount = tradeSession.getCurrentAccount();
        PreflightResult preflightRequestState = isEditOrder() ? orderEntryService.editOrderPreflight(
                currentAccount, orderEntry, editOrderStatus) : orderEntryService.preflight(currentAccount,
                orderEntry, marketChangedTracker.getQuotesMapCopy());

        setConfirmDisabled(false);

        int confirmationPauseLengthMS = appSession.getOrderEntryViewPreferences().getConfirmationPauseLength();
        if (confirmationPauseLengthMS > 0) {
            setConfirmDisabled(true);
            runLoop.later(confirmationPauseLengthMS, (RunLoop.Callback) () -> setConfirmDisabled(false));
        }

        return preflightRequestState;
    }

    /**
     * The edit is sent for the edited order's own account, not the caller's account.
     */
    protected RequestState sendEditOrder(OrderStatus editOrderStatus, OrderEntry orderEntry) {
        RequestState state = orderEntryService.edit(editOrderStatus.getAccount(), editOrderStatus, orderEntry);
        orderEntryStatusMonitor.orderSent(orderEntry, editOrderStatus.getAccount());
        state.addCompleteListener(onSendOrderComplete);
        return state;
    }

    /**
     * Records the sent order with the status monitor and attaches the shared completion handler,
     * which releases the submission lock.
     */
    protected RequestState sendNewOrder(Account currentAccount, OrderEntry orderEntry) {
        RequestState newOrderRequestState = sendNewOrderWithForceCheck(currentAccount, orderEntry);
        orderEntryStatusMonitor.orderSent(orderEntry, currentAccount);
        newOrderRequestState.addCompleteListener(onSendOrderComplete);
        return newOrderRequestState;
    }

    /**
     * Forced placement carries the cancellable flag that forceOrder stored.
     */
    private OrderEntry sendNewOrderWithForceCheck(Account currentAccount, OrderEntry orderEntry) {
        if (forceOrder) {
            return orderEntryService.force(currentAccount, orderEntry, cancellableOrder);
        } else {
            return orderEntryService.place(currentAccount, orderEntry);
        }
    }

    public void setConfirmDisabled(boolean confirmDisabled) {
        this.confirmDisabled.setValue(confirmDisabled);
    }

    public void setIgnoreStructureChangePriceUnlock(boolean ignoreStructureChangePriceUnlock) {
        this.ignoreStructureChangePriceUnlock = ignoreStructureChangePriceUnlock;
    }

    public void setOrderEntry(OrderEntry orderEntry) {
        this.orderEntry.set(orderEntry);
    }

    public void setOrderSubmissionInFlight(boolean submissionInFlight) {
        orderSubmissionInFlight.setValue(submissionInFlight);
    }

    /**
     * Parses the text and floors it through QuantityUtil before setting it on the leg.
     */
    public void setQuantity(String quantity, OrderEntryLeg orderEntryLeg) {
        QuantityUtil.parseFloorAndSet(quantity, orderEntryLeg::setQuantity);
    }

    /**
     * start a stock only order based on the security and action provided
     *
     * @param stockEntry the stock position to open or add to
     * @param action     the action select for the new stock entry
     */
    public RequestState startStockOrder(Security stockEntry, Action action) {
        Objects.requireNonNull(stockEntry);
        Security underlyingSecurity = FuturesContract.lookupMappedSecurity(stockEntry.getUnderlyingSecurity());
        if (!TradableUtil.isUnderlyingTradable(underlyingSecurity)) {
            return RequestState.error("Trading " + stockEntry.getSymbol() + " is not supported");
        }

        RequestState requestState = new RequestState();
        switchUnderlyingSecurity(underlyingSecurity);
        optionChainState.getReadyState().addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {

                boolean isCryptoStockOnly = stockEntry.getAssetType().isCrypto();
                // A non-crypto security with a failed chain load leaves the current entry in place
                // but still reports the failure.
                if (state.isLoaded() || isCryptoStockOnly) {

                    if (editOrderStatus != null) {
                        setEditOrderStatus(null);
                    }

                    OrderEntry orderEntry = isCryptoStockOnly
                            ? buildCryptoOrder(stockEntry, action)
                            : buildOrder(underlyingSecurity, action);

                    resetStates(orderEntry);
                    pricingState.setLimitPriceLocked(false);
                    pricingState.schedule();
                }

                requestState.syncWithAnotherRequest(state);
            }
        });
        return requestState;
    }

    /**
     * call @startStockOrder
     *
     * @param underlyingSecurity SPY, AAPL, TSLA, etc
     * @param action         the action select for the new stock entry
     */
    public RequestState startUnderlyingOnlyOrder(Security underlyingSecurity, Action action) {
        return startStockOrder(underlyingSecurity, action);
    }

    /**
     * prepare to start a new order entry for a new underlying security
     *
     * @param security security that contains an underlying security, ignored when null
     */
    public void switchUnderlyingSecurity(Security security) {
        // A null security, or one sharing the loaded underlying, changes nothing. Otherwise the
        // entry is cleared before the new underlying is set, so onReady later restores or builds
        // an entry for it.
        if (security != null &&!UnderlyingUtil.isSameUnderlying(security, getUnderlyingSecurity())) {
            setOrderEntry(null);
            loadingState.setUnderlyingSecurity(security);
        }
    }

    public ReadOnlyProperty<PositionEntry> underlyingPositionEntryProperty() {
        return underlyingPositionEntry.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty underlyingPositionEntryValidProperty() {
        return underlyingPositionEntryValid.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Security> underlyingSecurityFromLegsProperty() {
        return underlyingSecurityFromLegs.getReadOnlyProperty();
    }

    /**
     * A null entry or an active edit disables adding and removing legs. Otherwise legs can be
     * removed when any exist. Up to MAX_LEGS legs are allowed, or one for an event-contract
     * underlying; for example, with one leg on an event contract adding is off. A stock leg may be
     * added only when a leg may be added and none is stock yet.
     */
    protected void updateOrderEntryMeta(OrderEntry orderEntry) {
        if (orderEntry == null || isEditOrder()) { // editOrder should not be able to add legs to their trades
            setCanAddLeg(false);
            setCanRemoveLegs(false);
            setCanAddStockLeg(false);
            return;
        }
        int size = orderEntry.getLegs().size();
        setCanRemoveLegs(size > 0);
        setCanAddLeg(loadingState.isUnderlyingEventContract() ? size < 1 : size < MAX_LEGS);
        setCanAddStockLeg(getCanAddLeg() && SecurityEntriesUtil.getStockEntry(orderEntry.getLegs()) == null);
    }

    public boolean usePriceEffectOverride() {
        return usePriceEffectOverride.getValue();
    }

    public BouleBooleanReadOnlyProperty usePriceEffectOverrideProperty() {
        return usePriceEffectOverride.getReadOnlyProperty();
    }

    /**
     * Returns the validation results for the current entry, which may be null.
     */
    public List<OrderEntryValidation> validateCurrentOrder() {
        return OrderEntryValidation.validate(getOrderEntry());
    }
}
