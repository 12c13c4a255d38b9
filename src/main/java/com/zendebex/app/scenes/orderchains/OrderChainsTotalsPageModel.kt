/*
 * Data holder for one page of totals column models, compared by content.
 */
package com.zendebex.app.scenes.orderchains

data class OrderChainsTotalsPageModel(val page: List<OrderChainsTotalsColumnModel>)
