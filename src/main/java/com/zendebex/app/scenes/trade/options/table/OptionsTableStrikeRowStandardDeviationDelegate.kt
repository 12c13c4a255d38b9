/*
 * Declares per-row standard-deviation line states bound to an expiration overlay; off and tearDown
 * come from BoulangerieDelegate.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.State
import com.zendebex.app.boulangerie.BoulangerieDelegate
import tasty.ui.orderentry.table.ProTableExpirationOverlay

interface OptionsTableStrikeRowStandardDeviationDelegate : BoulangerieDelegate {
    var expirationOverlay: ProTableExpirationOverlay?
    fun stateForIndex(index: Int): State<StrikeStdDevLineModel>
    fun subscribe()
}
