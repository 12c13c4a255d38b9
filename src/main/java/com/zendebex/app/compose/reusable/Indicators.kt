/*
 * Draws a small centered label: a Box clips itself to a rounded shape, fills and outlines it, pads
 * the content, and shows the text in upper case. With the default transparent colors only the text
 * is visible, and the 1.dp default radius gives nearly square corners.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.typography.AppTypography

import java.util.Locale

@Composable
fun Indicator(
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.Transparent,
    cornerRadius: Dp = 1.dp,
) {
    // Modifier order matters: clip comes first so the background and border are drawn inside the
    // rounded shape, and padding comes last so it insets only the text by 4.dp on the sides and
    // 2.dp above and below.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .border(
                width = 1.dp,
                color = borderColor
            )
            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        // Locale.ROOT makes the uppercasing the same on every device language, so "i" becomes "I"
        // even under a Turkish locale.
        Text(
            style = AppTypography.Typography.xSmall650,
            textAlign = TextAlign.Center,
            text = text.uppercase(Locale.ROOT),
            color = textColor
        )
    }
}
