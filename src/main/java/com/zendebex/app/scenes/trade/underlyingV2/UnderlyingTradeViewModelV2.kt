/*
 * Backs a stock order-entry screen. It mirrors the shared order entry and underlying quote into
 * Compose state for the UI and passes actions to order managers and navigation. on() registers
 * run-loop updaters on the loading state, order manager and bracket manager. Each updater calls
 * setQuote or setOrderEntry, or refreshes a flag, and those in turn feed the quote-bound fields
 * and the four child input models. off() unregisters the same updaters and clears the quote and
 * entry. tearDown() releases everything when the ViewModel is cleared.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.cylania.strategy.service.detection.StrategyPlayDetectionService
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.toUserFriendlySymbol
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.PriceViewModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.QuantityViewModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel
import com.zendebex.app.util.BouleFieldComposableState
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.analytics.TradeEventType
import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

/**
 * Implements the Boulangerie on/off lifecycle, so owners are expected to call on() before use and
 * off() when hidden.
 */
class UnderlyingTradeViewModelV2 @Inject constructor(
        private val runLoop: RunLoop,
        internal val orderEntryLoadingState: OrderEntryLoadingState,
        private val analyticsManager: AnalyticsManager,
        internal val bracketOrderEntryManager: BracketOrderEntryManager,
        internal val orderEntryManager: OrderEntryManager,
        private val homeCoordinator: HomeCoordinator,
        private val orderEntryStatisticsState: OrderEntryStatisticsState,
        private val orderEntryTimeInForceState: OrderEntryTimeInForceState,
        private val orderEntryMutationHelper: OrderEntryMutationHelper,
        private val strategyPlayDetectionService: StrategyPlayDetectionService,
        val orderTypeModel: OrderTypeModel,
        val quantityViewModel: QuantityViewModel,
        val priceViewModel: PriceViewModel,
        val timeInForceModel: TimeInForceModel,
        private val pricingState: OrderEntryPricingState
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Only setOrderEntry writes this, and it always pushes the same value to the child models.
     */
    private var orderEntry: OrderEntry? = null
    /**
     * setQuote swaps this and uses the old value to detach listeners and field sources first.
     */
    private var currentQuote: Quote? = null
    private val securityState = mutableStateOf<Security?>(null)
    private val symbol: MutableState<String> = mutableStateOf<String>("")
    private val lastPrice: BouleFieldComposableState.View<Quote> = BouleFieldComposableState.View(tasty.ui.boule.UiQuote.LAST_PRICE)
    val netChange: BouleFieldComposableState.View<Quote> = BouleFieldComposableState.View(tasty.ui.boule.UiQuote.NET_CHANGE_WITH_DIRECTION)
    val netChangePercent: BouleFieldComposableState.View<Quote> = BouleFieldComposableState.View(tasty.ui.boule.UiQuote.NET_CHANGE_PERCENT)
  val showBracketOrder: MutableState<Boolean> = mutableStateOf(false)
  val isHalted: MutableState<Boolean> = mutableStateOf(false)
    val hardToBorrow: BouleFieldComposableState.View<Quote> = BouleFieldComposableState.View(tasty.ui.boule.UiStockQuote.LENDABILITY)

    /**
     * Each updater is lazy, so its run-loop task is created on first access from on(), off() or
     * tearDown().
     */
    private val showBracketButtonUpdaterLazy = lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            showBracketOrder.value = bracketOrderEntryManager.isShowBracketButton()
        })
    }
    private val quoteUpdaterLazy = lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // The updater listens to underlyingSecurity but reads underlyingQuote; while that
            // quote is null the current quote is kept rather than cleared.
            val quote = orderEntryLoadingState.underlyingQuote ?: return@scheduleOnce
            setQuote(quote)
        })
    }
    private val orderEntryUpdaterLazy = lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            setOrderEntry(orderEntryManager.orderEntry)
        })
    }
    private val haltedIndicatorUpdaterLazy = lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // The safe cast makes any quote that is not an UnderlyingQuote, or no quote at all,
            // show as not halted.
            val quote = this.currentQuote as? UnderlyingQuote
            val tradingHalted = quote?.isTradingHalted() ?: false
            isHalted.value = tradingHalted
        })
    }

    private val showBracketButtonUpdater by showBracketButtonUpdaterLazy
    private val quoteUpdater by quoteUpdaterLazy
    private val orderEntryUpdater by orderEntryUpdaterLazy
    private val haltedIndicatorUpdater by haltedIndicatorUpdaterLazy

    init {
        // Time-in-force options come from the shared state, and each option click goes straight to
        // the mutation helper, not through this model.
        timeInForceModel.optionsBouleProperty = orderEntryTimeInForceState.timeInForceOptionsProperty()
        timeInForceModel.onClickOption = {
            orderEntryMutationHelper.setTimeInForce(it)
        }
    }

    /**
     * Hands the entry to all four child models before detecting the strategy, so they never hold a
     * stale entry; null clears them all and skips detection.
     */
    internal fun setOrderEntry(value: OrderEntry?) {
        orderEntry = value
        orderTypeModel.orderEntry = orderEntry
        quantityViewModel.orderEntry = orderEntry
        priceViewModel.orderEntry = orderEntry
        timeInForceModel.orderEntry = orderEntry

        orderEntry?.apply {
            // Strategy play is recomputed from the legs on each assignment and stored on the entry
            // itself.
            strategyPlay = strategyPlayDetectionService.detect(legs)
        }
    }

    internal fun setQuote(value: Quote?) {
        // Detaching first stops the previous quote from driving the fields or the halted listener
        // after the switch.
        currentQuote?.apply {
            // detach old quote
            lastPrice.source = null
            netChange.source = null
            netChangePercent.source = null
            hardToBorrow.source = null
            haltedIndicatorUpdater.off(this, UnderlyingQuote.Property.tradingHalted)
        }
        currentQuote = value
        currentQuote?.apply {
            // The symbol changes only when the new quote has a security that yields a friendly
            // symbol; otherwise the earlier symbol stays shown.
            security?.let { value ->
                value.toUserFriendlySymbol()?.let { symbol.value = it }
            }
            // attach new quote
            lastPrice.source = this
            netChange.source = this
            netChangePercent.source = this
            showBracketOrder.value = bracketOrderEntryManager.isShowBracketButton()
            hardToBorrow.source = this
            // Registers the halted listener on the new quote and schedules a run so isHalted
            // follows it.
            haltedIndicatorUpdater.on(this, UnderlyingQuote.Property.tradingHalted).schedule()
        }
        // Runs even for a null quote, so the exposed security is cleared along with the quote.
        setSecurity(currentQuote?.security)
    }


    private fun setSecurity(security: Security?) { securityState.value = security}


    private fun showAlert(message: String) {
        AlertsUtil.presentError("" , message)
    }

    fun onBracketOrderClicked() {
        // A null loading state means nothing happens; the listener navigates only on load and
        // alerts only on error, and other completion states are ignored.
        val loadingState = bracketOrderEntryManager.startBracketOrder(orderEntryManager.orderEntry)
        loadingState?.addCompleteListener { state ->
            when {
                state.isLoaded -> {
                    homeCoordinator.trigger(HomeCoordinator.Route.BracketOrder(true, true))
                }
                state.isError -> {
                    showAlert(stringResourceForId(id = R.string.bracket_order_error))
                }
            }
        }
    }


    fun reviewOrder() {
        // Locks the limit price before statistics are scheduled and the confirmation route opens,
        // so the reviewed price cannot move underneath it.
        pricingState.setLimitPriceLocked(true)
        analyticsManager.trackTrade(TradeEventType.UnderlyingOrderReviewTapped, "v2")
        orderEntryStatisticsState.schedule()
        homeCoordinator.trigger(HomeCoordinator.Route.OrderConfirmation(true))

    }
    fun dismiss() {
        // Resets manager states only when an existing order was being edited; a new order keeps
        // its draft.
        if (orderEntryManager.isEditOrder) {
            orderEntryManager.resetStates()
        }
        homeCoordinator.trigger(HomeCoordinator.Route.UnderlyingTradeV2(null))
    }

    val formattedTitle: String
        get(){
            // A missing entry or first leg counts as not long, so the title falls back to the sell
            // wording, e.g. a long first leg with symbol "XYZ" gives the buy string followed by "
            // XYZ".
            val type = if (orderEntryManager.orderEntry?.firstLeg?.isLong ?: false)  stringResourceForId(id = R.string.buy) else stringResourceForId(id = R.string.sell)
            return  "$type ${symbol.value}"
        }

    val formattedLastPrice: AnnotatedString
        get() = AnnotatedString("$") + lastPrice.state.value

    val netChangeDirection: NumericDirection?
        get() = netChange.source?.changeDirection

    val quote: Quote?
        get() = currentQuote

    val security: Security?
        get() = securityState.value

    fun logTradeScreenShown() {
        analyticsManager.trackTrade(TradeEventType.UnderlyingOrderShown, "v2")
    }

    override fun off() {
        orderTypeModel.off()
        quantityViewModel.off()
        timeInForceModel.off()
        priceViewModel.off()
        // Unregisters the updaters first, then clears quote and entry, leaving fields without a
        // source and child models without an entry.
        quoteUpdater.off(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity)
        showBracketButtonUpdater.off(bracketOrderEntryManager.showBracketButtonProperty())
        orderEntryUpdater.off(orderEntryManager, OrderEntryManager.Property.orderEntry)
        setQuote(null)
        setOrderEntry(null)
    }

    override fun on() {
        orderTypeModel.on()
        quantityViewModel.on()
        timeInForceModel.on()
        priceViewModel.on()
        // on() returns a nullable here, so no first run is scheduled when registration gives null;
        // the other two always schedule.
        quoteUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity)?.schedule()
        showBracketButtonUpdater.on(bracketOrderEntryManager.showBracketButtonProperty()).schedule()
        orderEntryUpdater.on(orderEntryManager, OrderEntryManager.Property.orderEntry).schedule()
    }

    override fun onCleared() {
        // Tears down before the base cleanup, so the child models and updaters are released while
        // the ViewModel is still intact.
        tearDown()
        super.onCleared()
    }

    override fun tearDown() {
        // Naming the lazy updaters here creates any that were never used, so each can be torn
        // down.
        safeTearDown(orderTypeModel,
                quantityViewModel,
                quoteUpdater,
                showBracketButtonUpdater,
                orderEntryUpdater,
                timeInForceModel,
                priceViewModel,
                haltedIndicatorUpdater)
    }
}
