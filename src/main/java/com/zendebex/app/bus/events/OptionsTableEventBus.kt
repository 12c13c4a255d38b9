/*
 * Single bus for options table events, using the base defaults.
 */
package com.zendebex.app.bus.events

import com.zendebex.app.bus.AbstractEventBus

object OptionsTableEventBus : AbstractEventBus<OptionsTableEvent>()
