/*
 * One closing-order choice: its caption, the legs to preview and its click handler.
 */
package com.zendebex.app.scenes.positions.manage.selectOrderType

import com.cylania.trade.model.SecurityEntry

data class SelectOrderTypeItemModel(
    val label: String,
    val legs: List<SecurityEntry>,
    val onClick: () -> Unit,
)
