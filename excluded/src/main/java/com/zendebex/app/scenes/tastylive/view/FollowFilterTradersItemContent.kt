/*
 * Draws one row of a lazy list of trader images: it takes the trader pair at the given index from
 * the model and lays out one or two image views side by side, 8 dp apart and vertically centred.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.scenes.tastylive.FollowTradesFilterModel

internal class FollowFilterTradersItemContent(
    private val model: FollowTradesFilterModel
) : @Composable (LazyItemScope, index: Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, index: Int) {
        val pair = model.tradersPairs.value[index]

        Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            FilterPanelTradersImageView(pair.first)
            // When the pair's second element is null, only the first image is drawn in this row.
            pair.second?.let {
                FilterPanelTradersImageView(it)
            }
        }
    }
}
