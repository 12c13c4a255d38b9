/*
 * Stacks a label slot and a value slot in a full-width column, turning the TextPair alignment into
 * the column's horizontal alignment and putting the given spacing between them. isReversed only
 * swaps which slot comes first. The private preview shows a centred pair inside AppTheme.
 */
package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions

@Composable
fun TextPair(
    labelText: @Composable () -> Unit,
    valueText: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    alignment: TextComponent.TextPair.Alignment = TextComponent.TextPair.Alignment.Left,
    isReversed: Boolean = false,
    spacing: Dp = ThemeDimensions.space000,
) {
    // The when is exhaustive over the enum, so adding an Alignment constant stops compilation
    // until it is mapped here.
    val horizontalAlignment = when (alignment) {
        TextComponent.TextPair.Alignment.Left -> Alignment.Start
        TextComponent.TextPair.Alignment.Right -> Alignment.End
        TextComponent.TextPair.Alignment.Center -> Alignment.CenterHorizontally
    }

    Column(
        horizontalAlignment = horizontalAlignment,
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // When reversed, the value sits above the label.
        if (isReversed) {
            valueText()
            labelText()
        } else {
            labelText()
            valueText()
        }
    }
}

/**
 * Center alignment with the default order and spacing.
 */
@Preview
@Composable
private fun TextPairPreview() {
    AppTheme {
        // Label and value are plain inline texts, one above the other.
        TextPair(
            labelText = {
                TextInline("labelText")
            },
            valueText = {
                TextInline("valueText")
            },
            alignment = TextComponent.TextPair.Alignment.Center,
        )
    }
}
