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
     * Null until a quote is set, since the symbol state is the one whose source is read.
     */
    fun getSecurity(): Security? = bouleUiSymbolName.source?.security

    fun getTimeOfDay(): MarketTiming? {
        // Only a StockQuote carries earnings, so any other quote type yields null timing.
        return (bouleUiSymbolName.source as? StockQuote)?.earnings?.timeOfDay
    }

    /**
     * Points every field state at the same quote so symbol, description and labels never show data
     * from different securities; null clears them all.
     */
    fun setQuote(quote: Quote? = null) {
        bouleUiSymbolName.source = quote
        bouleUiDescription.source = quote
        firstLabelBouleState.source = quote
        secondLabelBouleState?.source = quote
    }
}
