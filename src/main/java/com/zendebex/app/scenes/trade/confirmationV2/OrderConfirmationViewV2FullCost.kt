/*
 * Renders the cost row from the confirmation data model, passing each cost field and the
 * trade-cost visibility flag through unchanged. The details click is forwarded to the caller.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.runtime.Composable
import unnamed.costRow

@Composable
internal fun OrderConfirmationViewV2FullCost(
    dataModel: OrderConfirmationDataModel,
    onShowFullCostDetailsClicked: () -> Unit
) {
    costRow(
        estTotalCost = dataModel.estTotalCost,
        estTradeCost = dataModel.estTradeCost,
        commission = dataModel.commission,
        fees = dataModel.fees,
        estAdditionalCost = dataModel.estAdditionalCost,
        onShowFullCostDetailsClicked = onShowFullCostDetailsClicked,
        showEstTradeCost = dataModel.showEstTradeCost
    )
}
