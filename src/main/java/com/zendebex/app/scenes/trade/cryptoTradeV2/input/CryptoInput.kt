/*
 * Renders a labeled numeric input card: a secondary title above a row that holds a keypad-driven
 * text field and a short trailing label. The caller owns both the text value and the
 * FocusRequester. Edits go back through onValueChange, and focus gains are reported with a height
 * through onFocus. A local focus flag, set from the field's focus callback, picks a solid
 * highlight border or none. dashedBorder replaces that look with an unfilled dashed outline, drawn
 * by the private modifier at the end of the file.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.input

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.numPad.NumericTextFieldWithCustomKeypad
import com.zendebex.app.compose.typography.AppTypography

/**
 * Stateless about its text: value is only read and passed down, so the caller must feed each
 * onValueChange result back in as value, or typed input will not show.
 */
@Composable
fun CryptoInput(
    @StringRes title: Int,
    trailingValue: String,
    value: TextFieldValue,
    dashedBorder: Boolean,
    isEnabled: Boolean,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    onFocus: (height: Float) -> Unit = {},
    onValueChange: (TextFieldValue) -> Unit = {}
) {
    val appColors = LocalAppColors.current.theme
    val borderRadius = RoundedCornerShape(ThemeDimensions.borderRadius200)
    // Remembered across recompositions of this call and written only by the field's focus
    // callback; a change triggers recomposition so the border below can follow focus.
    val isInFocus = remember { mutableStateOf(false) }

    // The dashed style has no fill, so the card's own background shows through behind the dashed
    // outline.
    val inputBackground =
        if (dashedBorder) Modifier else Modifier.background(appColors.colorBackgroundInteractionField, borderRadius)
    // Order matters: dashedBorder wins over focus. With dashedBorder false and the field focused,
    // the card gets a size050 solid border in the selected colour; once focus leaves, it has no
    // border at all.
    val inputBorder = when {
        dashedBorder -> Modifier.dashedBorder(1.dp, appColors.colorBorderGeneralNeutral02, 8.dp)
        isInFocus.value -> Modifier.border(ThemeDimensions.size050, appColors.colorBorderSemanticInteractionSelected, borderRadius)
        else -> Modifier
    }

    // Background and border are applied before clip and padding, so they cover the whole card.
    // clickable comes before padding, so a tap anywhere in the card, padding included, moves focus
    // to the field through the shared requester, but only while isEnabled is true.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(inputBackground)
            .then(inputBorder)
            .clip(borderRadius)
            .clickable(enabled = isEnabled, onClick = {
                focusRequester.requestFocus()
            })
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is a string resource id, resolved on each composition.
        Text(
            text = stringResource(title),
            style = AppTypography.Typography.small400.copy(color = appColors.colorTextIconGeneralSecondary)
        )
        // Bottom alignment with a 32dp minimum height keeps the trailing label level with the base
        // of the large input text.
        Row(
            modifier = Modifier.heightIn(min = 32.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The final false is passed to the keypad field's last parameter; the field's own
            // background is transparent, so only the row behind it shows.
            NumericTextFieldWithCustomKeypad(
                value = value,
                onValueChange = onValueChange,
                onFocusChanged = { height, isFocused ->
                    isInFocus.value = isFocused
                    if (isFocused) onFocus(height)
                },
                textColor = appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Start,
                backgroundColor = Color.Transparent,
                modifier = Modifier.width(IntrinsicSize.Min),
                textFieldModifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .wrapContentHeight()
                        .focusRequester(focusRequester),
                textStyle = AppTypography.Typography.xxxLarge400,
                enabled = isEnabled,
                textFieldContentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                    start = ThemeDimensions.space000,
                    top = ThemeDimensions.space000,
                    end = ThemeDimensions.value100,
                    bottom = ThemeDimensions.space000,
                ),
                fillMaxHeight = false
            )
            // The trailing label is boxed to a fixed 32dp square with one line, so a short unit
            // such as "$" or "USD" sits after the input without moving it.
            Text(
                text = trailingValue,
                modifier =
                    Modifier
                        .size(32.dp)
                        .padding(bottom = ThemeDimensions.space050),
                color = appColors.colorTextIconGeneralSecondary,
                maxLines = 1,
                style = AppTypography.Typography.medium400,
            )
        }
    }
}

/**
 * Dashed, disabled variant, shown in both light and dark mode. With isEnabled false, taps on the
 * card do not request focus.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun DashedInputPreview() {
    AppTheme {
        CryptoInput(
            title = R.string.crypto_limit_price,
            trailingValue = "$",
            value = TextFieldValue(),
            dashedBorder = true,
            isEnabled = false,
            focusRequester = FocusRequester()
        )
    }
}
/**
 * Solid, enabled variant; its focus border only shows when the field is focused, which a static
 * preview does not do.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun InputPreview() {
    AppTheme {
        CryptoInput(
            title = R.string.crypto_limit_price,
            trailingValue = "USD",
            value = TextFieldValue(),
            dashedBorder = false,
            isEnabled = true,
            focusRequester = FocusRequester()
        )
    }
}

// Draws a dashed rounded-rectangle outline behind the content.
private fun Modifier.dashedBorder(strokeWidth: Dp, color: Color, cornerRadiusDp: Dp) = composed(
    factory = {
        val density = LocalDensity.current
        val strokeWidthPx = density.run { strokeWidth.toPx() }
        val cornerRadiusPx = density.run { cornerRadiusDp.toPx() }

        then(
            Modifier.drawWithCache {
                // drawWithCache keeps the draw lambda between draws, and onDrawBehind paints the
                // outline under the content. The stroke width and radius were converted to pixels
                // once, when the modifier was composed.
                onDrawBehind {
                    // The dash pattern is in pixels: 10px drawn, then 10px skipped, starting at
                    // phase 0. drawRoundRect fills the whole draw size, and the stroke is centred
                    // on its edge, so half of strokeWidthPx falls outside the layout bounds.
                    drawRoundRect(
                        color = color,
                        style = Stroke(
                            width = strokeWidthPx,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                        ),
                        cornerRadius = CornerRadius(cornerRadiusPx)
                    )
                }
            }
        )
    }
)
