/*
 * Holds the Compose state for one liquidity-pool order's details screen, found by order number
 * among the activity tab's order statuses. Assigning the pool moves the property subscriptions:
 * the old pool's updaters are switched off and the new pool's are switched on and scheduled. A
 * debounced updater rebuilds the header, max fill, time in force and cancel-button flag. A
 * schedule-once updater refreshes the progress data and filled legs. Cancelling and the
 * cancel-dialog text both read the current pool, and clearing the view model tears everything
 * down.
 */
package com.zendebex.app.scenes.order.viewLP

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.LiquidityPool
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusLeg
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.debounce
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.useractivity.orders.LiquidityPoolData
import com.zendebex.app.scenes.useractivity.orders.toDisplayData
import tasty.mobile.util.LiquidityPoolFormatUtil
import tasty.runloop.RunLoop
import tasty.ui.boule.UiLiquidityAllocation
import tasty.ui.boule.UiOrderStatus
import tasty.ui.orderstatus.OrderStatusManager
import tasty.ui.orderstatus.WarningCancelOrderService
import javax.inject.Inject
import javax.inject.Named

class LiquidityAllocationDetailsViewModel @Inject constructor(
    private val runLoop: RunLoop,
    private val cancelOrderService: WarningCancelOrderService,
    @Named("activityTab") val orderStatusManger: OrderStatusManager
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    var orderId by mutableStateOf("")
        private set
    var lpHeaderModel by mutableStateOf<LiquidityOrderStatusHeaderModel?>(null)
        internal set
    var maxFill by mutableStateOf("")
        internal set
    var tif by mutableStateOf("")
        internal set
    var lpProgressModel by mutableStateOf<LiquidityPoolData?>(null)
        internal set
    var filledLegs by mutableStateOf(listOf<OrderStatusLeg>())
        internal set
    var showCancelButton by mutableStateOf(false)
        internal set
    private var liquidityPool: LiquidityPool? = null
        set(value) { // On each pool change, turn the updaters off for the old pool and on for the new one
            // off() reads liquidityPool, which still holds the old pool here because the field is
            // assigned only afterwards, so the old pool's subscriptions are the ones removed.
            if (liquidityPool != null) {
                off()
            }
            field = value
            // A null pool subscribes nothing and leaves orderId at its previous value.
            value?.let {
                this@LiquidityAllocationDetailsViewModel.orderId = it.orderNumber
                on()
            }
        }

    private val lpHeaderUpdater: RunLoopUpdater by lazy {
        // Close-together changes to any watched property fold into one rebuild of all header
        // fields rather than one rebuild per change.
        runLoop.debounce(150L, task = {
            liquidityPool?.let {
                lpHeaderModel = LiquidityOrderStatusHeaderModel(
                    buildAnnotatedString { append(UiOrderStatus.UNDERLYING_SYMBOL.format(it)) },
                    UiOrderStatus.TIMESTAMP_AT.format(it),
                    LiquidityPoolFormatUtil.getDescriptionString(it),
                    it.state,
                    isPartialFill = it.isPartialFill
                )
                maxFill = UiLiquidityAllocation.MAX_FILL_PER_ROUND_VALUE.format(it)
                tif = UiOrderStatus.TIF.format(it)
                showCancelButton = it.isCancelable
            }
        })
    }

    private val lpProgressUpdater: RunLoopUpdater by lazy {
        // Only remainingQuantity changes re-run this task, so fill legs refresh only alongside a
        // quantity change or a schedule.
        runLoop.scheduleOnce(task = {
            lpProgressModel = liquidityPool?.toDisplayData()
            filledLegs = liquidityPool?.fillLegs.orEmpty()
        })
    }

    /**
     * Does nothing while no pool is set.
     */
    val cancelLiquidityPool: () -> Unit = {
        liquidityPool?.let {
            cancelOrderService.cancel(it)
        }
    }

    fun setOrderStatus(orderId: String?) {
        // When no status has a matching order number, the pool becomes null, which still
        // unsubscribes the previous pool through the setter.
        orderStatusManger.paginationManager.orderStatuses.find { it.orderNumber == orderId }?.let {
            liquidityPool = LiquidityPool.fromOrderStatus(it)
        } ?: run {
            liquidityPool = null
        }
    }

    val cancelDialogMessageParams: Pair<String, String>
        get() {
            // The pool may be null here, and any null format result becomes an empty string.
            return Pair(
                UiLiquidityAllocation.ALLOCATION_AMOUNT.format(liquidityPool).orEmpty(),
                UiLiquidityAllocation.REMAINING_ALLOCATION.format(liquidityPool).orEmpty()
            )
        }

    /**
     * The property list must mirror the one in on(), or stale subscriptions to an old pool would
     * keep firing.
     */
    override fun off() {
        liquidityPool?.also {
            lpHeaderUpdater.apply {
                off(it, OrderStatus.Property.state)
                    .off(it, OrderStatus.Property.timestampAt)
                    .off(it, OrderStatus.Property.notionalValue)
                    .off(it, OrderStatus.Property.timeInForce)
                    .off(it, OrderStatus.Property.cancelable)
                    .off(it.partialFillProperty())
            }
            lpProgressUpdater.apply {
                off(it, LiquidityPool.Property.remainingQuantity)
            }
        }
    }

    override fun on() {
        liquidityPool?.also {
            lpHeaderUpdater.apply {
                // Each chain ends in schedule(), so the updater is queued right after subscribing
                // instead of waiting for a later property change.
                on(it, OrderStatus.Property.state)
                    .on(it, OrderStatus.Property.timestampAt)
                    .on(it, OrderStatus.Property.notionalValue)
                    .on(it, OrderStatus.Property.timeInForce)
                    .on(it, OrderStatus.Property.cancelable)
                    .on(it.partialFillProperty())
                    .schedule()
            }

            lpProgressUpdater.apply {
                on(it, LiquidityPool.Property.remainingQuantity)
                    .schedule()
            }
        }
    }

    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    /**
     * Clearing the pool first runs off() through the setter while both updaters still exist.
     * Reading the lazy updaters here creates them if they were never used.
     */
    override fun tearDown() {
        liquidityPool = null
        lpHeaderUpdater.tearDown()
        lpProgressUpdater.tearDown()
    }
}
