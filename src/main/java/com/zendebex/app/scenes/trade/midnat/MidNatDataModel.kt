/*
 * Bundles the display state and callbacks for one UI element: top-row labels, bottom-row value
 * strings, out-of-bounds flags, a fill color, an offset, and optional clear and tap handlers.
 */
package com.zendebex.app.scenes.trade.midnat

import androidx.compose.ui.graphics.Color
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme

/**
 * sliderWidth is the only var and is a constructor property, so changing it after creation also
 * changes equals and hashCode; the fillColor default reads AppTheme.appColors each time an
 * instance is built.
 */
data class MidNatDataModel(
    val showClearLockButtons: Boolean,
    val onClearOrder: (() -> Unit)?,
    val isDisabled: Boolean = false,
    val topStartLabel: Int = R.string.order_opp,
    val topMiddleLabel: String = "",
    val topEndLabel: Int = R.string.order_nat,
    val bottomStartValue: String = "",
    val bottomMiddleValue: String = "",
    val bottomEndValue: String = "",
    val isStartOutOfBounds: Boolean = false,
    val isEndOutOfBounds: Boolean = false,
    val showSliderImage: Boolean = false,
    val fillColor: Color = AppTheme.appColors.colorBorderSemanticInteraction,
    val fillColorId: Int = R.color.color_border_semantic_interaction,
    val offset: Float = 0f,
    var sliderWidth: Float = 0f,
    val handleTap: ((Float) -> Unit)? = null
)
