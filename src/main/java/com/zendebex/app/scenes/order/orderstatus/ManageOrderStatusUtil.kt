/*
 * Turns menu groups of order status actions into UI models and runs the action the user picks.
 * Each action item becomes a model with a label, an icon, a theme colour, an accessibility id and
 * a click callback. Clicking a plain cancel first opens a yes/no dialog. Any other action, or a
 * confirmed cancel, goes to performAction, which shows an error alert when the action's response
 * reports an error.
 */
package com.zendebex.app.scenes.order.orderstatus

import androidx.appcompat.app.AppCompatActivity
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.util.Log
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import tasty.ui.accessibility.AccessibilityIdentifier as ButtonIdentifier
import tasty.ui.orderstatus.OrderStatusActions
import tasty.ui.orderstatus.OrderStatusMenuActionItem
import tasty.ui.util.BouleMenuGroup
import java.util.concurrent.CancellationException

object ManageOrderStatusUtil {

    /**
     * App.instance.appActivity must be an AppCompatActivity, because its supportFragmentManager
     * hosts the dialog. The order number fills the placeholder in cancel_order_message, and only
     * the Yes button runs the cancel.
     */
    private fun cancelOrderWithAlert(action: OrderStatusMenuActionItem) {
        val activity = App.instance.appActivity as AppCompatActivity
        ZendeBexDialogFragment.newInstance()
            .setTitle(R.string.confirmation)
            .setMessage(
                stringResourceForId(id = R.string.cancel_order_message).format(
                    action.orderStatus.orderNumber
                )
            )
            .setPositiveButtonText(R.string.yes)
            .onPositiveButtonClick { performAction(action) }
            .setNegativeButtonText(R.string.no)
            .displayNow(activity.supportFragmentManager)
    }

    /**
     * Only CANCEL, OPPOSITE, REPLACE and SIMILAR get an accessibility identifier. Every other
     * action, CANCEL_COMPLEX included, yields null, and that null becomes the model's id.
     */
    private fun actionItemIdentifier(actionItem: OrderStatusMenuActionItem) =
        when (actionItem.orderStatusAction) {
            OrderStatusActions.CANCEL -> ButtonIdentifier.CANCEL_BUTTON.identifier()
            OrderStatusActions.OPPOSITE -> ButtonIdentifier.OPPOSITE_BUTTON.identifier()
            OrderStatusActions.REPLACE -> ButtonIdentifier.REPLACE_BUTTON.identifier()
            OrderStatusActions.SIMILAR -> ButtonIdentifier.SIMILAR_BUTTON.identifier()
            else -> null
        }

    /**
     * Related actions share a colour: both cancel kinds are red and both replace kinds are green.
     * Any action not listed falls back to the primary icon colour.
     */
    private fun iconColor(actionItem: OrderStatusMenuActionItem) =
        when (actionItem.orderStatusAction) {
            OrderStatusActions.CANCEL -> AppTheme.appColors.colorTextIconGeneralRed
            OrderStatusActions.OPPOSITE -> AppTheme.appColors.colorTextIconGeneralOrange
            OrderStatusActions.REPLACE -> AppTheme.appColors.colorTextIconGeneralGreen
            OrderStatusActions.SIMILAR -> AppTheme.appColors.colorTextIconGeneralBlue
            OrderStatusActions.CANCEL_COMPLEX -> AppTheme.appColors.colorTextIconGeneralRed
            OrderStatusActions.VIEW_COMPLEX -> AppTheme.appColors.colorTextIconGeneralGold
            OrderStatusActions.REPLACE_FUTURES_SPREAD -> AppTheme.appColors.colorTextIconGeneralGreen
            else -> AppTheme.appColors.colorTextIconGeneralPrimary
        }

    /**
     * A missing icon becomes an empty string, so the model's icon is never null.
     */
    private fun createManageOrderStatusActionModel(actionItem: OrderStatusMenuActionItem) =
        OrderStatusActionModel(
            actionName = actionItem.text,
            icon = actionItem.icon?.string ?: "",
            iconColor = iconColor(actionItem),
            onActionClicked = {
                // Cancelling asks the user for confirmation first
                if (actionItem.orderStatusAction == OrderStatusActions.CANCEL) {
                    cancelOrderWithAlert(actionItem)
                } else {
                    // Every other action, CANCEL_COMPLEX included, runs at once without a
                    // confirmation dialog.
                    performAction(actionItem)
                }
            },
            id = actionItemIdentifier(actionItem)
        )

    /**
     * runCatching only covers exceptions thrown while perform() and addCompleteListener are being
     * called. An error that arrives later through the response is handled by the listener's alert.
     */
    private fun performAction(actionItem: OrderStatusMenuActionItem) {
        runCatching {
            actionItem.perform()
                .addCompleteListener { response ->
                    if (response.isError()){
                        AlertsUtil.presentError(
                            message = stringResourceForId(id = R.string.error_positions_management_action)
                        )
                    }
                }
        }.onFailure { error ->
            when (error) {
                is CancellationException -> {
                    // Neither branch reaches the user. A cancellation is logged with a fixed
                    // message, and any other error is logged as it is.
                    Log.w("Cancellation exception caught")
                }
                else -> {
                    Log.w(error)
                }
            }
        }
    }

    /**
     * Returns null when actionGroups is null. Items that are not OrderStatusMenuActionItem are
     * dropped, so a group of three items with two action items gives a model with two actions, and
     * a group with none gives an empty model.
     */
    fun manageOrderStatusActionModels(actionGroups: List<BouleMenuGroup>?) =
        actionGroups?.map { group ->
            OrderStatusGroupModel(
                orderStatusActions = group.items
                    .filterIsInstance<OrderStatusMenuActionItem>()
                    .map { actionItem -> createManageOrderStatusActionModel(actionItem) }
            )
        }
}
