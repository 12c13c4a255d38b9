/*
 * Supplies two lazy-grid item lambdas that each draw an empty 60 dp tall spacer, which can serve
 * as fixed-height padding items in a grid.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsFollowTradesFilterPanelViewKt {
    internal val lambda_1: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(60.dp))
    }

    /**
     * Same body as lambda_1, but held as a separate instance.
     */
    internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(60.dp))
    }
}
