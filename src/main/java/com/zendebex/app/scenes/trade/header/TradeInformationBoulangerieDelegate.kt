/*
 * Declares a contract for trade header information. Consumers assign nullable callbacks, which the
 * implementer fires on IV rank, quote, strategy text, options availability and security updates.
 * It also exposes the underlying security, whether that underlying is futures, and the preferred
 * option trade mode.
 */
package com.zendebex.app.scenes.trade.header

import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import tasty.common.Percent

interface TradeInformationBoulangerieDelegate : BoulangerieDelegate, BoulangerieOnDelegate {

    var onImpliedVolatilityRankUpdated: ((iv: Percent) -> Unit)?
    var onQuoteUpdated: ((quote: Quote) -> Unit)?
    var onStrategyUpdated: ((strategyPresentation: String) -> Unit)?
    var onOptionsAvailabilityUpdated: ((available: Boolean) -> Unit)?
    var onSecurityUpdated: ((security: Security) -> Unit)?

    fun underlyingSecurity(): Security?

    fun updatePreferredOptionTradeMode(mode: OrderEntryMode?)
    /**
     * The setter accepts a null mode, but this getter is declared to return a non-null mode.
     */
    fun preferredOptionTradeMode(): OrderEntryMode
    fun clearSelectedPositions()

    fun isUnderlyingFutures(): Boolean
}
