/*
 * Date choice as year, month and day (each -1 unless given) plus a gtc flag.
 */
package com.zendebex.app.bus.events

data class DatePickedEvent(val year: Int = -1, val month: Int = -1, val day: Int = -1, val gtc: Boolean = false) : Event
