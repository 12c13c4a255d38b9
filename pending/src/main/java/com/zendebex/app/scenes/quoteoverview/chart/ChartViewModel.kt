package com.zendebex.app.scenes.quoteoverview.chart

/**
 * Time limit in milliseconds, 300 ms.
 */
private const val TIMEOUT_MILLIS = 300L
