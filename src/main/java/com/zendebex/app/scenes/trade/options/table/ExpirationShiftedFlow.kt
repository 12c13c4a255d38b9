/*
 * Exposes an untyped upstream as a typed flow of expiration-shift events. Each collect subscribes
 * upstream anew through the filtering collector.
 */
package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.bus.events.ExpirationShiftedEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpirationShiftedFlow(private val upstream: Flow<Any?>) :
    Flow<ExpirationShiftedEvent> {
    override suspend fun collect(collector: FlowCollector<ExpirationShiftedEvent>) {
        upstream.collect(ExpirationShiftedCollector(collector))
    }
}
