/*
 * Draws a horizontal divider with an uppercased title between two 1dp lines. TitledDividerLine
 * builds a Row of line, text, line, and each line is a HeaderLine, which can take a weight because
 * it extends RowScope.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography

/**
 * Both lines carry the same weight of 100, so the Row measures the title first and splits the
 * remaining width equally between them.
 */
@Composable
fun RowScope.HeaderLine() {
    val theme = LocalAppColors.current.theme
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(theme.colorBorderGeneralNeutral01)
            .weight(100f)
    )
}

@Composable
fun TitledDividerLine(
    title: String,
    testTag: String = "",
    textStyle: TextStyle = AppTypography.Typography.xSmall525
) {
    val theme = LocalAppColors.current.theme
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HeaderLine()

        // The 16dp horizontal padding keeps the lines off the title, and only the color of
        // textStyle is overridden, so callers still control font and size.
        BasicText(
            text = title.uppercase(),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag(tag = testTag),
            style = textStyle.copy(color = theme.colorTextIconGeneralSecondary)
        )

        // This line has the same weight as the first, which keeps the title centered.
        HeaderLine()
    }
}

@Composable
@Preview
private fun TitledDividerLinePreview() {
    AppTheme {
        TitledDividerLine(title = "Earning Report 1/10/2022")
    }
}
