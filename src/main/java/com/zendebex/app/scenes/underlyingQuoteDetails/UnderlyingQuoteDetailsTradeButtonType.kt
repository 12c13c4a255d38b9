/*
 * Enumerates five trade button kinds; nothing here attaches behavior to them.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

enum class UnderlyingQuoteDetailsTradeButtonType {
    OPTIONS, UNDERLYING, STRATEGY, BUY, SELL
}
