/*
 * Renders a bordered, clickable card for a trigger order: header, price and its legs, followed by
 * one overview row per status model in the base overview. Tapping the card flips a saveable flag
 * and hands it, with the trigger order's status, to handleSelection on the shared actions model.
 * The action buttons appear under the legs only when isSelected reports that status as selected,
 * so the actions model, not the local flag, decides what is shown.
 */
package com.zendebex.app.scenes.order.viewComplex

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsModel
import com.zendebex.app.scenes.trade.bracketOrder.OtocoOverviewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrder.views.BracketOrderLegs
import com.zendebex.app.scenes.trade.bracketOrder.views.summaryBorderStroke
import com.zendebex.app.scenes.useractivity.orders.view.OrderStatusActionsView

@Composable
fun OtocoOverviewContent(
    model: OtocoOverviewModel,
    manageOrderStatusActionsModel: ManageOrderStatusActionsModel
) {
    // rememberSaveable keeps the toggle across configuration changes; it starts false, so the
    // first tap makes it true.
    val showTriggerOrderActionState = rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .border(summaryBorderStroke(AppTheme.appColors.colorBorderGeneralNeutral02))
            .clickable {
                // Flipped before the call so handleSelection sees the new value: true on the first
                // tap, false on the second.
                showTriggerOrderActionState.value = !showTriggerOrderActionState.value
                handleSelection(
                    showTriggerOrderActionState, manageOrderStatusActionsModel, model.triggerContentModel.orderStatus
                )
            }
            .padding(bottom = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ComplexOrderOverviewContainerHeader(
            model.triggerContentModel, true
        )
        Spacer(Modifier.padding(top = 8.dp))
        ComplexOrderOverviewPriceView(model.triggerContentModel)
        val triggerOrderLegs = model.triggerContentModel.complexOrderLegsModel
        BracketOrderLegs(triggerOrderLegs, BracketOrderType.Trigger)
        // Reads selection from the actions model rather than the local flag.
        if (isSelected(manageOrderStatusActionsModel, model.triggerContentModel.orderStatus)) {
            OrderStatusActionsView(
                manageOrderStatusActionsModel.orderStatusActionGroupsState,
                manageOrderStatusActionsModel.noActionsVisibleState,
                false,
                Modifier.padding(horizontal = 8.dp)
            )
        }
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Every row receives the same actions model as the trigger card. With no status
            // models, this column stays empty apart from its padding.
            model.baseOverviewModel.orderStatusModels.forEach { orderStatusModel ->
                OrderStatusOverview(orderStatusModel, manageOrderStatusActionsModel)
            }
        }
    }
}
