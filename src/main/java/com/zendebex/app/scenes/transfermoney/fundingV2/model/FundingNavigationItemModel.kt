/*
 * Describes one funding menu entry by resource ids and a badge flag, with a click handler that is
 * given the NavController to navigate with.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.model

import androidx.navigation.NavController
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel

data class FundingNavigationItemModel(
    val iconRes: Int,
    val titleRes: Int,
    val subtitleRes: Int,
    val onClick: (NavController) -> Unit,
    val showRecommendBadge: Boolean = false,
) {
    companion object {
        /**
         * Previews reuse the view model's real root menu items.
         */
        val previewData = TransferMoneyV2ViewModel.rootMenuItems
    }
}
