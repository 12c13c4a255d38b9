/*
 * Order status bus that replays the last posted status to new collectors.
 */
package com.zendebex.app.bus

import com.zendebex.app.bus.events.OrderStatusEvent

import kotlinx.coroutines.flow.MutableSharedFlow

object OrderStatusEventBus : AbstractEventBus<OrderStatusEvent>(
    emitter = MutableSharedFlow(replay = 1)
)
