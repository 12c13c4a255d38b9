/*
 * Pairs a freshness label with an icon resource id and a display color.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.ui.graphics.Color

data class FreshnessModel(
    val freshness: String,
    val freshnessIcon: Int,
    val freshnessColor: Color
)
