/*
 * Contract for a bus: post events in, read them as a flow.
 */
package com.zendebex.app.bus

import com.zendebex.app.bus.events.Event

import kotlinx.coroutines.flow.Flow

interface EventBus<T : Event> {
    val events: Flow<T>

    fun postEvent(event: T)
}
