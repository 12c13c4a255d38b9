/*
 * A Compose wrapper around an MPAndroidChart line chart for the dashboard's market timeline. The
 * chart view is created once, and the view model's callbacks point at it while it is in the
 * composition. The offsets the chart computes are written back into view model state, which
 * positions the overlay line and the session bands.
 */
package com.zendebex.app.scenes.dashboard.marketTimeline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate

/**
 * The S&P day chart of the dashboard with the market session bands below it and a line at the
 * latest data point. The chart reports its gestures to the delegate, so the host can stop
 * scrolling while the chart is dragged.
 */
@Composable
fun DashboardMarketTimelineView(
    timelineChartViewModel: MarketTimelineChartViewModel,
    chartDelegate: ChartDelegate
) {
    val context = LocalContext.current
    // remember keeps one LineChart across recompositions, so it is built and configured only once.
    val chart = remember {
        LineChart(context).apply {
            configureForDashboard()
            onChartGestureListener = chartDelegate
        }
    }

    // The view model asks for the offsets a moment after new data, once the chart has laid it out.
    DisposableEffect(timelineChartViewModel, chart) {
        // These callbacks capture this chart, so onDispose clears them when the view leaves or the
        // keys change.
        timelineChartViewModel.onVerticalLineUpdated = {
            timelineChartViewModel.verticalLineOffset.value = chart.getVerticalLineXOffset()
        }
        timelineChartViewModel.onHorizontalTimelinesUpdated = {
            timelineChartViewModel.horizontalTimelinePositionOffsets.value = chart.getHorizontalTimelineOffsets()
        }
        timelineChartViewModel.onCurrentScaleXUpdated = { chart.zooming(it) }
        onDispose {
            timelineChartViewModel.onVerticalLineUpdated = null
            timelineChartViewModel.onHorizontalTimelinesUpdated = null
            timelineChartViewModel.onCurrentScaleXUpdated = null
        }
    }

    // Reading these State values here subscribes the composable, so new data or offsets recompose
    // it and rerun the AndroidView update.
    val chartData = timelineChartViewModel.chartData.value
    val verticalLineOffset = timelineChartViewModel.verticalLineOffset.value
    val horizontalOffsets = timelineChartViewModel.horizontalTimelinePositionOffsets.value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // factory hands over the remembered chart; update sets the data and redraws, and data
            // that is not LineData is set as null.
            AndroidView(
                factory = { chart },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(141.dp),
                update = {
                    it.data = chartData as? LineData
                    it.notifyDataSetChanged()
                    it.invalidate()
                }
            )
            // The line shares the Box with the chart, so its x offset is measured from the chart's
            // left edge.
            verticalLineOffset?.let {
                MarketTimelineLatestVerticalLine(
                    xOffset = it,
                    time = timelineChartViewModel.lastDataTime.value
                )
            }
        }
        horizontalOffsets?.let {
            MarketTimelineHorizontalView(offsets = it)
        }
    }
}
