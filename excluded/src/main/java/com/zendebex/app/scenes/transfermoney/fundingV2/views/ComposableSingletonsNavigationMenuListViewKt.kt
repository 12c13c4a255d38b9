/*
 * One composable lambda draws NavigationMenuListView over FundingNavigationItemModel.previewData.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.testing.TestNavHostController
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingNavigationItemModel

internal object `ComposableSingletons$NavigationMenuListViewKt` {
    /**
     * TestNavHostController is built from the current composition's context, so this must run
     * inside a composition that provides LocalContext.
     */
    internal val lambda_1: @Composable () -> Unit = {
        NavigationMenuListView(
            TestNavHostController(LocalContext.current),
            FundingNavigationItemModel.previewData
        )
    }
}
