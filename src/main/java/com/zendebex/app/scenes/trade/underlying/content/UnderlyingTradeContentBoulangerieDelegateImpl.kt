/*
 * Connects the underlying-stock trade screen to the shared order-entry models held by a
 * BoulangerieContext. It forwards user edits for quantity, dollar amount, limit and stop prices,
 * order type and time in force to the mutation helper, the pricing state and the order entry
 * manager. Changes come back through RunLoopUpdater instances that call the callback properties.
 * on() attaches the manager-level updaters. Each run of the order entry updater copies the
 * manager's current entry into orderEntry, whose setter moves the per-property observers onto it.
 * off() detaches observers, and tearDown() disposes every updater and both estimate text helpers.
 */
package com.zendebex.app.scenes.trade.underlying.content

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.Action
import com.cylania.trade.model.Cost
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TimeInForce
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.trade.resetOrderEntryTifForTifOptions
import com.zendebex.app.scenes.trade.setTimeInForce
import com.zendebex.app.util.Log

import java.util.Date
import java.util.concurrent.CancellationException

import tasty.analytics.TradeEventType
import tasty.mobile.OrderEntryOrderFormState
import tasty.mobile.trade.EstimatedDollarAmountTextHelper
import tasty.mobile.trade.EstimatedFractionalQuantityTextHelper

/**
 * A default BoulangerieContext is built when none is passed, and every field below reads from it
 * during construction.
 */
