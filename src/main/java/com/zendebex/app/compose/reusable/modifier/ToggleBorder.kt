/*
 * A conditional border for selectable controls, with its width, radius and default color taken
 * from the app theme.
 */
package com.zendebex.app.compose.reusable.modifier

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions

/**
 * Outlines a selectable control while [isBorderEnabled], with the same rounded corners as the
 * control's background; when it is off the modifier is unchanged.
 */
@Composable
fun Modifier.toggleBorder(
    isBorderEnabled: Boolean,
    borderFocusedColor: Color = LocalAppColors.current.theme.colorBorderSemanticInteractionSelected,
): Modifier =
    if (isBorderEnabled) {
        this.border(
            width = ThemeDimensions.borderWidth025,
            color = borderFocusedColor,
            shape = RoundedCornerShape(ThemeDimensions.borderRadius100),
        )
    } else {
        // Returning the receiver adds nothing; since the border draws inside the bounds, switching
        // it on or off changes only what is drawn, not the control's size.
        this
    }
