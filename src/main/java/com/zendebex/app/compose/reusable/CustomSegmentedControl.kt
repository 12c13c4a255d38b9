/*
 * Draws a horizontal strip of equal-width segments, one per SegmentedButton option, each with an
 * optional icon and an optional label. A segment counts as selected when its value equals the
 * selectedOption's value. The selected segment gets an animated background, the primary tint and a
 * drop shadow, while the others fade to the secondary tint. Clicking a segment only passes that
 * option to onOptionSelected. Nothing is stored here, so the caller must pass the new choice back
 * as selectedOption for the highlight to move.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.modifier.dropShadow
import com.zendebex.app.compose.typography.AppTypography

/**
 * The default selectedOption calls options.first(), which throws NoSuchElementException on an
 * empty list unless the caller supplies selectedOption.
 */
@Composable
fun <T> CustomSegmentedControl(
    options: List<SegmentedButton<T>>,
    onOptionSelected: (SegmentedButton<T>) -> Unit, // Callback for the selected option
    modifier: Modifier = Modifier,
    selectedOption: SegmentedButton<T> = options.first(), // Initially selected option
) {
    val theme = LocalAppColors.current.theme

    Row(
        modifier =
            modifier.height(ThemeDimensions.size1000)
                .background(
                    theme.colorBackgroundInteractionField,
                    RoundedCornerShape(ThemeDimensions.borderRadius150), // Rounded container corners
                )
                .padding(ThemeDimensions.space100),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection compares values, not instances, so a freshly built selectedOption with a
        // matching value still highlights its segment, and every option sharing that value is
        // highlighted too.
        options.forEach { option ->
            val isSelected = option.value == selectedOption.value
            val backgroundColor by
                animateColorAsState(
                    targetValue =
                        if (isSelected) theme.colorBackgroundInteractionSegmentSelected
                        else Color.Unspecified, // Color for unselected background
                    label = "optionBackgroundColor",
                )
            val tintColor by
                animateColorAsState(
                    targetValue =
                        if (isSelected) theme.colorTextIconGeneralPrimary
                        else theme.colorTextIconGeneralSecondary, // Color for unselected text/icon
                    label = "optionTintColor",
                )

            // The shadow comes first in the chain, so it is drawn around the whole rounded
            // segment, and only the selected segment gets it.
            val itemModifier =
                Modifier.then(if (isSelected) Modifier.dropShadow(RoundedCornerShape(ThemeDimensions.borderRadius100)) else Modifier)

            // Keyed on both the callback and the option, this lambda stays the same across
            // recompositions and is rebuilt only when either one changes.
            val onClickHandler = remember(onOptionSelected, option) { { onOptionSelected(option) } }

            // Clickable comes before padding, so the click area covers the full segment.
            // weight(1f) splits the outer row evenly: with three options, each gets a third of the
            // width left after the two space100 gaps, whatever its label length. A segment with
            // neither icon nor label is still drawn and can still be clicked.
            Box(
                modifier =
                    itemModifier.clickable(onClick = onClickHandler) // Click handling
                        .weight(1f) // Distribute space equally
                        .background(
                            color = backgroundColor, // Background animation
                            shape = RoundedCornerShape(ThemeDimensions.borderRadius100),
                        )
                        .padding(ThemeDimensions.space100),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Render icon if available
                    option.icon?.let { icon ->
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = null,
                            modifier = Modifier.fillMaxHeight(),
                            tint = tintColor, // Animated tint
                        )
                    }

                    // Render label if available
                    option.label?.let { label ->
                        BasicText(
                            text = label,
                            style = AppTypography.Typography.small525.copy(color = tintColor), // Animated text color
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview wraps no content, so it shows the theme only and no control.
 */
@PreviewLightDark
@Composable
private fun CustomSegmentedControlPreview() {
    AppTheme {
    }
}
