/*
 * Declares the service contract behind the order-chains screen. Filter inputs arrive through
 * method calls: a days-back selection and four include toggles. Changes, errors and row updates go
 * out through nullable callback properties. The contract also supplies the table configuration,
 * totals, account lookup and position selection.
 */
package com.zendebex.app.scenes.orderchains

import com.cylania.boule.BouleArray
import com.cylania.trade.model.Account
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Security
import com.cylania.tw.orderchain.OrderChainStatistics
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.orderchains.BaseChainRowEntry
import tasty.ui.orderchains.ChainsTotalsRow
import tasty.ui.orderchains.OrderChainsSummaryStatistics

interface OrderChainsAppService : BoulangerieDelegate, BoulangerieOnDelegate {
    var security: Security?
    var onError: ((String) -> Unit)?
    var onDaysBackChanged: ((String) -> Unit)?
    fun onDaysBackSelected(selectedDaysBack: String)
    /**
     * Each of the four include filters (open, closed, winners, losers) has a nullable change
     * callback here and a matching toggle method below. The callbacks may be left null.
     */
    var onIncludeOpenChanged: ((Boolean) -> Unit)?
    var onIncludeClosedChanged: ((Boolean) -> Unit)?
    var onIncludeWinnersChanged: ((Boolean) -> Unit)?
    var onIncludeLosersChanged: ((Boolean) -> Unit)?
    fun toggleIncludeOpen()
    fun toggleIncludeClosed()
    fun toggleIncludeWinners()
    fun toggleIncludeLosers()
    /**
     * Rows are typed as OrderChainStatistics for the table configuration. Row updates themselves
     * arrive later as BaseChainRowEntry values through onRowsChanged.
     */
    fun tableConfig(): BouleTableConfiguration<OrderChainStatistics>
    fun totalsRow(): ChainsTotalsRow
    fun totalsSummaryStatistics(): OrderChainsSummaryStatistics
    var onRowsChanged: ((BouleArray<BaseChainRowEntry>) -> Unit)?
    fun currentAccount(accountNumber: String): Account?
    fun selectPosition(positionEntry: PositionEntry)
    /**
     * Clearing is split into a method to call and a separately assignable onClearSelectedPositions
     * callback.
     */
    fun clearSelectedPositionsManager()
    var onClearSelectedPositions: (() -> Unit)?
}
