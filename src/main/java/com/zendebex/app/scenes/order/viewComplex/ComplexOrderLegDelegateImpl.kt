/*
 * Builds one display model per security entry, keeping list order. Option-like entries become
 * option leg models carrying expiration date, days to expiration, strike and call or put. Other
 * entries become stock-like models whose description is an upper-cased unit word chosen by asset
 * type. Both kinds share the action label and its color, which is resolved from a color resource
 * through the context.
 */
package com.zendebex.app.scenes.order.viewComplex

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.cylania.trade.model.SecurityEntry
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.scenes.order.util.callOrPut
import com.zendebex.app.scenes.order.util.expirationDateAndDte
import com.zendebex.app.scenes.order.util.formattedAbbreviatedActionString
import com.zendebex.app.scenes.order.util.quantityMagnitude
import com.zendebex.app.scenes.order.util.strikePrice
import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderStatusOptionLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderStatusStockLikeLegModel
import java.util.Locale

/**
 * Defaults to the application instance, so string and color lookups use application resources.
 */
class ComplexOrderLegDelegateImpl(
    private val context: Context = App.instance
) : ComplexOrderLegDelegate {

    override fun orderStatusLegsModel(securityEntries: List<SecurityEntry>): List<ComplexOrderLegModel> {
        return securityEntries.map { entry: SecurityEntry ->
            orderStatusLegModel(entry)
        }
    }


    private fun orderStatusLegModel(securityEntry: SecurityEntry): ComplexOrderLegModel {
        // A pair: first is the label text, second is a color resource id passed to getColor below.
        val actionText = securityEntry.formattedAbbreviatedActionString()
        return if (securityEntry.isOptionLike()) {
            val (dateText, dteText) = securityEntry.expirationDateAndDte()
            OrderStatusOptionLikeLegModel(
                action = actionText.first,
                actionColor = Color(context.getColor(actionText.second)),
                quantity = securityEntry.quantityMagnitude(),
                expirationDate = dateText,
                daysToExpiration = dteText,
                strikePrice = securityEntry.strikePrice(),
                optionType = securityEntry.callOrPut(),
            )
        } else {
            // Crypto is checked before futures, so an asset flagged as both is labelled coins, and
            // anything else falls back to shares. The root locale keeps upper-casing independent
            // of the device locale.
            val symbolType = if (securityEntry.assetType.isCrypto) {
                context.getString(R.string.coins).uppercase(Locale.ROOT)
            } else if (securityEntry.assetType.isFutures) {
                context.getString(R.string.contracts).uppercase(Locale.ROOT)
            } else {
                context.getString(R.string.shares).uppercase(Locale.ROOT)
            }
            OrderStatusStockLikeLegModel(
                action = actionText.first,
                actionColor = Color(context.getColor(actionText.second)),
                quantity = securityEntry.quantityMagnitude(),
                description = symbolType
            )
        }
    }
}
