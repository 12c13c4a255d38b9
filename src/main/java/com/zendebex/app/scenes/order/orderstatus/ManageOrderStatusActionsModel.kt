/*
 * Bundles the Compose state for the order-status action list: the groups to show, a no-actions
 * flag, a click callback, and the selected order, which starts as null.
 */
package com.zendebex.app.scenes.order.orderstatus

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylania.trade.model.OrderStatus

data class ManageOrderStatusActionsModel(
    val orderStatusActionGroupsState: State<List<OrderStatusGroupModel>?>,
    val noActionsVisibleState: State<Boolean>,
    val onOrderStatusClicked: (OrderStatus?) -> Unit,
    val selected: MutableState<OrderStatus?> = mutableStateOf(null),
)
