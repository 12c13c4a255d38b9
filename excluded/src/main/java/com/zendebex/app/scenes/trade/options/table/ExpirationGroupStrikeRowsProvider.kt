/*
 * When invoked, records a weak reference to the header's expiration in
 * lastSelectedOptionExpirationDate, expands the header, and gives the strike row delegate the
 * header and its overlay. It then returns the delegate's lazily built rows for this group's strike
 * entries, so callers run the provider itself as a function.
 */
package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.util.Log
import tasty.ui.orderentry.table.ProTableExpirationEntry
import tasty.ui.orderentry.table.ProTableRowEntry
import tasty.ui.orderentry.table.ProTableStrikeEntry
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

internal class ExpirationGroupStrikeRowsProvider constructor(
    private val header: ProTableExpirationEntry,
    private val strikeRowDelegate: OptionsTableStrikeRowDelegate?,
    private val controller: OptionsTableControllerImpl,
    private val groupedEntries: List<ProTableRowEntry>
) : () -> List<Lazy<*>> {

    override fun invoke(): List<Lazy<*>> {
        lastSelectedOptionExpirationDate = WeakReference(header.expiration)

        header.expand()
        // Reading overlay can throw. Any failure is logged and leaves expirationOverlay null, so
        // row building still goes ahead. A CancellationException is logged as well, not rethrown.
        strikeRowDelegate?.expirationOverlay = header.runCatching {
            overlay
        }.onFailure {
            if (it !is CancellationException) {
                Log.w(it)
            } else {
                Log.w("Cancellation exception caught")
            }
        }.getOrNull()
        strikeRowDelegate?.expirationEntry = header
        // Non-strike entries in the group are filtered out. With a null delegate the header is
        // still expanded and recorded, but an empty list comes back.
        return strikeRowDelegate?.strikeRowsForVisibleStrikes(
            groupedEntries.filterIsInstance<ProTableStrikeEntry>(),
            controller.delegates.boulangerieDelegate.tableConfiguration()
        ) ?: emptyList()
    }
}
