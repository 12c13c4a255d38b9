/*
 * Holds the display text for one stock-like order leg; the action and its color may be null.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.ui.graphics.Color

data class PublicOrderStockLikeLegModel(
    val description: String,
    val quantity: String,
    val includeAction: Boolean = true,
    val action: String?,
    val actionColor: Color?
) : PublicOrderLegModel
