package com.zendebex.app.scenes.quoteoverview.chart

/**
 * Amount each zoom step changes the chart scale.
 */
private const val ZOOM_STEPPER = 0.3f
