/*
 * Renders the action area of an order status screen with Jetpack Compose. OrderStatusActionsView
 * reads two Compose states. When the flag state is true, it shows a "no actions" message.
 * Otherwise it lays out each group from the list state as one row of ActionButton entries.
 * ActionButton turns one action model into a RoundedCornerButton that takes an equal share of its
 * row's width, and a fixed disclosure text follows below when the caller's flag is set.
 */
package com.zendebex.app.scenes.useractivity.orders.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.order.orderstatus.OrderStatusActionModel
import com.zendebex.app.scenes.order.orderstatus.OrderStatusGroupModel
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

@Composable
fun OrderStatusActionsView(
    orderStatusActionGroupsState: State<List<OrderStatusGroupModel>?>,
    noActionsVisibleState: State<Boolean>,
    showZHCustody: Boolean,
    modifier: Modifier = Modifier
) {
    // The first state objects passed in are kept for the lifetime of this composition
    val actionGroups = remember { orderStatusActionGroupsState }
    // Later recompositions therefore read value from these held states, so the caller should
    // update values inside the same State objects rather than pass new ones.
    val noActionsVisible = remember { noActionsVisibleState }

    // Grouping the semantics as one traversal group keeps accessibility focus moving through the
    // message, button rows and disclosure together before leaving the column.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp).height(IntrinsicSize.Min).semantics {
        isTraversalGroup = true
    }) {
        // The flag wins over the list: when it is true, no groups are drawn even if the list holds
        // some.
        if (noActionsVisible.value) {
            Text(
                text = stringResourceForId(id = R.string.no_available_actions_found),
                modifier = Modifier.padding(vertical = 10.dp),
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                textAlign = TextAlign.Center,
                style = AppTypography.Typography.small650
            )
        } else {
            // A null list draws nothing, and so does an empty one, leaving only the optional
            // disclosure below.
            actionGroups.value?.forEach { group ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each group becomes its own row, so a group of three actions shows three
                    // buttons side by side separated by 8dp gaps.
                    group.orderStatusActions.forEach { actionModel ->
                        ActionButton(actionModel = actionModel)
                    }
                }
            }
        }

        // Shown independently of the action state, so it appears in both the message and the
        // button layouts.
        if (showZHCustody) {
            Text(
                text = "Cryptocurrency information provided by Zero Hash Liquidity Services LLC and cryptocurrency custody provided by Zero Hash LLC",
                modifier = Modifier.padding(vertical = 4.dp),
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                textAlign = TextAlign.Start,
                lineHeight = 12.sp,
                style = AppTypography.Typography.xSmall525
            )
        }
    }
}

@Composable
fun RowScope.ActionButton(
    actionModel: OrderStatusActionModel
) {
    // Equal weight splits the row's width evenly; with two buttons, each gets half of what remains
    // after the 8dp gap.
    var modifier = Modifier.weight(1f)
    // The test tag is only added when the model has an id.
    actionModel.id?.let { modifier = modifier.testTag(it) }
    // The button is always enabled, and it shows an icon only when the model's icon string is
    // non-empty.
    RoundedCornerButton(
        roundedCornerButtonModel = RoundedCornerButtonModel(
            modifier = modifier,
            text = actionModel.actionName,
            textStyle = defaultFontStyle(fontStyle = AppTypography.Typography.xSmall650).copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            ),
            color = AppTheme.appColors.colorBackgroundButtonPrimary,
            enabled = true,
            hasIcon = actionModel.icon.isNotEmpty(),
            textIcon = actionModel.icon,
            iconTint = actionModel.iconColor,
            onClick = actionModel.onActionClicked
        )
    )
}
