/*
 * Reports whether the header entry is expanded, and reports false when there is no entry.
 */
package com.zendebex.app.scenes.trade.options.table

import tasty.ui.orderentry.table.ProTableExpirationEntry

internal class HeaderExpandedCheck(
    private val headerEntry: ProTableExpirationEntry?,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return headerEntry?.isExpanded == true
    }
}
