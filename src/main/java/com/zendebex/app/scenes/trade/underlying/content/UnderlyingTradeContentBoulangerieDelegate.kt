/*
 * Declares the order-entry operations that trade content calls on top of the Boulangerie delegate
 * contracts. They cover reading the form, statistics and dry-run manager state, changing order
 * fields, stepping prices and amounts up or down, and registering update callbacks. Price and
 * amount setters take nullable strings. Each estimated dollar-amount or fractional-quantity
 * pairing is set together with a callback and has a matching reset call that clears it.
 */
package com.zendebex.app.scenes.trade.underlying.content

import com.cylania.trade.model.Account
import com.cylania.trade.model.Action
import com.cylania.trade.model.Cost
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TimeInForce
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate

import java.util.Date

import kotlin.Unit

import tasty.mobile.OrderEntryOrderFormState

interface UnderlyingTradeContentBoulangerieDelegate : BoulangerieDelegate,
    BoulangerieOnDelegate {
    fun orderFormState(): OrderEntryOrderFormState
    fun orderEntryStatisticsState(): OrderEntryStatisticsState
    fun twAmarginationDryRunManager(): TwAmarginationDryRunManager

    /**
     * Returns a RequestState for the bracket order rather than an order, so the caller reads the
     * request's state from it.
     */
    fun startBracketOrder(): RequestState
    /**
     * Limit and stop callbacks receive the OrderEntry, which may be null.
     */
    fun onLimitPriceUpdated(callback: (OrderEntry?) -> Unit)
    fun onStopTriggerPriceUpdated(callback: (OrderEntry?) -> Unit)
    /**
     * Unlike the two callbacks above, this one receives a nullable String, not an OrderEntry or
     * form state object.
     */
    fun onOrderFormStateUpdated(callback: (String?) -> Unit)
    fun isStopLike(): Boolean
    fun isMarketLike(): Boolean
    fun isEditOrder(): Boolean
    fun isClosingPosition(): Boolean
    fun setTimeInForce(timeInForce: TimeInForce)
    fun updateDollarAmount(dollarAmount: String?)
    fun setPricingLimitCost(cost: Cost)
    /**
     * Sets the time in force and the date together, and the date may be null.
     */
    fun updateOrderEntryTifAndGtd(timeInForce: TimeInForce, gtd: Date?)
    fun updateStrategyPlay()
    fun setLimitPrice(limitPrice: String?)
    fun setStopTriggerPrice(stopTriggerPrice: String?)
    fun updateStopTriggerPrice()
    fun setOrderType(orderType: OrderType?)
    /**
     * The entry and quote may both be null, and estimates arrive as non-null strings through the
     * callback.
     */
    fun setOrderEntryAndQuoteForEstimatedDollarAmount(orderEntry: OrderEntry?, quote: Quote?, onEstimatedDollarAmountChangedCallback: (String) -> Unit)
    /**
     * Counterpart of the setter above; the fractional-quantity pair below follows the same
     * set-then-reset shape.
     */
    fun resetOrderEntryAndQuoteForEstimatedDollarAmount()
    fun setOrderEntryAndQuoteForEstimatedFractionalQuantity(orderEntry: OrderEntry?, quote: Quote?, onEstimatedFractionalQuantityChangedCallback: (String) -> Unit)
    fun resetOrderEntryAndQuoteForEstimatedFractionalQuantity()
    fun scheduleOrderEntryPricingState()
    /**
     * Pairs with lockLimitPrice, which is declared further down this interface.
     */
    fun limitPriceIsUnlocked(): Boolean
    fun incrementLimitPrice()
    fun decrementLimitPrice()
    fun incrementStopPrice()
    fun decrementStopPrice()
    fun incrementQuantity()
    fun decrementQuantity()
    fun incrementDollarAmount()
    fun decrementDollarAmount()
    /**
     * Overloaded: the no-argument form gives the current quote, and the other takes a Security.
     * Both may return null.
     */
    fun quote(): Quote?
    fun quote(security: Security): Quote?
    fun orderEntry(): OrderEntry?
    fun logTradeReviewEvent()
    fun currentAccount(): Account?

    fun stopObservingStopPriceChange()

    fun lockLimitPrice()
    fun createNewOrder(action: Action)
}
