/*
 * Contract for a positions service that is turned on and off, reports account, grouping and filter
 * changes through callbacks, and can refresh positions.
 */
package com.zendebex.app.scenes.positions

import com.cylania.trade.model.Account
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate

interface PositionsAppService : BoulangerieDelegate, BoulangerieOnDelegate {

    var onAccountChanged: ((Account) -> Unit)?

    var onGroupModeChanged: ((String) -> Unit)?

    var onFiltersChanged: ((Boolean) -> Unit)?

    fun refreshPositions()
}
