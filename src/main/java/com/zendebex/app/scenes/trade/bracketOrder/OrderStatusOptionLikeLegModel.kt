/*
 * Carries preformatted strings and a Compose color for one option-like leg, supplying the
 * OptionLikeLegModel properties through overrides.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.ui.graphics.Color

data class OrderStatusOptionLikeLegModel(
    val action: String,
    val actionColor: Color,
    val quantity: String,
    override val expirationDate: String,
    override val daysToExpiration: String,
    override val strikePrice: String,
    override val optionType: String,
) : OptionLikeLegModel
