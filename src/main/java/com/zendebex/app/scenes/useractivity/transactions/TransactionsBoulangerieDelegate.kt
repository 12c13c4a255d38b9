/*
 * Supplies the transactions screen with its data and state: a total row, fetching, paging, a
 * selection manager, a table view state and a column configuration. The last three match the types
 * that TransactionsAdapter's update methods accept.
 */
package com.zendebex.app.scenes.useractivity.transactions

import com.cylania.trade.model.Transaction
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.accounthistory.SelectedTransactionsManager

interface TransactionsBoulangerieDelegate : BoulangerieDelegate, BoulangerieOnDelegate {
    fun totalTransaction(): Transaction
    fun fetchTransactions()
    fun selectedTransactionsManager(): SelectedTransactionsManager
    fun loadNextPage()
    fun tableViewState(): MobileTableViewState
    fun tableConfiguration(): BouleTableConfiguration<Transaction>
}
