/*
 * Draws the complex-order overview: a full-width column on the theme's body background, with a
 * header on top and a body below that is picked by the view model's current complex order type.
 * OTOCO, OCO and PAIRS each get their own content, fed from the view model's delegate models plus
 * one shared manage-order-status actions model. Any other type shows only the header.
 */
package com.zendebex.app.scenes.order.viewComplex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cylania.trade.model.ComplexOrderType
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.bracketOrder.views.BracketOrderHeader

@Composable
fun ComplexOrderOverview(
    viewModel: ComplexOrderOverviewViewModel
) {
    Column(
        modifier = Modifier
            .background(AppTheme.appColors.colorBackgroundGeneralBody)
            .fillMaxWidth()
    ) {
        BracketOrderHeader(
            title = viewModel.headerTitle.value,
            onCloseClicked = remember(viewModel) { { viewModel.onDismissOverview(false) } }
        )

        // The branch is chosen again whenever the type is re-read during recomposition. The else
        // arm leaves nothing under the header.
        when (viewModel.complexOrderType.value) {
            ComplexOrderType.OTOCO -> OtocoOverviewContent(
                model = viewModel.delegate.complexOrderOverviewModel,
                manageOrderStatusActionsModel = viewModel.manageOrderStatusActionsModel
            )

            ComplexOrderType.OCO -> OcoOverviewContent(
                orderStatusModels = viewModel.delegate.baseOverviewModel.orderStatusModels,
                manageOrderStatusActionsModel = viewModel.manageOrderStatusActionsModel
            )

            ComplexOrderType.PAIRS -> PairsOverviewContent(
                model = viewModel.delegate.pairsOverviewModel,
                manageOrderStatusActionsModel = viewModel.manageOrderStatusActionsModel
            )

            else -> {} // No content for other types
        }
    }
}