class UnderlyingTradeContentBoulangerieDelegateImpl(private val boulangerieContext: BoulangerieContext = BoulangerieContext()) :
    UnderlyingTradeContentBoulangerieDelegate {
    /**
     * Each dependency is fetched once, at construction, and that reference is kept for the
     * delegate's lifetime.
     */
    private val tradeModels = boulangerieContext.tradeModels.get()
    private val orderEntryManager = tradeModels.orderEntryManager.get()
    private val orderEntryLoadingState = tradeModels.orderEntryLoadingState.get()
    private val orderEntryTimeInForceState = tradeModels.orderEntryTimeInForceState.get()
    private val orderEntryPricingState = tradeModels.orderEntryPricingState.get()
    private val orderEntryMutationHelper = tradeModels.orderEntryMutatorHelper.get()
    private val orderEntryOrderFormStateHelper = tradeModels.orderEntryOrderFormStateHelper.get()
    private val analyticsManager = boulangerieContext.analyticsManager.get()
    private val estimatedQuantityTextHelperFactory = tradeModels.estimatedQuantityTextHelperFactory.get()
    private val estimatedDollarAmountTextHelperFactory = tradeModels.estimatedDollarAmountTextHelperFactory.get()

    init {
        // Runs after the field initializers above it, so the form state helper is already resolved
        // when it is put into non-confirmation mode.
        orderEntryOrderFormStateHelper.isConfirmation(false)
    }

    /**
     * The callbacks default to no-op lambdas, so an updater that runs before the screen assigns
     * them has no visible effect.
     */
    var onOrderEntryUpdated: (OrderEntry?) -> Unit = {}
    var onOrderTypesUpdated: (Set<OrderType>) -> Unit = {}
    var onOrderTypeUpdated: (OrderType) -> Unit = {}
    var onTifOptionsUpdated: (List<TimeInForce>) -> Unit = {}
    var onTifUpdated: (TimeInForce) -> Unit = {}

    // Moves the order entry property observers from the previous order entry to the new one.
    internal var orderEntry: OrderEntry? = null
        set(value) {
            // Observers are removed from the old entry before the field changes. Assigning the
            // same instance again therefore detaches and reattaches all four, and assigning null
            // only detaches.
            field?.let {
                orderTypeUpdater.off(it, OrderEntry.Property.orderType)
                tifUpdater.off(it, OrderEntry.Property.timeInForce)
                limitPriceUpdater.off(it, OrderEntry.Property.limitPrice)
                stopTriggerPriceUpdater.off(it, OrderEntry.Property.stopTriggerPrice)
            }
            field = value
            value?.let {
                // Each updater is scheduled as soon as it is attached, so the screen receives the
                // new entry's current type, time in force and prices without waiting for a change.
                orderTypeUpdater.on(it, OrderEntry.Property.orderType).schedule()
                tifUpdater.on(it, OrderEntry.Property.timeInForce).schedule()
                limitPriceUpdater.on(it, OrderEntry.Property.limitPrice).schedule()
                stopTriggerPriceUpdater.on(it, OrderEntry.Property.stopTriggerPrice).schedule()
            }
        }
    /**
     * The throttle merges bursts of manager changes into fewer runs. Every run reassigns
     * orderEntry, which re-runs the setter, and only then notifies the screen.
     */
    private val orderEntryUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.Throttle) {
            orderEntry = orderEntryManager.orderEntry
            onOrderEntryUpdated(orderEntry)
        }
    }

    /**
     * Reads the order types from the time-in-force state when it runs, not from the change event,
     * so the screen always receives the latest set.
     */
    private val orderTypesUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            onOrderTypesUpdated(orderEntryTimeInForceState.orderTypes)
        }
    }

    private val orderTypeUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            // No callback is made while there is no entry or the entry has no order type.
            orderEntry?.orderType?.let {
                onOrderTypeUpdated(it)
            }
        }
    }

    private val tifOptionsUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            onTifOptionsUpdated(orderEntryTimeInForceState.timeInForceOptions)
        }
    }

    private val tifUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            orderEntry?.timeInForce?.let {
                onTifUpdated(it)
            }
        }
    }

    /**
     * Builds the title from the form state and the underlying security. The callback stays null
     * until onOrderFormStateUpdated registers it, and while it is null the run does nothing.
     */
    private val orderFormStateUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            updateOrderFormStateCallBack?.invoke(orderFormState().getTitle(orderEntryLoadingState.getUnderlyingSecurity()))
        }
    }

    /**
     * Sends the whole entry, which may be null, rather than just the price. Throttled like the
     * order entry updater.
     */
    private val limitPriceUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.Throttle) {
            updateLimitPriceCallBack?.invoke(orderEntry)
        }
    }

    private val stopTriggerPriceUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.Throttle) {
            updateStopPriceCallBack?.invoke(orderEntry)
        }
    }

    /**
     * Looks up a crypto quote for the given security, independent of the current order entry.
     */
    override fun quote(security: Security): Quote? =
        (boulangerieContext.quoteService.get()).getCryptoQuote(security)

    /**
     * Passes null to the quote service when no order entry is cached.
     */
    override fun quote(): Quote? = boulangerieContext.quoteService.get().getQuote(orderEntry?.underlyingSecurity)


    override fun createNewOrder(action: Action) {
        // Any failure while resetting manager state is logged and swallowed, so a new stock order
        // is still started. A CancellationException is logged with a fixed message and is not
        // rethrown.
        try {
            orderEntryManager.resetStates()
        } catch (e: Throwable) {
            if (e is CancellationException) {
                Log.w("Cancellation exception caught")
            } else {
                Log.w(e)
            }
        }

        orderEntryManager.startStockOrder(orderEntryLoadingState.getUnderlyingSecurity(), action)
        // Runs after startStockOrder, so the time-in-force reset sees the manager state the new
        // order produced.
        resetOrderEntryTifForTifOptions(orderEntryManager, orderEntryTimeInForceState)
    }

    override fun currentAccount(): Account? =
        (boulangerieContext.sessionModels.get()).appTwSession.get().currentAccount

    override fun decrementDollarAmount() = orderEntryMutationHelper.decrementDollarValue()

    override fun decrementLimitPrice() {
        // Limit price steps are ignored for market-like order types. With no cached entry,
        // isMarketLike is false, so the step is still passed on.
        if (!isMarketLike()) orderEntryMutationHelper.decrementLimitPrice()
    }

    override fun decrementQuantity() {
        // Quantity cannot be stepped while an existing order is being edited.
        if (!isEditOrder()) orderEntryMutationHelper.decrementQuantity()
    }

    override fun decrementStopPrice() {
        // Stop price steps are not gated on order type or edit mode.
        orderEntryMutationHelper.decrementStopTriggerPrice()
    }

    override fun incrementDollarAmount() = orderEntryMutationHelper.incrementDollarValue()

    override fun incrementLimitPrice() {
        if (!isMarketLike()) orderEntryMutationHelper.incrementLimitPrice()
    }

    override fun incrementQuantity() {
        if (!isEditOrder()) orderEntryMutationHelper.incrementQuantity()
    }

    override fun incrementStopPrice() {
        orderEntryMutationHelper.incrementStopTriggerPrice()
    }

    /**
     * Reads the manager's entry directly rather than the cached orderEntry, and a null entry or
     * null flag yields false.
     */
    override fun isClosingPosition(): Boolean = orderEntryManager.orderEntry?.isClosing == true

    override fun isEditOrder(): Boolean = orderEntryManager.isEditOrder

    /**
     * False when there is no cached entry. Otherwise true only if the entry's order type is in the
     * MARKET_LIKE set.
     */
    override fun isMarketLike(): Boolean = orderEntry?.let { OrderType.MARKET_LIKE.contains(it.orderType) } ?: false

    override fun isStopLike(): Boolean = orderEntry?.let { OrderType.isStopLike(it.orderType) } ?: false

    override fun limitPriceIsUnlocked(): Boolean = !orderEntryPricingState.isLimitPriceLocked

    override fun lockLimitPrice() {
        // The flag is written only on the change from unlocked to locked.
        if (!orderEntryPricingState.isLimitPriceLocked) orderEntryPricingState.isLimitPriceLocked = true
    }

    override fun logTradeReviewEvent() {
        orderEntry?.legs?.let {
            // Tracked only when the entry has legs and every leg is stock-like. An empty leg list
            // passes all() and is tracked too.
            if (it.all { it.isStockLike }) {
                analyticsManager.trackTrade(TradeEventType.UnderlyingOrderReviewTapped, "v1")
            }
        }
    }

    override fun off() {
        // Per-entry observers are removed from the entry cached at this moment, and the orderEntry
        // field itself is left unchanged.
        orderEntryUpdater.off(orderEntryManager, OrderEntryManager.Property.orderEntry)
        orderTypeUpdater.off(orderEntry, OrderEntry.Property.orderType)
        tifUpdater.off(orderEntry, OrderEntry.Property.timeInForce)
        orderTypesUpdater.off(orderEntryTimeInForceState, OrderEntryTimeInForceState.Property.orderTypes)
        tifOptionsUpdater.off(orderEntryTimeInForceState, OrderEntryTimeInForceState.Property.timeInForceOptions)
        limitPriceUpdater.off(orderEntry, OrderEntry.Property.limitPrice)
        stopTriggerPriceUpdater.off(orderEntry, OrderEntry.Property.stopTriggerPrice)
        orderFormStateUpdater.off(orderEntryOrderFormStateHelper)
    }

    override fun on() {
        // Only the three manager-level updaters are attached here. The per-entry updaters are
        // attached by the orderEntry setter when this updater runs, and the form state updater is
        // attached by onOrderFormStateUpdated.
        orderEntryUpdater.on(orderEntryManager, OrderEntryManager.Property.orderEntry).schedule()
        tifOptionsUpdater.on(orderEntryTimeInForceState, OrderEntryTimeInForceState.Property.timeInForceOptions)
            .schedule()
        orderTypesUpdater.on(orderEntryTimeInForceState, OrderEntryTimeInForceState.Property.orderTypes).schedule()
    }

    private var updateLimitPriceCallBack: ((OrderEntry?) -> Unit)? = null
    /**
     * Replaces any earlier callback, so only one listener receives limit price updates.
     */
    override fun onLimitPriceUpdated(callback: (OrderEntry?) -> Unit) {
        updateLimitPriceCallBack = callback
    }

    private var updateOrderFormStateCallBack: ((String) -> Unit)? = null
    override fun onOrderFormStateUpdated(callback: (String?) -> Unit) {
        // The updater is attached and scheduled before the callback is stored. Each run invokes
        // whichever callback is stored when it executes.
        orderFormStateUpdater.on(orderEntryOrderFormStateHelper).schedule()
        updateOrderFormStateCallBack = callback
    }

    private var updateStopPriceCallBack: ((OrderEntry?) -> Unit)? = null
    override fun onStopTriggerPriceUpdated(callback: (OrderEntry?) -> Unit) {
        updateStopPriceCallBack = callback
    }

    override fun orderEntry(): OrderEntry? = orderEntryManager.orderEntry

    override fun orderEntryStatisticsState(): OrderEntryStatisticsState =
        tradeModels.orderEntryStatisticsState.get()

    override fun orderFormState(): OrderEntryOrderFormState = orderEntryOrderFormStateHelper.state

    /**
     * Stays null until setOrderEntryAndQuoteForEstimatedFractionalQuantity runs, so the reset
     * below does nothing before then.
     */
    private var estimatedFractionalQuantityTextHelper: EstimatedFractionalQuantityTextHelper? = null
    override fun resetOrderEntryAndQuoteForEstimatedFractionalQuantity() {
        estimatedFractionalQuantityTextHelper?.setOrderEntryAndQuote(null, null)
    }

    private var estimatedDollarAmountTextHelper: EstimatedDollarAmountTextHelper? = null
    override fun resetOrderEntryAndQuoteForEstimatedDollarAmount() {
        estimatedDollarAmountTextHelper?.setOrderEntryAndQuote(null, null)
    }

    override fun scheduleOrderEntryPricingState() {
        orderEntryPricingState.schedule()
    }

    override fun setLimitPrice(limitPrice: String?) = orderEntryMutationHelper.setLimitPrice(limitPrice)
    override fun setOrderEntryAndQuoteForEstimatedDollarAmount(
        orderEntry: OrderEntry?, quote: Quote?, onEstimatedDollarAmountChangedCallback: (String) -> Unit
    ) {
        // The previous helper's entry and quote are cleared before a new helper replaces it.
        resetOrderEntryAndQuoteForEstimatedDollarAmount()

        estimatedDollarAmountTextHelper = estimatedDollarAmountTextHelperFactory.create { dollarAmount ->
            onEstimatedDollarAmountChangedCallback(dollarAmount)
        }

        // Errors from setting the entry and quote are logged and swallowed, and the new helper
        // stays assigned.
        try {
            estimatedDollarAmountTextHelper?.setOrderEntryAndQuote(orderEntry, quote)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                Log.w("Cancellation exception caught")
            } else {
                Log.w(e)
            }
        }
    }

    override fun setOrderEntryAndQuoteForEstimatedFractionalQuantity(
        orderEntry: OrderEntry?, quote: Quote?, onEstimatedFractionalQuantityChangedCallback: (String) -> Unit
    ) {
        // Same sequence as the dollar variant, except that errors from setOrderEntryAndQuote are
        // not caught here.
        resetOrderEntryAndQuoteForEstimatedFractionalQuantity()

        estimatedFractionalQuantityTextHelper = estimatedQuantityTextHelperFactory.create { quantity ->
            onEstimatedFractionalQuantityChangedCallback(quantity)
        }

        estimatedFractionalQuantityTextHelper?.setOrderEntryAndQuote(orderEntry, quote)
    }

    override fun setOrderType(orderType: OrderType?) {
        // The flag is set on the manager before the pricing state applies the new order type.
        orderEntryManager.setIgnoreStructureChangePriceUnlock(true)
        orderEntryPricingState.setOrderType(orderType)
    }

    override fun setPricingLimitCost(cost: Cost) {
        // Setting a limit cost always leaves the limit price locked afterwards.
        orderEntryPricingState.setLimitCost(cost)
        orderEntryPricingState.isLimitPriceLocked = true
    }

    override fun setStopTriggerPrice(price: String?) {
        orderEntryMutationHelper.setStopTriggerPrice(price)
    }

    override fun setTimeInForce(timeInForce: TimeInForce) {
        // Goes through the manager rather than writing to the cached entry as
        // updateOrderEntryTifAndGtd does.
        orderEntryManager.setTimeInForce(timeInForce)
    }

    override fun startBracketOrder(): RequestState =
        tradeModels.bracketOrderEntryManager.get().startBracketOrder(orderEntry())

    override fun stopObservingStopPriceChange() {
        // Only the stop trigger observer is detached. Limit price, order type and time-in-force
        // observers stay attached.
        stopTriggerPriceUpdater.off(orderEntry, OrderEntry.Property.stopTriggerPrice)
    }

    override fun tearDown() {
        // Disposes all eight updaters and both text helpers. The helpers are passed even when they
        // are still null.
        safeTearDown(
            orderEntryUpdater,
            orderTypesUpdater,
            orderTypeUpdater,
            tifUpdater,
            tifOptionsUpdater,
            limitPriceUpdater,
            stopTriggerPriceUpdater,
            orderFormStateUpdater,
            estimatedFractionalQuantityTextHelper,
            estimatedDollarAmountTextHelper
        )
    }

    override fun twAmarginationDryRunManager(): TwAmarginationDryRunManager =
        tradeModels.twAmarginationDryRunManager.get()

    override fun updateDollarAmount(dollarAmount: String?) { orderEntryMutationHelper.updateDollarValue(dollarAmount) }

    override fun updateOrderEntryTifAndGtd(timeInForce: TimeInForce, gtc: Date?) {
        // Writes straight to the cached entry and does nothing when it is null. The gtc argument
        // becomes goodTilCanceledAt.
        orderEntry?.timeInForce = timeInForce
        orderEntry?.goodTilCanceledAt = gtc
    }

    override fun updateStopTriggerPrice() {
        // For a new stop-like order, the trigger is set to the pricing state's current market
        // price. Edited orders keep their existing trigger.
        if (isStopLike() && !isEditOrder()) {
            orderEntry?.stopTriggerPrice = orderEntryPricingState.marketPrice
        }
    }

    override fun updateStrategyPlay() {
        // Detection runs only when no strategy play is set yet, so an existing value is never
        // overwritten. The legs passed to detect may be null.
        if (orderEntry?.strategyPlay == null) {
            orderEntry?.strategyPlay =
                tradeModels.strategyPlayDetectionService.get().detect(orderEntry?.legs)
        }
    }
}
