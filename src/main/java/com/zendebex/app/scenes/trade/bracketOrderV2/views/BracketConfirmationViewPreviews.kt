/*
 * Renders a bracket confirmation from fixture data. A centered Column holds one
 * BracketConfirmationView whose profit row, stop-loss row, action text and cost slot all come from
 * previewData members, so no live order state is needed.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.zendebex.app.scenes.trade.bracketOrderV2.model.BracketEntryConfirmationRowData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.BracketOrderConfirmationData
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationDataModel

import unnamed.costRow

/**
 * The 16dp spacedBy arrangement only adds space between children, so with the single child here it
 * adds no gap, while horizontal centering still applies.
 */
@Composable
internal fun bracketConfirmationViewPreview() =
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The stop-loss side is flagged as a debit order, and the action text comes from the OCO
        // variant of BracketOrderConfirmationData. The costRow slot reads
        // OrderConfirmationDataModel.previewData each time it is invoked, and it wires
        // onShowFullCostDetailsClicked to a no-op, so tapping it does nothing.
        BracketConfirmationView(
            closeAtProfit = BracketEntryConfirmationRowData.previewData_profit,
            stopLoss = BracketEntryConfirmationRowData.previewData_loss,
            isStopLossDebitOrder = true,
            actionText = BracketOrderConfirmationData.previewData(isOcoOrder = true).actionText,
            costRow = {
                val orderConfirmationDataModel = OrderConfirmationDataModel.previewData
                costRow(
                    estTotalCost = orderConfirmationDataModel.estTotalCost,
                    estTradeCost = orderConfirmationDataModel.estTradeCost,
                    commission = orderConfirmationDataModel.commission,
                    fees = orderConfirmationDataModel.fees,
                    estAdditionalCost = orderConfirmationDataModel.estAdditionalCost,
                    onShowFullCostDetailsClicked = {},
                    showEstTradeCost = orderConfirmationDataModel.showEstTradeCost,
                )
            },
        )
    }
