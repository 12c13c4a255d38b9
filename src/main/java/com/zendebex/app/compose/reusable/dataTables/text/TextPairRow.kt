/*
 * Lays out a label slot and a value slot in one full-width row, vertically centred. Weighted
 * spacers push the pair left, right, to the centre or to opposite ends, and an optional middle dot
 * can sit after the label. The preview wraps the row in AppTheme with sample label and value text,
 * once per alignment and separator pair from the parameter provider.
 */
package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent.TextPairRow.Alignment
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun TextPairRow(
    labelText: @Composable () -> Unit,
    valueText: @Composable () -> Unit,
    alignment: Alignment = Alignment.Spread,
    hasSeparator: Boolean = false,
    modifier: Modifier = Modifier
) {

    // The theme is read from the composition local only to colour the separator dot.
    val theme = LocalAppColors.current.theme

    // spacedBy puts space100 between every child, spacers included, so each spacer adds that gap
    // on top of its weighted width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {

        if (alignment == Alignment.Center || alignment == Alignment.Right) {
            Spacer(Modifier.weight(1f))
        }

        labelText()

        if (hasSeparator) {
            if (alignment == Alignment.Spread) {
                Spacer(Modifier.weight(1f))
            }

            BasicText(
                text = "\u00B7",
                style = AppTypography.Typography.medium400.copy(
                    color = theme.colorTextIconGeneralSecondary
                )
            )
        }

        if (alignment == Alignment.Spread) {
            Spacer(Modifier.weight(1f))
        }

        valueText()

        // For Left, this trailing spacer takes all the leftover width, so the content stays at the
        // start.
        if (alignment == Alignment.Center || alignment == Alignment.Left) {
            Spacer(Modifier.weight(1f))
        }
    }
}

// Preview

@Preview
@Composable
private fun TextPairRow2Preview(
    @PreviewParameter(TextPairRowPreviewParameterProvider::class) input: TextPairRowPreviewParameterProvider.TestObject
) {
    AppTheme {
        TextPairRow(
            labelText = {
                Text(
                    text = "Label",
                    style = AppTypography.Typography.medium400
                )
            },
            valueText = {
                Text(
                    text = "Value",
                    style = AppTypography.Typography.medium525
                )
            },
            alignment = input.alignment,
            hasSeparator = input.hasSeparator
        )
    }
}
