/*
 * Holds the display data and callbacks for one labelled stepper control. Because value and
 * isEnabled are Compose MutableState, changing them makes the UI recompose.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class BracketOrderStepperMutatorModel(
    val label: String,
    val showLockIcon: Boolean,
    val value: MutableState<String>,
    val onValueClick: () -> Unit,
    val onIncrement: () -> Unit,
    val onDecrement: () -> Unit,
    var onKeyboardClosed: ((value: String) -> Unit)? = null,
    val isPercent: Boolean = false,
    val isEnabled: MutableState<Boolean> = mutableStateOf(true)
)
