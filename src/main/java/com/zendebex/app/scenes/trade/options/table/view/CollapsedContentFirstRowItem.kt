/*
 * Draws one page of the collapsed panel's first row, choosing between the MidNat view and the
 * options statistics by page index. The caller passes in the BoxWithConstraints scope, and that
 * scope's maxWidth sets the box's width.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.scenes.trade.midnat.MidNatView
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelModel

@Composable
internal fun CollapsedContentFirstRowItem(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    model: OptionsTableTradePanelModel,
    index: Int
) {
    run {
        // Width is the scope's value less 32.dp, with a fixed 52.dp from height.
        Box(
            modifier = Modifier.width(boxWithConstraintsScope.maxWidth - 32.dp).height(52.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            //Contains the STAT and MIDNAT elements
            if (index % 2 == 0) {
                // Even indices (0, 2, 4 and so on) show MidNat, centered in the 52.dp box.
                MidNatView(
                    model.midNatViewModel,
                    Modifier.align(Alignment.Center)
                )
            } else {
                // Odd indices show the statistics stretched to the box's full 52.dp height. With a
                // maxWidth of 360.dp, for example, the box is 328.dp wide.
                OptionsTableStatistics(
                    model.optionsTableStatisticsModel,
                    Modifier.fillMaxHeight()
                )
            }
        }
    }
}
