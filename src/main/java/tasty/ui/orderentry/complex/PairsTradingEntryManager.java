package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.ComplexOrderUtil;
import com.cylania.orderEntry.util.QuantityMutationUtil;
import com.cylania.preference.trading.PairsTradingPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderStatuses;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PairsEquation;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.util.PairsTradingUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.util.PriceFormatter;
import com.cylania.util.RequestState;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;
import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;
import tasty.ui.orderentry.AbstractOrderEntryManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Manager for constructing pairs-trading orders.
 */
public class PairsTradingEntryManager extends AbstractOrderEntryManager<ComplexOrderStatus, ComplexOrderEntry, PairsTradingEntryState> {

    /** The multiply operator. */
    public static final String MULTIPLY_OPERATOR = "\u00b7";
    
    /**
     * Provides a humanly-readable pairs equation representation of the given
     * arguments.
     *
     * @param leftActonSecurityEntry the left action security entry
     * @param rightActonSecurityEntry the right action security entry
     * @return the humanly-readable pairs equation representation of the given
     * arguments
     */
    public static String humanizePairsEquation(ActionSecurityEntry leftActonSecurityEntry, ActionSecurityEntry rightActonSecurityEntry) {
        // Both multipliers are one, so the result is the plain equation of the two legs with no
        // notional scaling.
        return PairsTradingUtil.toPairsEquation(null, MULTIPLY_OPERATOR, TwSymbolUtil.INSTANCE, leftActonSecurityEntry, Quantity.ONE, rightActonSecurityEntry, Quantity.ONE);
    }

    /**
     * Provides a humanly-readable pairs equation representation of the given
     * arguments.
     *
     * @param leftActonSecurityEntry the left action security entry
     * @param leftSecurityNotionalMultiplier the left quantity
     * @param rightActonSecurityEntry the right action security entry
     * @param rightSecurityNotionalMultiplier the right quantity
     * @return the humanly-readable pairs equation representation of the given
     * arguments
     */
    public static String humanizePairsEquation(ActionSecurityEntry leftActonSecurityEntry, Quantity leftSecurityNotionalMultiplier, ActionSecurityEntry rightActonSecurityEntry, Quantity rightSecurityNotionalMultiplier) {
        return PairsTradingUtil.toPairsEquation(null, MULTIPLY_OPERATOR, TwSymbolUtil.INSTANCE, leftActonSecurityEntry, leftSecurityNotionalMultiplier, rightActonSecurityEntry, rightSecurityNotionalMultiplier);
    }

    /**
     * Strong reference to the lambda; the weak observer registered on the trade session only stays
     * live while this field holds it.
     */
    private final Observer<ChangeEvent> currentAccountChanged = event -> handleAccountChanged();
    /**
     * Registered on the trade session's current account property and removed in tearDown.
     */
    private final WeakObserver<ChangeEvent> weakCurrentAccountChanged = new WeakObserver<>(currentAccountChanged);
    private final OrderEntryLegHelper orderEntryLegHelper;
    private final ComplexOrderEntryService complexOrderEntryService;

    private final UnderlyingPositionOrderViewHelper leftPositionOrderHelper;
    private final UnderlyingPositionOrderViewHelper rightPositionOrderHelper;
    private final PairsTradingEquationListsManager equationListsManager;

    private final ComplexOrderStatuses.PairsTrades workingPairsTrades;
    
    private final Observer<ChangeEvent> includeNotionalPrefObserver;

    private final RunLoopUpdater equationUpdater;
    private final RunLoopUpdater computedTriggerRatioUpdater;
    private final Observer<ChangeEvent> quoteChangeObserver;
    private final RunLoopUpdater priceStepConfigUpdater;

