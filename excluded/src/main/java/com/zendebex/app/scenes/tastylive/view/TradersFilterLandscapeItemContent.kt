/*
 * Grid cell content for the landscape traders filter: each call draws the model's trader image
 * view model at the grid index, passing true.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.zendebex.app.scenes.tastylive.FollowTradersFilterModel

internal class TradersFilterLandscapeItemContent(
    private val model: FollowTradersFilterModel
) : @Composable (LazyGridItemScope, index: Int) -> Unit {
    @Composable
    override fun invoke(items: LazyGridItemScope, index: Int) {
        FilterPanelTradersImageView(model.tradersImageViewModels[index], true)
    }
}
