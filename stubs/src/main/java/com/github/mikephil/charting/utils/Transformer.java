/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve. A plain renderer stand-in written from the app's callers: it keeps the data, axes,
 * formatters and listeners it is given and draws nothing more than a plain view.
 */
package com.github.mikephil.charting.utils;

/**
 * Maps chart values to pixels and back, from the value ranges it was prepared with and the zoom
 * and pan of the view port.
 */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        // A zero range counts as 1 here, so values still spread out by their distance from the
        // minimum; MPAndroidChart sets that scale to 0 instead, which puts every value on one
        // pixel.
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    private float valueToPixelX(float x) {
        // The content size is read again on every call here, while MPAndroidChart fixes it into
        // its value matrix when prepareMatrixValuePx runs.
        return viewPortHandler.contentLeft() + viewPortHandler.getTransX()
                + (x - xMin) / xRange * viewPortHandler.contentWidth() * viewPortHandler.getScaleX();
    }

    private float valueToPixelY(float y) {
        return viewPortHandler.contentBottom() + viewPortHandler.getTransY()
                - (y - yMin) / yRange * viewPortHandler.contentHeight() * viewPortHandler.getScaleY();
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(valueToPixelX(x), valueToPixelY(y));
    }

    /**
     * The values at the given pixel position, the inverse of getPixelForValues.
     */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        double width = viewPortHandler.contentWidth() * viewPortHandler.getScaleX();
        double height = viewPortHandler.contentHeight() * viewPortHandler.getScaleY();
        double valueX = width == 0 ? xMin
                : xMin + (x - viewPortHandler.contentLeft() - viewPortHandler.getTransX()) / width * xRange;
        double valueY = height == 0 ? yMin
                : yMin + (viewPortHandler.contentBottom() + viewPortHandler.getTransY() - y) / height * yRange;
        return new MPPointD(valueX, valueY);
    }

    /**
     * Converts x, y value pairs in place to pixels.
     */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = valueToPixelX(pts[i]);
            pts[i + 1] = valueToPixelY(pts[i + 1]);
        }
    }
}
