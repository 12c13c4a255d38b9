/*
 * Lays out a numeric entry control: a text field with a decrement button on its left and an
 * increment button on its right, plus a titled wrapper that adds a header row with an optional
 * lock toggle. TitledNumericInputField draws its header and then delegates to
 * NumericInputFieldWithMutators, mapping its single isEnabled flag to the field and both buttons.
 * Neither composable keeps state except its animated border values. They show numericValue and
 * report taps, edits and focus through callbacks, so the caller must apply each change and
 * recompose with the new value. A preview renders the titled variant with fixed sample data.
 */
package com.zendebex.app.scenes.trade.underlyingV2.numericInputFields

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.NumericAdjusterButton
import com.zendebex.app.compose.reusable.numPad.NumericTextFieldWithCustomKeypad
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.models.TQuantityTextFieldValue


import tasty.icon.TastyworksIcon

/**
 * Stateless row whose display comes entirely from its parameters; onIncrease, onDecrease and
 * onUpdateValue only report events, so nothing changes on screen until the caller updates
 * numericValue.
 */
@Composable
fun NumericInputFieldWithMutators(
    numericValue: TQuantityTextFieldValue,
    inputFieldHeight: Dp,
    textStyle: TextStyle,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    onUpdateValue: (TextFieldValue) -> Unit,
    textAlign: TextAlign,
    textColor: Color,
    textFieldBackground: Color,
    decrementIcon: TastyworksIcon,
    incrementIcon: TastyworksIcon,
    mutatorSize: Dp,
    onFocus: (Float) -> Unit,
    isTextFieldEnabled: Boolean = true,
    increaseEnabled: Boolean = true,
    decreaseEnabled: Boolean = true,
    isSelected: Boolean = false,
) {
    val theme = LocalAppColors.current.theme
    // The border colour is visible only when the row is both selected and enabled; a selected but
    // disabled field still animates its width while the colour stays transparent, so no outline
    // shows.
    val borderColor by animateColorAsState(
        targetValue = if (isSelected && isTextFieldEnabled) theme.colorBorderSemanticInteractionSelected
        else Color.Transparent,
        label = "border-color"
    )
    // The width depends on isSelected alone, so toggling selection animates it between the two
    // theme sizes instead of jumping.
    val borderWidth by animateDpAsState(
        targetValue = if (isSelected) ThemeDimensions.borderWidth050 else ThemeDimensions.borderRadius000,
        label = "border-width"
    )

    // The same rounded shape is used for the clip and the border so the outline follows the
    // clipped corners.
    Row(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(ThemeDimensions.borderRadius100))
            .height(inputFieldHeight)
            .fillMaxWidth()
            .border(width = borderWidth, color = borderColor, shape = RoundedCornerShape(ThemeDimensions.borderRadius100))
    ) {
        // The weights 0.5, 3 and 0.5 split the row width in eighths: on a 320dp row each button
        // gets 40dp and the field 240dp. mutatorSize.value passes the raw number of the Dp, so
        // 20.dp arrives as 20f.
        NumericAdjusterButton(
            icon = decrementIcon,
            iconTint = theme.colorTextIconGeneralPrimary,
            backgroundColor = textFieldBackground,
            size = mutatorSize.value,
            onClick = onDecrease,
            modifier = Modifier.weight(.5f),
            isEnabled = decreaseEnabled,
        )
        // Reads the current TextFieldValue held inside numericValue; edits go straight to
        // onUpdateValue without being filtered here.
        NumericTextFieldWithCustomKeypad(
            modifier = Modifier.weight(3f),
            value = numericValue.textFieldValue.value,
            onValueChange = onUpdateValue,
            textStyle = textStyle,
            textColor = textColor,
            backgroundColor = textFieldBackground,
            textAlign = textAlign,
            enabled = isTextFieldEnabled,
            onFocusChanged = { position, isFocused ->
                if (isFocused) {
                    // Only gaining focus is forwarded, with the Float position supplied by the
                    // keypad field; losing focus calls nothing.
                    onFocus(position)
                }
            }
        )
        // Mirrors the decrement button, so both sides keep equal width and styling and differ only
        // in icon, callback and enabled flag.
        NumericAdjusterButton(
            icon = incrementIcon,
            iconTint = theme.colorTextIconGeneralPrimary,
            backgroundColor = textFieldBackground,
            size = mutatorSize.value,
            onClick = onIncrease,
            modifier = Modifier.weight(.5f),
            isEnabled = increaseEnabled
        )
    }
}


