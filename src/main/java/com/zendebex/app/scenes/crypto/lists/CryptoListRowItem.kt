/*
 * Holds the display state of one crypto list row, where several field states all show the same
 * quote. Assigning quote stores it and pushes it into every field state, so they always share one
 * source. The security, and from it the asset-type icon, is read back through the symbol field's
 * source. logoUrl is separate Compose state that starts empty.
 */
package com.zendebex.app.scenes.crypto.lists

import androidx.compose.runtime.mutableStateOf

import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.zendebex.app.util.BouleFieldComposableState

import tasty.icon.FontIcon
import tasty.ui.boule.UiQuote
import tasty.ui.boule.UiViewAdapter

open class CryptoListRowItem<T : UiViewAdapter, B : UiViewAdapter>(
    val symbolName: BouleFieldComposableState.View<Quote> = BouleFieldComposableState.View(UiQuote.SYMBOL),
    val description: BouleFieldComposableState.View<Quote> = BouleFieldComposableState.View(UiQuote.DESCRIPTION),
    open val firstLabel: BouleFieldComposableState<T, Quote>,
    open val secondLabel: BouleFieldComposableState<B, Quote>? = null
){
    var logoUrl = mutableStateOf("")

    fun assetTypeIcon(): FontIcon?{
        // The icon is looked up by the security's asset type, and only stock, futures and crypto
        // have entries.
        return ASSET_TO_ICON_MAP[getSecurity()?.assetType]
    }

    fun getSecurity(): Security? {
        return symbolName.source?.security
    }

    var quote: Quote? = null
        set(value) {
            field = value
            // secondLabel is optional, so it is skipped by the safe call when the row has none.
            symbolName.source = value
            description.source = value
            firstLabel.source = value
            secondLabel?.source = value
        }
}