    /**
     * Instantiates a new pairs trading entry manager.
     *
     * @param runLoop the associated run loop
     * @param appSession the application session
     * @param tradeSession the trade session
     * @param orderEntryLegHelper the order entry leg helper
     * @param quoteService the quote service
     * @param complexOrderEntryService the complex order entry service
     * @param underlyingPositionOrderHelperProvider the underlying position
     * order helper provider
     * @param equationListsManager the equation lists manager
     */
    @Inject
    public PairsTradingEntryManager(RunLoop runLoop, AppSession appSession, TradeSession tradeSession, OrderEntryLegHelper orderEntryLegHelper, QuoteService quoteService, ComplexOrderEntryService complexOrderEntryService, Provider<UnderlyingPositionOrderViewHelper> underlyingPositionOrderHelperProvider, PairsTradingEquationListsManager equationListsManager) {
        super(runLoop, appSession, tradeSession, quoteService, new PairsTradingEntryState());

        this.orderEntryLegHelper = orderEntryLegHelper;
        this.complexOrderEntryService = complexOrderEntryService;

        // Two separate helper instances come from the provider so that each leg tracks its own
        // underlying security and position.
        this.leftPositionOrderHelper = underlyingPositionOrderHelperProvider.get();
        this.rightPositionOrderHelper = underlyingPositionOrderHelperProvider.get();
        this.equationListsManager = equationListsManager;

        OrderEntryLeg leftLeg = entryState.getLeftLeg();
        OrderEntryLeg rightLeg = entryState.getRightLeg();

        Consumer<OrderEntryLeg> orderEntryLegConfigurer = orderEntryLeg -> {
            orderEntryLeg.quantityProperty().addSimpleListener(quantity -> {
                // Rounds a fractional quantity down to a whole number of at least one. The check
                // lets zero, null and whole values through and rewrites those too, so a zero
                // quantity becomes one; for example 0 becomes 1 and 3 stays 3, while 2.5 is left
                // unchanged here.
                if (!Quantity.isNonZero(quantity) || quantity.isWhole()) {
                    // Deferred to the next run loop pass.
                    runLoop.next(() -> orderEntryLeg.setQuantity(quantity.divideFloor(1L).max(Quantity.ONE)));
                }
            });
        };
        orderEntryLegConfigurer.accept(leftLeg);
        orderEntryLegConfigurer.accept(rightLeg);

        this.workingPairsTrades = new ComplexOrderStatuses.PairsTrades(runLoop);
        // This initial source is the account itself; handleAccountChanged, called at the end of
        // the constructor, replaces it with the account's complex order statuses, or null when
        // there is no account.
        workingPairsTrades.setSource(tradeSession.getCurrentAccount());

        final PairsTradingPreferences pairsTradingPreferences = appSession.getPairsTradingPreferences();
        // Fires once immediately and again on each preference change, copying the include-notional
        // preference into the entry state; clear() detaches this observer.
        this.includeNotionalPrefObserver = BouleUtil.addWeakObserverAndTrigger(pairsTradingPreferences, PairsTradingPreferences.Property.includeNotional, event -> entryState.setRatioPriceIsThresholdBasedOnNotional(pairsTradingPreferences.isIncludeNotional()));

        // A new left security cancels any pending send, drops the old quote subscription and
        // resets the leg to quantity one. The crypto and liquidity flags are recomputed from both
        // legs, so a change on either side can switch them.
        leftLeg.addObserver(OrderEntryLeg.Property.security, event -> {
            cancel();
            if (entryState.getLeftQuote() != null) {
                quoteService.unsubscribeQuote(entryState.getLeftQuote());
            }
            Security security = leftLeg.getSecurity();
            this.leftPositionOrderHelper.setUnderlyingSecurity(security);
            workingPairsTrades.setFirst(security);
            entryState.getLeftLeg().setQuantity(Quantity.ONE);
            // Replacing the quote fires quoteChangeObserver, which moves the ratio updater's
            // last-price listener to the new quote.
            entryState.setLeftQuote(quoteService.getQuote(security));
            entryState.setLeftNotionalMultiplier(getNotionalMultiplier(security));
            entryState.setShowCryptoWarning(rightOrLeftLegIsCrypto());
            entryState.setShowLiquidityWarning(rightOrLeftLegIsLiquidity());
            entryState.setDisableMutators(rightOrLeftLegIsCrypto() || rightOrLeftLegIsLiquidity());
        });

        this.leftPositionOrderHelper.addObserver(UnderlyingPositionOrderViewHelper.Property.positionEntry, event -> {
            leftPositionOrderHelper.updateLegAction(leftLeg);
        });
        // Same handling as the left leg, mirrored for the right leg and the second working-trades
        // security.
        rightLeg.addObserver(OrderEntryLeg.Property.security, event -> {
            cancel();
            if (entryState.getRightQuote() != null) {
                quoteService.unsubscribeQuote(entryState.getRightQuote());
            }
            Security security = rightLeg.getSecurity();
            this.rightPositionOrderHelper.setUnderlyingSecurity(security);
            workingPairsTrades.setSecond(security);
            entryState.getRightLeg().setQuantity(Quantity.ONE);
            entryState.setRightQuote(quoteService.getQuote(security));
            entryState.setRightNotionalMultiplier(getNotionalMultiplier(security));
            entryState.setShowCryptoWarning(rightOrLeftLegIsCrypto());
            entryState.setShowLiquidityWarning(rightOrLeftLegIsLiquidity());
            entryState.setDisableMutators(rightOrLeftLegIsCrypto() || rightOrLeftLegIsLiquidity());
        });
        // When the include-notional setting flips, both multipliers are recomputed; they are one
        // whenever notional is excluded, so the ratio never mixes scaled and unscaled legs.
        entryState.addObserver(PairsTradingEntryState.Property.ratioPriceIncludeNotional, event -> {
            if (entryState.doesRatioPriceIncludeNotional()) {
                entryState.setLeftNotionalMultiplier(getNotionalMultiplier(entryState.getLeftLeg().getSecurity()));
                entryState.setRightNotionalMultiplier(getNotionalMultiplier(entryState.getRightLeg().getSecurity()));
            } else {
                entryState.setLeftNotionalMultiplier(Quantity.ONE);
                entryState.setRightNotionalMultiplier(Quantity.ONE);
            }
        });
        this.rightPositionOrderHelper.addObserver(UnderlyingPositionOrderViewHelper.Property.positionEntry, event -> {
            rightPositionOrderHelper.updateLegAction(rightLeg);
        });

        // Throttled to 33 ms, so bursts of leg or multiplier changes collapse into one rebuild of
        // the chart symbol, description and equation.
        this.equationUpdater = RunLoopUpdater.wrap(new Throttle(runLoop, 33L, () -> {
            entryState.setChartEquationDxSymbol(DXSymbolUtil.toPairsEquation(leftLeg, entryState.getLeftNotionalMultiplier(), rightLeg, entryState.getRightNotionalMultiplier()));
            String pairsDescription = PairsTradingEntryManager.humanizePairsEquation(leftLeg, rightLeg);
            // The " with notional" suffix is added only when notional is included and at least one
            // leg is a futures contract.
            entryState.setChartEquationDescription(entryState.doesRatioPriceIncludeNotional() && (leftLeg.isFutures() || rightLeg.isFutures()) ? pairsDescription + " with notional" : pairsDescription);
            entryState.setPairsEquation(PairsEquation.create(leftLeg.getAction(), leftLeg.getSecurity(), leftLeg.getQuantity(), rightLeg.getAction(), rightLeg.getSecurity(), rightLeg.getQuantity()));

            // Unlocks the threshold on a fresh equation so it follows the computed ratio again;
            // during an edit or duplicate the threshold loaded from the order is kept.
            if (!setupForEditOrDuplicate) {
                entryState.setRatioPriceThresholdLocked(false);
            }
        })).on(entryState, PairsTradingEntryState.Property.leftNotionalMultiplier).on(entryState, PairsTradingEntryState.Property.rightNotionalMultiplier).on(leftLeg, OrderEntryLeg.Property.values()).on(rightLeg, OrderEntryLeg.Property.values());

        // Recomputes the ratio when the equation, the mutator state or the last quotes change.
        this.computedTriggerRatioUpdater = RunLoopUpdater.wrap(new Throttle(runLoop, 33L, () -> {
            // With crypto or liquidity pool legs the computed ratio is forced to zero and no
            // quote-based ratio is computed.
            if (entryState.isDisableMutators()) {
                entryState.setComputedRatioPriceThreshold(Cost.ZERO);
                return;
            }

            Cost calculatedPairsTradeRatio = PairsTradingUtil.calcRatio(leftLeg, entryState.getLeftQuote(), entryState.getLeftNotionalMultiplier(), rightLeg, entryState.getRightQuote(), entryState.getRightNotionalMultiplier());
            entryState.setComputedRatioPriceThreshold(calculatedPairsTradeRatio);
        })).on(entryState, PairsTradingEntryState.Property.pairsEquation, PairsTradingEntryState.Property.disableMutators);

        // Quotes change by replacing the object, so the last-price listener is moved from the old
        // quote to the new one and a recompute is scheduled right away.
        quoteChangeObserver = event -> {
            if (event.getOldValue() != null) {
                computedTriggerRatioUpdater.off((Bouleable) event.getOldValue(), Quote.Property.last);
            }
            if (event.getNewValue() != null) {
                computedTriggerRatioUpdater.on((Bouleable) event.getNewValue(), Quote.Property.last);
                computedTriggerRatioUpdater.schedule();
            }
        };
        entryState.addObserver(PairsTradingEntryState.Property.rightQuote, quoteChangeObserver);
        entryState.addObserver(PairsTradingEntryState.Property.leftQuote, quoteChangeObserver);

        // Updates the price step config for the threshold ratio value based on
        // the current equation.
        this.priceStepConfigUpdater = RunLoopUpdater.wrap(new Throttle(runLoop, 33L, this::determinePriceStepConfig)).on(leftLeg, OrderEntryLeg.Property.security).on(rightLeg, OrderEntryLeg.Property.security);

        // Resets the threshold to the computed ratio unless it is locked.
        entryState.addObserver(PairsTradingEntryState.Property.computedRatioPriceThreshold, event -> {
            // A threshold the user locked by stepping or typing is not overwritten by new computed
            // ratios.
            if (entryState.isRatioPriceThresholdLocked()) {
                return;
            }
            resetPriceToUnlockedValue();
        });

        // Called once directly so the helpers and working trades match the account present at
        // construction.
        tradeSession.addObserver(TradeSession.Property.currentAccount, weakCurrentAccountChanged);
        handleAccountChanged();
    }

