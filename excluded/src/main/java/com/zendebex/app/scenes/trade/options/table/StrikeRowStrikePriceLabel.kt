/*
 * Builds the strike column label on every call by formatting the strike price of this strike's
 * call security through SecurityFormatter.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.OptionStrike

internal class StrikeRowStrikePriceLabel(private val optionStrike: OptionStrike) : () -> String {
    override fun invoke(): String {
        return SecurityFormatter.strikePrice(optionStrike.callSecurity)
    }
}
