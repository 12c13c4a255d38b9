/*
 * Declares how order-chain totals are built: callers pass a factory that maps each statistics
 * column meta to a column model and get page models back, or null. statisticsStateFor gives one
 * column's numeric-direction state for a source.
 */
package com.zendebex.app.scenes.orderchains

import com.cylania.boule.Bouleable
import com.cylania.tw.orderchain.OrderChainStatistics
import com.zendebex.app.util.BouleState
import tasty.ui.boule.UiViewNumericDirectionAdapter
import tasty.ui.boule.table.BouleColumnMeta

interface OrderChainsTotalsDelegate {
    fun totalColumnModels(): List<OrderChainsTotalsPageModel>?

    fun createTotalsPageModels(
        createTotalsColumnModel: (BouleColumnMeta<OrderChainStatistics>) -> OrderChainsTotalsColumnModel
    ): List<OrderChainsTotalsPageModel>?

    fun statisticsStateFor(
        column: BouleColumnMeta<OrderChainStatistics>,
        source: Bouleable?
    ): BouleState<UiViewNumericDirectionAdapter, OrderChainStatistics>
}
