/*
 * Bundles the table, totals and app-service dependencies for order chains.
 */
package com.zendebex.app.scenes.orderchains

interface Delegates {
    val tableDelegate: OrderChainsTableDelegate
    val totalsDelegate: OrderChainsTotalsDelegate
    val orderChainsAppService: OrderChainsAppService
}
