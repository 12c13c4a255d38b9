/*
 * Declares the helpers trade content uses to wire click listeners, to classify order types and
 * entries, and to push quantity, dollar amount, buying power and modal state into an
 * UnderlyingTradeContentView.
 */
package com.zendebex.app.scenes.trade.underlying.content

import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType

import kotlin.Unit

private const val QUANTITY = "Quantity"
private const val DOLLAR_AMOUNT = "Dollar Amount"

interface UnderlyingTradeContentDelegate {

    fun onReviewAndSendClick(view: UnderlyingTradeContentView)

    /**
     * The view may be null. onBracketOrderClickedCallback is passed in separately from the
     * Boulangerie delegate.
     */
    fun setupClickListeners(view: UnderlyingTradeContentView?,
        delegate: UnderlyingTradeContentBoulangerieDelegate,
        onBracketOrderClickedCallback: () -> Unit)

    /**
     * Both order-type checks accept a null OrderType.
     */
    fun shouldSubscribeToQuantityUpdater(orderType: OrderType?): Boolean
    fun isNationalMarket(orderType: OrderType?): Boolean

    fun isCryptoOrder(orderEntry: OrderEntry?): Boolean
    fun updateBuyingPowerTitleAndText(view: UnderlyingTradeContentView)
    fun toggleOrderConfirmationScreen(view: UnderlyingTradeContentView, show: Boolean)
    /**
     * Both input-text updaters accept a null OrderEntry and a null view. This differs from the
     * view's own updateQuantityInputText, which takes a ready String.
     */
    fun updateQuantityInputText(orderEntry: OrderEntry?, view: UnderlyingTradeContentView?)
    fun updateDollarAmountInputText(orderEntry: OrderEntry?, view: UnderlyingTradeContentView?)
    fun toggleTradeModal(view: UnderlyingTradeContentView)
    fun isLong(orderEntry: OrderEntry?): Boolean
}
