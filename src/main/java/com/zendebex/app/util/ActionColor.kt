/*
 * Picks the Compose colour for an order action by turning the action into a position type.
 */
package com.zendebex.app.util

import androidx.compose.ui.graphics.Color
import com.cylania.trade.model.Action
import com.cylania.trade.model.PositionType
import com.zendebex.app.R

/**
 * Text colour of an order action: green for the long side, red for the short side, and the
 * primary text colour for a null action or one with no side (exercise, assignment and the like),
 * the same green and red as formattedAbbreviatedActionString.
 */
fun Action?.actionColor(): Color {
    // The receiver goes in as is, null included. Any result other than LONG or SHORT falls to the
    // primary colour. The chosen resource id is then resolved and wrapped in a Color.
    val colorId = when (Action.toPositionType(this)) {
        PositionType.LONG -> R.color.color_text_icon_general_green_subtle
        PositionType.SHORT -> R.color.color_text_icon_general_red_subtle
        else -> R.color.color_text_icon_general_primary
    }
    return Color(colorResourceForId(id = colorId))
}
