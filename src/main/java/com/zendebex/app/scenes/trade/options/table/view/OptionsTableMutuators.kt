/*
 * Draws the stepper controls of an options order form: a label, a decrease button, a tappable
 * value field and an increase button. CollapsedDoubleMutator and ExpandedDoubleMutator accept a
 * nullable model. With no model they draw a test-tagged Divider; otherwise they delegate to the
 * matching View composable. The collapsed layout stacks the label above the buttons, while the
 * expanded layout puts the label to the left. Both read the model's valueState and enabledState
 * during composition, so changes to those states update the controls, and every tap goes to a
 * callback on the model.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.LabelDoubleMutatorIconsModel
import com.zendebex.app.scenes.trade.options.table.LabelDoubleMutatorIconsWithValueModel
import com.zendebex.app.test.TestTagConstants

import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem

/**
 * Weight of the value field against the weight of 1 on each button in the collapsed row. The total
 * weight is 1 + 3 + 1 = 5, so a 100dp row gives 20dp per button and 60dp to the value.
 */
private const val MUTATOR_WIDTH_WEIGHT = 3f

/**
 * Entry point for the collapsed form. A null model means the field is absent, so only a Divider is
 * drawn in its place.
 */
@Composable
fun CollapsedDoubleMutator(
    model: LabelDoubleMutatorIconsWithValueModel?,
    modifier: Modifier = Modifier,
    title: String? = null,
) {
    if (model == null) {
        // The title is compared by equality against the three known item titles. Any other title,
        // including null, falls through to the else branch.
        val tag = when {
            title == ProTableOrderFormMutatorItem.EXPIRATION.title -> {
                TestTagConstants.Trade.CollapsedOrderFormView.collapsedExpirationView.tag
            }
            title == ProTableOrderFormMutatorItem.STOP_PRICE.title -> {
                TestTagConstants.Trade.CollapsedOrderFormView.collapsedStopPriceView.tag
            }
            title == ProTableOrderFormMutatorItem.LIMIT_PRICE.title -> {
                TestTagConstants.Trade.CollapsedOrderFormView.collapsedLimitPriceView.tag
            }
            else -> {
                ""
            }
        }
        // This uses a fresh Modifier rather than the caller's modifier, so the modifier parameter
        // has no effect when the model is null.
        Divider(modifier = Modifier.testTag(tag))
    } else {
        // Only this branch passes the modifier and title on, and the model is non-null from here
        // on.
        CollapsedDoubleMutatorView(model, modifier, title)
    }
}

@Composable
fun CollapsedDoubleMutatorView(
    model: LabelDoubleMutatorIconsWithValueModel,
    modifier: Modifier = Modifier,
    title: String? = null,
) {
    // The state object is captured once per model, so later reads of text.value update
    // the shown value without rebuilding the model.
    val text = remember(model) { model.valueState }

    // The caller's modifier is the base here, and the surface background is appended after it.
    Column(
        modifier = modifier.background(AppTheme.appColors.colorBackgroundGeneralSurface02),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A non-null title replaces model.label on screen. All semantics descriptions below still
        // use model.label.
        Text(
            text = title ?: model.label,
            modifier = Modifier.height(16.dp),
            style = labelTextStyle(AppTypography.Typography.xSmall525),
        )

        Row(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
        ) {
            // Only the outer corners are rounded: the left edge of the decrease button and the
            // right edge of the increase button. The three pieces therefore read as one rounded
            // bar.
            val buttonRadius = 5f

            // The enabled flag is read from enabledState during composition, so flipping that
            // state recomposes the row and turns both buttons on or off together.
            IconButton(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        AppTheme.appColors.colorBackgroundButtonPrimary,
                        RoundedCornerShape(topStart = buttonRadius.dp, bottomStart = buttonRadius.dp)
                    )
                    .clipToBounds()
                    .semantics {
                        contentDescription = "Decrease Button For ${model.label}"
                    },
                enabled = model.enabledState.value,
                onClick = model.onStartIconClicked,
            ) {
                // The content description is null here because the description on the enclosing
                // button already names the action.
                Icon(
                    painter = painterResource(
                        id = model.startIcon,
                    ),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary,
                )
            }

            // value view
            Box(
                modifier = Modifier
                    .clickable {
                        // The Box is always clickable, so this guard is what blocks onValueClicked
                        // while the model is disabled. It checks the state at tap time, not at
                        // composition.
                        if (model.enabledState.value) {
                            model.onValueClicked()
                        }
                    }
                    .fillMaxHeight()
                    .weight(weight = MUTATOR_WIDTH_WEIGHT)
                    .background(AppTheme.appColors.colorBackgroundInteractionField)
                    .semantics {
                        contentDescription = "Mutator Value For ${model.label}"
                    },
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semantics {
                            // This description includes the current text.value, so it tracks each
                            // change to the shown value.
                            contentDescription = "Mutator ${model.label}: ${text.value}"
                        },
                    text = text.value,
                    style = labelTextStyle(AppTypography.Typography.medium525).copy(
                        color = AppTheme.appColors.colorTextIconGeneralPrimary,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp,
                    ),
                )
            }

            // Mirrors the decrease button: same weight and colours, rounded on the right side, and
            // forwarded to onEndIconClicked.
            IconButton(
                modifier = Modifier
                    .weight(weight = 1f)
                    .background(
                        AppTheme.appColors.colorBackgroundButtonPrimary,
                        RoundedCornerShape(topEnd = buttonRadius.dp, bottomEnd = buttonRadius.dp)
                    )
                    .clipToBounds()
                    .semantics {
                        contentDescription = "Increase Button For ${model.label}"
                    },
                enabled = model.enabledState.value,
                onClick = model.onEndIconClicked,
            ) {
                Icon(
                    painter = painterResource(id = model.endIcon),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary,
                )
            }
        }
    }
}

