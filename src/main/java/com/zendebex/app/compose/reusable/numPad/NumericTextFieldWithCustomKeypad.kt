/*
 * Renders a single-line numeric text field that keeps the system keyboard hidden, so input arrives
 * only through the value the caller passes in and takes back through onValueChange. The field
 * reports focus changes to the caller together with the bottom edge of its bounds in root
 * coordinates, which it tracks on every layout pass. Selection handles, selection highlight and
 * the material indicator and background colours are all made transparent, so only the surrounding
 * Box background and the cursor show. Two light/dark previews show the default layout and a
 * bordered, centred variant.
 */
package com.zendebex.app.compose.reusable.numPad

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.InterceptPlatformTextInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import kotlinx.coroutines.awaitCancellation

/**
 * The caller owns the text state: nothing is stored here, so the field only shows a change once
 * the caller feeds the new value back. onFocusChanged receives the last measured bottom Y in root
 * pixels and the new focus flag.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun NumericTextFieldWithCustomKeypad(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Float, Boolean) -> Unit,
    textColor: Color,
    textAlign: TextAlign,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    textStyle: TextStyle = AppTypography.Typography.medium525,
    enabled: Boolean = true,
    textFieldContentPadding: PaddingValues = TextFieldDefaults.textFieldWithoutLabelPadding(
        top = ThemeDimensions.space000,
        bottom = ThemeDimensions.space000,
    ),
    fillMaxHeight: Boolean = true
) {

    // Starts at 0f, so a focus event that arrives before the first layout pass reports 0. Kept in
    // a remembered state holder so the value survives recomposition and the focus callback reads
    // the latest position.
    val bottomOffsetYInRoot = remember { mutableFloatStateOf(0f) }

    // Remembered so the decoration box gets the same interaction source on every recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Transparent handle and highlight colours hide selection drag handles and the selected-text
    // highlight for every text field inside the provider below.
    val selectionColors: TextSelectionColors = TextSelectionColors(
        handleColor = Color.Transparent,
        backgroundColor = Color.Transparent
    )

    CompositionLocalProvider(
        LocalTextSelectionColors provides selectionColors
    ) {

        // The caller's modifier is applied first and fillMaxHeight after it, so a fixed height
        // from the caller wins. For example, height(48.dp) followed by fillMaxHeight still gives
        // 48dp. The text field sits at the vertical centre of the end edge.
        Box(
            modifier = modifier
                .then(
                    if (fillMaxHeight) Modifier.fillMaxHeight() else Modifier
                ).background(
                    color = backgroundColor,
                ),
            contentAlignment = Alignment.CenterEnd
        ) {

            // Never completes the platform input session, so the system keyboard stays hidden
            InterceptPlatformTextInput(
                interceptor = { _, _ -> awaitCancellation() }
            ) {

                // The explicit textColor and textAlign override whatever colour and alignment the
                // passed style carries.
                val textFieldStyle = textStyle.copy(color = textColor, textAlign = textAlign)

                // The position tracker updates the shared offset on every layout, and the focus
                // handler reads it. For example, a field laid out from 200px to 248px in root
                // reports 248f. textFieldModifier is appended after both, so its size changes
                // apply inside the tracked bounds.
                val textFieldModifierWithFocus = Modifier
                    .onFocusChanged { focusState ->
                        onFocusChanged(bottomOffsetYInRoot.floatValue, focusState.isFocused)
                    }
                    .onGloballyPositioned { coordinates ->
                        bottomOffsetYInRoot.floatValue = coordinates.boundsInRoot().bottom
                    }
                    .then(textFieldModifier)

                // Each edit is forwarded unchanged, and no character filtering happens here.
                // singleLine keeps the field on one line, and enabled is passed to both the field
                // and its decoration box.
                BasicTextField(
                    modifier = textFieldModifierWithFocus,
                    value = value,
                    onValueChange = { newValue ->
                        onValueChange(newValue)
                    },
                    textStyle = textFieldStyle,
                    cursorBrush = SolidColor(LocalAppColors.current.theme.colorTextIconGeneralSubtle),
                    singleLine = true,
                    enabled = enabled,
                ) { innerTextField ->
                    TextFieldDefaults.TextFieldDecorationBox(
                        value = value.text,
                        innerTextField = { innerTextField() },
                        enabled = enabled,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                        contentPadding = textFieldContentPadding,
                    )
                }
            }
        }
    }
}

/**
 * Default layout with end-aligned text and fillMaxHeight left on inside a 48dp-high row.
 */
@PreviewLightDark
@Composable
private fun NumericTextFieldWithCustomKeypadDefaultPreview() {

    AppTheme {

        NumericTextFieldWithCustomKeypad(
            value = TextFieldValue("100.00"),
            onValueChange = {},
            onFocusChanged = { _, _ -> },
            textColor = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.End,
            backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface02,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(
                    color = AppTheme.appColors.colorBackgroundGeneralSurface02,
                ),
        )
    }
}

/**
 * Centred text with a border and zero content padding on all sides. fillMaxHeight is off, so the
 * Box takes its height only from the 48dp modifier.
 */
@PreviewLightDark
@Composable
private fun NumericTextFieldWithCustomKeypadModifiedPreview() {

    AppTheme {

        NumericTextFieldWithCustomKeypad(
            value = TextFieldValue("100.00"),
            onValueChange = {},
            onFocusChanged = { _, _ -> },
            textColor = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.Center,
            backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(
                    color = AppTheme.appColors.colorBackgroundGeneralSurface01,
                )
                .border(
                    ThemeDimensions.space005dp,
                    color = AppTheme.appColors.colorBorderSemanticInteraction,
                ),
            textFieldContentPadding = PaddingValues(
                start = ThemeDimensions.spaceZero,
                top = 0.dp,
                end = ThemeDimensions.spaceZero,
                bottom = 0.dp,
            ),
            fillMaxHeight = false,
        )
    }
}
