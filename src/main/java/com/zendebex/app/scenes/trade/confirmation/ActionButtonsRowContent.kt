/*
 * Calls the given row-scoped composable slot on the receiving RowScope and adds nothing around it.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ActionButtonsRowContent(actionButton: @Composable RowScope.() -> Unit) =
    actionButton()
