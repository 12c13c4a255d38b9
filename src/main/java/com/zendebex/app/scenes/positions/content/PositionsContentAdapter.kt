/*
 * Contract for the positions table adapter: a differ-backed scrollable list of position rows that
 * can be torn down, plus host-set tap, click and cell-width callbacks.
 */
package com.zendebex.app.scenes.positions.content

import com.cylania.boule.TearDownable
import com.cylania.trade.model.Security
import com.zendebex.app.scenes.positions.ScrollableDifferContentInterface
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.position.model.BasePositionRowEntry

interface PositionsContentAdapter : ScrollableDifferContentInterface<BasePositionRowEntry>, TearDownable {
    /**
     * The Security argument may be null.
     */
    var onWorkingOrderSummaryClickCallback: ((Security?) -> Unit)?
    var onPositionLeftTap: (() -> Unit)?
    var onPositionRightTap: ((Security, BouleColumnType<BasePositionRowEntry>) -> Unit)?

    var cellWidth: ((columnIndex: Int, width: Int) -> Int)?
}
