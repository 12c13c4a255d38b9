/*
 * Draws one stepper row of a bracket order: a label on the left and, on the right, a value with
 * decrement and increment buttons, all driven by a BracketOrderStepperMutatorModel.
 * StepperMutatorRow builds the outer layout and picks PercentMutator when model.isPercent,
 * otherwise PriceMutator. Both hand their own value view to NumberMutator, which puts that view
 * before the two fixed-size buttons. The model's observable value and isEnabled are read during
 * composition, so changing them redraws the row and its enabled state. The lock icon sits beside
 * the label in portrait and inside the value area in landscape, and only when showLockIcon is set
 * and a priceLockModel is given.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.NumericAdjusterTextField
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderStepperMutatorModel
import com.zendebex.app.scenes.trade.options.table.view.isLandscapeMode
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.PriceLockIcon
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

import tasty.mobile.util.AccessibilityHelper

/**
 * Emits the input slot, a spacer, the decrement button, a spacer and the increment button as
 * direct children of the caller's Row; rowScope is passed in so the icons can use RowScope.align
 * without being inside that scope themselves.
 */
@Composable
private fun NumberMutator(
    rowScope: RowScope,
    model: BracketOrderStepperMutatorModel,
    inputView: @Composable () -> Unit
) {
    // Goes first so the value sits left of the buttons; the slot's weight of 100f lets it take
    // whatever width the fixed 40dp buttons leave.
    inputView()
    Spacer(
        modifier = Modifier
            .fillMaxHeight()
            .width(2.dp)
            .background(color = Color.Transparent)
    )
    // Both buttons follow model.isEnabled, and onDecrement and onIncrement take no arguments, so
    // the step size and any bounds are decided inside the model.
    IconButton(
        onClick = { model.onDecrement.invoke() },
        modifier = Modifier
            .background(color = AppTheme.appColors.colorBackgroundButtonPrimary)
            .height(40.dp)
            .width(40.dp),
        enabled = model.isEnabled.value
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = "Decrease limit price",
            modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) },
            tint = AppTheme.appColors.colorTextIconGeneralSecondary
        )
    }
    Spacer(
        modifier = Modifier
            .fillMaxHeight()
            .width(2.dp)
            .background(color = Color.Transparent)
    )
    // Only this last button gets rounded right corners, matching the 5dp corners of the value area
    // it closes off.
    IconButton(
        onClick = { model.onIncrement.invoke() },
        modifier = Modifier
            .background(
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 5.dp, bottomEnd = 5.dp, bottomStart = 0.dp)
            )
            .height(40.dp)
            .width(40.dp),
        enabled = model.isEnabled.value
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_up),
            contentDescription = "Increase limit price",
            modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) },
            tint = AppTheme.appColors.colorTextIconGeneralSecondary
        )
    }
}

/**
 * Editable variant: each edit is written straight into model.value, and the field reads it back
 * through toTQuantityTextFieldValue on the next composition.
 */
@Composable
private fun PercentMutator(
    rowScope: RowScope,
    model: BracketOrderStepperMutatorModel
) {
    NumberMutator(
        rowScope = rowScope,
        model = model,
    ) {
        // NumericAdjusterTextField is a RowScope extension, so it is called on the passed scope to
        // get its 100f weight in the value row.
        rowScope.NumericAdjusterTextField(
            value = model.value.value.toTQuantityTextFieldValue(),
            onUpdateValue = { value ->
                model.value.value = value
            },
            keyboardType = KeyboardType.Number,
            textAlign = TextAlign.End,
            textColor = AppTheme.appColors.colorTextIconGeneralPrimary,
            backgroundColor = Color.Transparent,
            weight = 100f,
            onKeyboardClosed = model.onKeyboardClosed,
            identifier = AccessibilityHelper.identifier(AccessibilityHelper.TEXT_FIELD, "NumberMutator", model.label),
            enabled = model.isEnabled.value,
        )
    }
}

/**
 * Read-only variant: the value is shown as text, and tapping it hands control to the model through
 * onValueClick instead of editing in place.
 */
@Composable
private fun PriceMutator(
    rowScope: RowScope,
    model: BracketOrderStepperMutatorModel,
    priceLockModel: LimitPriceLockViewModel? = null
) {

    // Landscape decides where the lock icon goes; in portrait StepperMutatorRow draws it next to
    // the label instead.
    val isLandscapeMode = isLandscapeMode()
    val focusManager = LocalFocusManager.current
    NumberMutator(
        rowScope = rowScope,
        model = model,
    ) {
        if (isLandscapeMode && model.showLockIcon) {
            // Inside this block the lambda parameter named model shadows the stepper model, so it
            // refers to the LimitPriceLockViewModel.
            priceLockModel?.let { model ->
                PriceLockIcon(
                    model = model,
                    modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) }
                )
            }
        }

        Text(
            text = model.value.value,
            modifier = with(rowScope) {
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
                    .weight(100f)
            }
                .clickable {
                    // clickable is not switched off when the stepper is disabled, so this check is
                    // what keeps taps on the dimmed row from firing; clearing focus afterwards
                    // drops focus from any focused field.
                    if (model.isEnabled.value) {
                        model.onValueClick.invoke()
                        focusManager.clearFocus()
                    }
                },
            maxLines = 1,
            style = defaultFontStyle(AppTypography.Typography.medium525).copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.End
            )
        )
    }
}

@Composable
fun StepperMutatorRow(
    model: BracketOrderStepperMutatorModel,
    modifier: Modifier = Modifier,
    priceLockModel: LimitPriceLockViewModel? = null
) {
    // The whole row is dimmed while the stepper is disabled.
    val compositeModifier = modifier
        .height(40.dp)
        .fillMaxWidth()
        .alpha(if (model.isEnabled.value) 1f else 0.5f)
        .padding(horizontal = 12.dp)
    // The 35f and 65f weights split the width after the 12dp side padding. For example, 200dp left
    // gives 70dp for the label and 130dp for the value area; the two 40dp buttons and two 2dp
    // spacers take 84dp of that, which leaves 46dp for the value.
    return Row(
        modifier = compositeModifier,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .weight(35f),
                content = {
                    Text(
                        text = model.label,
                        modifier = Modifier.align(Alignment.CenterStart),
                        style = defaultFontStyle(AppTypography.Typography.medium525)
                    )

                    if (!isLandscapeMode() && model.showLockIcon && priceLockModel != null) {
                        // Drawn only in portrait; in landscape PriceMutator draws it inside the
                        // value area, and PercentMutator never draws it.
                        PriceLockIcon(
                            model = priceLockModel,
                            modifier = Modifier.align(Alignment.CenterEnd)
                        )
                    }
                }
            )
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .weight(65f)
                    .clip(RoundedCornerShape(5.dp))
                    .background(color = AppTheme.appColors.colorBackgroundInteractionField),
                content = {
                    if (model.isPercent) {
                        // this is the inner Row's scope, so the value and the buttons align within
                        // the value area and not within the outer row.
                        PercentMutator(
                            rowScope = this,
                            model = model,
                        )
                    } else {
                        PriceMutator(
                            rowScope = this,
                            model = model,
                            priceLockModel = priceLockModel
                        )
                    }
                }
            )
        }
    )
}
