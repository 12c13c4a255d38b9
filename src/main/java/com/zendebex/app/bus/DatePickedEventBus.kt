/*
 * Single app-wide bus carrying DatePickedEvent values with the base defaults.
 */
package com.zendebex.app.bus

import com.zendebex.app.bus.events.DatePickedEvent

object DatePickedEventBus : AbstractEventBus<DatePickedEvent>()
