/*
 * Contract that exposes a profit/loss zone as Compose State, an optional expiration range and a
 * subscribe entry point.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.State
import com.zendebex.app.boulangerie.BoulangerieDelegate
import tasty.ui.orderentry.table.OptionExpirationRange

interface OptionsTableStrikeRowProfitabilityResultDelegate : BoulangerieDelegate {
    var expirationRange: OptionExpirationRange?
    val state: State<ProfitLossZoneModel>
    fun subscribe()
}
