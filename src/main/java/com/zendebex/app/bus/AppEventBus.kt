/*
 * Single app-wide bus for AppEvent values, using the base defaults.
 */
package com.zendebex.app.bus

import com.zendebex.app.bus.events.AppEvent

object AppEventBus : AbstractEventBus<AppEvent>()