/**
 * Titled wrapper: a header row above a spaced NumericInputFieldWithMutators. The colour defaults
 * read LocalAppColors where the caller composes, so they follow the active theme.
 */
@Composable
fun TitledNumericInputField(
    title: String,
    inputFieldHeight: Dp,
    numericValue: TQuantityTextFieldValue,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    onUpdateValue: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTypography.Typography.medium400,
    titleAlignment: TextAlign = TextAlign.Center,
    textAlign: TextAlign = TextAlign.Center,
    textColor: Color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
    textFieldBackground: Color = LocalAppColors.current.theme.colorBackgroundInteractionField,
    isSelected: Boolean = false,
    isPriceLocked: Boolean = false,
    onPriceLockTapped: (() -> Unit)? = null,
    decrementIcon: TastyworksIcon = TastyworksIcon.SUBTRACT,
    incrementIcon: TastyworksIcon = TastyworksIcon.ADD,
    mutatorSize: Dp = 20.dp,
    isEnabled: Boolean = true,
    onFocus: (Float) -> Unit = {},
) {
    val theme = LocalAppColors.current.theme
    Column(modifier = modifier) {
        // SpaceBetween with a weighted title lets the title take all width the lock button leaves
        // over, pushing the button to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title keeps medium400 with a fixed 20sp line height no matter what textStyle the
            // field uses, so only the field text changes with that parameter.
            BasicText(
                style = (AppTypography.Typography.medium400).copy(
                    color = theme.colorTextIconGeneralPrimary,
                    textAlign = titleAlignment,
                    lineHeight = 20.sp,
                ),
                text = title,
                modifier = Modifier.weight(1f)
            )
            // The lock control exists only when a tap handler is given; with null the header holds
            // just the title.
            if (onPriceLockTapped != null) {
                IconButton(
                    onClick = { onPriceLockTapped() },
                    modifier = Modifier.size(20.dp),
                    content = {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // isPriceLocked only chooses the icon; tapping calls onPriceLockTapped
                            // and relies on the caller to flip the flag.
                            val icon = if (isPriceLocked) R.drawable.ic_locked else R.drawable.ic_unlocked
                            // The 16dp icon sits at the end of the 20dp button so its edge lines
                            // up with the field's right side.
                            Icon(
                                painter = painterResource(id = icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .align(Alignment.CenterEnd),
                                tint = theme.colorTextIconGeneralPrimary
                            )
                        }
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(ThemeDimensions.space200))
        // The single isEnabled flag drives the text field and both buttons together, so this
        // wrapper cannot disable just one of them.
        NumericInputFieldWithMutators(
            numericValue = numericValue,
            inputFieldHeight = inputFieldHeight,
            textStyle = textStyle,
            onIncrease = onIncrease,
            onDecrease = onDecrease,
            onUpdateValue = onUpdateValue,
            textAlign = textAlign,
            textColor = textColor,
            textFieldBackground = textFieldBackground,
            decrementIcon = decrementIcon,
            incrementIcon = incrementIcon,
            mutatorSize = mutatorSize,
            isTextFieldEnabled = isEnabled,
            increaseEnabled = isEnabled,
            decreaseEnabled = isEnabled,
            isSelected = isSelected,
            onFocus = onFocus,
        )
    }
}


/**
 * Passes no onPriceLockTapped, so the preview shows the header without the lock icon.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun TitledNumericInputFieldPreview() {
    AppTheme {
        TitledNumericInputField(
            title = "Test Title",
            inputFieldHeight = 42.dp,
            numericValue = TQuantityTextFieldValue("301.00"),
            textStyle = AppTypography.Typography.medium400,
            onIncrease = {},
            onDecrease = {},
            onUpdateValue = {},
            textColor = LocalAppColors.current.theme.colorTextIconGeneralRed,
            textFieldBackground = LocalAppColors.current.theme.colorBackgroundInteractionFieldSelected,
        )
    }
}
