/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve. A plain renderer stand-in written from the app's callers: it keeps the data, axes,
 * formatters and listeners it is given and draws nothing more than a plain view.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The content area of a chart and its zoom and pan: scale and translation in x and y.
 */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float transX;
    private float transY;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float minScaleY = 1f;
    private float maxScaleY = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        // The content rectangle stays as it was until restrainViewPort is called, while
        // MPAndroidChart re-applies the current offsets to the new size here.
        chartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public MPPointD getContentCenter() {
        return new MPPointD(contentRect.centerX(), contentRect.centerY());
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    public void setMinimumScaleX(float xScale) {
        minScaleX = Math.max(1f, xScale);
        setScale(scaleX, scaleY);
    }

    public void setMaximumScaleX(float xScale) {
        maxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
        setScale(scaleX, scaleY);
    }

    public void setMinimumScaleY(float yScale) {
        minScaleY = Math.max(1f, yScale);
        setScale(scaleX, scaleY);
    }

    public void setMaximumScaleY(float yScale) {
        maxScaleY = yScale == 0f ? Float.MAX_VALUE : yScale;
        setScale(scaleX, scaleY);
    }

    public boolean canZoomOutMoreX() {
        return scaleX > minScaleX;
    }

    public boolean canZoomInMoreX() {
        return scaleX < maxScaleX;
    }

    public boolean canZoomOutMoreY() {
        return scaleY > minScaleY;
    }

    public boolean canZoomInMoreY() {
        return scaleY < maxScaleY;
    }

    public boolean isFullyZoomedOut() {
        return scaleX <= minScaleX && scaleY <= minScaleY;
    }

    /**
     * Scales by the given factors around the point x, y (in pixels), clamped to the scale limits.
     */
    public void zoom(float factorX, float factorY, float x, float y) {
        float oldScaleX = scaleX;
        float oldScaleY = scaleY;
        setScale(scaleX * factorX, scaleY * factorY);
        // The point under x, y stays where it is.
        transX = x - (x - transX) * (scaleX / oldScaleX);
        transY = y - (y - transY) * (scaleY / oldScaleY);
        limitTranslation();
    }

    public void fitScreen() {
        // The reset is applied at once and the minimum scales are kept, while MPAndroidChart sets
        // both minimums back to 1 and returns the reset matrix for the chart to apply.
        scaleX = minScaleX;
        scaleY = minScaleY;
        transX = 0f;
        transY = 0f;
    }

    public void setScale(float newScaleX, float newScaleY) {
        scaleX = Math.min(Math.max(newScaleX, minScaleX), maxScaleX);
        scaleY = Math.min(Math.max(newScaleY, minScaleY), maxScaleY);
        limitTranslation();
    }

    public void setTranslation(float newTransX, float newTransY) {
        transX = newTransX;
        transY = newTransY;
        limitTranslation();
    }

    private void limitTranslation() {
        // Content may be moved at most by the part that the scale pushed out of view.
        float maxTransX = -contentRect.width() * (scaleX - 1f);
        float maxTransY = -contentRect.height() * (scaleY - 1f);
        transX = Math.min(Math.max(transX, maxTransX), 0f);
        // transY is kept on the same side as x, so at scaleY 2 and a content height of 300 it
        // stays within -300..0; MPAndroidChart keeps y translation within 0..300, so its getTransY
        // has the opposite sign.
        transY = Math.min(Math.max(transY, maxTransY), 0f);
    }
}
