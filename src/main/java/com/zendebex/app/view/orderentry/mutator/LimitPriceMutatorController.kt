/*
 * Drives a stepper field for an order's limit price. A throttled run-loop updater writes the
 * formatted limit price whenever it changes, but only while the order is not market-like. In that
 * state, the field shows the market label and is disabled. Market price updates copy into the
 * limit price until the user locks it with an action event. Edits and taps change the price only
 * when it is editable.
 */
package com.zendebex.app.view.orderentry.mutator

import android.content.Context
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.R
import javax.inject.Inject
import javax.inject.Named
import tasty.common.util.isSignificant
import tasty.runloop.RunLoop

class LimitPriceMutatorController @Inject constructor(
        orderEntryManager: OrderEntryManager,
        orderEntryPricingState: OrderEntryPricingState,
        orderEntryMutationHelper: OrderEntryMutationHelper,
        runLoop: RunLoop,

        @Named("application") private val context: Context
) : OrderPriceMutatorController(
    orderEntryManager,
    orderEntryPricingState,
    orderEntryMutationHelper,
    runLoop
) {

    override var orderEntry: OrderEntry? = null
        get() = super.orderEntry
        set(value) {
            super.orderEntry = value

            orderEntry?.let {
                limitPriceUpdater.off(it, OrderEntry.Property.limitPrice)
            }

            field = value

            // Registers for limit price changes on the entry and schedules an immediate refresh.
            orderEntry?.also {
                limitPriceUpdater.on(it, OrderEntry.Property.limitPrice)
                limitPriceUpdater.schedule()
            }
        }

    private val limitPriceUpdater by lazy {
        RunLoopUpdater(runLoop.throttle(33L) {
            // Market-like orders keep the market label that was set elsewhere, so the price text
            // is not written over it.
            if(isMarketLike.not()) {
                orderEntry?.let {
                    updatePriceText(QuotePriceFormatter.format(it.limitPrice, orderEntry))
                }
            }
        })
    }

    override fun marketPriceChanged(marketPrice: Double) {
        // The limit price follows the market until the lock set in onActionEvent stops it, so a
        // price the user chose is not overwritten.
        if (orderEntryPricingState.isLimitPriceLocked.not()) {
            orderEntry?.limitPrice = marketPrice
        }

        if (isMarketLike) {
            controllerDelegate?.setValueText(context.getString(R.string.mkt))
        }
    }

    override fun orderTypeChanged(orderType: OrderType) {
        val stopLimitString = context.getString(R.string.stop_limit)
        val limitPriceString = context.getString(R.string.limit_price)

        // Market-like orders keep the title, show the market label and disable editing. Otherwise
        // the title reflects the stop flag and a refresh restores the numeric price.
        if(isMarketLike) {
            controllerDelegate?.setTitleText(if(isStopLike) stopLimitString else limitPriceString)
            controllerDelegate?.setValueText(context.getString(R.string.mkt))
        } else {
            if(isStopLike) {
                controllerDelegate?.setTitleText(stopLimitString)
                limitPriceUpdater.schedule()
            } else {
                controllerDelegate?.setTitleText(limitPriceString)
                limitPriceUpdater.schedule()
            }
        }

        // Enabled state is set on every type change, so switching back from a market-like type
        // turns editing on again.
        controllerDelegate?.setEnabledState(isMarketLike.not())
    }

    override fun onActionEvent() {
        // Once locked, later market price callbacks no longer change the limit price.
        orderEntryPricingState.isLimitPriceLocked = true
    }

    override fun onEditText(newText: String?) {
        val price = QuotePriceFormatter.formatToDouble(newText, orderEntry)

        // Only significant parsed values are stored. The refresh is still scheduled, so rejected
        // input is replaced by the current formatted price.
        if (price.isSignificant()) {
            orderEntry?.limitPrice = price
        }

        limitPriceUpdater.schedule()
    }

    override fun onLeftTap() {
        // Steps are ignored for market-like orders, which have no editable limit price.
        if(isMarketLike.not()) {
            orderEntryMutationHelper.decrementLimitPrice()
        }
    }

    override fun onRightTap() {
        if(isMarketLike.not()) {
            orderEntryMutationHelper.incrementLimitPrice()
        }
    }

    override fun tearDown() {
        super.tearDown()

        // The base teardown runs first, then the updater is released.
        limitPriceUpdater.tearDown()
    }
}
