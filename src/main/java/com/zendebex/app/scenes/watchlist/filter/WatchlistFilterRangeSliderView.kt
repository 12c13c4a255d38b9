/*
 * Renders a filter control for choosing a sub-range of Double values. A fixed-width label on each
 * side shows the formatted bounds, and a Material 3 range slider sits between them. The caller
 * owns the state: it passes start and end in and receives new pairs through onValueChanged, so the
 * labels and thumbs move only when the caller feeds those values back. The slider works in Float,
 * so values are converted on the way in and back to Double on the way out. Each thumb is drawn by
 * CustomThumb inside a tooltip box that has its own tooltip state.
 */
package com.zendebex.app.scenes.watchlist.filter

import android.util.Range

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTag

/**
 * Holds no state of its own: the shown bounds are exactly the start and end arguments, and the
 * RangeSliderTestTags entries mark both labels and both thumbs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WatchlistFilterRangeSliderView(
    start: Double,
    end: Double,
    range: Range<Double>,
    onValueChanged: (Double, Double) -> Unit,
    testTags: RangeSliderTestTags,
    formatter: (Double) -> String,
) {
    // Each label box is 36dp wide with a 4dp gap on either side of the slider, so the slider's
    // weight(1f) gives it the row width minus 80dp (36 + 36 + 4 + 4).
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.align(Alignment.CenterVertically).width(36.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Shows formatter(start), the value the caller last passed in, rather than the thumb's
            // in-drag position read from the slider state.
            Text(
                modifier = Modifier.align(Alignment.Center).testTag(testTags.lowerBoundText.tag),
                text = formatter(start),
                style = AppTypography.Typography.medium525.copy(
                    color = LocalAppColors.current.theme.colorTextIconGeneralSecondary,
                ),
                textAlign = TextAlign.Center
            )
        }
        // Built once per composition and passed to the track and both thumbs, so all three draw
        // with the same theme colors; the transparent tick color hides tick marks.
        val sliderColors = SliderDefaults.colors(
            thumbColor = LocalAppColors.current.theme.colorBackgroundInteractionKnob,
            activeTrackColor = LocalAppColors.current.theme.colorBorderSemanticInteractionSelected,
            activeTickColor = Color.Transparent,
            inactiveTrackColor = LocalAppColors.current.theme.colorBorderSemanticInteraction,
        )
        // Separate non-persistent states let each thumb's tooltip be shown and dismissed
        // independently of the other.
        val startTooltipState = rememberTooltipState(isPersistent = false)
        val endTooltipState = rememberTooltipState(isPersistent = false)
        // The range Range(1.0, 100.0) becomes the Float range 1f..100f. Values pass through Float
        // in both directions, so a start of 78.9 returns through onValueChanged as about
        // 78.90000152. The track is drawn at size200 height with no gap between thumb and track.
        RangeSlider(
            modifier = Modifier.weight(1f).wrapContentHeight(),
            value = start.toFloat()..end.toFloat(),
            onValueChange = { onValueChanged(it.start.toDouble(), it.endInclusive.toDouble()) },
            valueRange = range.lower.toFloat().toFloat()..range.upper.toFloat(),
            colors = sliderColors,
            startThumb = {
                CustomThumb(
                    thumbValue = it.activeRangeStart.toDouble(),
                    tooltipState = startTooltipState,
                    sliderColors = sliderColors,
                    testTag = testTags.lowerBoundThumb,
                    formatter = formatter,
                )
            },
            endThumb = {
                CustomThumb(
                    thumbValue = it.activeRangeEnd.toDouble(),
                    tooltipState = endTooltipState,
                    sliderColors = sliderColors,
                    testTag = testTags.upperBoundThumb,
                    formatter = formatter,
                )
            },
            track = { rangeSliderState ->
                SliderDefaults.Track(
                    rangeSliderState = rangeSliderState,
                    modifier = Modifier.height(ThemeDimensions.size200),
                    colors = sliderColors,
                    // No stop indicators are drawn on the track
                    drawStopIndicator = {},
                    thumbTrackGapSize = 0.dp,
                )
            }
        )
        Box(
            modifier = Modifier.align(Alignment.CenterVertically).width(36.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Mirrors the lower label but shows formatter(end).
            Text(
                modifier = Modifier.align(Alignment.Center).testTag(testTags.upperBoundText.tag),
                text = formatter(end),
                style = AppTypography.Typography.medium525.copy(
                    color = LocalAppColors.current.theme.colorTextIconGeneralSecondary,
                ),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Draws one slider thumb as a size600 square with a 1dp circular border, wrapped in a tooltip box
 * whose content would show the formatted thumbValue.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomThumb(
    thumbValue: Double,
    tooltipState: TooltipState,
    sliderColors: SliderColors,
    testTag: TestTag,
    formatter: (Double) -> String,
    showTooltip: Boolean = false,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The tooltip content is composed only when showTooltip is true. Both thumbs in
    // WatchlistFilterRangeSliderView leave it at the default false, so their boxes carry an empty
    // tooltip.
    TooltipBox(
        tooltip = {
            if (showTooltip) {
                // With a fixed 44dp width and maxLines = 1, long formatted text is clipped at that
                // width instead of wrapping.
                PlainTooltip(modifier = Modifier.width(44.dp).wrapContentHeight()) {
                    Text(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        text = formatter(thumbValue),
                        style = AppTypography.Typography.small525.copy(
                            color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
                        ),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                }
            }
        },
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        state = tooltipState,
    ) {
        // The interaction source is remembered above, so it persists across recompositions of this
        // thumb.
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            modifier = Modifier
                .border(1.dp, LocalAppColors.current.theme.colorBorderSemanticInteraction, CircleShape)
                .testTag(testTag.tag),
            colors = sliderColors,
            thumbSize = DpSize(
                width = ThemeDimensions.size600,
                height = ThemeDimensions.size600
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun WatchlistFilterRangeSliderViewPreview() {
    AppTheme {
        // With the percent formatter, the labels read "2.5%" and "78.9%", and the thumbs sit on a
        // track running from 1 to 100.
        WatchlistFilterRangeSliderView(
            start = 2.5,
            end = 78.9,
            range = Range(1.0, 100.0),
            onValueChanged = { _, _ -> },
            testTags = RangeSliderTestTags.ivrRange,
            formatter = { value ->
                "${value}%"
            },
        )
    }
}
