/*
 * App event whose flag tells whether to switch to curve mode.
 */
package com.zendebex.app.bus.events

data class UpdateOptionTradeModeEvent(val isUpdateToCurveMode: Boolean) : AppEvent
