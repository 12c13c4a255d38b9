/*
 * Backs a futures roll order screen by copying the source and destination contracts from the roll
 * entry manager's state into Compose state. Calling on() subscribes run-loop updaters to the entry
 * state's contract properties. Each change resets the quote bindings and reloads the bid (from the
 * source quote), the ask (from the destination quote), the liquidity ratings and the formatted
 * expirations. Another updater follows the source quote's trading-halted flag. off() unsubscribes
 * and clears both contracts, while onCleared calls tearDown, which hands the updaters and the
 * three child models to safeTearDown.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.FuturesContract
import com.cylania.trade.model.Quote
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.util.DateFormatter
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.toUserFriendlySymbol
import com.zendebex.app.util.BouleFieldComposableState
import com.zendebex.app.util.stringResourceForId

import javax.inject.Inject

import tasty.analytics.AnalyticsManager
import tasty.analytics.TradeEventType
import tasty.runloop.RunLoop
import tasty.ui.boule.UiQuoteDirection
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState

class RollFuturesViewModelV2 @Inject constructor(
    private val runLoop: RunLoop,
    private val analyticsManager: AnalyticsManager,
    private val homeCoordinator: HomeCoordinator,
    private val futuresRollEntryManager: FuturesRollEntryManager,
    private val quoteService: QuoteService,
    val quantityViewModel: RollFuturesQuantityModel,
    val orderTypeModel: RollFuturesOrderTypeModel,
    val priceViewModel: RollFuturesPriceViewModel,
) :
    ViewModel(),
    BoulangerieDelegate,
    BoulangerieOnDelegate {

    /**
     * Immutable snapshot built by getInformationDataModel. Bid and ask hold the display text of
     * the boule field states, not numbers.
     */
    data class InformationDataModel(
        val rollFuturesSymbolAndDateModel: RollFuturesSymbolAndDateModel,
        val rollFromLiquidity: Int,
        val rollToLiquidity: Int,
        val bid: String,
        val ask: String
    ) {
        companion object {
            /**
             * Fixed sample values for previews, not tied to any live quote.
             */
            val previewData =
                InformationDataModel(
                    rollFuturesSymbolAndDateModel = RollFuturesSymbolAndDateModel.previewData,
                    rollFromLiquidity = 2,
                    rollToLiquidity = 3,
                    bid = "71.24",
                    ask = "70.85"
                )
        }
    }

    data class RollFuturesSymbolAndDateModel(
        val rollFromSymbol: String,
        val rollToSymbol: String,
        val rollFromExpiration: String,
        val rollToExpiration: String
    ) {
        companion object {
            val previewData =
                RollFuturesSymbolAndDateModel(
                    rollFromSymbol = "/MCLZ4",
                    rollToSymbol = "/MCLF5",
                    rollFromExpiration = "Nov '24",
                    rollToExpiration = "Feb '25"
                )
        }
    }

    /**
     * Changed only through setSourceContract and setDestinationContract, so the quote bindings
     * stay in step with these fields.
     */
    private var sourceContract: FuturesContract? = null
    private var destinationContract: FuturesContract? = null
    /**
     * Shared entry state whose sourceContract and destinationContract properties the updaters
     * below watch.
     */
    private val futuresRollEntryState = futuresRollEntryManager.entryState

    /**
     * Liquidity ratings start at 0 and change only when a quote is found for a new contract, so
     * clearing a contract leaves the last rating in place.
     */
    private val sourceLiquidityState = mutableStateOf(0)
    private val destinationLiquidityState = mutableStateOf(0)
    /**
     * Ask is fed by the destination quote and bid by the source quote. Each field's source is
     * swapped when its contract changes.
     */
    private val askState = BouleFieldComposableState.Direction<Quote>(UiQuoteDirection.ASK)
    private val bidState = BouleFieldComposableState.Direction<Quote>(UiQuoteDirection.BID)
    private val sourceExpirationState = mutableStateOf("")
    private val destinationExpirationState = mutableStateOf("")
    private val symbolState = mutableStateOf("")

    /**
     * Lazy, so it is created on first use. The callback re-reads the current contract from the
     * entry state each time it runs instead of receiving a value.
     */
    private val sourceContractUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            val src = futuresRollEntryState.sourceContract
            setSourceContract(src)
        })
    }
    private val destinationContractUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            val dest = futuresRollEntryState.destinationContract
            setDestinationContract(dest)
        })
    }

    /**
     * Read by the screen. It is true only when the source contract's futures quote is an
     * UnderlyingQuote flagged as halted, and false otherwise, including when there is no source
     * contract.
     */
    val isHalted = mutableStateOf(false)
    private val haltedIndicatorUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isHalted.value =
                (quoteService.getFuturesQuote(sourceContract?.security) as? UnderlyingQuote)?.isTradingHalted
                    ?: false
        })
    }

    /**
     * Missing contracts become empty strings, so a cleared screen shows blank symbols.
     */
    private fun getRollFuturesSymbolAndDateModel() =
        RollFuturesSymbolAndDateModel(
            rollFromSymbol = sourceContract?.symbol ?: "",
            rollToSymbol = destinationContract?.symbol ?: "",
            rollFromExpiration = sourceExpirationState.value,
            rollToExpiration = destinationExpirationState.value

        )

    /**
     * Unbinding the ask before reassigning stops the old destination quote from feeding the ask
     * field. If the new contract has no quote, the ask stays unbound and the liquidity keeps its
     * old value. The expiration is formatted from the field after assignment, so null yields "".
     */
    private fun setDestinationContract(value: FuturesContract?) {
        if (destinationContract != null) {
            askState.source = null
        }
        destinationContract = value
        if (value != null) {
            quoteService.getFuturesQuote(value.security)?.also {
                askState.source = it
                destinationLiquidityState.value = it.liquidityRating
            }
        }
        destinationExpirationState.value = DateFormatter.ABBREV_MONTH_APOSTROPHE_YEAR.format(destinationContract?.expirationDate) ?: ""

    }

    /**
     * Works like setDestinationContract for the bid side, but also moves the halted listener. The
     * listener is detached from the old contract's quote before sourceContract is replaced,
     * because afterwards that quote can no longer be looked up. It is then attached to the new
     * quote and scheduled so isHalted is recomputed. symbolState is updated only for a non-null
     * contract.
     */
    private fun setSourceContract(value: FuturesContract?) {
        if (sourceContract != null) {
            bidState.source = null
            quoteService.getFuturesQuote(sourceContract!!.security)?.also {
                haltedIndicatorUpdater.off(it, UnderlyingQuote.Property.tradingHalted)
            }
        }
        sourceContract = value
        if (value != null) {
            quoteService.getFuturesQuote(value.security)?.also {
                bidState.source = it
                sourceLiquidityState.value = it.liquidityRating
                haltedIndicatorUpdater.on(it, UnderlyingQuote.Property.tradingHalted).schedule()
            }
            symbolState.value = value.security.underlyingSecurity.toUserFriendlySymbol()
        }
        sourceExpirationState.value = DateFormatter.ABBREV_MONTH_APOSTROPHE_YEAR.format(sourceContract?.expirationDate) ?: ""
    }

    fun dismiss() {
        homeCoordinator.trigger(HomeCoordinator.Route.RollFutures(false))
    }

    /**
     * The localized title is used as a format string that takes the underlying symbol, which is
     * empty until a source contract has been set.
     */
    fun getFormattedTitle(): String = stringResourceForId(id = R.string.stock_trade_mode_roll_future_order_title).format(symbolState.value)

    fun getInformationDataModel(): InformationDataModel =
        InformationDataModel(
            rollFuturesSymbolAndDateModel = getRollFuturesSymbolAndDateModel(),
            rollFromLiquidity = sourceLiquidityState.value,
            rollToLiquidity = destinationLiquidityState.value,
            bid = bidState.state.value.text,
            ask = askState.state.value.text
        )

    fun logTradeScreenShown() {
        analyticsManager.trackTrade(TradeEventType.RollFuturesOrderShown, "v2")
    }

    /**
     * Stops watching the entry state and the child models, then passes null to both setters to
     * release the quote bindings and the halted listener. The symbol and liquidity values keep
     * what they last showed.
     */
    override fun off() {
        sourceContractUpdater.off(futuresRollEntryState, FuturesRollEntryState.Property.sourceContract)
        destinationContractUpdater.off(futuresRollEntryState, FuturesRollEntryState.Property.destinationContract)
        quantityViewModel.off()
        orderTypeModel.off()
        priceViewModel.off()

        setSourceContract(null)
        setDestinationContract(null)
    }

    /**
     * Calling schedule() after each subscription runs the updater once, so contracts already in
     * the entry state are loaded without waiting for a change.
     */
    override fun on() {
        sourceContractUpdater.on(futuresRollEntryState, FuturesRollEntryState.Property.sourceContract).schedule()
        destinationContractUpdater.on(futuresRollEntryState, FuturesRollEntryState.Property.destinationContract).schedule()

        quantityViewModel.on()
        orderTypeModel.on()
        priceViewModel.on()
    }

    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    /**
     * Confirmation is started on the entry manager before the route to the confirmation screen is
     * triggered, with isRollFutures marking the roll flow.
     */
    fun reviewOrder() {
        analyticsManager.trackTrade(TradeEventType.RollFuturesOrderReviewTapped, "v2")
        futuresRollEntryManager.beginConfirmation()
        homeCoordinator.trigger(HomeCoordinator.Route.OrderConfirmation(show = true, isRollFutures = true))
    }

    /**
     * Covers the halted updater along with the two contract updaters and the three child models.
     */
    override fun tearDown() {
        safeTearDown(
            sourceContractUpdater,
            destinationContractUpdater,
            quantityViewModel,
            orderTypeModel,
            priceViewModel,
            haltedIndicatorUpdater
        )
    }
}
