/*
 * Builds the label/value rows, gaps, dividers and headings for the quote overview. InfoWidget puts
 * a secondary-coloured title and a primary-coloured value side by side, separated by a horizontal
 * ItemSpacer, and can add a gap and an ItemDivider below. The other helpers give fixed sizes: 15,
 * 7 or 5 dp gaps, a 1 dp divider and a heading style. All colours come from AppTheme.appColors.
 */
package com.zendebex.app.scenes.quoteoverview.reuseable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun InfoWidget(
    title: String,
    value: String,
    displayDivider: Boolean = true,
    titleFontWeight: FontWeight? = null,
    valueFontWeight: FontWeight? = null,
    titleTextAlign: TextAlign = TextAlign.Start,
    valueTextAlign: TextAlign = TextAlign.End,
    titleLayoutWeight: Float = 1f,
    valueLayoutWeight: Float = 1f
) {
    Column {
        // The two weights split the row width left after the 5 dp gap. With both at 1f each text
        // gets half; with 2f and 1f the title gets two thirds.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(titleLayoutWeight),
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                fontSize = AppTypography.FontSize.small,
                fontWeight = titleFontWeight ?: AppTypography.FontWeight.W650,
                textAlign = titleTextAlign,
            )
            // Passes true so the gap is horizontal, as a height-only spacer adds no space between
            // Row children.
            ItemSpacer(true)
            Text(
                text = value,
                modifier = Modifier.weight(valueLayoutWeight),
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                fontSize = AppTypography.FontSize.medium,
                fontWeight = valueFontWeight ?: AppTypography.FontWeight.W650,
                textAlign = valueTextAlign,
            )
        }

        // When false, both the 5 dp gap and the line below the row are dropped.
        if (displayDivider) {
            ItemSpacer()
            ItemDivider()
        }
    }
}

@Composable
fun WidgetSpacer() {
    Spacer(modifier = Modifier.height(15.dp))
}

@Composable
fun HeaderSpacer() {
    Spacer(modifier = Modifier.height(7.dp))
}

@Composable
fun ItemSpacer(isRow: Boolean = false) {
    // Width applies when placed in a Row and height when placed in a Column.
    if (isRow) Spacer(modifier = Modifier.width(5.dp))
    else Spacer(modifier = Modifier.height(5.dp))
}

@Composable
fun ItemDivider() {
    Divider(
        color = AppTheme.appColors.colorBorderGeneralNeutral01,
        thickness = 1.dp
    )
}

@Composable
fun WidgetTitle(text: String) {
    Text(
        text,
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
        style = AppTypography.Typography.large525
    )
}
