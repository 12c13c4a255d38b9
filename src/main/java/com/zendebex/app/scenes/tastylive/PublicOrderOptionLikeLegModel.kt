/*
 * Describes one option-style order leg as ready-to-show strings, plus an optional action label and
 * color.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.ui.graphics.Color

/**
 * includeAction defaults to true and futuresExpiration to null, so callers may omit both.
 */
data class PublicOrderOptionLikeLegModel(
    val expirationDate: String, val daysToExpiration: String, val strikePrice: String,
    val optionType: String, val quantity: String, val includeAction: Boolean = true,
    val action: String?, val actionColor: Color?,
    val futuresExpiration: String? = null
) : PublicOrderLegModel {
}
