/*
 * Draws a full-width, pill-shaped, single-choice row of segmented buttons, one segment per option,
 * with the chosen segment raised by a shadow and set in a heavier text style. The caller owns the
 * selection: a click only reports the option through onOptionSelected, and the highlight moves
 * only when the caller passes a new selectedOption. The outer row takes its height, rounded clip
 * and toggle background from default. defaultSegmentedButtonColors fills only the selected segment
 * and leaves the inactive container and all borders Unspecified.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

@Composable
fun <T : Any> CustomSegmentedButtonsRow(
    options: List<SegmentedButtonOption<T>>,
    selectedOption: SegmentedButtonOption<T>,
    onOptionSelected: (SegmentedButtonOption<T>) -> Unit,
    modifier: Modifier = Modifier,
    selectedButtonPadding: PaddingValues = PaddingValues(ThemeDimensions.space000),
    selectedButtonShape: RoundedCornerShape = RoundedCornerShape(ThemeDimensions.size800 / 2),
    colors: SegmentedButtonColors = defaultSegmentedButtonColors(LocalAppColors.current.theme),
) {
    // A space of 0.dp places the segments edge to edge inside the rounded row background.
    SingleChoiceSegmentedButtonRow(
        modifier = default(modifier).fillMaxWidth(),
        space = 0.dp,
    ) {
        // Each option is checked against the selected option's index, so the options are expected
        // to carry distinct indices.
        options.forEach { option ->
            val isSelected = option.isSelected(selectedOption.index)

            // Every segment gets the same test tag, so tests find the segments as a group rather
            // than one by one.
            val segmentedButtonModifier = Modifier
                .testTag(TestTagConstants.Reusable.customSegmentedButton.tag)
                .let {
                    // Only the selected segment is changed here. The shadow comes before the
                    // padding, so it follows the outer bounds in selectedButtonShape while the
                    // padding insets the button. With the default padding of space000 the shadow
                    // fits the button exactly.
                    if (isSelected) {
                        it.shadow(4.dp, selectedButtonShape).padding(selectedButtonPadding)
                    } else it
                }

            // The empty icon slot replaces the icon SegmentedButton would otherwise show on the
            // selected segment.
            SegmentedButton(
                selected = isSelected,
                onClick = { onOptionSelected(option) },
                shape = selectedButtonShape,
                modifier = segmentedButtonModifier,
                colors = colors,
                icon = {},
                label = {
                    Box(contentAlignment = Alignment.Center) {
                        // The icon and label are both optional. The icon is pinned to the start
                        // and the label to the end of the centered Box, so a segment with neither
                        // is left blank.
                        option.icon?.let {
                            Icon(
                                painterResource(it),
                                null,
                                modifier = Modifier.align(Alignment.CenterStart),
                            )
                        }

                        val text = option.label
                        if (text != null) {
                            AdjustingText(
                                textId = text,
                                textStyle = if (isSelected) {
                                    AppTypography.Typography.small650
                                } else {
                                    AppTypography.Typography.small525
                                },
                                modifier = Modifier.align(Alignment.CenterEnd),
                            )
                        }
                    }
                },
            )
        }
    }
}

@Composable
@Preview
private fun CustomSegmentedButtonsRowPreview() {
    // Shows three options with indices 0 to 2 and selects options[1]. The no-op callback means
    // taps here never move the highlight.
    val options = listOf(
        SegmentedButtonOption(
            0,
            R.string.watchlist_filter_show_all,
            1.0
        ),
        SegmentedButtonOption(
            1,
            R.string.watchlist_filter_earnings_only,
            2.0
        ),
        SegmentedButtonOption(
            2,
            R.string.watchlist_filter_dividends_only,
            3.0
        ),
    )

    AppTheme {
        CustomSegmentedButtonsRow(options, options[1], {})
    }
}

/**
 * A height of size800 with a corner radius of size800 / 2 gives fully round ends, matching the
 * default selectedButtonShape. Clipping before the background keeps the background inside that
 * round shape.
 */
@Composable
private fun default(modifier: Modifier) = modifier
    .height(ThemeDimensions.size800)
    .clip(RoundedCornerShape(ThemeDimensions.size800 / 2))
    .background(LocalAppColors.current.theme.colorBackgroundInteractionToggle)

@Composable
fun defaultSegmentedButtonColors(theme: ThemeColors): SegmentedButtonColors {
    return SegmentedButtonDefaults.colors(
        activeContainerColor = theme.colorBackgroundInteractionToggleSelected,
        activeContentColor = theme.colorTextIconGeneralInverted,
        activeBorderColor = Color.Unspecified,
        inactiveContainerColor = Color.Unspecified,
        inactiveContentColor = theme.colorTextIconGeneralSecondary,
        inactiveBorderColor = Color.Unspecified,
    )
}
