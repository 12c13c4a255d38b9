/*
 * Refreshes a strike row in two steps: the owning expiration header's indicators first, then the
 * row's user-selected legs.
 */
package com.zendebex.app.scenes.trade.options.table

internal class StrikeRowRefresh(
    private val strikeRow: OptionsTableStrikeRowDelegate,
    private val controller: OptionsTableControllerImpl,
) : () -> Unit {

    override fun invoke() {
        // With no entry, no expiration, or no registered header delegate, the indicator update is
        // skipped, but the legs still refresh.
        strikeRow.expirationEntry?.expiration?.let { expiration ->
            val delegate: OptionsTableExpirationHeaderDelegate? = controller.headerDelegates.get(expiration)
            delegate?.updateIndicatorsState()
        }
        strikeRow.refreshUserSelectedLegs.invoke()
    }
}
