/*
 * A horizontal scroll container that routes multi-touch to a ScaleGestureDetector. Once a listener
 * is set, onInterceptTouchEvent claims any event with two or more pointers. onTouchEvent feeds
 * every event to the detector and consumes it while a scale is in progress or several fingers are
 * down. Single-finger events fall through to normal scrolling, and with no listener the view
 * behaves as a plain HorizontalScrollView.
 */
package com.zendebex.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that also reports pinch gestures to a scale listener. While a pinch is
 * in progress the content does not scroll, so zooming and panning do not fight.
 */
public class ScalableHorizontalScrollView extends HorizontalScrollView {
    /**
     * Null until setScaleListener gets a listener; both touch methods check it.
     */
    private ScaleGestureDetector scaleGestureDetector;

    public ScalableHorizontalScrollView(Context context) {
        super(context);
    }

    public ScalableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null listener turns pinch detection off.
     */
    public void setScaleListener(ScaleGestureDetector.OnScaleGestureListener scaleListener) {
        // A new detector is built on each call, so any unfinished gesture state is dropped.
        scaleGestureDetector = scaleListener == null ? null : new ScaleGestureDetector(getContext(), scaleListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A second finger means a pinch: the event is taken from the children so it reaches
        // onTouchEvent and the detector.
        if (scaleGestureDetector != null && event.getPointerCount() > 1) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleGestureDetector != null) {
            // Every event reaches the detector, single-finger ones included, so it sees the down
            // and up that bracket a pinch.
            scaleGestureDetector.onTouchEvent(event);
            // The pointer count also covers the moment a second finger lands, before the detector
            // has begun a scale.
            if (scaleGestureDetector.isInProgress() || event.getPointerCount() > 1) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
