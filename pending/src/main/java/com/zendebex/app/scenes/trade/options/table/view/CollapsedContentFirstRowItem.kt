package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.x
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.scenes.trade.midnat.MidNatView
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelModel

/**
 * Renders one item of the first collapsed row, picking between two views by the item's index, so
 * callers can page through them by scrolling.
 */
internal class CollapsedContentFirstRowItem(
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
    private val model: OptionsTableTradePanelModel,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Width is the scope's value less 32.dp, with a fixed 52.dp from i.
        Box(
            modifier = Modifier.x(boxWithConstraintsScope.c() - 32.dp).i(52.dp),
            contentAlignment = Alignment.o(),
        ) {
            //Contains the STAT and MIDNAT elements
            if (index % 2 == 0) {
                MidNatView(
                    model.midNatViewModel,
                    Modifier.align(Alignment.e())
                )
            } else {
                OptionsTableStatistics(
                    model.optionsTableStatisticsModel,
                    Modifier.d()
                )
            }
        }
    }

}
