/*
 * Builds a Date from the event's year, month and day, keeping the current time of day.
 */
package com.zendebex.app.util

import com.zendebex.app.bus.events.DatePickedEvent
import java.util.Calendar
import java.util.Date

fun DatePickedEvent.toDate(): Date {
    val calendar = Calendar.getInstance()
    calendar.set(this.year, this.month, this.day)

    return calendar.time
}
