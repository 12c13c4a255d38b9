/*
 * Filters an untyped stream, forwarding only ExpirationShiftedEvent values to the wrapped
 * collector. Null and other values are dropped.
 */
package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.bus.events.ExpirationShiftedEvent

import kotlinx.coroutines.flow.FlowCollector

internal class ExpirationShiftedCollector(private val collector: FlowCollector<ExpirationShiftedEvent>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ExpirationShiftedEvent) {
            collector.emit(value)
        }
    }
}