/**
 * Same null fallback as the collapsed form, but it uses the expanded-form test tags. It takes no
 * modifier, so callers cannot size or style it.
 */
@Composable
fun ExpandedDoubleMutator(
    model: LabelDoubleMutatorIconsWithValueModel?,
    title: String? = null,
) {
    if (model == null) {
        val tag = when {
            title == ProTableOrderFormMutatorItem.EXPIRATION.title -> {
                TestTagConstants.Trade.ExpandedOrderFormView.expirationView.tag
            }
            title == ProTableOrderFormMutatorItem.STOP_PRICE.title -> {
                TestTagConstants.Trade.ExpandedOrderFormView.stopPriceView.tag
            }
            title == ProTableOrderFormMutatorItem.LIMIT_PRICE.title -> {
                TestTagConstants.Trade.ExpandedOrderFormView.limitPriceView.tag
            }
            else -> {
                ""
            }
        }
        Divider(modifier = Modifier.testTag(tag))
    } else {
        ExpandedDoubleMutatorView(model, title)
    }
}

@Composable
fun ExpandedDoubleMutatorView(
    model: LabelDoubleMutatorIconsWithValueModel,
    title: String? = null,
) {
    // Same per-model capture of the value state as in the collapsed view.
    val text = remember(model) { model.valueState }

    // The tag is computed even when the title matches nothing. It is applied to the value Box so
    // tests can find the input field for the expiration, stop price or limit price.
    val tag = when {
        title == ProTableOrderFormMutatorItem.EXPIRATION.title -> {
            TestTagConstants.Trade.ExpandedOrderFormView.expirationInputView.tag
        }
        title == ProTableOrderFormMutatorItem.STOP_PRICE.title -> {
            TestTagConstants.Trade.ExpandedOrderFormView.stopPriceInputView.tag
        }
        title == ProTableOrderFormMutatorItem.LIMIT_PRICE.title -> {
            TestTagConstants.Trade.ExpandedOrderFormView.limitPriceInputView.tag
        }
        else -> {
            ""
        }
    }

    // The fixed 40dp height bounds the fillMaxHeight children below.
    Row(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface02),
    ) {
        // The weights 37 and 63 add up to 100, so they act as percentages. A 360dp row gives
        // 133.2dp to the label and 226.8dp to the controls.
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(37f)
                .fillMaxHeight(),
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                text = title ?: model.label,
                style = labelTextStyle(AppTypography.Typography.medium525).copy(
                    fontSize = AppTypography.FontSize.medium,
                    lineHeight = 19.sp,
                ),
            )
        }

        // The two buttons and the spacer have fixed widths, so the value Box, with weight 1, takes
        // whatever is left. From 226.8dp that is 226.8 − 36 − 1 − 36 = 153.8dp.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .weight(63f),
        ) {
            // This fixed width replaces the weight the collapsed view gives its buttons, so the
            // buttons keep their size while the value field stretches.
            val buttonWidth = 36.dp
            val buttonRadius = 5f

            // value view
            Box(
                modifier = Modifier
                    .clickable {
                        // As in the collapsed view, the Box stays clickable, and this check drops
                        // taps while enabledState is false.
                        if (model.enabledState.value) {
                            model.onValueClicked()
                        }
                    }
                    .fillMaxHeight()
                    .weight(weight = 1f)
                    .background(
                        AppTheme.appColors.colorBackgroundInteractionField,
                        RoundedCornerShape(
                            topStart = buttonRadius.dp,
                            bottomStart = buttonRadius.dp
                        )
                    )
                    .semantics(mergeDescendants = true) {
                        contentDescription = "Mutator Value For ${model.label}"
                    }
                    .testTag(tag),
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semantics {
                            contentDescription = "Mutator ${model.label}: ${text.value}"
                        },
                    text = text.value,
                    style = labelTextStyle(AppTypography.Typography.medium525).copy(
                        color = AppTheme.appColors.colorTextIconGeneralPrimary,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp,
                    ),
                )
            }

            // Unlike the collapsed view, these buttons set no contentDescription. The decrease
            // button is rounded on its start corners, just like the value Box before it.
            IconButton(
                modifier = Modifier
                    .background(
                        AppTheme.appColors.colorBackgroundButtonPrimary,
                        RoundedCornerShape(topStart = buttonRadius.dp, bottomStart = buttonRadius.dp)
                    )
                    .clipToBounds()
                    .width(buttonWidth),
                enabled = model.enabledState.value,
                onClick = model.onStartIconClicked,
            ) {
                Icon(
                    painter = painterResource(id = model.startIcon),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary,
                )
            }

            // A 1dp vertical divider in the border colour separates the two buttons.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(AppTheme.appColors.colorBorderGeneralNeutral01),
            )

            IconButton(
                modifier = Modifier
                    .background(
                        AppTheme.appColors.colorBackgroundButtonPrimary,
                        RoundedCornerShape(topEnd = buttonRadius.dp, bottomEnd = buttonRadius.dp)
                    )
                    .clipToBounds()
                    .width(buttonWidth),
                enabled = model.enabledState.value,
                onClick = model.onEndIconClicked,
            ) {
                Icon(
                    painter = painterResource(id = model.endIcon),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary,
                )
            }
        }
    }
}