    @Override
    protected boolean isValidOriginalOrderEntry(ComplexOrderEntry originalOrder) {
        return ComplexOrderUtil.isPairs(originalOrder);
    }

    @Override
    protected boolean isValidOriginalOrderStatus(ComplexOrderStatus originalOrder) {
        return ComplexOrderUtil.isPairs(originalOrder);
    }

    @Override
    protected void updateEntryStateWithOriginalOrderEntry(ComplexOrderEntry complexOrderEntry) {
        updateToMatchComplexOrder(complexOrderEntry);
    }

    @Override
    protected void updateEntryStateWithOriginalOrderStatus(ComplexOrderStatus complexOrderStatus) {
        updateToMatchComplexOrder(complexOrderStatus);
    }

    private void adjustPairQuantity(NumericDirection direction, boolean large) {
        cancel();
        if (large) {
            // The large step passes 10 to the utility; the single step uses its default.
            QuantityMutationUtil.adjustMultiLegOptionQuantity(tradeSession.getCurrentAccount(), Arrays.asList(this.entryState.getLeftLeg(), this.entryState.getRightLeg()), direction, orderEntryLegHelper, 10);
        } else {
            QuantityMutationUtil.adjustMultiLegOptionQuantity(tradeSession.getCurrentAccount(), Arrays.asList(this.entryState.getLeftLeg(), this.entryState.getRightLeg()), direction, orderEntryLegHelper);
        }
    }

