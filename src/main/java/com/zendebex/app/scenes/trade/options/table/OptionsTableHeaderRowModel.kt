/*
 * Holds the header's observable columns and strike sort icon state, plus callbacks for config and
 * strike clicks and header positioning.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.State

data class OptionsTableHeaderRowModel(
    val columns: State<List<OptionsTableColumnCellModel>>,
    val onConfigClicked: () -> Unit,
    val onHeaderPositioned: (Int) -> Unit,
    val onStrikeClicked: () -> Unit,
    val strikeSortOrderIconState: State<Int>
)
