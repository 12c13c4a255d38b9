/*
 * Bundles one table cell's text state with a width computed on each call and callbacks for
 * readiness, disposal and clicks, the last receiving an Int.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.unit.Dp
import com.cylania.boule.Bouleable
import com.zendebex.app.util.BouleUiState
import tasty.ui.boule.UiViewAdapter

data class OptionsTableColumnCellModel(
    val textState: BouleUiState<out UiViewAdapter, out Bouleable>,
    val width: () -> Dp,
    val onCellReady: () -> Unit,
    val onCellDisposed: () -> Unit,
    val onCellClicked: (Int) -> Unit
)
