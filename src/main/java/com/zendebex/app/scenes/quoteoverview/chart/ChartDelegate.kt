/*
 * Relays chart gestures to callbacks set by the host, and carries a landscape flag and a dismiss
 * callback between the chart and its host. Only the gesture start and end are forwarded; every
 * other gesture method does nothing. Each callback is a plain nullable field, so setting one
 * replaces the one before, and null stops it from being called.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture
import com.github.mikephil.charting.listener.OnChartGestureListener

import javax.inject.Inject

/**
 * Shared between the embedded chart and the screen that hosts it: the chart reports its gestures
 * here, and the host hears when an interaction begins and ends (to stop its pager from swiping
 * meanwhile), when the full-screen chart is dismissed, and whether the chart is in landscape.
 */
class ChartDelegate @Inject constructor() : OnChartGestureListener {

    private var onChartInteractionDidBegin: (() -> Unit)? = null

    private var onChartInteractionDidEnd: (() -> Unit)? = null

    private var dismissCallback: (() -> Unit)? = null

    /**
     * Only stored here; the delegate itself never changes it.
     */
    private var isInLandscape = false

    /**
     * Called when the full-screen chart is dismissed; null when no host listens.
     */
    val onDismiss: (() -> Unit)?
        get() = dismissCallback

    fun setOnChartInteractionDidBegin(callback: (() -> Unit)?) {
        onChartInteractionDidBegin = callback
    }

    fun setOnChartInteractionDidEnd(callback: (() -> Unit)?) {
        onChartInteractionDidEnd = callback
    }

    fun setOnDismiss(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    fun getInLandscape(): Boolean = isInLandscape

    fun setInLandscape(inLandscape: Boolean) {
        isInLandscape = inLandscape
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartGesture?) {
        // Runs on whatever thread the chart delivers its touch events on, and is skipped when no
        // callback is set.
        onChartInteractionDidBegin?.invoke()
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartGesture?) {
        // Fires for every gesture that started, so a host that pauses its pager on begin gets a
        // matching end.
        onChartInteractionDidEnd?.invoke()
    }

    override fun onChartLongPressed(me: MotionEvent?) {
        //do nothing
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        //do nothing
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

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        //do nothing
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        //do nothing
    }
}
