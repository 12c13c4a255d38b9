/*
 * Holds one order status menu action as it is shown: label, icon text, tint, click callback and an
 * optional accessibility id.
 */
package com.zendebex.app.scenes.order.orderstatus

import androidx.compose.ui.graphics.Color

data class OrderStatusActionModel(
    val actionName: String,
    val icon: String,
    val iconColor: Color,
    val onActionClicked: () -> Unit,
    val id: String?
)
