/*
 * Pairs a text label with two integer icons, each with its own click callback.
 */
package com.zendebex.app.scenes.trade.options.table

data class LabelDoubleMutatorIconsModel(
    val label: String,
    val startIcon: Int,
    val onStartIconClicked: () -> Unit,
    val endIcon: Int,
    val onEndIconClicked: () -> Unit
)