    /**
     * Swaps a futures security for its tradable contract: a root-only future takes the active
     * contract when one exists, otherwise a contract lookup is tried, and the future itself is
     * kept if neither lookup finds one. Non-futures pass through unchanged; null is rejected.
     */
    private Security ensureValidFutures(Security security) {
        if (security == null) {
            throw new IllegalArgumentException("security is null");
        }
        
        if (!(security instanceof FuturesSecurity)) {
            return security;
        }
       
        FuturesSecurity future = (FuturesSecurity) security;
        if (future.isRootOnly()) {
            FuturesContract activeContract = FuturesContract.lookupActiveContract(future);
            if (activeContract != null) {
                return activeContract.getSecurity();
            }
        }
        
        FuturesContract contract = FuturesContract.lookupContract(future);
        return contract != null ? contract.getSecurity() : future;
    }
    
    /**
     * The notional multiplier of the given security when the ratio price
     * includes notional, otherwise one.
     *
     * @param security the security
     * @return the multiplier
     */
    private Quantity getNotionalMultiplier(Security security) {
        return entryState.doesRatioPriceIncludeNotional() ? FuturesContract.lookupNotionalMultiplier(security) : Quantity.ONE;
    }
    
    private void handleAccountChanged() {
        // An open confirmation is re-preflighted so its result reflects the newly selected
        // account.
        if (entryState.getVisualState().isConfirmation()) {
            entryState.setPreflightResult(preflight());
        }

        Account currentAccount = tradeSession.getCurrentAccount();
        leftPositionOrderHelper.setAccount(currentAccount);
        rightPositionOrderHelper.setAccount(currentAccount);
        workingPairsTrades.setSource(currentAccount == null ? null : currentAccount.getComplexOrderStatuses());
    }

