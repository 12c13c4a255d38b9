/*
 * Shows the quote chosen in SelectedSecurityViewModel and reports whether it is trading-halted.
 * The init block routes each selection into setUnderlyingQuote, which moves halt observation to
 * the new quote and schedules a run-loop notification. on() restarts from a cleared state, off()
 * clears, and teardown releases the updater and selection model.
 */
package com.zendebex.app.scenes.quoteoverview.details

import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Action
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.cylania.trade.model.UnderlyingQuote
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import com.zendebex.app.scenes.trade.underlyingIsTradable
import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.runloop.RunLoop
import javax.inject.Inject

class QuoteDetailsViewModel @Inject constructor(
    val selectedSecurityViewModel: SelectedSecurityViewModel
    , private val runLoop                  : RunLoop
    , private val homeCoordinator          : HomeCoordinator
    , private val tradeViewTransitionHelper: TradeViewTransitionHelper
    , private val tradeSession             : TradeSession
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    var onSelectedQuoteChanged: ((UnderlyingQuote?) -> Unit)? = null
    var onTradeHaltChanged    : ((Boolean) -> Unit)?          = null

    /**
     * Created on first access; the scheduled block reads underlyingQuote when it runs, so it
     * reports whichever quote is current at that moment.
     */
    private val tradeHaltUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { notifyTradeHaltChanged(this) })
    }

    private var underlyingQuote: UnderlyingQuote? = null

    private fun notifyTradeHaltChanged(model: QuoteDetailsViewModel) {
        // A null quote or a flag that is not true both report false.
        model.onTradeHaltChanged?.invoke(model.underlyingQuote?.isTradingHalted == true)
    }

    // Crypto trading is only blocked when there is a current account without crypto enabled.
    private fun cryptoDisabled(security: Security): Boolean {
        val cryptoNotEnabled =
            if (security.assetType.isCrypto) tradeSession.currentAccount?.isCryptoEnabled == false else false
        return cryptoNotEnabled
    }

    private fun setUnderlyingQuote(value: UnderlyingQuote?) {
        // Stops observing the previous quote first, so halt changes on a replaced quote no longer
        // trigger notifications.
        underlyingQuote?.let { this.tradeHaltUpdater.off(it, UnderlyingQuote.Property.tradingHalted) }
        this.underlyingQuote = value
        this.underlyingQuote?.let { this.tradeHaltUpdater.on(it, UnderlyingQuote.Property.tradingHalted) }

        this.onSelectedQuoteChanged?.invoke(value)

        // Runs even when the new value is null, so after off() listeners receive false.
        this.tradeHaltUpdater.schedule()
    }

    init {
        selectedSecurityViewModel.onSelectedQuoteUpdated = this::setUnderlyingQuote
    }

    override fun on() {
        // Clearing first means a repeated on() restarts observation instead of layering it on the
        // earlier one.
        off()
        selectedSecurityViewModel.on()
    }

    override fun off() {
        selectedSecurityViewModel.off()
        setUnderlyingQuote(null)
    }

    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    override fun tearDown() {
        safeTearDown(this.tradeHaltUpdater)
        selectedSecurityViewModel.tearDown()
    }

    fun trade(security: Security?, action: Action) {
        // A null security fails the first check, so nothing happens; a crypto security whose
        // current account has crypto disabled is tradable but still gets no route.
        if ((security?.let { underlyingIsTradable(it.underlyingSecurity) } == true) && !cryptoDisabled(security))
            homeCoordinator.trigger(HomeCoordinator.Route.Trade(tradeViewTransitionHelper.tradeUnderlying(security, false, action)))
    }
}
