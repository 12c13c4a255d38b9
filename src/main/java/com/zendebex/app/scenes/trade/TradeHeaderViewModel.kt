/*
 * Keeps the trade screen header's Compose state in step with the current order entry and
 * underlying quote: symbol, description, hard-to-borrow text, halted flag and strategy label. on()
 * attaches two updaters. One follows the loading state's underlying quote property and sets
 * underlyingSecurity, whose setter fetches a quote and rebinds every quote-backed field. The other
 * follows the order entry manager and moves the strategy-play watch to the new entry. off()
 * reverses this, and tearDown(), reached from onCleared(), releases the updaters.
 */
package com.zendebex.app.scenes.trade

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.home.HomeHeaderViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.toUserFriendlySymbol
import com.zendebex.app.util.BouleFieldComposableState
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.boule.UiQuote
import tasty.ui.boule.UiStockQuote

/**
 * Injected by Dagger and registered in TradeModule's ViewModel map under its own class key.
 */
class TradeHeaderViewModel @Inject constructor(
    val commonHeaderViewModel: HomeHeaderViewModel,
    runLoop: RunLoop,
    val tradeCoordinator: TradeCoordinator,
    val quoteService: QuoteService,
    val orderEntryManager: OrderEntryManager,
    val orderEntryLoadingState: OrderEntryLoadingState
): ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Reads the description from the manager's current entry, not from the orderEntry field.
     * "Select" covers a missing entry, play or strategy, and matches the initial state value.
     */
    private val strategyPlayUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce {
        _strategyPlayState.value = orderEntryManager.orderEntry?.strategyPlay?.strategy?.description ?: "Select"
    })

    /**
     * The setter detaches the strategy-play watch from the previous entry before attaching it to
     * the new one and scheduling a refresh, so a replaced entry no longer drives the label.
     * Assigning null only detaches.
     */
    private var orderEntry: OrderEntry? = null
        set(newValue) {
            field?.let { strategyPlayUpdater.off(it.strategyPlayProperty()) }
            field = newValue
            newValue?.let { strategyPlayUpdater.on(it.strategyPlayProperty()).schedule() }
        }

    private val orderEntryUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce {
        orderEntry = orderEntryManager.orderEntry
    })

    /**
     * Watches the loading state's underlying quote property but copies its security, which then
     * triggers the quote lookup in the underlyingSecurity setter.
     */
    private val orderEntryLoadingStateUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce {
        underlyingSecurity = orderEntryLoadingState.underlyingSecurity
    })

    var underlyingSecurity: Security? = null
        /**
         * A null security leaves underlyingQuote unchanged, which is why off() clears
         * underlyingQuote separately.
         */
        private set(newValue) {
            field = newValue
            newValue?.let {
                // If the service returns a quote that is not an UnderlyingQuote, the cast yields
                // null and the previous quote is still released.
                underlyingQuote = quoteService.getQuote(it) as? UnderlyingQuote
            }
        }

    internal var underlyingQuote: UnderlyingQuote? = null
        /**
         * The old quote is unsubscribed and its fields reset to "--" before the new one is stored,
         * so a null replacement leaves placeholders rather than stale text. The halted watch moves
         * with the quote, and a refresh is scheduled.
         */
        private set(newValue) {
            field?.let {
                quoteService.unsubscribeQuote(it)
                _symbolDescriptionState.setText("--")
                _hardToBorrowState.setText("--")
                isHaltedUpdater.off(it, UnderlyingQuote.Property.tradingHalted)
            }
            field = newValue
            field?.let {
                _symbolDescriptionState.source = it
                _hardToBorrowState.source = it
                // Empty when the new quote carries no security.
                _symbol.value = newValue?.security?.toUserFriendlySymbol() ?: ""
                isHaltedUpdater.on(it, UnderlyingQuote.Property.tradingHalted).schedule()
            }
        }

    /**
     * Created on first use, which can be the quote setter or tearDown.
     */
    private val isHaltedUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            _isHalted.value = underlyingQuote?.isTradingHalted ?: false
        })
    }

    private val _symbol = mutableStateOf("")

    private val _strategyPlayState = mutableStateOf("Select")

    private val _symbolDescriptionState = BouleFieldComposableState.View<Quote>(
        UiQuote.DESCRIPTION
    )

    internal val _isHalted = mutableStateOf(false)

    private val _hardToBorrowState = BouleFieldComposableState.View<Quote>(
        UiStockQuote.LENDABILITY
    )

    val hardToBorrowState get() = _hardToBorrowState.state

    val strategyPlayState: State<String> get() = _strategyPlayState

    val symbol: State<String> get() = _symbol

    val symbolDescriptionState get() = _symbolDescriptionState.state

    val isHalted: State<Boolean> get() = _isHalted

    /**
     * Sources are cleared first, then the chain is nulled. Setting underlyingQuote to null is the
     * step that unsubscribes the quote and resets the texts to "--"; setting orderEntry to null
     * detaches the strategy watch.
     */
    override fun off() {
        commonHeaderViewModel.off()

        _symbolDescriptionState.source = null
        _hardToBorrowState.source = null
        underlyingSecurity = null
        underlyingQuote = null
        orderEntry = null

        orderEntryLoadingStateUpdater.off(orderEntryLoadingState.underlyingQuoteProperty())
        orderEntryUpdater.off(orderEntryManager.orderEntryProperty())
    }

    override fun on() {
        commonHeaderViewModel.on()

        // Calling schedule() after on() queues a first run, so current values are picked up
        // without waiting for a change.
        orderEntryLoadingStateUpdater.on(orderEntryLoadingState.underlyingQuoteProperty()).schedule()
        orderEntryUpdater.on(orderEntryManager.orderEntryProperty()).schedule()
    }

    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    /**
     * Also runs from onCleared(), after the ViewModel's own cleanup.
     */
    override fun tearDown() {
        safeTearDown(
            _symbolDescriptionState,
            orderEntryLoadingStateUpdater,
            orderEntryUpdater,
            strategyPlayUpdater,
            isHaltedUpdater
        )
    }
}