    private boolean rightOrLeftLegIsCrypto() {
        OrderEntryLeg leftLeg = entryState.getLeftLeg();
        OrderEntryLeg rightLeg = entryState.getRightLeg();
        // Each leg's asset type is read only when that leg has a security, so an empty leg is
        // never queried.
        if (leftLeg.getSecurity() == null && rightLeg.getSecurity() == null) {
            return false;
        }
        if (leftLeg.getSecurity() == null) {
            return rightLeg.getAssetType().isCrypto();
        }
        if (rightLeg.getSecurity() == null) {
            return leftLeg.getAssetType().isCrypto();
        }
        return leftLeg.getAssetType().isCrypto() || rightLeg.getAssetType().isCrypto();
    }

    private boolean rightOrLeftLegIsLiquidity() {
        OrderEntryLeg leftLeg = entryState.getLeftLeg();
        OrderEntryLeg rightLeg = entryState.getRightLeg();
        if (leftLeg.getSecurity() == null && rightLeg.getSecurity() == null) {
            return false;
        }
        if (leftLeg.getSecurity() == null) {
            return LiquidityPoolSecurity.supportsSecurity(rightLeg.getSecurity());
        }
        if (rightLeg.getSecurity() == null) {
            return LiquidityPoolSecurity.supportsSecurity(leftLeg.getSecurity());
        }
        // When both legs are set, the left leg is also checked by asset type; the right leg is
        // checked only through the security lookup.
        return leftLeg.getAssetType().isLiquidityPool() || LiquidityPoolSecurity.supportsSecurity(leftLeg.getSecurity())
                || LiquidityPoolSecurity.supportsSecurity(rightLeg.getSecurity());
    }

    /**
     * Returns NaN for a null cost. A credit comes back negative, so for example a credit of 1.25
     * becomes -1.25 after step normalization.
     */
    private double toPrice(Cost cost) {
        if (cost == null) {
            return Double.NaN;
        }
        double rawPrice = cost.getValue();
        double normalizedPrice = entryState.getPriceStepConfig().normalizeStep(rawPrice, cost.isCredit());
        return cost.isCredit() ? -normalizedPrice : normalizedPrice;
    }

    private static Security toRootFutures(Security security) {
        return security instanceof FuturesSecurity ? FuturesSecurity.rootOnly(((FuturesSecurity) security).getRootSymbol()) : security;
    }

