/*
 * Extends the label-and-two-icons shape with a value and an enabled flag held in Compose State, so
 * readers track changes without a new model.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * The enabledState default builds a new mutableStateOf(true) for each instance, so it starts
 * enabled.
 */
data class LabelDoubleMutatorIconsWithValueModel(
    val label: String,
    val valueState: State<AnnotatedString>,
    val enabledState: State<Boolean> = mutableStateOf(true),
    val startIcon: Int,
    val onStartIconClicked: () -> Unit,
    val endIcon: Int,
    val onEndIconClicked: () -> Unit,
    val onValueClicked: () -> Unit,
)
