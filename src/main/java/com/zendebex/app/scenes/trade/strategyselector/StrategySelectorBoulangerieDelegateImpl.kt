/*
 * Turns the trade-model singletons from a BoulangerieContext into the strategy selector's delegate
 * interface. The constructor resolves the trade models, the loading state, the app session and the
 * order-entry manager once. The methods then read the underlying security, preferences and
 * expiration ranges from these, or pass order-building calls on to the manager. A throwable from
 * order building becomes an error RequestState rather than reaching the caller. off and tearDown
 * hold no resources and do nothing.
 */
package com.zendebex.app.scenes.trade.strategyselector

import com.cylania.net.AppSession
import com.cylania.orderEntry.builder.OrderEntryBuilder
import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.strategy.model.Strategy
import com.cylania.strategy.model.StrategyPlay
import com.cylania.trade.model.Action
import com.cylania.trade.model.OptionExpiration
import com.cylania.trade.model.Security
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieTradeModels
import com.zendebex.app.util.Log
import tasty.mobile.trade.TradeViewTransitionContext
import tasty.ui.orderentry.table.OptionExpirationRange
import java.util.concurrent.CancellationException

class StrategySelectorBoulangerieDelegateImpl(
    boulangerieContext: BoulangerieContext = BoulangerieContext()
) : StrategySelectorBoulangerieDelegate {

    /**
     * Resolved once at construction, and the fields below are read from it, so the context has to
     * supply these models when the delegate is created.
     */
    private val tradeModels: BoulangerieTradeModels = boulangerieContext.tradeModels.get()
    private val orderEntryLoadingState: OrderEntryLoadingState = tradeModels.orderEntryLoadingState.get()
    private val appSession: AppSession = boulangerieContext.sessionModels.get().appSession.get()
    private val orderEntryManager: OrderEntryManager = tradeModels.orderEntryManager.get()

    override fun off() {
        // Do nothing
    }

    override fun isFuture(): Boolean {
        // A missing underlying security counts as not futures, so this returns false before the
        // asset type is checked.
        return orderEntryLoadingState.underlyingSecurity != null &&
            orderEntryLoadingState.underlyingSecurity.assetType.isUnderlyingFutures()
    }

    override fun tearDown() {
        // Do nothing
    }

    /**
     * The preferred OrderEntry mode from the order entry view preferences.
     *
     *
     * The preferences are optional, so it returns [OrderEntryMode.TABLE] as a default value if they are null.
     *
     * @return A [OrderEntryMode] value which identifies the preferred option trade mode
     */
    private val preferredOrderEntryMode: OrderEntryMode
        get() {
            val orderEntryViewPreferences = appSession.orderEntryViewPreferences ?: return OrderEntryMode.TABLE
            return orderEntryViewPreferences.initialOrderEntryMode
        }

    override fun firstExpirationRage(): OptionExpirationRange? {
        // A null or empty range list yields null.
        return tradeModels.tableExpirationRangeState.get().expirationRanges?.firstOrNull()
    }

    override fun preferredOptionTradeMode(): OrderEntryMode {
        var preferredTradeMode = preferredOrderEntryMode
        // A stock preference is not an option mode, so it falls back to TABLE. For example, a
        // saved STOCK preference yields TABLE, while TABLE or any other option mode is returned
        // unchanged.
        if (preferredTradeMode == OrderEntryMode.STOCK) preferredTradeMode = OrderEntryMode.TABLE
        return preferredTradeMode
    }

    /**
     * Any throwable from building is caught, cancellations included. A cancellation is logged with
     * a fixed message instead of the error itself. Every failure resolves to
     * RequestState.error(null), which carries no message.
     */
    override fun buildOrderEntry(
        strategyPlay: StrategyPlay,
        lastSelectedExpiration: OptionExpiration?
    ): RequestState = runCatching {
        tradeModels.orderEntryManager.get().buildOrderEntry(strategyPlay, lastSelectedExpiration)
    }.onFailure { error ->
        if (error !is CancellationException) {
            Log.w(error)
        } else {
            Log.w("Cancellation exception caught")
        }
    }.getOrNull() ?: RequestState.error(null)

    override fun buildUnderlyingEntry(security: Security, action: Action): RequestState {
        return orderEntryManager.startUnderlyingOnlyOrder(security, action)
    }

    override fun onTradeUnderlying(security: Security, action: Action): TradeViewTransitionContext {
        return tradeModels.tradeViewTransitionHelper.get().tradeUnderlying(security, false, action)
    }

    override fun security(): Security? {
        return tradeModels.orderEntryLoadingState.get().underlyingSecurity
    }

    override fun strategies(): List<Strategy> {
        // Returns the shared static drop-down list, which the controller filters before display.
        return OrderEntryBuilder.DROP_DOWN_LIST
    }
}
