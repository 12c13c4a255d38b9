/*
 * Contract for producing options-table strike rows and the callbacks they use. It extends
 * BoulangerieDelegate and observes ChangeEvent values. Callers supply the callback properties, the
 * expiration overlay and entry, and the boulangerieDelegate.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.boule.Bouleable
import com.cylania.boule.ChangeEvent
import com.cylania.boule.Observer
import com.cylania.trade.model.OrderStatus
import com.zendebex.app.boulangerie.BoulangerieDelegate
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.orderentry.table.ProTableExpirationEntry
import tasty.ui.orderentry.table.ProTableExpirationOverlay
import tasty.ui.orderentry.table.ProTableStrikeEntry

interface OptionsTableStrikeRowDelegate : BoulangerieDelegate, Observer<ChangeEvent> {
    var updateSelectedIndicators: () -> Unit
    var clearSelectedIndicators: () -> Unit

    var expirationOverlay: ProTableExpirationOverlay?
    var expirationEntry: ProTableExpirationEntry?

    var updateLegsState: () -> Unit
    var refreshUserSelectedLegs: () -> Unit
    /**
     * Each holder carries orders-or-positions state for one strike row.
     */
    val ordersOrPositionsHolders: List<OrdersOrPositionsStateHolder>

    var onWorkingOrderIndicatorClicked: (OrderStatus, Boolean) -> Unit
    var toggleResetCollapsedOptionsState: () -> Unit
    var boulangerieDelegate: OptionsTableBoulangerieDelegate

    /**
     * Rows come back wrapped in Lazy, so each row model is built only when first read;
     * tableConfiguration may be null.
     */
    fun strikeRowsForVisibleStrikes(
        visibleStrikes: List<ProTableStrikeEntry>,
        tableConfiguration: BouleTableConfiguration<out Bouleable>?,
    ): List<Lazy<OptionsTableChainRowModel>>
}
