/*
 * Bundles the Boulangerie delegate and the trade content delegate so that one object supplies
 * both.
 */
package com.zendebex.app.scenes.trade.underlying.content

interface Delegates {
    val boulangerieDelegate: UnderlyingTradeContentBoulangerieDelegate
    val underlyingTradeContentDelegate: UnderlyingTradeContentDelegate
}
