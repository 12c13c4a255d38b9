/*
 * App event telling whether the number pad is shown.
 */
package com.zendebex.app.bus.events

data class NumPadDisplayedEvent(val isDisplayed: Boolean) : AppEvent
