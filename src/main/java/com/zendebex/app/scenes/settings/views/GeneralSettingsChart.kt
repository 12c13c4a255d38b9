/*
 * Draws one selectable theme preview card for a row of cards: a bordered box holding two indicator
 * bars, a five-candle miniature chart and a name tag in the top-end corner. Tapping the card
 * passes its theme mode to the callback. The caller keeps track of which card is selected and
 * passes it back as isSelected, which switches the border, bars and tag between accent and neutral
 * colors. Candle colors come from upTickColor and downTickColor, which get both the selection flag
 * and the buy/sell reversal state.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

/**
 * Packed ARGB long with an opaque alpha byte, read by Color(Long). It is shared by the selected
 * border and the selected tag background so the two match.
 */
internal const val CHART_BORDER_COLOR_CODE = 0xFF285A78

/**
 * Declared on RowScope so weight(1f) is available, letting sibling cards split the row width
 * equally. The function holds no state of its own.
 */
@Composable
internal fun RowScope.AppearanceChartView(
    themeMode: ThemeMode,
    buySellIsReversed: State<Boolean>,
    isSelected: Boolean,
    toggleDarkLightThemeCallback: (themeMode: ThemeMode) -> Unit,
) {

    // Only the first candle's body height is held in a value; the other sizes are literal dp
    // values fixed to this preview layout.
    val tickViewWidth = 28

    // Box children paint in order, so the column, then the candle row, then the title stack on top
    // of each other. The clickable applies to the whole bordered area.
    Box(
        Modifier
            .border(
                1.dp,
                if (isSelected) Color(CHART_BORDER_COLOR_CODE)
                else AppTheme.appColors.colorBorderGeneralNeutral01,
                RoundedCornerShape(4.dp)
            )
            .weight(1f)
            .clickable { toggleDarkLightThemeCallback(themeMode) }
    ) {

        // Centered in the same box as the candle row, which is drawn afterwards and so paints over
        // these bars where they overlap.
        Column(Modifier.align(Alignment.Center).padding(horizontal = 16.dp)) {

            IndicatorView(
                if (isSelected) AppTheme.appColors.colorChartAuxiliaryColor01Subtle
                else AppTheme.appColors.colorBorderGeneralNeutral01
            )

            Spacer(Modifier.height(16.dp))

            IndicatorView(
                if (isSelected) AppTheme.appColors.colorChartAuxiliaryColor02
                else AppTheme.appColors.colorBorderGeneralNeutral01
            )
        }

        // Miniature candlestick chart preview
        Row(
            Modifier.padding(start = 16.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
                .height(68.dp)
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // The vertical sizes here add up to 14 + 5 + 28 + 9 = 56dp, which fits in the row's
            // 68dp height. The other candles come to 38, 38, 57 and 51dp.
            CandleStickTickView(
                tickColor = upTickColor(isSelected, buySellIsReversed),
                topPadding = 14.dp,
                topErrorBarHeight = 5.dp,
                boxHeight = tickViewWidth.dp,
                bottomErrorBarHeight = 9.dp
            )

            CandleStickTickView(
                tickColor = upTickColor(isSelected, buySellIsReversed),
                topPadding = 5.dp,
                topErrorBarHeight = 5.dp,
                boxHeight = 16.dp,
                bottomErrorBarHeight = 12.dp
            )

            // Third and fourth candles take the down color, giving an up, up, down, down, up
            // sequence.
            CandleStickTickView(
                tickColor = downTickColor(isSelected, buySellIsReversed),
                topPadding = 9.dp,
                topErrorBarHeight = 5.dp,
                boxHeight = 17.dp,
                bottomErrorBarHeight = 7.dp
            )

            CandleStickTickView(
                tickColor = downTickColor(isSelected, buySellIsReversed),
                topPadding = 26.dp,
                topErrorBarHeight = 7.dp,
                boxHeight = 14.dp,
                bottomErrorBarHeight = 10.dp
            )

            CandleStickTickView(
                tickColor = upTickColor(isSelected, buySellIsReversed),
                topPadding = 9.dp,
                topErrorBarHeight = 11.dp,
                boxHeight = 23.dp,
                bottomErrorBarHeight = 8.dp
            )
        }

        // Called last so the tag paints above the chart.
        AppearanceThemeModeTitleView(isSelected, themeMode)
    }
}

/**
 * Declared on BoxScope because align() is only available inside a Box.
 */
@Composable
internal fun BoxScope.AppearanceThemeModeTitleView(isSelected: Boolean, themeMode: ThemeMode) {

    // Only a selected tag gets a filled background, rounded at top-end to follow the card's 4dp
    // corner and at bottom-start. An unselected tag shows just its text.
    val selectorModifier = if (isSelected) {
        Modifier.background(Color(CHART_BORDER_COLOR_CODE), RoundedCornerShape(topEnd = 4.dp, bottomStart = 4.dp))
            .align(Alignment.TopEnd)
    } else Modifier.align(Alignment.TopEnd)

        Box(
            modifier = selectorModifier
        ) {
            // Shows themeMode.name as it stands, with no mapping to display text.
            Text(
                modifier = Modifier.padding(12.dp, 4.dp).align(Alignment.Center),
                text = themeMode.name,
                style = AppTypography.Typography.small525.copy(
                    color = if (isSelected) AppTheme.appColors.colorTextIconGeneralStaticWhite
                    else AppTheme.appColors.colorTextIconGeneralSecondary,
                    fontStyle = FontStyle.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp
                )
            )

    }
}
