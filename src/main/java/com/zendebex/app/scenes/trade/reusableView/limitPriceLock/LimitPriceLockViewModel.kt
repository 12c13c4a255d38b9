/*
 * Keeps a Compose state of LimitPriceLockDataModel in sync with two inputs: the lock property,
 * which drives the lock text, and the current order entry's order type, which drives whether the
 * lock is enabled. Each input has its own run-loop updater that copies the model and changes only
 * its own field. off() detaches both inputs.
 */
package com.zendebex.app.scenes.trade.reusableView.limitPriceLock

import androidx.compose.runtime.mutableStateOf
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import tasty.runloop.RunLoop
import tasty.ui.orderentry.LimitPriceLockText

class LimitPriceLockViewModel(
    val limitPriceLockState: LimitPriceLockState,
    private val runLoop: RunLoop
) : BoulangerieDelegate, BoulangerieOnDelegate {
    val dataModel = mutableStateOf(LimitPriceLockDataModel(limitPriceLockState.onLockIconToggled))
    private val isPriceLockedProperty = limitPriceLockState.isPriceLockedProperty

    interface Factory {
        fun create(limitPriceLockState: LimitPriceLockState): LimitPriceLockViewModel
    }

    private val priceLockUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            dataModel.value = dataModel.value.copy(
                lockText = LimitPriceLockText.getLimitPriceLockText(limitPriceLockState.isPriceLockedProperty)
            )
        })
    }

    /**
     * The setter detaches the old entry's order type property before attaching the new one, so
     * only the current entry drives the enabled flag. Assigning null just detaches.
     */
    var orderEntry: OrderEntry? = null
        set(value) {
            field?.let { lockEnabledUpdater.off(it.orderTypeProperty()) }
            field = value
            value?.let { lockEnabledUpdater.on(it.orderTypeProperty()).schedule() }
        }

    private val lockEnabledUpdater by lazy {
        // A market-like order type disables the lock, and other types enable it. With no entry
        // set, the model is left unchanged.
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            orderEntry?.let { entry ->
                dataModel.value = dataModel.value.copy(
                    isLockEnabled = !OrderType.isMarketLike(entry.orderType)
                )
            }
        })
    }

    override fun off() {
        orderEntry = null
        priceLockUpdater.off(isPriceLockedProperty)
    }

    override fun on() {
        priceLockUpdater.on(isPriceLockedProperty).schedule()
    }

    override fun tearDown() {
        priceLockUpdater.tearDown()
        lockEnabledUpdater.tearDown()
    }
}
