/*
 * Portrait grid cell with the same body as the landscape one: it draws the model's trader image
 * view model at the given index, passing true.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.zendebex.app.scenes.tastylive.FollowTradersFilterModel

internal class TradersFilterPortraitItemContent(
    private val model: FollowTradersFilterModel
) : @Composable (LazyGridItemScope, index: Int) -> Unit {
    @Composable
    override fun invoke(items: LazyGridItemScope, index: Int) {
        FilterPanelTradersImageView(model.tradersImageViewModels[index], true)
    }
}
