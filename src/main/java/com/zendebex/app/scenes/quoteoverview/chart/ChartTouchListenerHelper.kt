/*
 * Builds the two touch handlers for the chart screen. One is a chart gesture listener that keeps a
 * slider's width and right offset in step with the chart's zoom and scroll. The other is a touch
 * listener that drags the slider sideways inside its container and reports where it lands. A zoom
 * updates the width first and then reuses the drag-end path, so the offset is worked out again at
 * the new scale.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.components.YAxis

object ChartTouchListenerHelper {

    /**
     * The returned listener holds the given fragment and reacts only to scaling and to the end of
     * a drag; every other gesture callback is empty.
     */
    fun getFullScreenChartGestureListener(chart: ChartFragment): OnChartGestureListener {
        return object : OnChartGestureListener {
            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                // The width is updated before the drag-end path runs, so the offset below is
                // computed at the new scale on every scale step.
                chart.updateSliderWidth(scaleX)
                onChartGestureEnd(me, ChartGesture.DRAG)
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartGesture?) {
                // Taps, flings and other gesture ends leave the slider offset unchanged.
                if (lastPerformedGesture != ChartGesture.DRAG) {
                    return
                }

                // Derive the slider's right offset from the chart's current scroll position
                val valsInGraph = chart.combinedChart()?.getTransformer(YAxis.AxisDependency.LEFT)?.getValuesByTouchPoint(0f, 0f)
                // `x` of the transformed point is scaled by the scroll distance per hidden entry,
                // so the offset stays proportional to how far the chart is scrolled.
                val normalizedHiddenEntryCount = valsInGraph?.x
                    ?.let {
                        (it * chart.availableScrollDistance) / chart.hiddenEntryCountByCurrentScale
                    }
                // If the chart, transformer or point is missing, remainingSpace is 0.0 and the
                // offset becomes 0. Example: x = 10, availableScrollDistance = 200 and
                // hiddenEntryCountByCurrentScale = 50 give 10 * 200 / 50 = 40, so remainingSpace =
                // 160.
                val remainingSpace = normalizedHiddenEntryCount?.let { chart.availableScrollDistance - it } ?: 0.0
                // Right offset stays 0 while the chart isn't zoomed
                val newRightOffset = remainingSpace.takeUnless { chart.combinedChart()?.scaleX == 1f } ?: 0.0

                // A zero hidden-entry count with a nonzero x makes the division infinite; in that
                // case the slider keeps its last offset.
                if (newRightOffset.isInfinite()) {
                    return
                }
                // toInt() drops the fraction, so 160.7 becomes 160.
                chart.updateSliderRightOffset(newRightOffset.toInt())
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
                //do nothing
            }

            override fun onChartFling(
                me1: MotionEvent?,
                me2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ) {
                //do nothing
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
                //do nothing
            }

            override fun onChartLongPressed(me: MotionEvent?) {
                //do nothing
            }

            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartGesture?) {
                //do nothing
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                //do nothing
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun getSliderTouchListener(
        chart: ChartFragment,
        onSliderMoved: (Float) -> Unit
    ): View.OnTouchListener {
        // Each call makes a new listener with its own dx, so two sliders never share drag state.
        return object : View.OnTouchListener {

            var dx = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Only ACTION_DOWN and ACTION_MOVE are consumed; any other action returns false
                // and is left to the view.
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        var newX = event.rawX + dx
                        // The slider's left edge may go no further than container width minus
                        // slider width, so its right edge stays inside; sliderContainer must be
                        // non-null here.
                        val maxXPosition = chart.sliderContainer!!.width - v.width
                        // Example: a container 300 wide and a slider 60 wide give a maximum of
                        // 240, so a newX of 260 becomes 240 and a newX of -5 becomes 0.
                        newX = when {
                            newX < 0 -> 0f
                            newX > maxXPosition -> maxXPosition.toFloat()
                            else -> newX
                        }

                        // A zero-duration animation places the slider at once instead of easing
                        // it.
                        v.animate()
                            .x(newX)
                            .setDuration(0)
                            .start()
                        onSliderMoved(v.x)
                    }
                    MotionEvent.ACTION_DOWN -> {
                        // dx keeps the gap between the slider's left edge and the finger, so the
                        // slider does not jump to the finger. Example: v.x = 100 and rawX = 130
                        // give dx = -30, and a move to rawX = 150 puts the slider at 120.
                        dx = v.x - event.rawX
                    }
                    else -> return false
                }

                return true
            }

        }
    }
}
