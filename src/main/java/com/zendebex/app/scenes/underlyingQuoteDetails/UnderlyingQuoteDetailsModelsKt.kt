/*
 * Decides, for each trade-button type, whether it is enabled for a security and what label it
 * shows.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import com.cylania.trade.model.AssetType
import com.cylania.trade.model.FuturesContract
import com.cylania.trade.model.Security
import com.cylania.ui.orderEntry.util.TradableUtil
import com.zendebex.app.R
import com.zendebex.app.util.stringResourceForId
import java.util.Locale

fun UnderlyingQuoteDetailsTradeButtonType.isEnabled(
    security: Security?,
): Boolean = security?.let {
    when (this) {
        UnderlyingQuoteDetailsTradeButtonType.OPTIONS -> {
            TradableUtil.areOptionsAvailable(security)
        }
        UnderlyingQuoteDetailsTradeButtonType.UNDERLYING -> {
            TradableUtil.isUnderlyingTradable(security)
        }
        UnderlyingQuoteDetailsTradeButtonType.STRATEGY -> {
            val futuresContractFromSecurity = FuturesContract.lookupContract(security)
            // A null contract lookup counts as not being an event. For such a security, the
            // strategy button follows option availability alone.
            val isEvent = futuresContractFromSecurity?.isEventContract() == true

            TradableUtil.areOptionsAvailable(security) && !isEvent
        }
        else -> {
            false
        }
    }
} == true

fun UnderlyingQuoteDetailsTradeButtonType.title(assetType: AssetType): String = when (this) {
    UnderlyingQuoteDetailsTradeButtonType.OPTIONS -> stringResourceForId(id = R.string.options)
    // The label is the asset type's name in upper case. Locale.ROOT keeps it the same on every
    // device locale, so a Turkish locale, for example, does not change how the letter i is
    // upper-cased.
    UnderlyingQuoteDetailsTradeButtonType.UNDERLYING -> assetType.name.uppercase(Locale.ROOT)
    UnderlyingQuoteDetailsTradeButtonType.STRATEGY -> stringResourceForId(id = R.string.strategy)
    else -> ""
}
