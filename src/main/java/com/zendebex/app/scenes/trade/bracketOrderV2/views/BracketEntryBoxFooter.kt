/*
 * Draws a footer strip under a bracket entry box, with a title at the start and a value at the end
 * of one row. The row is drawn on a tinted background whose bottom corners alone are rounded, and
 * it is lifted upward so it sits flush with the box above. The preview renders it once with sample
 * text inside the app theme.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun BracketEntryBoxFooter(title: String, backgroundColor: Color, textColor: Color, value: String) {
    // Modifier order matters here. The offset moves the row up by space200 without changing its
    // layout size. The outer padding makes the background narrower than the row. The inner
    // padding's larger top value keeps the text below the lifted top edge.
    Row(
        modifier =
            Modifier.offset(y = -ThemeDimensions.space200)
                .padding(horizontal = ThemeDimensions.space300)
                .background(
                    backgroundColor,
                    RoundedCornerShape(
                        bottomStart = ThemeDimensions.borderRadius200,
                        bottomEnd = ThemeDimensions.borderRadius200,
                    ),
                )
                .padding(
                    start = ThemeDimensions.space300,
                    top = ThemeDimensions.space400,
                    end = ThemeDimensions.space300,
                    bottom = ThemeDimensions.space200,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BasicText(
            text = title,
            style =
                AppTypography.Typography.medium400.copy(color = textColor, textAlign = TextAlign.Start),
        )
        // The weighted spacer takes all leftover width, pushing the value to the end; if both
        // texts are long, it shrinks to zero.
        Spacer(modifier = Modifier.weight(1f))
        BasicText(
            text = value,
            style =
                AppTypography.Typography.medium525.copy(color = textColor, textAlign = TextAlign.End),
        )
    }
}

/**
 * Wrapped in AppTheme so the preview matches the app's styling.
 */
@Preview
@Composable
private fun BracketEntryBoxFooterPreview() {
    AppTheme {
        BracketEntryBoxFooter(
            title = "Manage or easily close this trade",
            backgroundColor = Color(0xFFF5F7F9),
            textColor = Color(0xFF5D7582),
            value = "$250.00",
        )
    }
}
