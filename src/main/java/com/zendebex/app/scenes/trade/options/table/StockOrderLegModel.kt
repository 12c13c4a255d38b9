package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * View Model for representing a stock order leg item.
 */
data class StockOrderLegModel(
    val quantity: String,
    val onQuantityClicked: (() -> Unit)? = null,
    val action: AnnotatedString,
    val actionColor: Color,
    val description: AnnotatedString,

    override val isSelected: Boolean,
    override val onLegClicked: () -> Unit,
    override val onLegDoubleTap: () -> Unit = {}
) : LegModel
