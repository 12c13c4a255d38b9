/*
 * Joins the display strings of an option leg with a shared base leg, fulfilling
 * OptionLikeLegModel.
 */
package com.zendebex.app.scenes.trade.bracketOrder

data class BracketOrderOptionLikeLegModel(
    override val expirationDate: String,
    override val daysToExpiration: String,
    override val strikePrice: String,
    override val optionType: String,
    val baseModel: OrderBaseLegModel
) : OptionLikeLegModel
