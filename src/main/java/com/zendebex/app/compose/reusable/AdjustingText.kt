/*
 * Shows a single line of text that shrinks its font until the line fits. The layout callback
 * raises an overflow flag, an effect keyed on that flag scales a remembered multiplier by 0.8 and
 * clears the flag, and the recomposition lays the text out again at the smaller size. A
 * string-resource overload resolves the id and delegates to it.
 */
package com.zendebex.app.compose.reusable

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun AdjustingText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // Survives recomposition and nothing shown resets it, so a 16sp base becomes 12.8sp after one
    // overflow and 10.24sp after two.
    val multiplier = remember { mutableFloatStateOf(1f) }
    // Taking initial font size from the constructor textStyle, if not found - from default one
    val baseFontSize = (textStyle.fontSize.takeIf { it != TextUnit.Unspecified }
        ?: LocalTextStyle.current.fontSize)

    // Written by the layout callback and read as the effect key, so the two steps take turns.
    val hasOverflow = remember { mutableStateOf(false) }

    // Shrink the font by 20% each time the single line overflows
    LaunchedEffect(hasOverflow.value) {
        if (hasOverflow.value) {
            multiplier.floatValue *= 0.8f
            // Clearing the flag lets the next overflow switch the key from false to true, which
            // relaunches the effect; if the key stayed true, no further shrink would run.
            hasOverflow.value = false
        }
    }

    Text(
        text = text,
        modifier = modifier,
        softWrap = true,
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.hasVisualOverflow) {
                // Only ever sets the flag to true, so text that fits never triggers a shrink.
                hasOverflow.value = true
            }
        },
        style = textStyle.copy(fontSize = baseFontSize * multiplier.floatValue),
        maxLines = 1,
    )
}

@Composable
fun AdjustingText(
    @StringRes textId: Int,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) = AdjustingText(text = stringResource(textId), textStyle = textStyle, modifier = modifier)

@Composable
@Preview
private fun AdjustingTextPreview() {
    AppTheme {
        // Both samples share one row's width, so each is likely to overflow and shrink.
        Row(Modifier.fillMaxSize()) {
            AdjustingText(
                text = "A very very very very very very very very very long line of text" +
                       "A very very very very very very very very very long line of text" +
                       "A very very very very very very very very very long line of text",
                textStyle = AppTypography.Typography.medium400
            )
            AdjustingText(
                text = "A very very very very very very very very very long line of text" +
                       "A very very very very very very very very very long line of text" +
                       "A very very very very very very very very very long line of text",
                textStyle = AppTypography.Typography.medium650
            )
        }
    }
}
