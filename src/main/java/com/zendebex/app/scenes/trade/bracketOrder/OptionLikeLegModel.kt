/*
 * A sealed contract for option legs; Kotlin only allows implementations in this package and
 * module.
 */
package com.zendebex.app.scenes.trade.bracketOrder

sealed interface OptionLikeLegModel : ComplexOrderLegModel {
    val expirationDate: String
    val daysToExpiration: String
    val strikePrice: String
    val optionType: String
}
