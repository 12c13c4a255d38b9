/*
 * Draws one call-side cell of a lazy row from a fixed list of cell models. It reports readiness,
 * disposal and taps, with the cell's index, back to that model, and shades its background from a
 * shared boolean state.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.options.table.OptionsTableColumnCellModel
import com.zendebex.app.test.TestTagConstants

internal class CallRowItem(
    private val cells: List<OptionsTableColumnCellModel>,
    private val rowHeight: Dp,
    private val itmCallState: State<Boolean>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside cells throws IndexOutOfBoundsException.
        val item = cells[index]
        // Keyed on the cell model, so onCellReady runs when the cell enters composition and again
        // only if a different model arrives.
        LaunchedEffect(item) {
            item.onCellReady()
        }
        val width = item.width()

        // The background comes before the padding, so it covers the full box including the 1dp
        // bottom strip; the padding only insets the text.
        Box(
            modifier = Modifier
                .testTag(TestTagConstants.Trade.OptionsTradePanelHeaderView.callsRowList.tag)
                .heightIn(min = rowHeight)
                .width(width)
                .fillMaxHeight()
                .clickable { item.onCellClicked(index) }
                .background(
                    if (itmCallState.value) {
                        // Reading the state here means that flipping it recomposes the cell with
                        // the other surface color.
                        AppTheme.appColors.colorBackgroundGeneralSurface03
                    } else {
                        AppTheme.appColors.colorBackgroundGeneralSurface02
                    }
                )
                .padding(bottom = 1.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = item.textState.state.value,
                modifier = Modifier
                    .width(width)
                    .align(Alignment.CenterStart),
                style = chainRowTextStyle(),
            )
        }

        // onCellDisposed runs when the cell leaves composition or its model key changes.
        DisposableEffect(item) {
            onDispose {
                item.onCellDisposed()
            }
        }
    }
}
