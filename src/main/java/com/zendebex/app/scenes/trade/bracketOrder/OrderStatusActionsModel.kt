/*
 * Bundles five observable flags that decide which order action buttons show; each defaults to
 * false, so none shows until a caller sets its state.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class OrderStatusActionsModel(
    val showDuplicateButtonState: MutableState<Boolean> = mutableStateOf(false),
    val showEditButtonState: MutableState<Boolean> = mutableStateOf(false),
    val showOppositeButtonState: MutableState<Boolean> = mutableStateOf(false),
    val showCancelButtonState: MutableState<Boolean> = mutableStateOf(false),
    val showCancelComplexButtonState: MutableState<Boolean> = mutableStateOf(false)
)
