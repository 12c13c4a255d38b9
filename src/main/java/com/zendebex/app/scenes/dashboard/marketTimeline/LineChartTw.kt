/*
 * Extension functions on the MPAndroidChart LineChart that turn it into a static, gesture-light
 * sparkline for the dashboard market timeline and convert entry indices into pixel x positions.
 * The offset functions map indices through the left-axis transformer, so their results reflect
 * whatever zoom and scroll zooming last applied. Both offset functions return null while the chart
 * has no data.
 */
package com.zendebex.app.scenes.dashboard.marketTimeline

import android.view.ViewGroup
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.zendebex.app.R
import com.zendebex.app.util.colorResourceForId
import java.time.Instant
import tasty.mobile.dashboard.MarketTimelineType

fun LineChart.configureForDashboard() {
    // Set overall layout spec
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    // Horizontal dragging stays on so a zoomed-in chart can be panned, while X scale gestures are
    // off so only zooming changes the horizontal scale.
    isDragXEnabled = true
    isScaleXEnabled = false
    isDragDecelerationEnabled = false

    // Chart interaction behaviors
    isScaleYEnabled = false
    isDoubleTapToZoomEnabled = false
    // With auto-scaling off, the Y range is not recomputed for the visible window while panning.
    isAutoScaleMinMaxEnabled = false

    // General Chart appearance
    clipToOutline = true
    legend.isEnabled = false
    setBackgroundColor(context.getColor(R.color.color_background_general_surface_01))
    setNoDataTextColor(context.getColor(R.color.color_text_icon_general_primary))

    // Chart highlight utils
    isHighlightPerTapEnabled = false
    isHighlightPerDragEnabled = false

    // Chart Axis spec
    axisRight.isEnabled = false
    description.isEnabled = false
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    // A zero minimum offset removes the default padding, so the content area can reach the view
    // edges.
    minOffset = 0f
    xAxis.isEnabled = false
    // The left axis stays enabled even though none of it is drawn, because the data set and the
    // offset functions map values through the LEFT transformer.
    axisLeft.apply {
        isEnabled = true
        setDrawGridLines(false)
        setDrawAxisLine(false)
        setDrawLabels(false)
    }
    setPinchZoom(false)
}

/**
 * Returns one pixel x per MarketTimelineType, in declaration order, for that type's expectedIndex.
 * Y is passed as 0 because only the x coordinate is kept.
 */
fun LineChart.getHorizontalTimelineOffsets(): List<Float>? {
    return if (data != null) {
        val xOffsets = MarketTimelineType.values().map { it.expectedIndex }
        xOffsets.map { xOffset ->
            val leftAxisTransformer = getTransformer(YAxis.AxisDependency.LEFT)
            leftAxisTransformer.getPixelForValues(xOffset.toFloat(), 0f).x.toFloat()
        }
    } else null
}

/**
 * indexOfLast yields -1 when no entry has the active color, and that index is passed to the
 * transformer like any other.
 */
fun LineChart.getVerticalLineXOffset(): Float? {
    // Index of the last entry drawn in the active line color
    val activeIndex = data
        ?.colors
        ?.indexOfLast { color -> color == colorResourceForId(id = MarketTimelineChartViewModel.ACTIVE_LINE_COLOR) }
    return activeIndex?.let {
        val leftAxisTransformer = getTransformer(YAxis.AxisDependency.LEFT)
        val xOffset = leftAxisTransformer.getPixelForValues(it.toFloat(), 0f).x.toFloat()
        // An offset at or left of zero, past the content's right edge, or NaN gives null.
        when {
            xOffset > viewPortHandler.contentRight() ||
                    xOffset <= 0 ||
                    xOffset.isNaN() ||
                    xOffset <= 0 -> null
            else -> xOffset
        }
    }
}

/**
 * fitScreen resets any earlier zoom first, so the scale is applied absolutely rather than
 * multiplied onto the previous one: two calls with 2.0 leave a 2x zoom, not 4x.
 */
fun LineChart.zooming(currentScaleX: Double) {
    post {
        this.fitScreen()
        this.zoom(
            currentScaleX.toFloat(),
            1f,
            viewPortHandler.contentCenter.x.toFloat(),
            viewPortHandler.contentCenter.y.toFloat()
        )
        // Once the current time reaches the OPEN timestamp, the view scrolls to the OPEN index;
        // before that it scrolls to the start of the data.
        if (Instant.now()
                .toEpochMilli() >= MarketTimelineType.OPEN.timestamp
        ) {
            this.moveViewToX(MarketTimelineType.OPEN.expectedIndex.toFloat())
        } else {
            this.moveViewToX(0F)
        }
    }
}
