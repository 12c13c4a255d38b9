/*
 * Builds two Compose pieces for a numeric adjuster row: an icon button and a weighted single-line
 * text field bound to a TQuantityTextFieldValue. The button keeps its click handler when disabled
 * but ignores the click, drops the ripple and fades the icon. The text field shows text read from
 * value.textFieldValue and checks each edit before passing the text up through onUpdateValue; it
 * never writes the displayed state itself. Gaining focus asks the value to highlight everything. A
 * layout listener watches the soft keyboard, and when the keyboard hides while the field has focus
 * it reports the text and clears focus.
 */
package com.zendebex.app.compose.reusable

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.models.TQuantityTextFieldValue
import tasty.icon.TastyworksIcon

@Composable
fun NumericAdjusterButton(
    icon: TastyworksIcon,
    onClick: () -> Unit,
    iconTint: Color,
    backgroundColor: Color,
    size: Float,
    modifier: Modifier = Modifier,
    identifier: String? = null,
    isEnabled: Boolean = true,
) {
    // Modifier order matters here: background and clickable come before alpha, so the fade covers
    // only the icon content and not the fill or ripple.
    val usedModifier = modifier
        .fillMaxHeight()
        .background(backgroundColor)
        .clickable(
            indication = if (isEnabled) {
                // With a null indication, a disabled button shows no press ripple but still takes
                // the touch.
                LocalIndication.current
            } else {
                null
            },
            interactionSource = remember { MutableInteractionSource() },
            onClick = {
                if (isEnabled) {
                    // The click is swallowed when disabled, so taps never reach a parent
                    // clickable.
                    onClick()
                }
            },
        )
        .alpha(if (isEnabled) {
            1f
        } else {
            // Disabled buttons drop to 10% opacity.
            0.1f
        })
    // Remembered per identifier so the semantics block stays stable across recompositions. The
    // test tag is set only when an identifier is given.
    val semantics: SemanticsPropertyReceiver.() -> Unit =
        remember(identifier) { { identifier?.let { testTag = it } } }
    Box(
        modifier = usedModifier.semantics(properties = semantics),
        contentAlignment = Alignment.Center,
    ) {
        // The size parameter is read as sp, so the icon scales with the user's font size.
        icon.ToCompose(
            size = size.sp,
            color = iconTint,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RowScope.NumericAdjusterTextField(
    value: TQuantityTextFieldValue,
    onUpdateValue: (value: String) -> Unit,
    keyboardType: KeyboardType,
    textAlign: TextAlign,
    textColor: Color,
    backgroundColor: Color,
    weight: Float,
    modifier: Modifier = Modifier,
    onKeyboardClosed: ((value: String) -> Unit)? = null,
    identifier: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = AppTypography.Typography.medium525,
    disableMinusSign: Boolean = false,
) {
    val usedModifier = modifier
    // Set when a focus gain has just highlighted all the text; the next edit uses it to decide
    // whether to skip value.reset().
    var isTextSelected by remember { mutableStateOf(false) }
    // Mirrors focus so the keyboard listener below reports only for the focused field.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager: FocusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = usedModifier
            .weight(weight)
            .fillMaxHeight()
            .background(backgroundColor)
            .semantics(
                properties = remember(identifier) {
                    {
                        identifier
                            ?.let { testTag = it }
                    }
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Delegated read of the value's state, so the field recomposes whenever the owner updates
        // the text after onUpdateValue.
        val fieldValue: TextFieldValue by value.textFieldValue
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged(remember(value) {
                    { focusState: FocusState ->
                        isFocused = focusState.isFocused
                        // Highlighting runs only on gaining focus and only if the value is not
                        // already highlighted, so a re-focus does not set the flag twice.
                        if (isFocused) {
                            if (!value.isHighlighted.value) {
                                isTextSelected = true
                                value.highlightAll()
                            }
                        }
                    }
                }),
            value = fieldValue,
            onValueChange = remember(disableMinusSign, onUpdateValue, value) { onValueChange@{ newValue: TextFieldValue ->
                val decimalCount = newValue.text.count { it == '.' }
                // An edit such as "1.2." is dropped, and the field keeps showing the previous
                // text.
                if (decimalCount > 1) {
                    return@onValueChange
                }
                // Typing "-5" reports "5" and returns early, so neither the selection flag nor
                // reset() is touched.
                if (disableMinusSign && newValue.text.contains('-')) {
                    val absoluteValue = newValue.text.replace("-", "")
                    onUpdateValue(absoluteValue)
                    return@onValueChange
                }
                // The first edit after a focus highlight just clears the flag; every later edit
                // calls value.reset() before reporting.
                if (isTextSelected) {
                    isTextSelected = false
                } else {
                    value.reset()
                }
                // The field does not update on its own; it shows newValue only after the owner
                // writes it back into value.textFieldValue.
                onUpdateValue(newValue.text)
            } },
            enabled = enabled,
            singleLine = true,
            textStyle = textStyle.copy(color = textColor, textAlign = textAlign),
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value.toString(),
                    innerTextField = innerTextField,
                    singleLine = true,
                    enabled = enabled,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = source,
                    contentPadding = run {
                        // Top and bottom padding both come from ThemeDimensions.space000 so the
                        // text sits within the row height.
                        val space000 = ThemeDimensions.space000
                        TextFieldDefaults.textFieldWithoutLabelPadding(
                            top = space000,
                            bottom = space000,
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
            },
            keyboardOptions = KeyboardOptions.Default
                .copy(
                    keyboardType = keyboardType,
                ),
            keyboardActions = KeyboardActions(
                onDone = remember(keyboardController) {
                    { keyboardController?.hide() }
                },
            ),
        )
    }
    // The listener below needs the host Android view to read window insets.
    val view: View = LocalView.current
    val viewTreeObserver: ViewTreeObserver = view.viewTreeObserver
    // Keeps the last seen keyboard state so that only the change from open to closed is acted on.
    var isKeyboardOpen by remember { mutableStateOf(false) }
    // Watches layout passes for the soft keyboard hiding; then reports the text and clears focus.
    DisposableEffect(viewTreeObserver, value) {
        val listener: ViewTreeObserver.OnGlobalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                val insets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(view)
                val wasKeyboardOpen = isKeyboardOpen
                // When no root insets are available, the keyboard counts as open, so no close is
                // reported on that pass.
                isKeyboardOpen = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
                if (wasKeyboardOpen && !isKeyboardOpen && isFocused) {
                    // Runs only on the change from open to closed while this field has focus,
                    // so onKeyboardClosed is called once per keyboard close.
                    onKeyboardClosed?.invoke(value.textFieldValue.value.text)
                    // Clearing focus after reporting ends editing, so the next tap triggers the
                    // focus highlight again.
                    focusManager.clearFocus()
                }
            }
        // The listener fires on every global layout pass, which includes the resize when the
        // keyboard appears or hides.
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            // Runs on leaving composition and also when the observer or value changes, so only one
            // listener is registered at a time.
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}
