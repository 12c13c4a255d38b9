package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.material.BottomSheetScaffoldState

/**
 * Function that checks if the sheet is in the EXPANDED
 * state or not and then expands/collapses the sheet
 * accordingly.
 *
 * @param bottomSheetScaffoldState - The state of the
 * Bottom Sheet
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal suspend fun toggleSheet(bottomSheetScaffoldState: BottomSheetScaffoldState) {
    //If the sheet is in the EXPANDED state...
    if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
        //...collapse the sheet
        bottomSheetScaffoldState.bottomSheetState.collapse()
    } else {
        //...expand the sheet
        bottomSheetScaffoldState.bottomSheetState.expand()
    }
}