    private void updateToMatchComplexOrder(ComplexOrder<? extends Order> complexOrder) {

        // Each order's first leg chooses the side: a long action fills the left leg, anything else
        // fills the right leg. If two orders share a direction, the later one wins.
        for (Order order : complexOrder.getOrders()) {
            ActionSecurityEntry actionSecurityEntry = order.getFirstLeg();
            OrderEntryLeg legToUpdate;
            if (actionSecurityEntry.getAction().isLong()) {
                legToUpdate = entryState.getLeftLeg();
            } else {
                legToUpdate = entryState.getRightLeg();
            }
            legToUpdate.setSecurity(actionSecurityEntry.getSecurity());
            legToUpdate.setQuantity(actionSecurityEntry.getQuantity());
        }

        entryState.setRatioPriceIsThresholdBasedOnNotional(complexOrder.getRatioPriceIsThresholdBasedOnNotional());
        entryState.setRatioPriceThreshold(complexOrder.getRatioPriceThreshold());
        entryState.setRatioPriceComparator(complexOrder.getRatioPriceComparator());
    }

    /**
     * Adds the current pairs equation, with futures reduced to their roots,
     * to the user equations unless it is already present.
     */
    public void addCurrentToUserEquations() {
        final PairsEquation currentEquation = entryState.getPairsEquation();

        // Futures are reduced to root-only securities so a saved equation is not tied to one
        // contract month.
        PairsEquation forProfilesApproved = PairsEquation.create(
                currentEquation.getLeftAction(),
                toRootFutures(currentEquation.getLeftSecurity()),
                currentEquation.getLeftQuantity(),
                currentEquation.getRightAction(),
                toRootFutures(currentEquation.getRightSecurity()),
                currentEquation.getRightQuantity());
        List<PairsEquation> currentUserEquations = equationListsManager.getUserEquations();
        // Duplicate check relies on PairsEquation equality; an equal equation is not added twice.
        if (currentUserEquations.contains(forProfilesApproved)) {
            return;
        }
        currentUserEquations.add(forProfilesApproved);
    }

    /**
     * Decreases the quantity of both legs by a single step.
     */
    public void adjustPairQuantityDown() {
        adjustPairQuantity(NumericDirection.DOWN, false);
    }

    /**
     * Decreases the quantity of both legs by a large step.
     */
    public void adjustPairQuantityDownLarge() {
        adjustPairQuantity(NumericDirection.DOWN, true);
    }

    /**
     * Increases the quantity of both legs by a single step.
     */
    public void adjustPairQuantityUp() {
        adjustPairQuantity(NumericDirection.UP, false);
    }

    /**
     * Increases the quantity of both legs by a large step.
     */
    public void adjustPairQuantityUpLarge() {
        adjustPairQuantity(NumericDirection.UP, true);
    }

    /**
     * Adjusts the size of the specified {@link OrderEntryLeg} in the direction
     * given.
     *
     * @param orderEntryLeg the {@link OrderEntryLeg} to adjust
     * @param direction the direction to take
     */
    public void adjustQuantity(OrderEntryLeg orderEntryLeg, NumericDirection direction) {
        if (orderEntryLeg == null) {
            return;
        }
        QuantityMutationUtil.adjustSingle(tradeSession.getCurrentAccount(), orderEntryLeg, direction, orderEntryLegHelper);
    }

    @Override
    public void clear() {
        super.clear();

        // Detaches the include-notional preference observer, so after clear() preference changes
        // no longer reach the entry state.
        includeNotionalPrefObserver.observe(null);
    }

    /**
     * Examines the ratio price threshold and determines if we should adjust its
     * value down one increment or if we need to switch its sign instead.
     */
    public void decrementRatioPriceThreshold() {
        cancel();

        PairsTradingEntryState state = getEntryState();
        PriceStepConfig priceStepConfig = state.getPriceStepConfig();
        double ratioPriceThresholdValue = state.getRatioPriceThreshold();
        double decrementRatioPriceThresholdValue;
        // The threshold is signed. A negative value moves further from zero by stepping its
        // magnitude up. A positive value at the lowest price drops to zero rather than below the
        // step range. Zero steps to minus the lowest price, so repeated decrements pass cleanly
        // through zero.
        if (ratioPriceThresholdValue < 0) {
            decrementRatioPriceThresholdValue = -priceStepConfig.increment(-ratioPriceThresholdValue, false);
        } else if (ratioPriceThresholdValue > 0) {
            decrementRatioPriceThresholdValue = NumberUtil.nearlyEqual(ratioPriceThresholdValue, priceStepConfig.getLowestPrice()) ? 0 : priceStepConfig.decrement(ratioPriceThresholdValue, false);
        } else {
            decrementRatioPriceThresholdValue = -priceStepConfig.getLowestPrice();
        }
        state.setRatioPriceThreshold(decrementRatioPriceThresholdValue);
        // Locks the threshold so later computed ratios do not replace the value the user stepped
        // to.
        state.setRatioPriceThresholdLocked(true);
    }

