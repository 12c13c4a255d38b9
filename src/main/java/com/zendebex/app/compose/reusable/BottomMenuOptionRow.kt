/*
 * Draws one bottom-menu option as a tappable, bordered row whose look moves between unselected and
 * selected states. The caller owns the selection: it passes isSelected, gets item.value back
 * through onClick, and must recompose with a new isSelected before anything changes on screen. The
 * border color, border width, background and default radio tint each animate over 300 ms with the
 * same easing, so they move together. A private preview shows a stop-limit option once for each
 * Boolean from the preview provider.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.cylania.trade.model.OrderType
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * A selectable row for a [BottomMenuOption].
 *
 * Shows a radio indicator (filled when selected) followed by the option's title and, when it is not blank,
 * its subtitle. When the row is selected, its border, background and text colors tint to the selected theme colors.
 *
 * @param item The [BottomMenuOption] to display
 * @param isSelected Whether this row's option is the currently selected value
 * @param onClick Callback invoked with the option's value when the row is tapped
 * @param overrideRadioButton Optional composable shown instead of the standard radio indicator
 */

@Composable
fun <T> BottomMenuOptionRow(
    item: BottomMenuOption<T>,
    isSelected: Boolean,
    onClick: (T) -> Unit,
    overrideRadioButton: @Composable ((T) -> Unit)? = null
) {
    // Colors come from the composition local, so the row needs an enclosing AppTheme, as the
    // preview provides.
    val theme = LocalAppColors.current.theme
    // When isSelected flips, the color eases from its current value to the new target instead of
    // jumping; the label only names the animation for tooling.
    val borderColor by animateColorAsState(
        targetValue = if (isSelected) theme.colorBorderSemanticInteractionSelected else theme.colorBorderSemanticInteraction,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        label = "borderColor"
    )
    // The width grows from borderWidth025 to borderWidth050 when selected, on the same tween as
    // the color, so both finish together.
    val borderWidth by animateDpAsState(
        targetValue = if (isSelected) ThemeDimensions.borderWidth050 else ThemeDimensions.borderWidth025,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        label = "borderWidth"
    )
    // When unselected, the target is Color.Unspecified rather than a theme color, so no themed
    // fill is asked for.
    val backgroundColor by animateColorAsState(
        targetValue = if (isSelected) theme.colorBackgroundInteractionFieldSelected else Color.Unspecified,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        label = "backgroundColor"
    )


    // Border and background come before padding, so they cover the whole row. The clickable comes
    // after padding, so it only spans the padded inner area. indication = null removes the ripple,
    // so the animated colors are the only tap feedback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(ThemeDimensions.borderRadius150)
            )
            .background(color = backgroundColor, RoundedCornerShape(ThemeDimensions.borderRadius150))
            .padding(
                start = ThemeDimensions.space300,
                top = ThemeDimensions.space250,
                end = ThemeDimensions.space400,
                bottom = ThemeDimensions.space250
            )
            .testTag(TestTagConstants.Reusable.BottomMenuBox.BottomMenuOptionRow.container.tag)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = { onClick(item.value) }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space300)
    ) {
        // invoke on a non-null override returns Unit, which is not null, so the run fallback runs
        // only when no override is given. An override gets item.value but not isSelected, so it
        // must work out its own selected look.
        overrideRadioButton?.invoke(item.value) ?: run {
            // Radio control visual indicator
            val radioIconRes = if (isSelected) R.drawable.stockv2_radio_control_filled else R.drawable.stockv2_radio_control
            // This animation lives inside the fallback branch, so its state exists only while no
            // override is passed.
            val radioIconColor by animateColorAsState(
                targetValue = if (isSelected) theme.colorTextIconGeneralPrimary else theme.colorTextIconGeneralSecondary,
                animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                label = "radioIconColor"
            )
            // The drawable switches at once between outline and filled, and only its tint
            // animates. The icon is a fixed 24 dp with an empty content description.
            Icon(
                painter = painterResource(radioIconRes),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = radioIconColor
            )
        }

        // Text content
        val primaryTextColor = if (isSelected) theme.colorTextIconGeneralPrimary else theme.colorTextIconGeneralSecondary
        // Blankness decides the layout. For example, a subtitle of "  " counts as blank, which
        // gives Center arrangement and no second text line.
        Column(
            verticalArrangement = if (item.subTitle.isNotBlank()) Arrangement.Top else Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // The title is capped at one line, and BasicText clips extra text by default. Its
            // color follows primaryTextColor, so it switches at once rather than animating.
            BasicText(
                text = item.title,
                style = AppTypography.Typography.medium525.copy(color = primaryTextColor),
                maxLines = 1
            )

            // This must use the same isNotBlank test as the Column arrangement so the two agree.
            // The subtitle keeps the secondary color in both states and may wrap to two lines.
            if (item.subTitle.isNotBlank()) {
                BasicText(
                    text = item.subTitle,
                    style = AppTypography.Typography.small400.copy(color = theme.colorTextIconGeneralSecondary),
                    maxLines = 2
                )
            }
        }
    }
}

/**
 * Each value from BottomMenuOptionRowPreviewProvider gives one preview, showing the selected and
 * unselected rows side by side.
 */
@Composable
@Preview
private fun BottomMenuOptionRowPreview(
    @PreviewParameter(BottomMenuOptionRowPreviewProvider::class) isSelected: Boolean,
) {
    // AppTheme supplies the LocalAppColors that the row reads its theme from.
    AppTheme {
        BottomMenuOptionRow(
            item = BottomMenuOption(
                value = OrderType.STOP_LIMIT,
                title = "Stop Limit",
                subTitle = "Once the price you set is reached, your order will be executed as a limit order"
            ),
            isSelected = isSelected,
            onClick = {}
        )
    }
}
