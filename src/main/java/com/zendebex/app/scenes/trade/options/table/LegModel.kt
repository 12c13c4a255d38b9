/*
 * Contract for a selectable leg with single-click and double-tap callbacks.
 */
package com.zendebex.app.scenes.trade.options.table

interface LegModel {
    val isSelected: Boolean
    val onLegClicked: () -> Unit
    val onLegDoubleTap: () -> Unit
}