/**
 * A label above two buttons, with no value field. The RowScope receiver is required for weight(1f)
 * on the Column, so the view shares the parent row's width with its siblings.
 */
@Composable
fun RowScope.TopLabelDoubleMutatorIconsView(
    model: LabelDoubleMutatorIconsModel
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .weight(weight = 1f)
            .background(AppTheme.appColors.colorBackgroundGeneralSurface02),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = model.label,
            modifier = Modifier.height(16.dp),
            style = labelTextStyle(AppTypography.Typography.xSmall525),
        )

        // The weights 49.5 + 1 + 49.5 add up to 100, so the spacer takes 1% of the width. A 200dp
        // row gives 99dp, 2dp and 99dp.
        Row(
            modifier = Modifier
                .height(40.dp),
        ) {
            val buttonRadius = 5f

            // No enabled argument is passed and the model has no enabled state, so these buttons
            // use IconButton's default of enabled and always forward taps.
            IconButton(
                modifier = Modifier
                    .background(
                        AppTheme.appColors.colorBackgroundButtonPrimary,
                        RoundedCornerShape(topStart = buttonRadius.dp, bottomStart = buttonRadius.dp)
                    )
                    .clipToBounds()
                    .weight(weight = 49.5f),
                onClick = model.onStartIconClicked,
            ) {
                Icon(
                    painter = painterResource(
                        id = model.startIcon,
                    ),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary,
                )
            }

            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(weight = 1f)
                    .background(AppTheme.appColors.colorBorderGeneralNeutral01),
            )

            IconButton(
                modifier = Modifier
                    .background(
                        AppTheme.appColors.colorBackgroundButtonPrimary,
                        RoundedCornerShape(topEnd = buttonRadius.dp, bottomEnd = buttonRadius.dp)
                    )
                    .clipToBounds()
                    .weight(weight = 49.5f),
                onClick = model.onEndIconClicked,
            ) {
                Icon(
                    painter = painterResource(id = model.endIcon),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary,
                )
            }
        }
    }
}

/**
 * Shared base for label and value text: it copies the given style with the secondary text colour
 * and a 14sp line height. Callers copy the result again to override the colour, alignment, font
 * size or a 19sp line height.
 */
private fun labelTextStyle(textStyle: TextStyle): TextStyle {
    return textStyle.copy(
        color = AppTheme.appColors.colorTextIconGeneralSecondary,
        lineHeight = 14.sp,
    )
}
