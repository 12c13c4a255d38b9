/*
 * Declares what the strategy selector asks of its host: the security, whether it is a future, the
 * strategies to list, the first expiration range and the preferred option mode. It also declares
 * builders that turn a strategy play or an underlying action into a request state.
 */
package com.zendebex.app.scenes.trade.strategyselector

import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.strategy.model.Strategy
import com.cylania.strategy.model.StrategyPlay
import com.cylania.trade.model.Action
import com.cylania.trade.model.OptionExpiration
import com.cylania.trade.model.Security
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.scenes.trade.options.table.lastSelectedOptionExpirationDate
import tasty.mobile.trade.TradeViewTransitionContext
import tasty.ui.orderentry.table.OptionExpirationRange

interface StrategySelectorBoulangerieDelegate : BoulangerieDelegate {

    fun security() : Security?

    fun isFuture() : Boolean

    fun strategies() : List<Strategy>

    /**
     * The default expiration is read from the shared last-selected value on each call that omits
     * it.
     */
    fun buildOrderEntry(
        strategyPlay: StrategyPlay,
        lastSelectedExpiration: OptionExpiration? = lastSelectedOptionExpirationDate.get()
    ) : RequestState

    fun firstExpirationRage() : OptionExpirationRange?
    fun preferredOptionTradeMode() : OrderEntryMode

    fun buildUnderlyingEntry(security: Security, action: Action) : RequestState
    fun onTradeUnderlying(security: Security, action: Action) : TradeViewTransitionContext
}
