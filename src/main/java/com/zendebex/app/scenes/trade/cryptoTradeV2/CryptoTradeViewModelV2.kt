/*
 * Drives a crypto trade screen by turning order-entry, quote, account and position data into
 * Compose state for the title, price, change, holdings and buying power. Updates arrive through
 * RunLoopUpdater wrappers around runLoop.scheduleOnce blocks. on() registers them with their
 * sources and off() removes them. The order entry is copied in from the manager, and its setter
 * passes it to the order-type, inputs and price sub-models. setQuote swaps the quote-backed
 * fields, and the position watcher follows the quote's underlying security.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.cylania.strategy.service.detection.StrategyPlayDetectionService
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.cylania.trade.position.MutableBouleableAccountStatistics
import com.cylania.trade.util.CryptoSymbolUtil
import com.cylania.trade.util.DataFormatUtil
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.toUserFriendlySymbol
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsViewModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.PriceViewModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel
import com.zendebex.app.util.BouleFieldComposableState
import com.zendebex.app.util.stringResourceForId
import tasty.analytics.AnalyticsManager
import tasty.analytics.TradeEventType
import tasty.runloop.RunLoop
import tasty.ui.boule.UiAccount
import tasty.ui.boule.UiQuote
import tasty.ui.position.UnderlyingPositionEntriesMapManager
import javax.inject.Inject

class CryptoTradeViewModelV2 @Inject constructor(
    private val runLoop: RunLoop,
    private val orderEntryLoadingState: OrderEntryLoadingState,
    private val analyticsManager: AnalyticsManager,
    internal val orderEntryManager: OrderEntryManager,
    private val homeCoordinator: HomeCoordinator,
    private val orderEntryStatisticsState: OrderEntryStatisticsState,
    private val strategyPlayDetectionService: StrategyPlayDetectionService,
    internal val tradeSession: TradeSession,
    val orderTypeModel: OrderTypeModel,
    val inputsViewModel: CryptoInputsViewModel,
    val priceViewModel: PriceViewModel,
    private val pricingState: OrderEntryPricingState,
    private val underlyingPositionEntriesMapManager: UnderlyingPositionEntriesMapManager
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * The setter sends each assignment, including null, to all three sub-models so they share one
     * entry. For a non-null entry it also re-detects the strategy play from the legs, even when
     * the same entry is assigned again.
     */
    private var orderEntry: OrderEntry? = null
        set(value) {
            field = value
            orderTypeModel.orderEntry = value
            inputsViewModel.orderEntry = value
            priceViewModel.orderEntry = value

            value?.let {
                it.strategyPlay = strategyPlayDetectionService.detect(it.legs)
            }
        }

    /**
     * Reads the effective crypto buying power of whatever account currentAccountUpdater sets as
     * its source; off() sets the source to null.
     */
    val buyingPower = BouleFieldComposableState.View<MutableBouleableAccountStatistics>(UiAccount.EFFECTIVE_CRYPTO_BUYING_POWER)


    /**
     * Stays "0.00" when no position entry exists for the underlying.
     */
    private val quantityBalance = mutableStateOf("0.00")

    /**
     * Flips MARKET to NOTIONAL_MARKET and back. A LIMIT order or a null entry is left unchanged.
     */
    private val onToggleInputsClick: () -> Unit = {
        if(orderEntry?.orderType == OrderType.MARKET) {
            orderEntry?.orderType = OrderType.NOTIONAL_MARKET
        } else if(orderEntry?.orderType == OrderType.NOTIONAL_MARKET) {
            orderEntry?.orderType = OrderType.MARKET
        }
    }

    init {
        // Only these three order types are offered to the order-type model.
        val supportedTypes = listOf(OrderType.MARKET, OrderType.NOTIONAL_MARKET, OrderType.LIMIT)
        orderTypeModel.forcedOptionsList = supportedTypes
        orderTypeModel.orderTypeMapping[OrderType.NOTIONAL_MARKET] = OrderType.MARKET
        // Property initializers run in declaration order, so the lambda above is already set here;
        // moving this block above that declaration would hand over an uninitialized value.
        inputsViewModel.onToggleInputsClick = onToggleInputsClick
    }

    /**
     * The updater is built on first use in on(). Its block copies the session's current account
     * into buyingPower.
     */
    private val currentAccountUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { buyingPower.source = tradeSession.currentAccount })
    }

    private val securityState = mutableStateOf<Security?>(null)

    /**
     * Its block recomputes quantityBalance. setUnderlyingSecurity attaches it to the position
     * entries of the current underlying.
     */
    private val underlyingPositionsUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(
            RunLoopUpdater.wrap(runLoop.scheduleOnce {
                setQuoteBalance()
            })
        )
    }

    private val symbol = mutableStateOf("")
    private val currency = mutableStateOf("")

    private val lastPrice = BouleFieldComposableState.View<Quote>(UiQuote.LAST_PRICE)
    val netChange = BouleFieldComposableState.View<Quote>(UiQuote.NET_CHANGE_WITH_DIRECTION)
    val netChangePercent = BouleFieldComposableState.View<Quote>(UiQuote.NET_CHANGE_PERCENT)

    /**
     * A null underlyingQuote skips setQuote, so the previous quote and its fields stay in place.
     */
    private val quoteUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            orderEntryLoadingState.underlyingQuote?.let {
                setQuote(it)
            }
        })
    }

    /**
     * Assigning through the setter keeps the sub-models and the strategy play in step with the
     * manager's entry.
     */
    private val orderEntryUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            orderEntry = orderEntryManager.orderEntry
        })
    }

    private var underlyingSecurity: Security? = null

    private var currentQuote: Quote? = null

    /**
     * Without an underlying this returns early and keeps the last balance. Only the first position
     * entry is formatted.
     */
    private fun setQuoteBalance() {
        val underlyingSymbol = underlyingSecurity ?: return

        val entry = underlyingPositionEntriesMapManager[underlyingSymbol]?.firstOrNull()
        quantityBalance.value = entry?.let { DataFormatUtil.quantity(it) } ?: "0.00"
    }

    private fun setSecurity(security: Security?) { securityState.value = security}

    /**
     * The old underlying must be read before it is overwritten, so the watcher can detach from the
     * old entries. The schedule() after attaching fills the balance at once, without waiting for a
     * change.
     */
    private fun setUnderlyingSecurity(value: Security?) {
        underlyingSecurity?.let {
            underlyingPositionsUpdater.off(underlyingPositionEntriesMapManager[it])
        }

        underlyingSecurity = value

        underlyingSecurity?.let {
            underlyingPositionsUpdater.on(underlyingPositionEntriesMapManager[it]).schedule()
        }
    }

    /**
     * Manager state is reset only for an edited order, and then the screen route is triggered with
     * false.
     */
    fun dismiss() {
        if (orderEntryManager.isEditOrder()) {
            orderEntryManager.resetStates()
        }
        homeCoordinator.trigger(HomeCoordinator.Route.CryptoTradeV2(false))
    }

    fun getFormattedLastPrice(): AnnotatedString {
        // A dollar sign is prefixed to the formatted last price.
        return AnnotatedString("$") + lastPrice.state.value
    }

    /**
     * For example, balance "0.50" with symbol "BTC" gives "0.50 BTC".
     */
    fun getFormattedQuantityBalance(): String {
        return "${quantityBalance.value} ${symbol.value}"
    }

    fun getFormattedTitle(): String {
        // Shows buy when the first leg is long. A short leg, a missing leg or a missing entry all
        // fall back to sell.
        val orderAction = orderEntryManager.orderEntry?.firstLeg?.let {
            if (it.isLong()) stringResourceForId(id = com.zendebex.app.R.string.buy) else stringResourceForId(
                id = com.zendebex.app.R.string.sell
            )
        } ?: stringResourceForId(id = com.zendebex.app.R.string.sell)

        return "$orderAction ${symbol.value}"
    }

    /**
     * Returns null until a quote has been set as the net-change source.
     */
    fun getNetChangeDirection(): NumericDirection? {
        return netChange.source?.changeDirection
    }

    /**
     * Clears the old quote's field sources before the new quote is stored, so no field keeps
     * reading the replaced quote.
     */
    private fun setQuote(value: Quote?) {
        // If there is a quote subscription in place
        currentQuote?.let {
            // Release the subscription
            lastPrice.source = null
            netChange.source = null
            netChangePercent.source = null
        }

        currentQuote = value

        // Update the form if not empty
        value?.let {
            // Symbol and currency change only when the helpers parse them; otherwise the previous
            // values stay.
            it.security?.toUserFriendlySymbol()?.let { s ->
                CryptoSymbolUtil.getSymbol(s)?.let { symbol ->
                    this.symbol.value = symbol
                    inputsViewModel.setSymbol(symbol)
                }

                CryptoSymbolUtil.getCurrency(s)?.let { currency ->
                    this.currency.value = currency
                    inputsViewModel.setNotionalCurrencySymbol(currency)
                }
            }

            // All three quote fields now read from the new quote.
            lastPrice.source = it
            netChange.source = it
            netChangePercent.source = it
        }

        currentQuote = value
        // A null quote gives a null underlying, which detaches the position watcher. It also
        // clears securityState.
        setUnderlyingSecurity(currentQuote?.security?.underlyingSecurity)
        setSecurity(currentQuote?.security)
    }

    fun getQuote(): Quote? = currentQuote

    fun getSecurity(): Security? = securityState.value

    /**
     * Sub-models and updaters are detached first, then the buying-power and quote sources are
     * cleared. Last, the null entry is pushed to all three sub-models.
     */
    override fun off() {
        orderTypeModel.off()
        priceViewModel.off()

        quoteUpdater.off(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity)
        orderEntryUpdater.off(orderEntryManager, OrderEntryManager.Property.orderEntry)

        currentAccountUpdater.off(tradeSession, TradeSession.Property.currentAccount)
        underlyingPositionsUpdater.off(underlyingPositionEntriesMapManager[underlyingSecurity])
        buyingPower.source = null
        orderEntryUpdater.off(orderEntryManager, OrderEntryManager.Property.orderEntry)
        // Also detaches the position watcher through setUnderlyingSecurity(null).
        setQuote(null)
        orderEntry = null
    }

    override fun on() {
        // schedule() fills buying power right away instead of waiting for the account to change.
        currentAccountUpdater.on(tradeSession, TradeSession.Property.currentAccount).schedule()
        orderTypeModel.on()
        priceViewModel.on()
        // The registration result is nullable here, so scheduling is skipped when it returns null.
        quoteUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity)?.schedule()
        orderEntryUpdater.on(orderEntryManager, OrderEntryManager.Property.orderEntry).schedule()
    }

    /**
     * Tear down runs before the base class clears the view model.
     */
    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    /**
     * The limit price is locked before the confirmation route opens, and statistics are scheduled
     * for recalculation.
     */
    fun reviewOrder() {
        pricingState.isLimitPriceLocked = true
        analyticsManager.trackTrade(TradeEventType.UnderlyingOrderReviewTapped, "v2")
        orderEntryStatisticsState.schedule()
        homeCoordinator.trigger(HomeCoordinator.Route.OrderConfirmation(true))
    }

    fun logTradeScreenShown() {
        analyticsManager.trackTrade(TradeEventType.CryptoTradingShown, "v2")
    }

    /**
     * Hands the listed sub-models and updaters to safeTearDown in this order.
     */
    override fun tearDown() {
        safeTearDown(
            orderTypeModel,
            quoteUpdater,
            orderEntryUpdater,
            priceViewModel,
            inputsViewModel,
            currentAccountUpdater
        )
    }
}
