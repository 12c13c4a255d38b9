/*
 * Declares what the order confirmation scene needs from its backing delegate, in addition to the
 * Boulangerie delegate and on-delegate contracts. It covers placing regular and futures roll
 * orders, reading the order entry, account, quote, preflight result and pricing, and resetting or
 * clearing entry state. Methods that take a futuresRoll flag let one implementation serve both
 * roll and non-roll orders.
 */
package com.zendebex.app.scenes.trade.confirmation

import com.cylania.fiftypercentpop.FiftyPercentPopManager
import com.cylania.net.AppSession
import com.cylania.orderEntry.model.OrderEntryPricing
import com.cylania.orderEntry.model.PreflightResult
import com.cylania.preference.account.AccountPreferences
import com.cylania.trade.model.Account
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate

import tasty.common.Percent

interface OrderConfirmationBoulangerieDelegate :
    BoulangerieDelegate,
    BoulangerieOnDelegate {
    /**
     * Returns a nullable request state, unlike placeFuturesRollOrder, so callers must handle null.
     */
    fun placeOrder(): RequestState?

    fun placeFuturesRollOrder(): RequestState

    fun security(): Security

    fun resetStates()

    fun confirmationTitle(): String?

    fun orderEntry(futuresRoll: Boolean): OrderEntry?

    fun currentAccount(): Account?

    fun orderEntryStatisticsState(): OrderEntryStatisticsState

    /**
     * Takes the same futuresRoll flag as orderEntry; the result may be null.
     */
    fun preflightResult(futuresRoll: Boolean): PreflightResult?
    fun quote(security: Security): Quote?

    fun appSession(): AppSession

    fun fiftyPercentPop(): Percent?

    fun fiftyPercentPopManager(): FiftyPercentPopManager

    fun isEditOrder(): Boolean

    fun resetOrderEntryAndQuoteForEstimatedFractionalQuantity()

    /**
     * The callback takes a nullable string, so receivers must handle null.
     */
    fun setOrderEntryAndQuoteForEstimatedFractionalQuantity(
        orderEntry: OrderEntry?,
        quote: Quote?,
        onEstimatedFractionalQuantityChangedCallback: (String?) -> Unit
    )

    fun orderEntryPricing(): OrderEntryPricing?

    fun unsubscribeToOrderEntryPricing()

    fun startStockOrder()

    fun resetOrderEntryTifForTifOptions()

    fun accountPreference(): AccountPreferences?

    fun clear()
}
