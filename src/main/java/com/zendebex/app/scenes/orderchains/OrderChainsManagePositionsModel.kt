/*
 * Bundles a row-click callback with visibility flags exposed as read-only State for position
 * management.
 */
package com.zendebex.app.scenes.orderchains

import androidx.compose.runtime.State

data class OrderChainsManagePositionsModel(
    val onClickPosition: (OrderChainTableNodeModel) -> Unit,
    val isManagePositionsVisible: State<Boolean>,
    val showOverlay: State<Boolean>
)
