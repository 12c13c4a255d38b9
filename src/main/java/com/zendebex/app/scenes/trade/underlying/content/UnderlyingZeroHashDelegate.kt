/*
 * Supplies a trade notice text and three tap callbacks: review order, FAQ and trading notice.
 */
package com.zendebex.app.scenes.trade.underlying.content

import kotlin.Unit

interface UnderlyingZeroHashDelegate {
    val tradeNotice: String
    val onReviewOrderTapped: () -> Unit
    val onFAQTapped: () -> Unit
    val onTradingNoticeTapped: () -> Unit
}
