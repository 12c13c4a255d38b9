/*
 * Manages one bracket order while it is being built in the UI: a profit-taking closing order and a
 * stop-loss closing order, with an opening trigger order when the bracket starts from the order
 * being edited. Each startBracketOrder overload validates its source, clears the previous state,
 * builds a ComplexOrderEntry (OTOCO with a trigger, OCO without) and publishes its parts as
 * observable properties, then resumes, recalculates and snaps prices. Constructor observers move
 * throttled pricing and time-in-force updates from old to new entries and feed calculator results
 * back into the closing orders while paused. beginConfirmation pauses and preflights, and
 * sendBracketOrder places the order and clears on success.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.ComplexOrderUtil;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.orderEntry.util.QuantityMutationUtil;
import com.cylania.preference.trading.BracketOrderPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.BracketResult;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.StopLimitOrderHelper;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ImmutableList;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.OptionalLong;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;
import tasty.runloop.InitialDelayThrottle;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;
import tasty.ui.orderentry.complex.bracket.BracketPriceStepHelper;
import tasty.ui.orderentry.complex.bracket.BracketProfitabilityCalculator;
import tasty.ui.orderentry.complex.bracket.BracketProfitabilityCalculatorFactory;
import tasty.ui.orderentry.complex.bracket.PositionEntryBracketProfitabilityCalculator;
import tasty.ui.util.PercentStepperHelper;

@Reusable
public class BracketOrderEntryManager extends BouleObject {

    /**
     * Integer division gives 33 milliseconds, about thirty ticks a second; the two throttles built
     * in the constructor use the same 1000l / 30l expression inline.
     */
    public static final long UPDATE_INTERVAL = 1000 / 30;

    /**
     * The stop order types returned by getStopOrderTypes, built from OrderType.STOP_LIKE.
     */
    private static final List<OrderType> STOP_ORDER_TYPES =
            ImmutableList.of(OrderType.STOP_LIKE);

    /**
     * Change-event keys. closingOnly, complexOrderEntry and validationMessages back plain fields
     * whose setters fire events by hand through willTrigger and trigger; most other keys belong to
     * a property object declared below.
     */
    public static enum Property implements Key {
        triggerEntry, sourceEntry, validationMessages, closeAtProfitEntry,
        stopLossEntry, complexOrderEntry, maxProfitPercent, stopLossPercent,
        inputMode, sourceMode, bracketResult,
        paused, closingOnly, stopOrderTypeSelectorDisabled,
        startingPointDescription, showBracketButton, stopLimitInputFieldVisible,
        triggerTimeInForceOptions, closeAtProfitTimeInForceOptions, stopLossTimeInForceOptions,
        tradeCost, totalCost, sourceModePositionEntry, preflightResult,
        visualMode, confirmDisabled, confirmDisabledByTime, errorMessage, orderInFlight,
        positionsMark, positionsCurrentValue, sourceSecurity,
    }

    /**
     * Selects the calculator path in recalculate: PERCENT calls calculateByPercent and PRICE calls
     * calculateWithPrice. Order-entry sources start in PRICE; position and order-status sources
     * start in PERCENT.
     */
    public static enum InputMode {
        PERCENT, PRICE,
    }

    /**
     * NONE after clear, EDIT after any successful start, CONFIRM between beginConfirmation and
     * cancelConfirmation or a successful send.
     */
    public static enum VisualMode {
        NONE, EDIT, CONFIRM; 

        public boolean isConfirm() {
            return CONFIRM == this;
        }

        public boolean isEdit() {
            return EDIT == this;
        }
    }

    /**
     * Always the first element of sourceEntries, or null when that array is empty; the array
     * listener in the constructor keeps it in step, so set the array rather than this property.
     */
    private final BouleReadOnlyWrapperProperty<SecurityEntry> sourceEntry = new BouleReadOnlyWrapperProperty<>(this, Property.sourceEntry);
    /**
     * Positions or legs the bracket is built from. Order-entry and order-status sources are sorted
     * with SecurityComparators; position lists are kept in the order given.
     */
    private final BouleArray<SecurityEntry> sourceEntries = new ArrayProxy<>();

    /**
     * The opening order of an OTOCO bracket. It is null for position and order-status sources, and
     * getPriceStepConfig picks its source based on whether it is null.
     */
    private final BouleReadOnlyWrapperProperty<OrderEntry> triggerEntry =
        new BouleReadOnlyWrapperProperty<>(this, Property.triggerEntry);

    /**
     * Plain list replaced wholesale by setValidationMessages; only validationChecks fills it with
     * RequestState error messages.
     */
    private List<String> validationMessages = Collections.emptyList();

    /**
     * The limit-type closing order. Setting it moves the pricing and time-in-force subscriptions
     * from the old entry to the new one.
     */
    private final BouleReadOnlyWrapperProperty<OrderEntry> closeAtProfitEntry =
        new BouleReadOnlyWrapperProperty<>(this, Property.closeAtProfitEntry);

    /**
     * The stop closing order. Changing it also feeds stopLimitOrderHelper and reruns the stop
     * order type check.
     */
    private final BouleReadOnlyWrapperProperty<OrderEntry> stopLossEntry =
        new BouleReadOnlyWrapperProperty<>(this, Property.stopLossEntry);

    /**
     * Kept in two-way sync with maxProfitPercentStepper by listeners in the constructor; a change
     * schedules a recalculation.
     */
    private final BouleProperty<Percent> maxProfitPercent =
        new BouleProperty<>(this, Property.maxProfitPercent);
    private final BouleProperty<Percent> stopLossPercent =
        new BouleProperty<>(this, Property.stopLossPercent);

    /**
     * Defaults to PRICE; every start method sets it explicitly for its source.
     */
    private final BouleProperty<InputMode> inputMode =
        new BouleProperty<>(this, Property.inputMode, InputMode.PRICE);

    /**
     * Null means no bracket is in progress. Changes are debounced into a single
     * handleSourceModeChange on the run loop.
     */
    private final BouleReadOnlyWrapperProperty<BracketOrderSourceMode> sourceMode =
        new BouleReadOnlyWrapperProperty<>(this, Property.sourceMode);

    /**
     * While true, recalculate returns without work and pricingUpdater is cancelled; setting it to
     * false schedules a recalculation.
     */
    private final BouleBooleanProperty paused =
        new BouleBooleanProperty(this, Property.paused);
    /**
     * Pause state saved just before bracketResult changes and restored just after, so writing a
     * result into the entries does not leave the manager paused or unpaused by accident.
     */
    private boolean previousPauseState;

    // Complex order entry stuff
    private ComplexOrderEntry complexOrderEntry;
    /**
     * Latest calculator output. Its before-observer copies the prices and percents into the
     * closing orders, so setting this property changes the entries.
     */
    private final BouleReadOnlyWrapperProperty<BracketResult> bracketResult =
        new BouleReadOnlyWrapperProperty<>(this, Property.bracketResult);

    /**
     * Kept in a field because only the WeakObserver wrapper is registered with the tracker; the
     * field keeps the lambda reachable for as long as this manager is.
     */
    private final Observer<StructureChangedEvent> structureChangedEventObserver = event -> handleStructureChange(event);
    private final WeakObserver<StructureChangedEvent> weakStructureChangedEventWeakObserver = new WeakObserver<>(structureChangedEventObserver);

    /**
     * Same pattern for the quantity observer attached to the current source entry through
     * addQuantityObserver.
     */
    private final Observer<ChangeEvent> legQuantityObserver = event -> handleLegQuantityChange(event);
    private final WeakObserver<ChangeEvent> weakLegQuantityObserver = new WeakObserver<>(legQuantityObserver);


    /**
     * True for position and order-status sources and false for order-entry sources; it is set by
     * the start methods, not by clear.
     */
    private boolean closingOnly = false;

    /**
     * Set by the stop order type check in the constructor; true forces the stop-loss order to
     * STOP_LIMIT.
     */
    private final BouleBooleanProperty stopOrderTypeSelectorDisabled =
        new BouleBooleanProperty(this, Property.stopOrderTypeSelectorDisabled, false);

    /**
     * Label for where the bracket started, for example a translated symbol followed by "
     * Position", set in handleSourceModeChange.
     */
    private final BouleReadOnlyWrapperProperty<String> startingPointDescription =
        new BouleReadOnlyWrapperProperty<>(this, Property.startingPointDescription);
    /**
     * Recomputed on every structure change from canStartBracketOrder and whether the order entry
     * manager is editing an existing order.
     */
    private final BouleBooleanProperty showBracketButton =
        new BouleBooleanProperty(this, Property.showBracketButton);

    /**
     * Every user step or typed price on the trigger's limit price first sets the shared pricing
     * state's limit-price lock, then applies the change through the base helper.
     */
    private final BracketPriceStepHelper triggerOrderLimitPrice =
        new BracketPriceStepHelper(this, triggerEntry, OrderEntry::limitPriceProperty) {
            private void lockLimitPrice() {
                orderEntryPricingState.setLimitPriceLocked(true);
            }

            @Override
            public void decrement(boolean largeStep) {
                lockLimitPrice();
                super.decrement(largeStep);
            }
            @Override
            public void increment(boolean largeStep) {
                lockLimitPrice();
                super.increment(largeStep);
            }
            @Override
            public void updatePriceFromInput(String inputText) {
                lockLimitPrice();
                super.updatePriceFromInput(inputText);
            }
        };
    /**
     * Step helpers are each bound to one entry property and follow whichever entry the wrapped
     * property currently holds.
     */
    private final BracketPriceStepHelper triggerOrderStopTrigger =
        new BracketPriceStepHelper(this, triggerEntry, OrderEntry::stopTriggerProperty);

    /**
     * Also used by normalizeLimitPrices to snap the profit limit price after each start.
     */
    private final BracketPriceStepHelper closeAtProfitOrderLimitPrice =
        new BracketPriceStepHelper(this, closeAtProfitEntry, OrderEntry::limitPriceProperty);
    private final BracketPriceStepHelper stopLossOrderStopTrigger =
        new BracketPriceStepHelper(this, stopLossEntry, OrderEntry::stopTriggerProperty);
    /**
     * Also used by normalizeLimitPrices to snap the stop-loss limit price after each start.
     */
    private final BracketPriceStepHelper stopLossOrderLimitPrice =
        new BracketPriceStepHelper(this, stopLossEntry, OrderEntry::limitPriceProperty);


    /**
     * Created with the underlying-profit preference default, a one-percent value and zero;
     * setDefaultPercents later replaces its default per asset type. Its input percent feeds
     * maxProfitPercent.
     */
    private final PercentStepperHelper maxProfitPercentStepper =
        PercentStepperHelper.create(
                BracketOrderPreferences.DEFAULT_UNDERLYING_PROFIT,
                Percent.ONE_PERCENT, Percent.ZERO,
                null,
                NumberFormatUtil::percentWithFraction2);
    /**
     * Built like the profit stepper but with null where that one passes zero, starting from the
     * underlying-loss preference default.
     */
    private final PercentStepperHelper stopLostPercentStepper =
        PercentStepperHelper.create(
                BracketOrderPreferences.DEFAULT_UNDERLYING_LOSS,
                Percent.ONE_PERCENT, null,
                null, NumberFormatUtil::percentWithFraction2);

    /**
     * Starts true; recalculate sets it to true only while the stop-loss order type is STOP_LIMIT.
     */
    private final BouleBooleanProperty stopLimitInputFieldVisible =
        new BouleBooleanProperty(this, Property.stopLimitInputFieldVisible, true);

    // Collections
    private final BouleReadOnlyWrapperProperty<List<TimeInForce>> triggerTimeInForceOptions =
        new BouleReadOnlyWrapperProperty<>(this, Property.triggerTimeInForceOptions, Collections.emptyList());

    /**
     * Recomputed by updateTimeInForce from the trigger and the profit order; it starts as an empty
     * list.
     */
    private final BouleReadOnlyWrapperProperty<List<TimeInForce>> closeAtProfitTimeInForceOptions =
        new BouleReadOnlyWrapperProperty<>(this, Property.closeAtProfitTimeInForceOptions, Collections.emptyList());

    private final BouleReadOnlyWrapperProperty<List<TimeInForce>> stopLossTimeInForceOptions =
        new BouleReadOnlyWrapperProperty<>(this, Property.stopLossTimeInForceOptions, Collections.emptyList());

    /**
     * Per-quantity cost of the source. In ORDER_ENTRY mode it is bound to the order entry's limit
     * cost, which is why setTradeCost unbinds it before setting a value.
     */
    private final BouleReadOnlyWrapperProperty<Cost> tradeCost = new BouleReadOnlyWrapperProperty<>(this, Property.tradeCost);

    /**
     * Total cost of the source. In ORDER_ENTRY mode orderEntryPricingListener writes it, and
     * setTotalCost tears that listener down first.
     */
    private final BouleReadOnlyWrapperProperty<Cost> totalCost =
        new BouleReadOnlyWrapperProperty<>(this, Property.totalCost);

    /**
     * Subscription to the shared order entry pricing, present only after an ORDER_ENTRY source
     * mode change; it is torn down before being replaced or overridden.
     */
    private TearDownable orderEntryPricingListener;

    /**
     * Mirrors sourceMode == POSITION_ENTRY and also drives the quantity-field-disabled and
     * trade-price-note properties.
     */
    private final BouleBooleanProperty sourceModePositionEntry =new BouleBooleanProperty(this, Property.sourceModePositionEntry, false);

    // Result states
    private final BouleReadOnlyWrapperProperty<PreflightResult> preflightResult =
        new BouleReadOnlyWrapperProperty<>(this, Property.preflightResult);

    /**
     * Set only through setVisualMode; the account observer in the constructor preflights again
     * when this is CONFIRM.
     */
    private final BouleReadOnlyWrapperProperty<VisualMode> visualMode =
        new BouleReadOnlyWrapperProperty<>(this, Property.visualMode);

    /**
     * True during the configured confirmation pause after beginConfirmation.
     */
    private final BouleBooleanProperty confirmDisabledByTime = new BouleBooleanProperty(this, Property.confirmDisabledByTime, false);
    private final BouleReadOnlyWrapperProperty<String> errorMessage =
        new BouleReadOnlyWrapperProperty<>(this, Property.errorMessage);
    /**
     * True from the call to place until its completion listener runs; sendBracketOrder refuses a
     * second send while set.
     */
    private final BouleBooleanProperty orderInFlight =
        new BouleBooleanProperty(this, Property.orderInFlight, false);

    /**
     * Recomputed whenever either listed key changes: true while the confirmation pause runs or an
     * order is in flight.
     */
    private final DerivedProperty<Boolean, BracketOrderEntryManager> confirmDisabled =
        new DerivedProperty<>(this, Property.confirmDisabled, false, manager ->
                manager.isConfirmDisabledByTime() || manager.isOrderInFlight(),
                confirmDisabledByTime.getKey(), orderInFlight.getKey());

    /**
     * Bound live to a single position's per-quantity value, or set once from the aggregated stats
     * for several positions; it is null outside POSITION_ENTRY mode.
     */
    private final BouleReadOnlyWrapperProperty<Cost> positionsMark = new BouleReadOnlyWrapperProperty<>(this, Property.positionsMark, null);

    /**
     * Same binding rule as positionsMark, using the position's total current value.
     */
    private final BouleReadOnlyWrapperProperty<Cost> positionsCurrentValue = new BouleReadOnlyWrapperProperty<>(this, Property.positionsCurrentValue, null);

    /**
     * Underlying security of the source, set in handleSourceModeChange for each mode.
     */
    private final BouleReadOnlyWrapperProperty<Security> sourceSecurity =
        new BouleReadOnlyWrapperProperty<>(this, Property.sourceSecurity, null);

    // Dependencies

    private final RunLoop runLoop;

    private final OrderEntryManager orderEntryManager;

    private final OrderEntryPricingState orderEntryPricingState;

    private final ComplexOrderEntryService complexOrderEntryService;

    private final OrderEntryPreferenceHelper orderEntryPreferenceHelper;

    private final TradeSession tradeSession;

    private final StopLimitOrderHelper stopLimitOrderHelper;

    private final OrderEntryLegHelper orderEntryLegHelper;

    private final AppSession appSession;

    private final OrderEntryMutationHelper orderEntryMutationHelper;

    /**
     * Runs the stop order type check at most once per tick after stopLossEntry changes.
     */
    private final RunLoopUpdater stopOrderTypeSelectorDisabledUpdater;



    /**
     * Throttled trigger for recalculate, watching the percents, input mode, source entry and the
     * child entries' price and type properties.
     */
    private final RunLoopUpdater pricingUpdater;

    /**
     * Throttled trigger for updateTimeInForce, watching the time-in-force properties of all three
     * entries.
     */
    private final RunLoopUpdater timeInForceUpdater;

    /**
     * Listener on the current trigger entry's order type; it is torn down whenever the trigger
     * entry is replaced or cleared.
     */
    private TearDownable triggerEntryOrderTypeListener;

    // Source mode change work is debounced to a tick
    private final ScheduleOnce sourceModeChangedScheduler;

    /**
     * Wires the observers that drive all later behaviour: structure and order entry changes start
     * or clear brackets, entry swaps move throttled subscriptions, and bracketResult writes back
     * prices under a temporary pause.
     */
    @SuppressWarnings("unchecked") 
    @Inject
    public BracketOrderEntryManager(
        RunLoop runLoop,
        OrderEntryManager orderEntryManager,
        OrderEntryPricingState orderEntryPricingState,
        StructureChangedTracker structureChangedTracker,
        ComplexOrderEntryService complexOrderEntryService,
        OrderEntryPreferenceHelper orderEntryPreferenceHelper,
        TradeSession tradeSession,
        OrderTypesCalculator orderTypesCalculator,
        StopLimitOrderHelper stopLimitOrderHelper,
        OrderEntryLegHelper orderEntryLegHelper,
        AppSession appSession,
        OrderEntryMutationHelper orderEntryMutationHelper
    ) {
        this.runLoop = runLoop;
        this.orderEntryManager = orderEntryManager;
        this.orderEntryPricingState = orderEntryPricingState;
        this.complexOrderEntryService = complexOrderEntryService;
        this.orderEntryPreferenceHelper = orderEntryPreferenceHelper;
        this.tradeSession = tradeSession;
        this.stopLimitOrderHelper = stopLimitOrderHelper;
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.appSession = appSession;
        this.orderEntryMutationHelper = orderEntryMutationHelper;

        // Registered through the weak wrapper; the strong lambda is held in a field of this class.
        structureChangedTracker.addObserver(weakStructureChangedEventWeakObserver);

        // Determine the enabled state of the stop order type selection
        stopOrderTypeSelectorDisabledUpdater = RunLoopUpdater.wrap(new ScheduleOnce(this.runLoop, () -> {
            // Runs on the run loop after the stop-loss entry changes, and does nothing until both
            // a source entry and a stop-loss entry exist.
            SecurityEntry sourceEntry = getSourceEntry();
            OrderEntry closeOrderEntry = getStopLossEntry();
            if (closeOrderEntry == null || sourceEntry == null) {
                return;
            }
            // If the order types allowed for the source under the stop-loss time in force exclude
            // STOP_MARKET, or the stop-loss has more than one leg, the selector is locked and the
            // order is forced to STOP_LIMIT. A multi-leg spread's stop-loss therefore always
            // becomes STOP_LIMIT.
            if (!orderTypesCalculator.forEntry(sourceEntry, closeOrderEntry.getTimeInForce()).contains(OrderType.STOP_MARKET)
                    || !closeOrderEntry.isSingleLeg()) {
                setStopOrderTypeSelectorDisabled(true);
                closeOrderEntry.setOrderType(OrderType.STOP_LIMIT);
            } else {
                setStopOrderTypeSelectorDisabled(false);
            }
        }))
        .on(this, Property.stopLossEntry);

        // Keeps sourceEntry equal to the first element of sourceEntries, or null for a null or
        // empty array.
        sourceEntries.addSimpleArrayListener(array -> {
            setSourceEntry((array == null || array.isEmpty()) ? null :
                    array.getFirstObject());
        });

        // Moves the quantity observer from the previous source entry to the new one, then resets
        // both percents to the preference defaults for the new entry's asset type.
        addObserver(Property.sourceEntry, event -> {
            if (event.getOldValue() != null) {
                removeQuantityObserver((SecurityEntry) event.getOldValue());
            }
            SecurityEntry sourceEntry = getSourceEntry();
            if (sourceEntry == null) {
                return;
            }

            addQuantityObserver(sourceEntry);
            setDefaultPercents(orderEntryPreferenceHelper, sourceEntry);
        });

        // Bursts of property changes within the 33 ms throttle window end in a call to recalculate
        // rather than one call per change.
        pricingUpdater = new RunLoopUpdater(
            new InitialDelayThrottle(runLoop, 1000l / 30l, () -> recalculate())
        );

        // Source-level inputs; entry-level prices are added and removed by the entry listeners
        // below.
        pricingUpdater
        .on(this, Property.inputMode, Property.maxProfitPercent, Property.stopLossPercent,
                Property.sourceEntry);

        timeInForceUpdater = new RunLoopUpdater(
            new InitialDelayThrottle(runLoop, 1000l / 30l, () -> updateTimeInForce())
        );

        // When the profit order is replaced, the pricing and time-in-force subscriptions follow
        // it, and time-in-force options are recomputed even when the new entry is null.
        closeAtProfitEntry.addListener((oldEntry, newEntry) -> {
            if (oldEntry != null) {
                pricingUpdater.off(oldEntry.limitPriceProperty());
                timeInForceUpdater.off(oldEntry.timeInForceProperty());
            }
            if (newEntry != null) {
                pricingUpdater.on(newEntry.limitPriceProperty());
                timeInForceUpdater.on(newEntry.timeInForceProperty());
            }
            timeInForceUpdater.schedule();
        });
        // The stop-loss order also watches its stop trigger and order type, because both change
        // the calculator result and the visibility of the stop-limit field.
        stopLossEntry.addListener((oldEntry, newEntry) -> {
            if (oldEntry != null) {
                pricingUpdater.off(
                    oldEntry.limitPriceProperty(), oldEntry.stopTriggerProperty(),
                    oldEntry.orderTypeProperty()
                );
                timeInForceUpdater.off(oldEntry.timeInForceProperty());
            }
            if (newEntry != null) {
                pricingUpdater.on(
                    newEntry.limitPriceProperty(), newEntry.stopTriggerProperty(),
                    newEntry.orderTypeProperty()
                );
                timeInForceUpdater.on(newEntry.timeInForceProperty());
            }
            stopLimitOrderHelper.setOrderEntry(newEntry);
            timeInForceUpdater.schedule();
        });

        // Subscriptions for the trigger order move with the entry, keyed by OrderEntry property
        // names, including the good-til-canceled date for time in force.
        triggerEntry.addListener((oldEntry, newEntry) -> {
            if (oldEntry != null) {
                // The order-type listener is always created when an entry is set, so it exists
                // whenever there is an old entry to detach.
                triggerEntryOrderTypeListener.tearDown();
                pricingUpdater.off(oldEntry,
                    OrderEntry.Property.orderType,
                    OrderEntry.Property.limitPrice,
                    OrderEntry.Property.stopTriggerPrice
                );
                timeInForceUpdater.off(oldEntry,
                    OrderEntry.Property.timeInForce,
                    OrderEntry.Property.goodTilCanceledAt
                );
            }
            if (newEntry != null) {
                // MARKET is refused for the trigger: the type reverts to the previous one, or to
                // LIMIT when the previous one was also MARKET. For example LIMIT to MARKET ends as
                // LIMIT, and STOP_LIMIT to MARKET ends as STOP_LIMIT.
                triggerEntryOrderTypeListener = newEntry.orderTypeProperty().addListener((oldType, newType) -> {
                    if (newType == OrderType.MARKET) {
                        newEntry.setOrderType(oldType == OrderType.MARKET ? OrderType.LIMIT : oldType);
                    }
                });
                pricingUpdater.on(newEntry,
                    OrderEntry.Property.orderType,
                    OrderEntry.Property.limitPrice,
                    OrderEntry.Property.stopTriggerPrice
                );
                timeInForceUpdater.on(newEntry,
                    OrderEntry.Property.timeInForce,
                    OrderEntry.Property.goodTilCanceledAt
                );
            }
            timeInForceUpdater.schedule();
        });

        // Pausing drops any pending recalculation; resuming schedules one so edits made while
        // paused are picked up.
        addObserver(Property.paused, event -> {
            if ((Boolean) event.getNewValue()) {
                pricingUpdater.cancel();
            } else {
                pricingUpdater.schedule();
            }
        });

        // Follows the order entry being edited only while the bracket was started from it: an
        // empty entry clears the bracket and anything else rebuilds it. Because the entry already
        // equals the manager's, the rebuild does not set it back on the manager.
        orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, event -> {
            if (getSourceMode() != BracketOrderSourceMode.ORDER_ENTRY) {
                return;
            }
            OrderEntry orderEntry = orderEntryManager.getOrderEntry();
            if (OrderEntryUtil.isEmpty(orderEntry)) {
                clear(BracketOrderSourceMode.ORDER_ENTRY);
            } else {
                startBracketOrder(orderEntry);
            }
        });

        // ScheduleOnce runs handleSourceModeChange on a later run-loop pass, so several sourceMode
        // changes in one call are handled once with the final value; for example clear setting
        // null followed by a start setting ORDER_ENTRY.
        sourceModeChangedScheduler = runLoop.scheduleOnce(this::handleSourceModeChange);
        sourceMode.addObserver((ChangeEvent event) -> {
            sourceModeChangedScheduler.schedule();
        });

        // Strongly registered observer deciding whether the bracket button shows; an empty or
        // missing order entry hides it and clears a bracket that came from the order entry.
        structureChangedTracker.addObserver(event -> {
            OrderEntry orderEntry = orderEntryManager.getOrderEntry();
            if (orderEntry == null || structureChangedTracker.isOrderEntryEmpty()) {
                setShowBracketButton(false);
                if (BracketOrderSourceMode.ORDER_ENTRY == getSourceMode()) {
                    clear();
                }
                return;
            }
            // isLoaded is the success state of the RequestState returned by canStartBracketOrder.
            setShowBracketButton(canStartBracketOrder(orderEntry).isLoaded() &&
                    !orderEntryManager.isEditOrder());
        });

        // Two-way binding between each stepper's input percent and the matching percent property,
        // so editing either side updates the other.
        this.maxProfitPercentStepper.inputPercentProperty().addSimpleListener(this::setMaxProfitPercent);
        this.maxProfitPercentProperty().addSimpleListener(this.maxProfitPercentStepper::setInputPercent);
        this.stopLostPercentStepper.inputPercentProperty().addSimpleListener(this::setStopLossPercent);
        this.stopLossPercentProperty().addSimpleListener(this.stopLostPercentStepper::setInputPercent);

        // Runs before the new result is stored. It pauses so that writing prices into the closing
        // orders, which pricingUpdater watches, cannot start a recalculation mid-update.
        bracketResult.addBeforeObserver(event -> {
            previousPauseState = isPaused();
            if (!isPaused()) {
                pause();
            }
            BracketResult bracketResult = (BracketResult) event.getNewValue();
            if (bracketResult != null) {
                // A non-null result always comes from recalculate, which only runs with a source,
                // so the closing orders are expected to be present here.
                getCloseAtProfitEntry().setLimitPrice(bracketResult.profitLimit.getValue());
                OrderEntry stopLossEntry = getStopLossEntry();
                stopLossEntry.setStopTriggerPrice(bracketResult.stopLossTrigger);
                stopLossEntry.setLimitPrice(bracketResult.stopLossLimit);
                if (getInputMode() == InputMode.PERCENT) {
                    Percent max = getMaxProfitPercent();
                    // In PERCENT mode the user's profit percent is kept unless it is null or
                    // differs from the result by more than five points. With 20% entered, a result
                    // of 23% keeps 20%, while 26% replaces it. PRICE mode always takes the result.
                    if (max == null || Math.abs(max.getPercentage() - bracketResult.profitPercent.getPercentage()) > 5.0d) {
                        setMaxProfitPercent(bracketResult.profitPercent);
                    }
                } else {
                    setMaxProfitPercent(bracketResult.profitPercent);
                }
                setStopLossPercent(bracketResult.stopLossPercent);
            }
        });
        // Runs after the result is stored: it drops the recalculation scheduled by the price
        // writes, restores the saved pause state, and discards any preflight or error that no
        // longer matches the new prices.
        bracketResult.addObserver(event -> {
            pricingUpdater.cancel();

            setPaused(previousPauseState);

            // Clear preflight after updating the values
            setPreflightResult(null);
            setErrorMessage(null);
        });

        // While confirming, switching account preflights again against the new account.
        tradeSession.currentAccountProperty().addObserver(event -> {
            if (getVisualMode() == VisualMode.CONFIRM) {
                preflight();
            }
        });
    }

    /**
     * Only PositionEntry and OrderEntryLeg sources get a quantity observer; other SecurityEntry
     * types are not watched for quantity changes.
     */
    private void addQuantityObserver(SecurityEntry sourceEntry) {
        if (sourceEntry instanceof PositionEntry) {
            ((PositionEntry) sourceEntry)
            .addObserver(PositionEntry.Property.quantity, weakLegQuantityObserver);
        } else if (sourceEntry instanceof OrderEntryLeg) {
            ((OrderEntryLeg) sourceEntry)
            .addObserver(OrderEntryLeg.Property.quantity, weakLegQuantityObserver);
        }
    }

    /**
     * Mirrors addQuantityObserver so the same weak observer is removed from the same property key.
     */
    private void removeQuantityObserver(SecurityEntry sourceEntry) {
        if (sourceEntry instanceof PositionEntry) {
            ((PositionEntry) sourceEntry)
            .removeObserver(PositionEntry.Property.quantity, weakLegQuantityObserver);
        } else if (sourceEntry instanceof OrderEntryLeg) {
            ((OrderEntryLeg) sourceEntry)
            .removeObserver(OrderEntryLeg.Property.quantity, weakLegQuantityObserver);
        }
    }

    /**
     * Builds an OCO holding the two orders in the given order; setClosingOrdersFrom later assigns
     * them to slots by order type, not by position.
     */
    private ComplexOrderEntry createOneCancelsOther(OrderEntry order0, OrderEntry order1) {
        ComplexOrderEntry complexOrderEntry = new ComplexOrderEntry();
        complexOrderEntry.setType(ComplexOrderType.OCO);
        complexOrderEntry.getOrders().add(order0);
        complexOrderEntry.getOrders().add(order1);
        return complexOrderEntry;
    }

    /**
     * When the source's quantity changes, both closing orders are resized to the first source
     * entry's quantity through the mutation util.
     */
    private void handleLegQuantityChange(ChangeEvent event) {
        SecurityEntry source = getSourceEntry();
        if (source == null) {
            return;
        }
        Quantity sourceQuantity = source.getQuantity();
        QuantityMutationUtil.adjustOrderEntryQuantities(getCloseAtProfitEntry(), sourceQuantity, orderEntryLegHelper);
        QuantityMutationUtil.adjustOrderEntryQuantities(getStopLossEntry(), sourceQuantity, orderEntryLegHelper);
    }

    /**
     * Bindings are removed first so the nulls set just below are not immediately overwritten by a
     * bound source.
     */
    private void handleSourceModeChange() {
        positionsMark.unbind();
        positionsCurrentValue.unbind();

        BracketOrderSourceMode sourceMode = getSourceMode();
        setSourceModePositionEntry(sourceMode == BracketOrderSourceMode.POSITION_ENTRY);
        setPositionsMark(null);
        setPositionsCurrentValue(null);
        // No source mode means the bracket has ended, so the descriptive and cost properties are
        // reset along with the bracket itself.
        if (sourceMode == null) {
            setStartingPointDescription(null);
            setTradeCost(null);
            setTotalCost(null);
            clear();
            return;
        }
        switch (sourceMode) {
            case POSITION_ENTRY :
                // The label uses the underlying of the first source entry's security, even when
                // several positions are the source.
                final Security sourceSecurity = getSourceEntry().getSecurity().getUnderlyingSecurity();
                setStartingPointDescription(
                        TwSymbolUtil.INSTANCE.translate(sourceSecurity)
                        + " Position");
                setSourceSecurity(sourceSecurity);
                // One position binds live mark and current value; several positions take a
                // one-time snapshot of aggregated stats, so those values do not update afterwards.
                if (sourceEntries.size() == 1) {
                    PositionEntry positionEntry = (PositionEntry) sourceEntries.get(0);
                    setTradeCost(positionEntry.getCostPerQuantity());
                    setTotalCost(positionEntry.getCost());
                    positionsMark.bind(positionEntry.currentValuePerQuantityProperty());
                    positionsCurrentValue.bind(positionEntry.currentValueProperty());
                } else {
                    PositionEntryBracketProfitabilityCalculator.GcdStats stats = PositionEntryBracketProfitabilityCalculator.calculateGcdStats(getSourceEntries());
                    setTradeCost(stats.costPerQuantity);
                    setTotalCost(stats.cost);
                    setPositionsMark(stats.currentValuePerQuantity);
                    setPositionsCurrentValue(stats.currentValue);
                }
                break;
            case ORDER_STATUS :
                // In this mode the source entries come from the order status's entry legs, so the
                // first one is cast to OrderStatusLeg.
                OrderStatus orderStatus = ((OrderStatusLeg) getSourceEntry()).getOrderStatus();
                setStartingPointDescription(
                        TwSymbolUtil.INSTANCE.translate(orderStatus
                                .getUnderlyingSecurity())
                        + " Order " + OrderStatusFormatter.formatOrderNumber(orderStatus));
                setSourceSecurity(orderStatus.getUnderlyingSecurity());
                setTradeCost(orderStatus.getAverageFillCost());
                setTotalCost(orderStatus.getTotalFilledCost());
                break;
            // ORDER_ENTRY mode follows the shared order entry: trade cost is bound to the current
            // entry's limit cost, and total cost comes from the pricing state.
            default :
                setStartingPointDescription("Order Entry");
                setSourceSecurity(orderEntryManager.getUnderlyingSecurity());
                tradeCost.bind(BouleUtil.nestedProperty(
                            orderEntryManager.orderEntryProperty(), OrderEntry::limitCostProperty));
                // Any earlier pricing listener is torn down so only one writes totalCost.
                if (this.orderEntryPricingListener != null) {
                    this.orderEntryPricingListener.tearDown();
                }
                this.orderEntryPricingListener =
                    orderEntryPricingState.orderEntryPricingProperty()
                    .addSimpleListener(orderEntryPricing -> {
                        if (orderEntryPricing != null) {
                            totalCost.set(orderEntryPricing.getTotalCost());
                        }
                    });
                // The current pricing is applied immediately and the listener above handles later
                // changes.
                OrderEntryPricing orderEntryPricing = orderEntryPricingState.getOrderEntryPricing();
                if (orderEntryPricing != null) {
                    totalCost.set(orderEntryPricing.getTotalCost());
                }
        }
    }

    /**
     * Reacts to structure changes of the order entry. A missing entry clears only an ORDER_ENTRY
     * bracket, and brackets from positions or order statuses ignore these events.
     */
    private void handleStructureChange(StructureChangedEvent event) {
        if (event.getOrderEntry() == null) {
            clear(BracketOrderSourceMode.ORDER_ENTRY);
            return;
        }

        if (getSourceMode() != BracketOrderSourceMode.ORDER_ENTRY) {
            return;
        }

        // With no bracket yet one is started. If the trigger object was replaced, or
        // shouldStartBracketOrder reports mismatched position types, the bracket is rebuilt.
        // Otherwise it is kept, revalidated and repriced.
        if (complexOrderEntry == null) {
            startBracketOrder(event.getOrderEntry());
        } else {
            OrderEntry updatedEntry = event.getOrderEntry();
            if (complexOrderEntry.getTriggerOrder() != updatedEntry ||
                    shouldStartBracketOrder(complexOrderEntry)) {
                startBracketOrder(updatedEntry);
            } else {
                resume();
                validationChecks();
                pricingUpdater.schedule();
            }
        }
    }

    /**
     * Does nothing while paused or without a source mode or source entry. Otherwise it asks the
     * calculator chosen for the source mode for a result and stores it, which writes the new
     * prices through the before-observer.
     */
    private void recalculate() {
        BracketOrderSourceMode sourceMode = getSourceMode();
        if (isPaused() || sourceMode == null || getSourceEntry() == null) {
            return;
        }
        OrderEntry closeAtProfitEntry = getCloseAtProfitEntry();
        OrderEntry stopLossEntry = getStopLossEntry();
        BracketProfitabilityCalculator calculator = BracketProfitabilityCalculatorFactory.get(sourceMode);
        if (getInputMode() == InputMode.PERCENT) {
            setBracketResult(calculator.calculateByPercent(getSourceEntries(), closeAtProfitEntry, stopLossEntry,
                    complexOrderEntry, getMaxProfitPercent(), getStopLossPercent()));
        } else {
            setBracketResult(calculator.calculateWithPrice(getSourceEntries(), closeAtProfitEntry, stopLossEntry,
                    complexOrderEntry, getMaxProfitPercent(), getStopLossPercent()));
        }
        // The stop-limit input shows only for a STOP_LIMIT stop-loss and hides when there is no
        // stop-loss entry.
        setStopLimitInputFieldVisible(stopLossEntry != null && stopLossEntry.getOrderType() == OrderType.STOP_LIMIT);
    }

    /**
     * Called after recalculate at the end of each start method, so it acts on calculated prices.
     * It needs both closing orders present, and it skips a price that NumberUtil.isValid rejects.
     * The stop-loss steps up then down, and the profit steps down then up.
     */
    private void normalizeLimitPrices() {
        // Stepping the price away and back snaps it to a valid price step
        if (NumberUtil.isValid(getStopLossEntry().getLimitPrice())) {
            stopLossOrderLimitPrice.increment(false);
            stopLossOrderLimitPrice.decrement(false);
        }
        if (NumberUtil.isValid(getCloseAtProfitEntry().getLimitPrice())) {
            closeAtProfitOrderLimitPrice.decrement(false);
            closeAtProfitOrderLimitPrice.increment(false);
        }
    }

    private void setBracketResult(BracketResult bracketResult) {
        this.bracketResult.set(bracketResult);
    }

    private void setCloseAtProfitEntry(OrderEntry closeAtProfitEntry) {
        this.closeAtProfitEntry.set(closeAtProfitEntry);
    }

    private void setCloseAtProfitTimeInForceOptions(List<TimeInForce> closeAtProfitTimeInForceOptions) {
        this.closeAtProfitTimeInForceOptions.set(closeAtProfitTimeInForceOptions);
    }

    /**
     * Fires its change event by hand because closingOnly is a plain field.
     */
    private void setClosingOnly(boolean closingOnly) {
        ChangeEvent changeEvent = willTrigger(Property.closingOnly,
                this.closingOnly, closingOnly);
        this.closingOnly = closingOnly;
        trigger(changeEvent);
    }

    /**
     * Each order goes to a slot by type: LIMIT_ONLY types become the profit order and any other
     * type the stop-loss. If two orders share a kind the later one wins, and the other slot keeps
     * whatever it held before.
     */
    private void setClosingOrdersFrom(ComplexOrderEntry complexOrderEntry) {
        for (OrderEntry orderEntry : complexOrderEntry.getOrders()) {
            if (OrderType.LIMIT_ONLY.contains(orderEntry.getOrderType())) {
                setCloseAtProfitEntry(orderEntry);
            } else {
                setStopLossEntry(orderEntry);
            }
        }
    }

    /**
     * Plain field with a hand-fired event; many methods read the field directly, so it must be
     * assigned only through this setter.
     */
    private void setComplexOrderEntry(ComplexOrderEntry complexOrderEntry) {
        ChangeEvent changeEvent = willTrigger(Property.complexOrderEntry,
                this.complexOrderEntry, complexOrderEntry);
        this.complexOrderEntry = complexOrderEntry;
        trigger(changeEvent);
    }

    private void setConfirmDisabledByTime(boolean confirmDisabledByTime) {
        this.confirmDisabledByTime.setValue(confirmDisabledByTime);
    }


    /**
     * The stepper default is set before the value so the stepper's default and input agree for the
     * new asset type.
     */
    private void setDefaultPercents(OrderEntryPreferenceHelper orderEntryPreferenceHelper, SecurityEntry securityEntry) {
        AssetType assetType = securityEntry.getAssetType();
        Percent profitTarget = orderEntryPreferenceHelper.getProfitTargetPercentFor(assetType);
        this.maxProfitPercentStepper.setDefaultPercent(profitTarget);
        setMaxProfitPercent(profitTarget);
        Percent stopLossPercent = orderEntryPreferenceHelper.getStopLossPercentFor(assetType);
        this.stopLostPercentStepper.setDefaultPercent(stopLossPercent);
        setStopLossPercent(stopLossPercent);
    }

    private void setErrorMessage(String errorMessage) {
        this.errorMessage.set(errorMessage);
    }

    private void setOrderInFlight(boolean orderInFlight) {
        this.orderInFlight.setValue(orderInFlight);
    }

    private void setPaused(boolean paused) {
        this.paused.setValue(paused);
    }

    private void setPositionsCurrentValue(Cost cost) {
        this.positionsCurrentValue.set(cost);
    }

    private void setPositionsMark(Cost greatestCommonDenominatorMarkCost) {
        this.positionsMark.set(greatestCommonDenominatorMarkCost);
    }

    private void setPreflightResult(PreflightResult preflightResult) {
        this.preflightResult.set(preflightResult);
    }

    private void setShowBracketButton(boolean showBracketButton) {
        this.showBracketButton.setValue(showBracketButton);
    }

    private void setSourceEntries(List<? extends SecurityEntry> sourceEntries) {
        this.sourceEntries.setAll(sourceEntries);
    }

    private void setSourceEntry(SecurityEntry sourceEntry) {
        this.sourceEntry.set(sourceEntry);
    }

    private void setSourceMode(BracketOrderSourceMode sourceMode) {
        this.sourceMode.set(sourceMode);
    }

    private void setSourceModePositionEntry(boolean sourceModePositionEntry) {
        this.sourceModePositionEntry.setValue(sourceModePositionEntry);
    }

    private void setSourceSecurity(Security sourceSecurity) {
        this.sourceSecurity.set(sourceSecurity);
    }

    private void setStartingPointDescription(String startingPointDescription) {
        this.startingPointDescription.set(startingPointDescription);
    }

    private void setStopLimitInputFieldVisible(boolean stopLimitInputFieldVisible) {
        this.stopLimitInputFieldVisible.setValue(stopLimitInputFieldVisible);
    }

    private void setStopLossEntry(OrderEntry closeOrderEntry) {
        this.stopLossEntry.set(closeOrderEntry);
    }

    private void setStopLossTimeInForceOptions(List<TimeInForce> stopLossTimeInForceOptions) {
        this.stopLossTimeInForceOptions.set(stopLossTimeInForceOptions);
    }

    private void setStopOrderTypeSelectorDisabled(boolean stopOrderTypeSelectorDisabled) {
        this.stopOrderTypeSelectorDisabled.setValue(stopOrderTypeSelectorDisabled);
    }

    /**
     * The pricing listener is torn down first so an explicitly set total is not overwritten by
     * later pricing updates.
     */
    private void setTotalCost(Cost totalLimitCost) {
        if (this.orderEntryPricingListener != null) {
            this.orderEntryPricingListener.tearDown();
        }
        this.totalCost.set(totalLimitCost);
    }

    /**
     * Unbinds first because a bound property would otherwise keep following the order entry's
     * limit cost.
     */
    private void setTradeCost(Cost costPerQuantity) {
        this.tradeCost.unbind();
        this.tradeCost.set(costPerQuantity);
    }

    private void setTriggerEntry(OrderEntry triggerEntry) {
        this.triggerEntry.set(triggerEntry);
    }

    private void setTriggerTimeInForceOptions(List<TimeInForce> triggerTimeInForceOptions) {
        this.triggerTimeInForceOptions.set(triggerTimeInForceOptions);
    }

    private void setVisualMode(VisualMode visualMode) {
        this.visualMode.set(visualMode);
    }

    /**
     * Cancels pending pricing in every case, but resets state only when no mode is required or the
     * required mode equals the current one. For example clear(ORDER_ENTRY) during a POSITION_ENTRY
     * bracket only cancels pricing. Emptying sourceEntries also nulls sourceEntry through the
     * array listener.
     */
    private void clear(BracketOrderSourceMode requiredSourceMode) {
        pricingUpdater.cancel();

        if (requiredSourceMode != null && requiredSourceMode != getSourceMode()) {
            return;
        }

        setComplexOrderEntry(null);
        setTriggerEntry(null);
        setCloseAtProfitEntry(null);
        setStopLossEntry(null);
        setSourceEntries(Collections.emptyList());
        setBracketResult(null);
        setValidationMessages(Collections.emptyList());
        setSourceMode(null);
        setVisualMode(VisualMode.NONE);
    }

    /**
     * Unconditional reset regardless of the current source mode.
     */
    public void clear() {
        clear(null);
    }

    /**
     * The closing type is derived from the opening cost effect: CREDIT gives NET_DEBIT, and any
     * other effect gives NET_CREDIT.
     */
    private OrderEntry createClosingOrderEntry(List<PositionEntry> positionEntries, CostEffect openingCostEffect) {
        return createClosingOrderEntry(positionEntries, openingCostEffect,
                getClosingOrderType(openingCostEffect));
    }

    /**
     * A single-leg order always closes with LIMIT; a multi-leg order closes with the net type
     * opposite to its cost effect.
     */
    private static OrderType getClosingOrderType(Order order) {
        if (order.isSingleLeg()) {
            return OrderType.LIMIT;
        }
        return getClosingOrderType(order.getCostEffect());
    }

    /**
     * The price effect override is set to the opposite of the opening effect, so the closing order
     * is priced against the way the position was opened.
     */
    private OrderEntry createClosingOrderEntry(List<PositionEntry> positionEntries,
            CostEffect priceEffect,
            OrderType closingOrderType) {
        OrderEntry orderEntry = createClosingOrderEntry(positionEntries, closingOrderType);
        orderEntry.setPriceEffectOverride(priceEffect.getOpposite());
        return orderEntry;
    }

    /**
     * Only CREDIT maps to NET_DEBIT; every other value, including null, maps to NET_CREDIT.
     */
    private static OrderType getClosingOrderType(CostEffect costEffect) {
        if (costEffect == CostEffect.CREDIT) {
            return OrderType.NET_DEBIT;
        }
        return OrderType.NET_CREDIT;
    }

    /**
     * Reads the first position for the default bracket time in force, so the list must not be
     * empty. The good-til-canceled date starts at the current time.
     */
    private OrderEntry createClosingOrderEntry(List<PositionEntry> positionEntries,
            OrderType closingOrderType) {
        OrderEntry orderEntry = OrderEntryUtil.createClosing(positionEntries);
        orderEntry.setGoodTilCanceledAt(new Date());
        orderEntry.setTimeInForce(orderEntryPreferenceHelper.getDefaultBracketOrderTimeInForce(
                    positionEntries.get(0).getSecurity()));
        orderEntry.setOrderType(closingOrderType);
        return orderEntry;
    }

    private OrderEntry createClosingOrderEntry(PositionEntry positionEntry,
            OrderType closingOrderType) {
        return createClosingOrderEntry(Collections.singletonList(positionEntry),
                closingOrderType);
    }

    /**
     * Validation runs in order and returns the first error: leg checks, then order type, then
     * whether an order status already belongs to a complex order. A null order throws
     * IllegalArgumentException.
     */
    public static RequestState canStartBracketOrder(
            Order order
    ) {
        if (order == null) {
            throw new IllegalArgumentException();
        }

        {
        	RequestState state = canStartBracketOrder(order.getEntryLegs());
        	if (state.isError()) {
        		return state;
        	}
        }
        {
        	RequestState state = orderTypeIsSupported(order);
        	if (state.isError()) {
        		return state;
        	}
        }
        if (order instanceof OrderStatus && ((OrderStatus) order).isPartOfComplexOrder()) {
        	return RequestState.error("Can't start from an existing part of bracket order");
        }

        return RequestState.success();
    }

    /**
     * A null or empty collection is reported as "Empty". The event-contract and asset-type checks
     * look only at the first entry, while the closing, zero-quantity and futures-option checks
     * cover all entries.
     */
    public static RequestState canStartBracketOrder(
            Collection<? extends SecurityEntry> securityEntries
    ) {
        if (!CollectionUtil.isNotEmpty(securityEntries)) {
        	return RequestState.error("Empty");
        }

        SecurityEntry firstEntry = securityEntries.iterator().next();
        if (FuturesContract.isCmeEventContract(firstEntry.getSecurity())) {
        	return RequestState.error(
        			"CME event contracts are not supported");
        } else if (firstEntry.getAssetType().isBond()) {
        	return RequestState.error(
        			"Bond orders are not supported");
        } else if (firstEntry.getAssetType().isFixedIncome()) {
        	return RequestState.error(
        			"Fixed-income orders are not supported");
        } else if (firstEntry.getAssetType().isCrypto()) {
        	return RequestState.error("Crypto orders are not supported");
        } else if (SecurityEntriesUtil.hasClosingEntry(securityEntries)) {
        	return RequestState.error(
        			"Orders with closing legs are not supported");
        } else if (SecurityEntriesUtil.containsZeroQuantity(securityEntries)) {
        	return RequestState.error("Duplicating closed positions is not supported");
        } else if (securityEntries.stream().anyMatch(entry -> entry.getAssetType().isFuturesOption())) {
        	return RequestState.error("Futures options are not supported");
        }

        return RequestState.success();
    }

    /**
     * Single-leg orders must be limit-like or stop-like; multi-leg orders must use a LIMIT_ONLY
     * type.
     */
    static RequestState orderTypeIsSupported(Order order) {
        OrderType orderType = order.getOrderType();
        if (order.isSingleLeg()) {
            if (!OrderType.isLimitLike(orderType) && !OrderType.isStopLike(orderType)) {
                return RequestState.error("Only stop and limit orders supported");
            }
        } else if (!OrderType.LIMIT_ONLY.contains(orderType)) {
            return RequestState.error("Only limit orders supported for spreads");
        }
        return RequestState.success();
    }

    /**
     * Aggregates the positions' costs and takes the resulting effect, for example CREDIT when the
     * positions were opened for a net credit.
     */
    static CostEffect openingCostEffectOf(List<PositionEntry> positionEntries) {
        return SecurityEntriesUtil.aggregateCost(positionEntries, PositionEntry::getCost).getEffect();
    }

    /**
     * True when the first closing order's first leg has the same position type as the trigger's
     * first leg; handleStructureChange then rebuilds the bracket. A trigger without legs returns
     * false.
     */
    static boolean shouldStartBracketOrder(ComplexOrderEntry complexOrderEntry) {
        OrderEntryLeg firstLeg = complexOrderEntry.getTriggerOrder().getFirstLeg();
        if (firstLeg == null) {
            return false;
        }
        return complexOrderEntry.getOrders().get(0).getFirstLeg().getAction().getPositionType()
                == complexOrderEntry.getTriggerOrder().getFirstLeg().getPositionType();
    }

    /**
     * Blank text or text that does not parse as an integer returns false without calling the
     * callback; otherwise the parsed value is passed on as a double.
     */
    private boolean updateQuantity(final String text,
            Function<Double, Boolean> callback) {
        if (!TextCase.hasText(text)) {
            return false;
        }
        OptionalLong optionalLong = NumberFormatUtil.parseInteger(text);
        if (!optionalLong.isPresent()) {
            return false;
        }
        return callback.apply((double) optionalLong.getAsLong());
    }

    public boolean updateCloseOrderQuantity(String text) {
        return updateQuantity(text, this::updateCloseOrderQuantity);
    }

    public boolean updateTriggerOrderQuantity(String text) {
        return updateQuantity(text, this::updateTriggerOrderQuantity);
    }

    /**
     * The absolute value is capped at the source quantity, and results below one are rejected.
     * With a source of 10, an input of -15 becomes 15 and is capped to 10, while 0.5 is refused.
     * Only the stop-loss adjustment's result is returned, and pricing is recalculated immediately
     * rather than through the throttle.
     */
    public boolean updateCloseOrderQuantity(double quantity) {
        SecurityEntry sourceEntry = getSourceEntry();
        OrderEntry closeAtProfitEntry = getCloseAtProfitEntry();
        OrderEntry stopLossEntry = getStopLossEntry();
        if (sourceEntry == null || closeAtProfitEntry == null || stopLossEntry == null) {
            return false;
        }
        // The closing quantity can't exceed the source quantity
        double closeQuantity = Math.min(Math.abs(quantity), sourceEntry.getQuantity().toDouble());
        if (closeQuantity < 1.0) {
            return false;
        }
        Quantity newQuantity = Quantity.parse(Double.toString(closeQuantity));
        QuantityMutationUtil.adjustOrderEntryQuantities(closeAtProfitEntry, newQuantity, orderEntryLegHelper);
        boolean adjusted = QuantityMutationUtil.adjustOrderEntryQuantities(stopLossEntry, newQuantity,
                orderEntryLegHelper);
        recalculate();
        return adjusted;
    }

    /**
     * Uses the absolute quantity and refuses values below one, with no cap against the source; it
     * does not recalculate pricing.
     */
    public boolean updateTriggerOrderQuantity(double quantity) {
        OrderEntry triggerEntry = getTriggerEntry();
        if (triggerEntry == null) {
            return false;
        }
        double absoluteQuantity = Math.abs(quantity);
        if (absoluteQuantity < 1.0) {
            return false;
        }
        return QuantityMutationUtil.adjustOrderEntryQuantities(triggerEntry,
                Quantity.of(BigDecimal.valueOf(absoluteQuantity)), orderEntryLegHelper);
    }

    /**
     * Options for the trigger come from the trigger alone, and options for each closing order come
     * from the trigger combined with that order. After each list is published the entry's time in
     * force is checked against it.
     */
    private void updateTimeInForce() {
        OrderEntry triggerOrderEntry = getTriggerEntry();
        setTriggerTimeInForceOptions(TimeInForceUtil.determineTimeInForceOptions(
                    triggerOrderEntry, triggerOrderEntry));

        List<TimeInForce> triggerTifOptions = getTriggerTimeInForceOptions();
        // Reset tif if the selected option isn't allowed
        resetTifToFirstAllowedOptionIfNeeded(triggerTifOptions, triggerOrderEntry);

        OrderEntry closeAtProfitEntry = getCloseAtProfitEntry();
        setCloseAtProfitTimeInForceOptions(TimeInForceUtil.determineTimeInForceOptions(
                    triggerOrderEntry, closeAtProfitEntry));

        List<TimeInForce> closeTimeInForceOptions = getCloseAtProfitTimeInForceOptions();
        // Reset tif if the selected option isn't allowed
        resetTifToFirstAllowedOptionIfNeeded(closeTimeInForceOptions, closeAtProfitEntry);

        OrderEntry stopLossEntry = getStopLossEntry();
        setStopLossTimeInForceOptions(TimeInForceUtil.determineTimeInForceOptions(
                    triggerOrderEntry, stopLossEntry));

        List<TimeInForce> stopLossTimeInForceOptions = getStopLossTimeInForceOptions();
        // Reset tif if the selected option isn't allowed
        resetTifToFirstAllowedOptionIfNeeded(stopLossTimeInForceOptions, stopLossEntry);
    }

    /**
     * Leaves the entry unchanged when the list is empty, the entry is null, or the current value
     * is allowed; otherwise it picks the first allowed option.
     */
    private void resetTifToFirstAllowedOptionIfNeeded(List<TimeInForce> allowedOptions, OrderEntry orderEntry) {
        if (!allowedOptions.isEmpty() && orderEntry != null && !allowedOptions.contains(orderEntry.getTimeInForce())) {
            orderEntry.setTimeInForce(allowedOptions.get(0));
        }
    }

    /**
     * Requires a bracket to exist; it is called from handleStructureChange only after the bracket
     * was found non-null.
     */
    private void validationChecks() {
        List<String> validationMessages = new ArrayList<>();

        OrderEntry orderEntry = getComplexOrderEntry().getTriggerOrder();
        if (orderEntry != null) {
            RequestState state = canStartBracketOrder(orderEntry);
            if (state.isError()) {
                validationMessages.add(state.getErrorMessage());
            }
        }

        setValidationMessages(validationMessages);
    }

    ///////////////////////////////////
    // Public

    public ReadOnlyProperty<BracketResult> bracketResultProperty() {
        return bracketResult.getReadOnlyProperty();
    }

    /**
     * False when there is no order entry or an existing order is being edited; otherwise the
     * bracket validation decides.
     */
    public boolean canStartFromOrderEntry() {
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        if (orderEntry == null) {
            return false;
        }
        if (orderEntryManager.isEditOrder()) {
            return false;
        }

        return canStartBracketOrder(orderEntry).isLoaded();
    }

    /**
     * Records whether the limit-price lock was already on before confirmation, so
     * cancelConfirmation releases only a lock that confirmation itself set.
     */
    private boolean wasLimitPriceLocked;
    /**
     * Only moves from EDIT to CONFIRM. It pauses recalculation, locks the order entry's limit
     * price in ORDER_ENTRY mode, preflights, then disables confirm for the preference's pause
     * length through a delayed run-loop call when that length is positive.
     */
    public void beginConfirmation() {
        if (getVisualMode() != VisualMode.EDIT) {
            return;
        }
        setVisualMode(VisualMode.CONFIRM);
        pause();

        if (getSourceMode() == BracketOrderSourceMode.ORDER_ENTRY) {
            if (orderEntryPricingState.isLimitPriceLocked()) {
                wasLimitPriceLocked = true;
            }
            orderEntryPricingState.setLimitPriceLocked(true);
        }

        preflight();

        setConfirmDisabledByTime(false);

        int confirmationDelayLength = appSession.getOrderEntryViewPreferences()
            .getConfirmationPauseLength();
        if (confirmationDelayLength > 0) {
            setConfirmDisabledByTime(true);
            runLoop.later(() -> {
                setConfirmDisabledByTime(false);
            }, confirmationDelayLength);
        }
    }

    /**
     * Only moves from CONFIRM back to EDIT. It resumes recalculation, drops the preflight and
     * restores the limit-price lock state recorded by beginConfirmation.
     */
    public void cancelConfirmation() {
        if (getVisualMode() != VisualMode.CONFIRM) {
            return;
        }
        setVisualMode(VisualMode.EDIT);
        resume();

        if (getSourceMode() == BracketOrderSourceMode.ORDER_ENTRY) {
            if (wasLimitPriceLocked) {
                // Don't revert
            } else {
                orderEntryPricingState.setLimitPriceLocked(false);
            }
            wasLimitPriceLocked = false;
        }

        setPreflightResult(null);
    }

    public ReadOnlyProperty<OrderEntry> closeAtProfitEntryProperty() {
        return closeAtProfitEntry.getReadOnlyProperty();
    }

    public ReadOnlyProperty<List<TimeInForce>> closeAtProfitTimeInForceOptionsProperty() {
        return closeAtProfitTimeInForceOptions.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty confirmDisabledByTimeProperty() {
        return confirmDisabledByTime.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Boolean> confirmDisabledProperty() {
        return confirmDisabled;
    }

    public ReadOnlyProperty<String> errorMessageProperty() {
        return errorMessage.getReadOnlyProperty();
    }

    public BouleArray<SecurityEntry> getSourceEntries() {
        return sourceEntries;
    }

    public BracketResult getBracketResult() {
        return bracketResult.get();
    }

    public OrderEntry getCloseAtProfitEntry() {
        return closeAtProfitEntry.get();
    }

    public BracketPriceStepHelper getCloseAtProfitOrderLimitPrice() {
        return closeAtProfitOrderLimitPrice;
    }

    public List<TimeInForce> getCloseAtProfitTimeInForceOptions() {
        return closeAtProfitTimeInForceOptions.get();
    }

    public ComplexOrderEntry getComplexOrderEntry() {
        return complexOrderEntry;
    }

    public String getErrorMessage() {
        return errorMessage.get();
    }

    public InputMode getInputMode() {
        return inputMode.get();
    }

    public Percent getMaxProfitPercent() {
        return maxProfitPercent.get();
    }

    public PercentStepperHelper getMaxProfitPercentStepper() {
        return maxProfitPercentStepper;
    }

    public Cost getPositionsCurrentValue() {
        return positionsCurrentValue.get();
    }

    public Cost getPositionsMark() {
        return positionsMark.get();
    }

    public PreflightResult getPreflightResult() {
        return preflightResult.get();
    }

    /**
     * With a trigger order the shared pricing state's step config applies; without one it is
     * derived from the profit order, falling back to the equity-options default when that order is
     * empty.
     */
    public PriceStepConfig getPriceStepConfig() {
        if (getTriggerEntry() != null) {
            return orderEntryPricingState.getPriceStepConfig();
        }
        OrderEntry closeEntry = getCloseAtProfitEntry();
        if (OrderEntryUtil.isEmpty(closeEntry)) {
            return PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT;
        } else {
            return PriceStepConfigUtil.determineConfig(closeEntry);
        }
    }

    public SecurityEntry getSourceEntry() {
        return sourceEntry.get();
    }

    public BracketOrderSourceMode getSourceMode() {
        return sourceMode.get();
    }

    public Security getSourceSecurity() {
        return sourceSecurity.get();
    }

    public String getStartingPointDescription() {
        return startingPointDescription.get();
    }

    public OrderEntry getStopLossEntry() {
        return stopLossEntry.get();
    }

    public BracketPriceStepHelper getStopLossOrderLimitPrice() {
        return stopLossOrderLimitPrice;
    }

    public BracketPriceStepHelper getStopLossOrderStopTrigger() {
        return stopLossOrderStopTrigger;
    }

    public Percent getStopLossPercent() {
        return stopLossPercent.get();
    }

    public List<TimeInForce> getStopLossTimeInForceOptions() {
        return stopLossTimeInForceOptions.get();
    }

    public PercentStepperHelper getStopLostPercentStepper() {
        return stopLostPercentStepper;
    }

    public List<OrderType> getStopOrderTypes() {
        return STOP_ORDER_TYPES;
    }

    public Cost getTotalCost() {
        return totalCost.get();
    }

    public Cost getTradeCost() {
        return tradeCost.get();
    }

    public OrderEntry getTriggerEntry() {
        return triggerEntry.get();
    }

    /**
     * Zero when there is no bracket or it has no trigger; otherwise the trigger's total cost as
     * computed by OrderEntryUtil.
     */
    public Cost getTriggerLimitCost() {
        ComplexOrder bracketOrderEntry = getComplexOrderEntry();
        if (bracketOrderEntry == null) {
            return Cost.ZERO;
        }
        OrderEntry triggerOrderEntry = (OrderEntry) bracketOrderEntry.getTriggerOrder();
        if (triggerOrderEntry == null) {
            return Cost.ZERO;
        }
        return OrderEntryUtil.getTotalCost(triggerOrderEntry);
    }

    public BracketPriceStepHelper getTriggerOrderLimitPrice() {
        return triggerOrderLimitPrice;
    }

    public BracketPriceStepHelper getTriggerOrderStopTrigger() {
        return triggerOrderStopTrigger;
    }

    public List<TimeInForce> getTriggerTimeInForceOptions() {
        return triggerTimeInForceOptions.get();
    }

    public List<String> getValidationMessages() {
        return validationMessages;
    }

    public VisualMode getVisualMode() {
        return visualMode.get();
    }

    public BouleProperty<InputMode> inputModeProperty() {
        return inputMode;
    }

    /**
     * Reads the first source entry, so it needs at least one source.
     */
    public boolean isBracketOrderLong() {
        return getSourceEntries().getFirstObject().getPositionType().isLong();
    }

    public boolean isClosingOnly() {
        return closingOnly;
    }

    public boolean isConfirmDisabled() {
        return confirmDisabled.get();
    }

    public boolean isConfirmDisabledByTime() {
        return confirmDisabledByTime.getValue();
    }

    public boolean isOrderInFlight() {
        return orderInFlight.getValue();
    }

    public boolean isPaused() {
        return paused.getValue();
    }

    public boolean isQuantityFieldDisabled() {
        return isSourceModePositionEntry();
    }

    public boolean isShowBracketButton() {
        return showBracketButton.getValue();
    }

    public boolean isSourceModePositionEntry() {
        return sourceModePositionEntry.getValue();
    }

    public boolean isStopLimitInputFieldVisible() {
        return stopLimitInputFieldVisible.getValue();
    }

    public boolean isStopOrderTypeSelectorDisabled() {
        return stopOrderTypeSelectorDisabled.getValue();
    }

    public BouleProperty<Percent> maxProfitPercentProperty() {
        return maxProfitPercent;
    }

    public BouleBooleanReadOnlyProperty orderInFlightProperty() {
        return orderInFlight.getReadOnlyProperty();
    }

    public void pause() {
        setPaused(true);
    }

    public BouleBooleanReadOnlyProperty pausedProperty() {
        return paused.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Cost> positionsCurrentValueProperty() {
        return positionsCurrentValue.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Cost> positionsMarkProperty() {
        return positionsMark.getReadOnlyProperty();
    }

    /**
     * Throws IllegalStateException without a bracket. The previous result and error are cleared
     * first; with no account an error result is returned but not stored. A service result is
     * stored in the property only once it completes.
     */
    public PreflightResult preflight() {
        if (complexOrderEntry == null) {
            throw new IllegalStateException();
        }
        setPreflightResult(null);
        setErrorMessage(null);
        Account currentAccount = tradeSession.getCurrentAccount();
        if (currentAccount == null) {
            return PreflightResult.simpleError(
                    "No account selected for preflighting bracket order");
        }

        PreflightResult preflightResult = complexOrderEntryService.preflight(currentAccount, complexOrderEntry);
        preflightResult.addCompleteListener(state -> setPreflightResult(preflightResult));

        return preflightResult;
    }

    public ReadOnlyProperty<PreflightResult> preflightResultProperty() {
        return preflightResult.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty quantityFieldDisabledProperty() {
        return sourceModePositionEntryProperty();
    }

    /**
     * Only writes the property when currently paused, so an unpaused manager fires no event.
     */
    public void resume() {
        if (!isPaused()) {
            return;
        }
        setPaused(false);
    }

    /**
     * Refuses a missing bracket, a send already in flight, or no account. On completion the
     * in-flight flag and error are reset. Success clears the bracket, and the order entry too when
     * it was the source; failure shows the detailed status and keeps the bracket for another try.
     */
    public RequestState sendBracketOrder() {
        if (complexOrderEntry == null) {
            return RequestState.error("Bracket Order Not Present");
        }
        if (isOrderInFlight()) {
            return RequestState.error("Already sent a bracket order");
        }
        Account account = tradeSession.getCurrentAccount();
        if (account == null) {
            return RequestState.error("No account selected for sending bracket order");
        }

        setOrderInFlight(true);
        RequestState requestState = complexOrderEntryService.place(account, complexOrderEntry);
        requestState.addCompleteListener(state -> {
            setOrderInFlight(false);
            setErrorMessage(null);
            if (state.isLoaded()) {
                setPreflightResult(null);
                if (getSourceMode() == BracketOrderSourceMode.ORDER_ENTRY) {
                    orderEntryMutationHelper.clear();
                }
                clear();
                resume();
            } else {
                setErrorMessage(state.getDetailedStatus());
            }
        });
        return requestState;
    }

    public void setInputMode(InputMode inputMode) {
        this.inputMode.set(inputMode);
    }

    public void setMaxProfitPercent(Percent maxProfit) {
        this.maxProfitPercent.set(maxProfit);
    }

    public void setStopLossPercent(Percent stopLossPercent) {
        this.stopLossPercent.set(stopLossPercent);
    }

    /**
     * Fires its change event by hand because validationMessages is a plain field.
     */
    public void setValidationMessages(List<String> validationMessages) {
        ChangeEvent changeEvent = willTrigger(Property.validationMessages,
                this.validationMessages, validationMessages);
        this.validationMessages = validationMessages;
        trigger(changeEvent);
    }

    /**
     * Same property as sourceModePositionEntry, so the note shows only for position sources.
     */
    public BouleBooleanReadOnlyProperty shouldShowBasedOnTradePriceNodeProperty() {
        return sourceModePositionEntryProperty();
    }

    public boolean shouldShowBasedOnTradePriceNote() {
        return isSourceModePositionEntry();
    }

    public BouleBooleanReadOnlyProperty showBracketButtonProperty() {
        return showBracketButton.getReadOnlyProperty();
    }

    public ReadOnlyProperty<SecurityEntry> sourceEntryProperty() {
        return sourceEntry.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty sourceModePositionEntryProperty() {
        return sourceModePositionEntry.getReadOnlyProperty();
    }

    public ReadOnlyProperty<BracketOrderSourceMode> sourceModeProperty() {
        return sourceMode.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Security> sourceSecurityProperty() {
        return sourceSecurity.getReadOnlyProperty();
    }

    public ReadOnlyProperty<String> startingPointDescriptionProperty() {
        return startingPointDescription.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty stopLimitInputFieldVisibleProperty() {
        return stopLimitInputFieldVisible.getReadOnlyProperty();
    }

    public ReadOnlyProperty<OrderEntry> stopLossEntryProperty() {
        return stopLossEntry.getReadOnlyProperty();
    }

    public BouleProperty<Percent> stopLossPercentProperty() {
        return stopLossPercent;
    }

    public ReadOnlyProperty<List<TimeInForce>> stopLossTimeInForceOptionsProperty() {
        return stopLossTimeInForceOptions.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty stopOrderTypesSelectorDisabledProperty() {
        return stopOrderTypeSelectorDisabled.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Cost> totalCostProperty() {
        return totalCost.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Cost> tradeCostProperty() {
        return tradeCost.getReadOnlyProperty();
    }

    public ReadOnlyProperty<OrderEntry> triggerEntryProperty() {
        return triggerEntry.getReadOnlyProperty();
    }

    public ReadOnlyProperty<List<TimeInForce>> triggerTimeInForceOptionsProperty() {
        return triggerTimeInForceOptions.getReadOnlyProperty();
    }

    public ReadOnlyProperty<VisualMode> visualModeProperty() {
        return visualMode.getReadOnlyProperty();
    }

    /**
     * Reopens an existing bracket. With a trigger, the trigger is pushed to the order entry
     * manager and its sorted legs become the sources; the manager's observer ignores that push
     * because the source mode is null or not ORDER_ENTRY at that moment. Without a trigger the
     * sources are emptied, so recalculate returns early. The source mode becomes ORDER_ENTRY in
     * both cases.
     */
    public RequestState startBracketOrder(ComplexOrderEntry bracketOrderEntry) {
        if (!ComplexOrderUtil.isBracket(bracketOrderEntry)) {
            return RequestState.error("not a bracket");
        }
        if (bracketOrderEntry.hasTriggerOrder()) {
            clear(BracketOrderSourceMode.ORDER_ENTRY);
            OrderEntry triggerOrder = bracketOrderEntry.getTriggerOrder();
            orderEntryManager.setOrderEntry(triggerOrder);
            setTriggerEntry(triggerOrder);
            List<SecurityEntry> entries = new ArrayList<>(triggerOrder.getLegs());
            SecurityComparators.sort(entries);
            setSourceEntries(entries);
        } else {
            clear(BracketOrderSourceMode.POSITION_ENTRY);
            setSourceEntries(Collections.emptyList());
        }
        setVisualMode(VisualMode.EDIT);
        setClosingOnly(false);
        setInputMode(InputMode.PRICE);
        setComplexOrderEntry(bracketOrderEntry);
        setSourceMode(BracketOrderSourceMode.ORDER_ENTRY);
        setClosingOrdersFrom(bracketOrderEntry);
        resume();
        recalculate();
        normalizeLimitPrices();
        return RequestState.success();
    }

    public RequestState startBracketOrder(final OrderEntry orderEntry) {
        return startBracketOrder(orderEntry, true);
    }

    /**
     * Builds an OTOCO from the order entry: the trigger, a profit clone with the closing type, and
     * a STOP_MARKET clone. Validation runs before clear, and a missing limit cost is refused after
     * clear. With notify false, as in grid mode, the order entry manager is left unchanged.
     */
    public RequestState startBracketOrder(final OrderEntry orderEntry,
            boolean notify) {

        RequestState canStartBracketState = canStartBracketOrder(orderEntry);
        if (canStartBracketState.isError()) {
            return canStartBracketState;
        }
        BracketOrderSourceMode sourceMode = BracketOrderSourceMode.ORDER_ENTRY;
        clear(sourceMode);
        if (orderEntry.getLimitCost() == null) {
            return RequestState.error(
                    "Can't start from an order entry without limit cost");
        }

        setVisualMode(VisualMode.EDIT);
        // After clear(ORDER_ENTRY) the source mode is not ORDER_ENTRY, so the manager's orderEntry
        // observer returns early instead of starting this bracket a second time.
        if (orderEntryManager.getOrderEntry() != orderEntry && notify) {
            orderEntryManager.setOrderEntry(orderEntry);
        }
        ComplexOrderEntry bracketOrderEntry =
            new ComplexOrderEntry();
        bracketOrderEntry.setType(ComplexOrderType.OTOCO);
        bracketOrderEntry.setTriggerOrder(orderEntry);
        setTriggerEntry(orderEntry);

        OrderEntry closeTargetOrderEntry =
            OrderEntryUtil.clone(orderEntry, true, true);
        // A single-leg trigger closes with LIMIT; a spread closes with NET_DEBIT if it opened for
        // a credit and NET_CREDIT otherwise.
        closeTargetOrderEntry.setOrderType(getClosingOrderType(orderEntry));
        bracketOrderEntry.getOrders().add(closeTargetOrderEntry);

        OrderEntry stopTriggerOrderEntry =
            OrderEntryUtil.clone(orderEntry, true, true);
        // The stop trigger starts unset (NaN) and is filled from the bracket result written by
        // recalculate.
        stopTriggerOrderEntry.setStopTriggerPrice(Double.NaN);
        stopTriggerOrderEntry.setOrderType(OrderType.STOP_MARKET);
        bracketOrderEntry.getOrders().add(stopTriggerOrderEntry);

        Security underlyingSecurity = orderEntryManager.getUnderlyingSecurity();
        // Without a known underlying security, the clones keep the time in force copied from the
        // trigger.
        if (underlyingSecurity != null) {
            TimeInForce defaultBracketOrderTimeInForce =
                orderEntryPreferenceHelper.getDefaultBracketOrderTimeInForce(underlyingSecurity);
            closeTargetOrderEntry.setTimeInForce(defaultBracketOrderTimeInForce);
            stopTriggerOrderEntry.setTimeInForce(defaultBracketOrderTimeInForce);
        }

        setClosingOnly(false);
        setInputMode(InputMode.PRICE);

        {
            List<SecurityEntry> entries = new ArrayList<>(orderEntry.getLegs());
            SecurityComparators.sort(entries);
            setSourceEntries(entries);
        }
        // The bracket is stored before its parts, and the source mode is set after them, so the
        // debounced mode handling sees a complete bracket.
        setComplexOrderEntry(bracketOrderEntry);
        setCloseAtProfitEntry(closeTargetOrderEntry);
        setStopLossEntry(stopTriggerOrderEntry);
        setSourceMode(sourceMode);
        resume();
        recalculate();
        normalizeLimitPrices();
        return canStartBracketState;
    }

    // Used by grid display mode
    public RequestState startBracketOrderFromGridMode(final OrderEntry orderEntry) {
    	return startBracketOrder(orderEntry, false);
    }

    /**
     * Starts from whatever entry the order entry manager currently holds; the validation throws
     * IllegalArgumentException if that entry is null.
     */
    public RequestState startBracketOrderFromOrderEntry() {
        return startBracketOrder(orderEntryManager.getOrderEntry());
    }

    /**
     * Builds a closing-only OCO from an existing order status with no trigger, in PERCENT mode.
     * Visual mode is set to EDIT before the account switch, so the account observer does not
     * preflight. Both closing orders use the default order time in force for the first leg's
     * security, not the bracket default.
     */
    public RequestState startBracketOrder(OrderStatus orderStatus) {
        RequestState state = canStartBracketOrder(orderStatus);
        if (state.isError()) {
            return state;
        }
        final BracketOrderSourceMode sourceMode = BracketOrderSourceMode.ORDER_STATUS;
        clear(sourceMode);

        setVisualMode(VisualMode.EDIT);
        tradeSession.setCurrentAccount(orderStatus.getAccount());
        Date now = new Date();
        TimeInForce defaultTif = orderEntryPreferenceHelper.getDefaultOrderTimeInForce(
                orderStatus.getFirstLeg().getSecurity());

        OrderEntry closeAtProfitOrder =
            OrderEntryUtil.createFromOrderStatus(orderStatus, true);
        closeAtProfitOrder.setOrderType(getClosingOrderType(orderStatus));
        closeAtProfitOrder.setTimeInForce(defaultTif);
        closeAtProfitOrder.setGoodTilCanceledAt(now);

        OrderEntry stopLossOrder =
            OrderEntryUtil.createFromOrderStatus(orderStatus, true);
        stopLossOrder.setOrderType(OrderType.STOP_MARKET);
        stopLossOrder.setTimeInForce(defaultTif);
        stopLossOrder.setGoodTilCanceledAt(now);

        setClosingOnly(true);
        setTriggerEntry(null);
        setInputMode(InputMode.PERCENT);

        {
            List<SecurityEntry> entries = new ArrayList<>(orderStatus.getEntryLegs());
            SecurityComparators.sort(entries);
            setSourceEntries(entries);
        }
        setComplexOrderEntry(createOneCancelsOther(closeAtProfitOrder, stopLossOrder));
        setCloseAtProfitEntry(closeAtProfitOrder);
        setStopLossEntry(stopLossOrder);
        setSourceMode(sourceMode);
        resume();
        recalculate();
        normalizeLimitPrices();
        return state;
    }

    /**
     * A single position gets a LIMIT profit order and a STOP_MARKET stop-loss, both from
     * createClosingOrderEntry.
     */
    public RequestState startBracketOrder(PositionEntry positionEntry) {
        ComplexOrderEntry complexOrderEntry =
            createOneCancelsOther(
                    createClosingOrderEntry(positionEntry, OrderType.LIMIT),
                    createClosingOrderEntry(positionEntry, OrderType.STOP_MARKET)
            );
        return startBracketOrder(Collections.singletonList(positionEntry), complexOrderEntry);
    }


    /**
     * Several positions use the aggregated opening cost effect for the profit order's net type and
     * for both orders' price effect override.
     */
    public RequestState startBracketOrder(List<PositionEntry> positionEntries) {
        CostEffect openingCostEffect = openingCostEffectOf(positionEntries);
        ComplexOrderEntry complexOrderEntry =
            createOneCancelsOther(
                createClosingOrderEntry(positionEntries, openingCostEffect),
                createClosingOrderEntry(positionEntries, openingCostEffect, OrderType.STOP_MARKET)
            );
        return startBracketOrder(positionEntries, complexOrderEntry);
    }

    /**
     * Creates a Bracket order with a specifically provided complex-order entry.
     */
    public RequestState startBracketOrder(List<PositionEntry> positionEntries,
            ComplexOrderEntry complexOrderEntry) {
        // A null or empty list throws. The current account switches to the first position's
        // account, and the positions become the sources in the given order, unsorted.
        if (positionEntries == null || positionEntries.isEmpty()) {
            throw new IllegalArgumentException();
        }
        BracketOrderSourceMode sourceMode = BracketOrderSourceMode.POSITION_ENTRY;
        clear(sourceMode);

        setVisualMode(VisualMode.EDIT);
        tradeSession.setCurrentAccount(positionEntries.get(0).getAccount());

        setClosingOnly(true);
        setTriggerEntry(null);
        setInputMode(InputMode.PERCENT);
        setSourceEntries(positionEntries);
        setComplexOrderEntry(complexOrderEntry);
        setClosingOrdersFrom(complexOrderEntry);
        setSourceMode(sourceMode);

        resume();
        recalculate();
        normalizeLimitPrices();
        return RequestState.success();
    }
}
