/*
 * Draws one row with a secondary-colored label on the left and a value on the right, both centered
 * vertically. The value is an AnnotatedString, so callers can mix spans in it. Both styles default
 * to medium525, and the value's style is also end-aligned.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle

@Composable
fun HorizontalLabelValueRow(
    label: String,
    state: AnnotatedString,
    modifier: Modifier = Modifier,
    labelTextStyle: TextStyle = defaultFontStyle(AppTypography.Typography.medium525),
    valueTextStyle: TextStyle = defaultFontStyle(AppTypography.Typography.medium525)
        .copy(
            textAlign = TextAlign.End
        )
) {
    // SpaceBetween pushes the two texts to opposite edges. heightIn lets the row grow for taller
    // or wrapped text but keeps it at 20dp or more.
    Row(
        modifier
            .heightIn(
                min = 20.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The explicit color here overrides any color in labelTextStyle. The value text gets no
        // color argument, so its color comes only from valueTextStyle or the default.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = label,
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            style = labelTextStyle
        )
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = state,
            style = valueTextStyle
        )
    }
}
