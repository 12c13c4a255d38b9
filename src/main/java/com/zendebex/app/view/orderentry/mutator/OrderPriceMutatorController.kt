package com.zendebex.app.view.orderentry.mutator

import com.cylania.boule.TearDownable
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import tasty.common.util.NumberUtil
import tasty.runloop.RunLoop

/**
 * An [OrderPriceMutatorController] manages the business logic of the order-entry price mutator.
 */
abstract class OrderPriceMutatorController(
    protected val orderEntryManager: OrderEntryManager,
    protected val orderEntryPricingState: OrderEntryPricingState,
    protected val orderEntryMutationHelper: OrderEntryMutationHelper,
    protected val runLoop: RunLoop
) : TearDownable, Subscriber, StepperMutatorDelegate {
    /**
     * The delegate responsible for allowing ui manipulation from within a mutator controller subclass.
     */
    open var controllerDelegate: MutatorControllerDelegate? = null
        set(value) {
            field = value
            // Registers this controller back on the delegate so view taps and text edits reach it;
            // a null delegate leaves nothing to link.
            field?.setControllerDelegate(this)
        }

    /**
     * Reference to the current [OrderEntry]; setting it moves the order-type listener to the new entry.
     */
    open var orderEntry: OrderEntry? = null
        set(value) {
            // Detach from the old entry before replacing the field, otherwise order-type changes
            // on a stale entry would still call orderTypeChanged.
            orderEntry?.let { orderTypeUpdater.off(it, OrderEntry.Property.orderType) }

            field = value

            orderEntry?.let {
                // Schedule once right away so subclasses see the new entry's order type without
                // waiting for it to change.
                orderTypeUpdater.on(it, OrderEntry.Property.orderType); orderTypeUpdater.schedule()
            }
        }

    /**
     * [RunLoopUpdater] that keeps [orderEntry] in sync with the [OrderEntryManager].
     */
    private val orderEntryUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce { orderEntry = orderEntryManager.orderEntry })
    }

    /**
     * [RunLoopUpdater] that handles changes to the order-type and forwards them to [orderTypeChanged].
     */
    private val orderTypeUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce { orderEntry?.orderType?.let { orderTypeChanged(it) } })
    }

    /**
     * [RunLoopUpdater] that forwards throttled market price updates to [marketPriceChanged] while the limit price is unlocked.
     */
    private val marketPriceUpdater: RunLoopUpdater by lazy {
        // Market price can change many times a second; the throttle of 33 caps calls to about one
        // per 33 units of the run loop's clock, roughly 30 per second if that is milliseconds.
        RunLoopUpdater(runLoop.throttle(33) {
            val price = orderEntryPricingState.marketPrice
            // A locked limit price is never overwritten, and a zero, NaN or infinite price is
            // dropped instead of being passed to subclasses.
            if (!orderEntryPricingState.isLimitPriceLocked && NumberUtil.isFiniteNonZero(price)) {
                marketPriceChanged(price)
            }
        })
    }

    /**
     * Allow child classes to determine if the current order entry is a market-like order.
     */
    protected val isMarketLike: Boolean get() = orderEntry?.let { OrderType.MARKET_LIKE.contains(it.orderType) } ?: false

    /**
     * Allow child classes to determine if the current order entry is a stop-like order.
     */
    protected val isStopLike: Boolean get() = orderEntry?.let { OrderType.isStopLike(it.orderType) } ?: false

    /**
     * Allow subclasses to adjust their pricing based on the given [marketPrice].
     */
    protected abstract fun marketPriceChanged(marketPrice: Double)

    /**
     * Allow subclasses to adjust their pricing based on the given order-[orderType].
     */
    protected abstract fun orderTypeChanged(orderType: OrderType)

    override fun subscribe() {
        orderEntryUpdater.on(orderEntryManager, OrderEntryManager.Property.orderEntry)
        // Schedule immediately so orderEntry is filled from the manager's current value, not only
        // on its next change.
        orderEntryUpdater.schedule()

        marketPriceUpdater.on(orderEntryPricingState, OrderEntryPricingState.Property.marketPrice)
        marketPriceUpdater.schedule()
    }

    override fun unsubscribe() {
        orderEntryUpdater.off(orderEntryManager, OrderEntryManager.Property.orderEntry)
        marketPriceUpdater.off(orderEntryPricingState, OrderEntryPricingState.Property.marketPrice)
        // Clearing the entry also removes the order-type listener through the orderEntry setter.
        orderEntry = null
    }

    override fun tearDown() {
        unsubscribe()
        orderEntryUpdater.tearDown()
    }

    /**
     * Allow subclasses to update the controller ui.
     */
    fun updatePriceText(text: String) {
        controllerDelegate?.setValueText(text)
    }
}
