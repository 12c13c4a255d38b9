/*
 * Draws small chart glyphs on a Compose Canvas: candlestick ticks and an indicator marker. The
 * tick-color helpers pick theme chart colors, swapping positive and negative when the buy/sell
 * reversal state is true, or fall back to one neutral border color when buy/sell coloring is off.
 * CandleStickTickView stacks a top wick, an outlined body and a bottom wick over a full-height
 * guide line. Each drawing lambda is remembered with its inputs as keys, so it is rebuilt only
 * when one of them changes.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme

/**
 * With useBuySellState false, up and down ticks get the same neutral color, so direction is no
 * longer shown by color.
 */
@Composable
fun downTickColor(useBuySellState: Boolean, buySellIsReversed: State<Boolean>): Color = if(useBuySellState) downTickColor(buySellIsReversed) else AppTheme.appColors.colorBorderGeneralNeutral02
@Composable
fun upTickColor(useBuySellState: Boolean, buySellIsReversed: State<Boolean>): Color = if(useBuySellState) upTickColor(buySellIsReversed) else AppTheme.appColors.colorBorderGeneralNeutral02
/**
 * Reading buySellIsReversed.value here makes callers recompose when the state flips. For example,
 * when reversed is true, down ticks get the positive color.
 */
@Composable
fun downTickColor(buySellIsReversed: State<Boolean>): Color = if(buySellIsReversed.value) AppTheme.appColors.colorChartFunctionalPositive else AppTheme.appColors.colorChartFunctionalNegative
@Composable
fun upTickColor(buySellIsReversed: State<Boolean>): Color = if(buySellIsReversed.value) AppTheme.appColors.colorChartFunctionalNegative else AppTheme.appColors.colorChartFunctionalPositive

@Composable
fun CandleStickTickView(tickColor: Color, topPadding: Dp, topErrorBarHeight: Dp, boxHeight: Dp, bottomErrorBarHeight: Dp, boxWidth: Dp = 8.dp) {
    val lineWidth = 1.dp
    // This is the wick x position, so wicks sit centered on the body: with the default 8.dp width
    // they are at 4.dp.
    val centerWidth = boxWidth/2

    Box {
        // Vertical guide line behind the candle
        Box(modifier = Modifier
            .fillMaxHeight()
            .width(1.dp)
            .background(AppTheme.appColors.colorBorderGeneralNeutral01)
            .align(Alignment.TopCenter))

        Column(
            modifier = Modifier.padding(top = topPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The keys cover every captured value except lineWidth, which is constant. The toPx
            // conversions run at draw time with the current density.
            val painter = remember<DrawScope.() -> Unit>(centerWidth, topErrorBarHeight, tickColor, boxHeight, bottomErrorBarHeight) { {
                drawLine(
                    color = tickColor,
                    start = Offset(x = centerWidth.toPx(), y = 0f),
                    end = Offset(x = centerWidth.toPx(), y = topErrorBarHeight.toPx()),
                    strokeWidth = lineWidth.toPx()
                )

                // The body spans the full canvas width. A Stroke style draws it as an outline
                // rather than a filled box.
                drawRect(
                    tickColor,
                    topLeft = Offset(x = 0f, y = topErrorBarHeight.toPx()),
                    size = Size(width = size.width, height = boxHeight.toPx()),
                    style = Stroke(width = 1.dp.toPx())
                )

                // The bottom wick starts where the body ends. For example, top 4.dp, body 10.dp
                // and bottom 6.dp give a wick from 14.dp to 20.dp.
                drawLine(
                    color = tickColor,
                    start = Offset(x = centerWidth.toPx(), y = (topErrorBarHeight + boxHeight).toPx()),
                    end = Offset(x = centerWidth.toPx(), y = (topErrorBarHeight + boxHeight + bottomErrorBarHeight).toPx()),
                    strokeWidth = lineWidth.toPx()
                )
            } }

            Canvas(modifier = Modifier.width(boxWidth), onDraw = painter )
        }
    }
}

@Composable
fun IndicatorView(indicatorColor: Color) {
    val lineHeight = 8.dp
    val lineWidth = 24.dp

    // The line runs at half of lineHeight (4.dp) and stops where the box begins. For example, a
    // 100.dp-wide canvas gives a line from 0 to 76.dp.
    Canvas(modifier = Modifier.fillMaxWidth(), onDraw = remember(indicatorColor) { {
        drawLine(
            color = indicatorColor,
            start = Offset(x = 0f, y = (lineHeight/2).toPx()),
            end = Offset(x = size.width - lineWidth.toPx(), y = (lineHeight/2).toPx()),
            strokeWidth = 1.dp.toPx()
        )

        // The box is flush with the right edge and is 24.dp by 8.dp.
        drawRect(
            indicatorColor,
            topLeft = Offset(x = size.width - lineWidth.toPx(), y = 0f),
            size = Size(width = lineWidth.toPx(), height = lineHeight.toPx()),
            style = Stroke(width = 1.dp.toPx())
        )
    }} )
}
