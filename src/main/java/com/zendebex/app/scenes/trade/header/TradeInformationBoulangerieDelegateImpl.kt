/*
 * Connects order-entry loading state, the order-entry manager and session view preferences to a
 * trade header through callback properties. on() first clears any registrations. It then binds
 * four run-loop updaters to loading-state and manager properties and schedules each once. When an
 * updater runs, it reads the current state and invokes its callback. Two of them chain: the quote
 * updater assigns the quote field, whose setter moves the IV-rank updater to that quote, and the
 * order-entry updater assigns orderEntry, whose setter moves the strategy updater to that entry.
 * tearDown hands all six updaters to safeTearDown.
 */
package com.zendebex.app.scenes.trade.header

import com.cylania.net.AppSession
import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce

import javax.inject.Inject

import tasty.common.Percent
import tasty.runloop.RunLoop
import tasty.ui.position.SelectedPositionsManager

class TradeInformationBoulangerieDelegateImpl @Inject constructor(
        private val orderEntryLoadingState: OrderEntryLoadingState,
        private val orderEntryManager: OrderEntryManager,
        private val appSession: AppSession,
        private val selectedPositionsManager: SelectedPositionsManager,
        private val runLoop: RunLoop
) : TradeInformationBoulangerieDelegate {

    override fun clearSelectedPositions() = selectedPositionsManager.clear()

    override fun isUnderlyingFutures(): Boolean {
        // Yields false while no underlying security, or no asset type on it, is loaded.
        return orderEntryLoadingState.underlyingSecurity?.assetType?.isUnderlyingFutures() ?: false
    }

    override var onQuoteUpdated: ((Quote) -> Unit)? = null

    override var onImpliedVolatilityRankUpdated: ((Percent) -> Unit)? = null

    override var onSecurityUpdated: ((Security) -> Unit)? = null

    override var onStrategyUpdated: ((String) -> Unit)? = null

    override var onOptionsAvailabilityUpdated: ((Boolean) -> Unit)? = null

    var orderEntry: OrderEntry? = null
        set(value) {
            // The previous entry's strategy-play property is detached before the new one is bound,
            // so only the current entry drives strategy callbacks; assigning null only detaches.
            field?.let { strategyPlayUpdater.off(it.strategyPlayProperty()) }
            field = value
            value?.let {
                strategyPlayUpdater.on(it.strategyPlayProperty())?.schedule()
            }
        }

    /**
     * A property initializer does not run the setter, so the IV-rank updater is not bound to this
     * initial quote until the quote updater assigns one.
     */
    private var quote: UnderlyingQuote? = orderEntryLoadingState.underlyingQuote
        set(value) {
            field?.let { ivRankUpdater.off(it, UnderlyingQuote.Property.impliedVolatilityRank) }
            field = value
            value?.let { ivRankUpdater.on(it, UnderlyingQuote.Property.impliedVolatilityRank).schedule() }
        }

    private val securityUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            val security = orderEntryLoadingState.underlyingSecurity
            if (security != null) {
                onSecurityUpdated?.invoke(security)
            }
        })
    }

    private val quoteUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            val quote = orderEntryLoadingState.underlyingQuote
            if (quote != null) {
                onQuoteUpdated?.invoke(quote)
                // The qualified name is needed because the local val shadows the property;
                // assigning it here re-targets the IV-rank updater after the quote callback fires.
                this@TradeInformationBoulangerieDelegateImpl.quote = quote
            }
        })
    }

    private val strategyPlayUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Falls back to "Select" when there is no entry, strategy play or strategy.
            val strategyName = orderEntry?.strategyPlay?.strategy?.description ?: "Select"
            onStrategyUpdated?.invoke(strategyName)
        })
    }

    private val orderEntryUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Assigning through the setter rebinds the strategy updater to the new entry.
            orderEntry = orderEntryManager.orderEntry
        })
    }

    private val optionsAvailabilityUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            onOptionsAvailabilityUpdated?.invoke(orderEntryLoadingState.isOptionChainPresent)
        })
    }

    private val ivRankUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Reads the quote field rather than loading state, so it reports the rank of the last
            // quote the quote updater stored; nothing is sent while the rank is null.
            quote?.impliedVolatilityRank?.let { percent ->
                onImpliedVolatilityRankUpdated?.invoke(percent)
            }
        })
    }

    /**
     * Unbinds only the four top-level updaters; the IV-rank and strategy updaters stay bound to
     * the current quote and entry.
     */
    override fun off() {
        securityUpdater.off(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity)
        quoteUpdater.off(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingQuote)
        orderEntryUpdater.off(orderEntryManager.orderEntryProperty())
        optionsAvailabilityUpdater.off(orderEntryLoadingState, OrderEntryLoadingState.Property.optionChainPresent)
    }

    override fun on() {
        // Calling off() first means a repeated on() starts from unbound updaters.
        off()
        securityUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity)?.schedule()
        // Keyed on underlyingQuote, so the quote is re-read whenever it loads or is replaced.
        quoteUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingQuote)?.schedule()
        orderEntryUpdater.on(orderEntryManager.orderEntryProperty())?.schedule()
        optionsAvailabilityUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.optionChainPresent)?.schedule()
    }

    /**
     * If this user has a default order entry view preference of STOCK, return TABLE, otherwise return their default view preference
     */
    override fun preferredOptionTradeMode(): OrderEntryMode {
        // With a preference of STOCK, TABLE is returned. Any other preference is returned
        // unchanged, and TABLE is returned when the session holds no preferences.
        return preferredOrderEntryMode().takeIf { it != OrderEntryMode.STOCK } ?: OrderEntryMode.TABLE
    }

    private fun preferredOrderEntryMode(): OrderEntryMode {
        val preference = appSession.orderEntryViewPreferences ?: return OrderEntryMode.TABLE
        return preference.initialOrderEntryMode
    }

    /**
     * A null mode is ignored, and nothing is stored when the session has no preferences object.
     */
    override fun updatePreferredOptionTradeMode(orderEntryMode: OrderEntryMode?) {
        if (orderEntryMode != null) {
            appSession.orderEntryViewPreferences?.initialOrderEntryMode = orderEntryMode
        }
    }

    override fun tearDown() = safeTearDown(
            securityUpdater,
            quoteUpdater,
            ivRankUpdater,
            strategyPlayUpdater,
            orderEntryUpdater,
            optionsAvailabilityUpdater
    )

    /**
     * Read from the order-entry manager, unlike isUnderlyingFutures and the security callback,
     * which read loading state.
     */
    override fun underlyingSecurity(): Security? = orderEntryManager.underlyingSecurity
}
