/*
 * Base bus that delivers each posted event through a shared flow, emitting without suspending when
 * it can and otherwise from a coroutine launched in the bus scope.
 */
package com.zendebex.app.bus

import com.zendebex.app.bus.events.Event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class AbstractEventBus<T : Event> constructor(
    private val eventBusScope: CoroutineScope = MainScope(),
    private val emitter: MutableSharedFlow<T> = MutableSharedFlow(extraBufferCapacity = 3)
) : EventBus<T> {
    override val events: Flow<T> = emitter.asSharedFlow()

    override fun postEvent(event: T) {
        // Fall back to a suspending emit when the buffer is full
        when (emitter.tryEmit(event)) {
            false -> eventBusScope.launch {
                emitter.emit(event)
            }
            else -> Unit
        }
    }
}
