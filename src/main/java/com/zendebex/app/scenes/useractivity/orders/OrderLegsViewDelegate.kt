/*
 * Single callback that fills a LinearLayout with order leg rows, with an optional futures-roll
 * flag.
 */
package com.zendebex.app.scenes.useractivity.orders

import android.widget.LinearLayout
import com.cylania.trade.model.ActionSecurityEntry

internal interface OrderLegsViewDelegate {
    fun bindLegView(legs: List<ActionSecurityEntry>?, legLayout: LinearLayout?, isFuturesRoll: Boolean = false)
}
