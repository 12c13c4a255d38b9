/*
 * Indicator flags are functions, read when called; the color defaults to Color.Unspecified unless
 * set.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color

data class OptionChainHeaderIndicatorsModel (
    val hasIndicators: () -> Boolean,
    val hasPosition: () -> Boolean,
    val hasWorkingOrder: () -> Boolean,
    val hasOrderEntryLeg: () -> Boolean,

    val orderEntryIndicatorColor: Color = Color.Unspecified
)
