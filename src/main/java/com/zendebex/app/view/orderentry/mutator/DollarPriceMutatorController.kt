/*
 * Drives a stepper field that shows an order's dollar amount. Changes to the entry's notional
 * value, limit price or order type, and structure changes, feed one throttled run-loop updater.
 * That updater recomputes priceText and pushes it through updatePriceText. Edits and taps go to
 * the mutation helper. The entry must be set and subscribe called before updates flow, and
 * tearDown releases the updater.
 */
package com.zendebex.app.view.orderentry.mutator

import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.OrderType.LIMIT
import com.cylania.trade.model.OrderType.MARKET
import com.cylania.trade.model.OrderType.NOTIONAL_MARKET
import com.cylania.trade.util.PriceUtil
import com.cylania.ui.orderEntry.StructureChangedTracker
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.util.Log
import javax.inject.Inject
import tasty.common.util.isFiniteNonZero
import tasty.runloop.RunLoop

class DollarPriceMutatorController @Inject constructor(
        orderEntryManager: OrderEntryManager,
        orderEntryPricingState: OrderEntryPricingState,
        orderEntryMutationHelper: OrderEntryMutationHelper,
        runLoop: RunLoop,

        private val quoteService: QuoteService,
        private val structureChangedTracker: StructureChangedTracker
) : OrderPriceMutatorController(
        orderEntryManager,
        orderEntryPricingState,
        orderEntryMutationHelper,
        runLoop
) {

    /**
     * The getter reads the base property, so after the base assignment both the off and on calls
     * act on the newly set entry.
     */
    override var orderEntry : OrderEntry? = null
        get() = super.orderEntry
        set(value) {
            super.orderEntry = value

            orderEntry?.let {
                textUpdater.off(it, OrderEntry.Property.notionalValue)
                textUpdater.off(it, OrderEntry.Property.limitPrice)
                textUpdater.off(it, OrderEntry.Property.orderType)
            }

            field = value

            orderEntry?.let {
                textUpdater.on(it, OrderEntry.Property.notionalValue)
                textUpdater.on(it, OrderEntry.Property.limitPrice)
                textUpdater.on(it, OrderEntry.Property.orderType)
                // Schedules a first refresh so the field is filled without waiting for a property
                // change.
                textUpdater.schedule()
            }
        }

    /**
     * This is lazy so it is built on first use from the base runLoop. The throttle folds bursts of
     * change events into fewer text updates.
     */
    private val textUpdater by lazy {
        RunLoopUpdater(runLoop.throttle(33L) {
            orderEntry?.let { updatePriceText(priceText) }
        })
    }

    /**
     * Computes the dollar value from the order type and formats it against the entry. For example,
     * a LIMIT order at 2.5 for quantity 4 gives 10.0 before formatting. With no entry or no first
     * leg, it returns the raw "0" without formatting.
     */
    internal val priceText: String get() {
        val orderEntry = orderEntry
        val leg = orderEntry?.firstLeg
        val value = when {
            orderEntry == null || leg == null -> return "0"
            orderEntry.orderType == LIMIT -> {
                orderEntry.limitPrice * leg.quantity.toDouble()
            }

            orderEntry.orderType == MARKET -> {
                // For MARKET orders, the value is the natural price from the crypto quote times
                // quantity. A missing quote, or a price that is zero or not finite, yields 0.0.
                val cryptoQuote = quoteService.getCryptoQuote(leg.security)
                val price = if (cryptoQuote != null) {
                    PriceUtil.getNaturalPrice(leg, cryptoQuote).takeIf { it.isFiniteNonZero() }
                } else {
                    null
                }

                if(price != null) {
                    price * leg.quantity.toDouble()
                } else {
                    0.0
                }
            }
            orderEntry.orderType == NOTIONAL_MARKET -> {
                // For notional orders, the user-entered dollar value is used directly, not derived
                // from price and quantity.
                orderEntry.notionalValue
            }
            else -> {
                // Any other order type is logged rather than thrown, and the field shows zero.
                Log.w(UnsupportedOperationException("""
                            Expected order type to be LIMIT, MARKET,
                            or NOTIONAL_MARKET but was ${orderEntry.orderType}
                        """.trimIndent()))
                0.0
            }
        }

        return QuotePriceFormatter.format(value, orderEntry)
    }

    /**
     * Left empty because priceText reads the quote itself on each throttled refresh.
     */
    override fun marketPriceChanged(marketPrice: Double) { }

    override fun orderTypeChanged(orderType: OrderType) {
        val dollarOrder = orderType == NOTIONAL_MARKET

        // A notional order holds an exact dollar amount. Other types only estimate it, so the
        // title says so.
        controllerDelegate?.setTitleText(if(dollarOrder) DOLLAR_AMOUNT else EST_DOLLAR_AMOUNT)
    }

    override fun onEditText(newText: String?) {
        // The helper parses and applies the edit and returns the text to display.
        updatePriceText(orderEntryMutationHelper.updateDollarValue(newText))
    }

    override fun onLeftTap() {
        orderEntryMutationHelper.decrementDollarValue()
    }

    override fun onRightTap() {
        orderEntryMutationHelper.incrementDollarValue()
    }

    override fun subscribe() {
        super.subscribe()

        // Structure changes, such as legs being replaced, also trigger a recompute. Here that
        // registration is tied to the subscribe and unsubscribe cycle rather than to the entry
        // setter.
        textUpdater.on(structureChangedTracker)
        textUpdater.schedule()
    }

    override fun unsubscribe() {
        super.unsubscribe()

        textUpdater.off(structureChangedTracker)
    }

    override fun tearDown() {
        super.tearDown()

        textUpdater.tearDown()
    }
}
