/*
 * Wraps a date callback, passing the formatted string and Date through to it unchanged.
 */
package com.zendebex.app.scenes.trade.options.table

import java.util.Date

internal class DateSelectionCallback(
    private val callback: ((String, Date) -> Unit),
) : (String, Date) -> Unit {
    override fun invoke(formattedDateString: String, date: Date) {
        callback.invoke(formattedDateString, date)
    }
}