    /**
     * Uses the left and right legs to determine the price step config and
     * price formatter for the ratio price threshold.
     */
    public void determinePriceStepConfig() {
        PairsTradingEntryState state = getEntryState();
        Tuple<PriceStepConfig, PriceFormatter> pricingDetails = PairsTradingUtil.determinePricingDetails(state.getLeftLeg(), state.getRightLeg(), state.doesRatioPriceIncludeNotional());

        state.setPriceStepConfig(pricingDetails.getFirst());
        state.setPriceFormatter(pricingDetails.getSecond());
    }

    /**
     * The position order helper configured to match the security in the left
     * leg.
     * @return the left position order helper
     */
    public UnderlyingPositionOrderViewHelper getLeftPositionOrderHelper() {
        return leftPositionOrderHelper;
    }

    /**
     * The position order helper configured to match the security in the right
     * leg.
     * @return the right position order helper
     */
    public UnderlyingPositionOrderViewHelper getRightPositionOrderHelper() {
        return rightPositionOrderHelper;
    }

    /**
     * The total trade {@link Cost} of the {@link PairsTradingEntryState}.
     *
     * @return the total trade cost
     */
    public Cost getTotalTradeCost() {
        return entryState.getTotalTradeCost();
    }

    /**
     * The {@link BouleArray} of working pairs trades for the current account
     * and securities.
     *
     * @return the pairs trades
     */
    public BouleArray<ComplexOrderStatus> getWorkingPairsTrades() {
        return this.workingPairsTrades.getOrderStatuses();
    }

    /**
     * Examines the ratio price threshold and determines if we should adjust its
     * value up one increment or if we need to switch its sign instead.
     */
    public void incrementRatioPriceThreshold() {
        cancel();

        PairsTradingEntryState state = getEntryState();
        PriceStepConfig priceStepConfig = state.getPriceStepConfig();
        double ratioPriceThresholdValue = state.getRatioPriceThreshold();
        double incrementRatioPriceThresholdValue;
        // Mirror of the decrement: a negative value at minus the lowest price jumps to zero, other
        // negatives shrink in magnitude, and zero goes to the lowest price.
        if (ratioPriceThresholdValue < 0) {
            incrementRatioPriceThresholdValue = NumberUtil.nearlyEqual(ratioPriceThresholdValue, -priceStepConfig.getLowestPrice()) ? 0 : -priceStepConfig.decrement(-ratioPriceThresholdValue, false);

        } else if (ratioPriceThresholdValue > 0) {
            incrementRatioPriceThresholdValue = priceStepConfig.increment(ratioPriceThresholdValue, false);
        } else {
            incrementRatioPriceThresholdValue = priceStepConfig.getLowestPrice();
        }
        state.setRatioPriceThreshold(incrementRatioPriceThresholdValue);
        state.setRatioPriceThresholdLocked(true);
    }

    @Override
    protected PreflightResult preflight() {
        ComplexOrderEntry complexOrderEntry = entryState.toComplexOrderEntry();
        // An edit is checked against the original order status; a new order uses a plain
        // preflight.
        return entryState.isEdit() ? complexOrderEntryService.editOrderPreflight(tradeSession.getCurrentAccount(), complexOrderEntry, entryState.getOriginalOrderStatus()) : complexOrderEntryService.preflight(tradeSession.getCurrentAccount(), complexOrderEntry);
    }

