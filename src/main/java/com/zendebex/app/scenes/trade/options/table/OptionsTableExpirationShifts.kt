/*
 * Collects expiration-shift events from the table event bus only while the lifecycle is at least
 * STARTED, cancelling collection below that state and restarting it on return. The caller's
 * coroutine stays suspended while collection continues.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle

import com.zendebex.app.bus.events.OptionsTableEventBus

suspend fun OptionsTableControllerImpl.collectExpirationShifts(lifecycleOwner: LifecycleOwner) {
    val optionsTableEventFlow = ExpirationShiftedFlow(OptionsTableEventBus.events)
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    optionsTableEventFlow.collect(OptionsTableExpirationShiftListener(this))
}
