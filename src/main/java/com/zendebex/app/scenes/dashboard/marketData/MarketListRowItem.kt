/*
 * Groups the compose-observable field states behind one market list row. Assigning quote pushes
 * the same quote into every field state, and security and timeOfDay are read back from the symbol
 * state's source.
 */
package com.zendebex.app.scenes.dashboard.marketData

import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.StockQuote
import com.cylania.trade.model.stock.MarketTiming
import com.zendebex.app.util.BouleFieldComposableState

import tasty.ui.boule.UiQuote
import tasty.ui.boule.UiViewAdapter

open class MarketListRowItem<T, B>(
    val bouleUiSymbolName: BouleFieldComposableState.View<Quote> = BouleFieldComposableState.View(
        UiQuote.SYMBOL
    ),
    val bouleUiDescription: BouleFieldComposableState.View<Quote> = BouleFieldComposableState.View(
        UiQuote.DESCRIPTION
    ),
    open val firstLabelBouleState: BouleFieldComposableState<T, Quote>,
    open val secondLabelBouleState: BouleFieldComposableState<B, Quote>? = null
) where T: UiViewAdapter, B: UiViewAdapter {

    /**
     * This follows the symbol state's source, so a source set directly on that state changes it
     * without touching quote.
     */
    val security: Security? get() = bouleUiSymbolName.source?.security

    /**
     * This is null unless the source is a StockQuote carrying earnings.
     */
    val timeOfDay: MarketTiming?
        get() = (bouleUiSymbolName.source as? StockQuote)?.earnings?.timeOfDay

    var quote: Quote? = null
        set(value) {
            field = value
            bouleUiSymbolName.source = value
            bouleUiDescription.source = value
            firstLabelBouleState.source = value
            // An absent second state is skipped, so rows with one label accept quotes just the
            // same.
            secondLabelBouleState?.source = value
        }
}