    @Override
    protected void resetPriceToUnlockedValue() {
        // Applied only while unlocked; a null computed ratio sets the threshold to NaN.
        entryState.setRatioPriceThreshold(toPrice(entryState.getComputedRatioPriceThreshold()));
    }

    @Override
    protected RequestState sendOrder(boolean force) {
        ComplexOrderEntry complexOrderEntry = entryState.toComplexOrderEntry();
        if (entryState.isEdit()) {
            complexOrderEntryService.edit(tradeSession.getCurrentAccount(), entryState.getOriginalOrderStatus(), complexOrderEntry);
        } else {
            // force is honoured only for new orders; an edit always goes through edit.
            if (force) {
                complexOrderEntryService.force(tradeSession.getCurrentAccount(), complexOrderEntry);
            } else {
                complexOrderEntryService.place(tradeSession.getCurrentAccount(), complexOrderEntry);
            }
        }
        return complexOrderEntry;
    }

    /**
     * Sets the security for the left leg.
     *
     * @param left the security
     */
    public void setLeftSecurity(Security left) {
        entryState.getLeftLeg().setSecurity(ensureValidFutures(left));
    }

    /**
     * Sets the pairs equation property.
     *
     * @param pairsEquation the pairs equation to represent
     */
    public void setPairsEquation(PairsEquation pairsEquation) {
        Objects.requireNonNull(pairsEquation);
        // The state is cleared before loading the equation, and each quantity is set after its
        // security because a security change resets that leg's quantity to one.
        clear();
        setLeftSecurity(pairsEquation.getLeftSecurity());
        entryState.getLeftLeg().setQuantity(pairsEquation.getLeftQuantity());

        setRightSecurity(pairsEquation.getRightSecurity());
        entryState.getRightLeg().setQuantity(pairsEquation.getRightQuantity());
    }

    /**
     * Sets the security for the right leg.
     *
     * @param right the security
     */
    public void setRightSecurity(Security right) {
        entryState.getRightLeg().setSecurity(ensureValidFutures(right));
    }

    /**
     * Swaps the security and quantities between the left and right legs.
     */
    public void swap() {
        cancel();

        OrderEntryLeg left = entryState.getLeftLeg();
        Security leftSecurity = left.getSecurity();
        Quantity leftQuantity = left.getQuantity();

        OrderEntryLeg right = entryState.getRightLeg();
        Security rightSecurity = right.getSecurity();
        Quantity rightQuantity = right.getQuantity();

        // Setting each security resets that leg's quantity to one through its observer, so every
        // quantity is set after its security.
        left.setSecurity(rightSecurity);
        left.setQuantity(rightQuantity);
        right.setSecurity(leftSecurity);
        right.setQuantity(leftQuantity);
    }

    @Override
    public void tearDown() {
        // The throttled updaters are torn down and the account observer is removed so the run loop
        // and trade session no longer call back into this manager.
        priceStepConfigUpdater.tearDown();
        computedTriggerRatioUpdater.tearDown();
        equationUpdater.tearDown();

        tradeSession.removeObserver(TradeSession.Property.currentAccount, weakCurrentAccountChanged);
    }

    /**
     * Toggles the direction of the specified order entry leg.
     *
     * @param legToToggle the leg to toggle
     */
    public void toggleLegAction(OrderEntryLeg legToToggle) {
        legToToggle.setAction(legToToggle.getAction().getOpposite());
    }

    /**
     * Updates the ratio trigger price from the given text. The
     * {@link PriceStepConfig} and {@link PriceFormatter} active in the current
     * state as determined by {@link #determinePriceStepConfig()} are in effect.
     *
     * @param text the text to convert into a real value
     * @return the canonical string message
     */
    public String updateRatioPriceThreshold(String text) {
        Tuple<String, Double> result = formatPriceText(text);
        String canonical = result.getFirst();
        Double triggerPrice = result.getSecond();

        // Text that does not parse to a finite number leaves the threshold unchanged; the
        // canonical text is still returned.
        if (NumberUtil.isFinite(triggerPrice)) {
            entryState.setRatioPriceThreshold(triggerPrice);
            entryState.setPriceLocked(true);
        }

        return canonical;
    }
}
