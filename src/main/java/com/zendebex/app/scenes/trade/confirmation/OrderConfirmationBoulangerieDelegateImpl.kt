/*
 * Gives the order confirmation screen one place to read and act on trade, session, pricing and
 * futures-roll models, all resolved once from a BoulangerieContext when the delegate is built.
 * Several methods take a futuresRoll flag and read either the futures-roll entry state or the
 * regular order entry manager. Pricing changes reach the screen through
 * onOrderEntryPricingUpdated. on() subscribes a schedule-once updater to the pricing property, and
 * off() unsubscribes it and empties the fractional-quantity helper. A new estimated fractional
 * quantity helper is built on each set call, and tearDown releases the updater and that helper.
 */
package com.zendebex.app.scenes.trade.confirmation

import com.cylania.trade.model.Action
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.trade.resetOrderEntryTifForTifOptions
import com.zendebex.app.util.Log
import java.util.concurrent.CancellationException
import tasty.mobile.OrderEntryOrderFormStateHelper
import tasty.mobile.trade.EstimatedFractionalQuantityTextHelper
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState

class OrderConfirmationBoulangerieDelegateImpl
/**
 * Every field below is resolved from this context during construction, so the context must already
 * hold its models when the delegate is created.
 */
constructor(boulangerieContext: BoulangerieContext = BoulangerieContext()) :
    OrderConfirmationBoulangerieDelegate {
    private val tradeModels = boulangerieContext.tradeModels.get()
    private val sessionModels = boulangerieContext.sessionModels.get()
    private val orderEntryManager: OrderEntryManager = tradeModels.orderEntryManager.get()
    private val orderEntryPricingState: OrderEntryPricingState =
        tradeModels.orderEntryPricingState.get()
    private val orderEntryStatisticsState: OrderEntryStatisticsState =
        tradeModels.orderEntryStatisticsState.get()
    private val orderEntryTimeInForceState: OrderEntryTimeInForceState =
        tradeModels.orderEntryTimeInForceState.get()
    private val orderEntryOrderFormStateHelper: OrderEntryOrderFormStateHelper =
        tradeModels.orderEntryOrderFormStateHelper.get()
    private val orderEntryLoadingState: OrderEntryLoadingState =
        tradeModels.orderEntryLoadingState.get()
    private val positionsManagerModels = boulangerieContext.positionsManagerModels.get()
    private val futuresRollEntryManager: FuturesRollEntryManager =
        positionsManagerModels.futuresRollEntryManager.get()
    // Captured once at construction rather than fetched from the manager on each call.
    private val futuresRollEntryState: FuturesRollEntryState =
        futuresRollEntryManager.getEntryState()
    private val quoteService = boulangerieContext.quoteService.get()

    // The updater's lambda reads this property each time it runs, so a handler can be set before
    // or after on(). The default does nothing.
    var onOrderEntryPricingUpdated: () -> Unit = {}

    // Created on first access, which on(), unsubscribeToOrderEntryPricing() or tearDown()
    // triggers. ScheduleOnce is the loop type passed to the updater.
    private val orderEntryPricingUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) { onOrderEntryPricingUpdated() }
    }

    // Stays null until setOrderEntryAndQuoteForEstimatedFractionalQuantity runs, which is why
    // every use goes through a safe call.
    private var estimatedFractionalQuantityTextHelper: EstimatedFractionalQuantityTextHelper? = null

    private val estimatedQuantityTextHelperFactory =
        tradeModels.estimatedQuantityTextHelperFactory.get()

    override fun accountPreference() = sessionModels.appSession.get().accountPreferences

    override fun appSession() = sessionModels.appSession.get()

    override fun currentAccount() = sessionModels.tradeSession.get()?.getCurrentAccount()

    override fun isEditOrder() = orderEntryManager.isEditOrder()

    override fun confirmationTitle() =
        orderEntryOrderFormStateHelper.getState().getTitle(orderEntryLoadingState.underlyingSecurity)

    override fun fiftyPercentPopManager() = tradeModels.fiftyPercentPopManager.get()

    override fun fiftyPercentPop() = fiftyPercentPopManager().getFiftyPercentPop()

    // For a roll, the result already stored on the roll state is returned. Otherwise preflight
    // runs on the order entry manager each time this is called.
    override fun preflightResult(futuresRoll: Boolean) =
        when {
            futuresRoll -> futuresRollEntryState.preflightResult
            else -> orderEntryManager.runPreflight()
        }

    // For a roll, no entry exists until a limit cost is set. A null limitCost returns null, and
    // any other value converts the roll state. Without a roll, the manager's current entry is
    // returned.
    override fun orderEntry(futuresRoll: Boolean) =
        when {
            futuresRoll ->
                when (futuresRollEntryState.limitCost) {
                    null -> null
                    else -> futuresRollEntryState.toOrderEntry()
                }
            else -> orderEntryManager.orderEntry
        }

    // Answers from the order's underlying security.
    override fun security() = orderEntryManager.underlyingSecurity

    override fun quote(security: Security) = quoteService.getQuote(security)

    override fun orderEntryPricing() = orderEntryPricingState.getOrderEntryPricing()

    override fun orderEntryStatisticsState() = orderEntryStatisticsState

    // Uses the account current at the time of the call. This is null when the trade session is
    // absent.
    override fun placeOrder() = orderEntryManager.placeOrder(currentAccount())

    override fun placeFuturesRollOrder() = futuresRollEntryManager.placeOrder()

    override fun setOrderEntryAndQuoteForEstimatedFractionalQuantity(
        orderEntry: OrderEntry?,
        quote: Quote?,
        onEstimatedFractionalQuantityChangedCallback: (String?) -> Unit,
    ) {
        // Empties the previous helper, if there is one, before the field is pointed at a new
        // helper.
        resetOrderEntryAndQuoteForEstimatedFractionalQuantity()

        // The callback forwards each estimated quantity text, which may be null, to the caller's
        // callback.
        estimatedFractionalQuantityTextHelper =
            estimatedQuantityTextHelperFactory.create { quantity ->
                onEstimatedFractionalQuantityChangedCallback(quantity)
            }

        estimatedFractionalQuantityTextHelper?.setOrderEntryAndQuote(orderEntry, quote)
    }

    // Does nothing when no helper has been created yet.
    override fun resetOrderEntryAndQuoteForEstimatedFractionalQuantity() {
        estimatedFractionalQuantityTextHelper?.setOrderEntryAndQuote(null, null)
    }

    override fun resetOrderEntryTifForTifOptions() {
        // Delegates to the package-level function of the same name, passing the manager and the
        // time-in-force state.
        resetOrderEntryTifForTifOptions(orderEntryManager, orderEntryTimeInForceState)
    }

    // Must name the same state and property that on() subscribed to, or the subscription is not
    // removed.
    override fun unsubscribeToOrderEntryPricing() {
        orderEntryPricingUpdater.off(
            orderEntryPricingState,
            OrderEntryPricingState.Property.orderEntryPricing
        )
    }

    override fun clear() {
        futuresRollEntryManager.clear()
    }

    // Subscribes the updater to the pricing property and calls schedule() on the result. off()
    // undoes the subscription.
    override fun on() {
        orderEntryPricingUpdater.on(
            orderEntryPricingState,
            OrderEntryPricingState.Property.orderEntryPricing
        ).schedule()
    }

    // Unsubscribes first, then clears the helper's order entry and quote. The helper itself stays
    // in place until tearDown.
    override fun off() {
        unsubscribeToOrderEntryPricing()
        resetOrderEntryAndQuoteForEstimatedFractionalQuantity()
    }

    override fun startStockOrder() {
        orderEntryManager.startStockOrder(orderEntryManager.underlyingSecurity, Action.BUY)
    }

    // Any failure is logged and swallowed, never rethrown. A CancellationException is logged only
    // as a fixed warning message.
    override fun resetStates() {
        orderEntryManager.runCatching { resetStates() }.onFailure { e ->
            when (e) {
                is CancellationException -> Log.w("Cancellation exception caught")
                else -> Log.w(e)
            }
        }
    }

    // Forces creation of the lazy updater if it was never used, and passes the helper even when it
    // is still null.
    override fun tearDown() {
        safeTearDown(orderEntryPricingUpdater, estimatedFractionalQuantityTextHelper)
    }
}
