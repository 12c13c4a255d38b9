/*
 * Bundles the two texts, fraction and active flag that one preview instance is drawn with.
 */
package com.zendebex.app.scenes.useractivity.orders

internal data class PreviewArgs(
    val fillProgressText: String,
    val displayPercent: String,
    val percent: Float,
    val active: Boolean
)
