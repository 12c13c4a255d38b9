package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.runtime.Composable
import unnamed.CostRowComposables

@Composable
internal fun OrderConfirmationViewV2FullCost(
    dataModel: OrderConfirmationDataModel,
    onShowFullCostDetailsClicked: () -> Unit
) {
    // The showTotalCost flag comes from showEstTradeCost, not from a total-cost flag.
    CostRowComposables.costRow(
        totalCost = dataModel.estTotalCost,
        estTradeCost = dataModel.estTradeCost,
        commission = dataModel.commission,
        fees = dataModel.fees,
        estOtherCost = dataModel.estAdditionalCost,
        onClickAction = onShowFullCostDetailsClicked,
        showTotalCost = dataModel.showEstTradeCost
    )
}
