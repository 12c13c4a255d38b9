/*
 * Maps each trade footer button type to the view model's matching trade entry point. The result is
 * the TradeViewTransitionContext that the view model's trade() sends to the trade route.
 */
@file:JvmName("UnderlyingQuoteDetailsViewModelKt")

package com.zendebex.app.scenes.underlyingQuoteDetails

import com.cylania.trade.model.Action
import com.cylania.trade.model.Security
import tasty.mobile.trade.TradeViewTransitionContext

internal fun UnderlyingQuoteDetailsTradeButtonType.getTradeContext(
    viewModel: UnderlyingQuoteDetailsViewModel,
    security: Security
): TradeViewTransitionContext = when (this) {
    UnderlyingQuoteDetailsTradeButtonType.OPTIONS -> viewModel.onTradeOptions(security)
    UnderlyingQuoteDetailsTradeButtonType.UNDERLYING -> viewModel.onTradeStocks(security)
    UnderlyingQuoteDetailsTradeButtonType.STRATEGY -> viewModel.onTradeStrategy(security)
    // BUY and SELL both open the underlying trade with the action preset, while UNDERLYING opens
    // it without passing an action.
    UnderlyingQuoteDetailsTradeButtonType.BUY -> viewModel.onTradeStocksWithAction(security, Action.BUY)
    UnderlyingQuoteDetailsTradeButtonType.SELL -> viewModel.onTradeStocksWithAction(security, Action.SELL)
}
