/*
 * Connects a transaction manager, a trade session and a table view state to UI callbacks through
 * run-loop updaters. Each observed source has its own lazily created updater that reads the
 * current value and passes it to the matching callback. on() subscribes every updater to its
 * source, schedules a run for each so the callbacks receive current values, and then starts a
 * refresh. off() unsubscribes the same sources with the same keys, and tearDown() hands all six
 * updaters to safeTearDown. Assign the callback properties before calling on(), because each
 * updater calls whichever lambda is set at the moment it runs.
 */
package com.zendebex.app.scenes.useractivity.transactions

import com.cylania.boule.BouleArray
import com.cylania.boule.Key
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.TradeSession
import com.cylania.trade.model.Transaction
import com.cylania.trade.model.TransactionFilter
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.accounthistory.SelectedTransactionsManager
import tasty.ui.accounthistory.TransactionManager

class TransactionsBoulangerieDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext(),
    private val viewState: MobileTableViewState = MobileTableViewState()
) : TransactionsBoulangerieDelegate {

    /**
     * These lookups run once, at construction, and the fields keep the instances returned at that
     * time.
     */
    private val models: BoulangerieUserActivityModels = boulangerieContext.userActivityModels.get()
    private val tableConfiguration: BouleTableConfiguration<Transaction> = models.transactionTableConfiguration.get()
    private val transactionManager: TransactionManager = models.transactionManager.get()
    private val tradeSession: TradeSession = models.tradeSession.get()

    /**
     * The callbacks default to no-ops, so an updater that runs before the host assigns a callback
     * does nothing.
     */
    var onTransactionUpdated: ((BouleArray<Transaction>) -> Unit) = { }
    var onConfigurationUpdated: ((BouleTableConfiguration<Transaction>) -> Unit) = { }
    var onDescriptionUpdated: ((String) -> Unit) = { }
    var onCurrentPageUpdated: ((MobileTableViewState) -> Unit) = { }
    var onFilterUpdated: ((TransactionFilter) -> Unit) = { }

    /**
     * This is the only updater built with Debounce; the others use ScheduleOnce. It passes the
     * manager's transactions array as it stands when the updater runs.
     */
    private val transactionsUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.Debounce) {
            onTransactionUpdated(transactionManager.transactions)
        }
    }

    private val tableConfigurationUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            onConfigurationUpdated(tableConfiguration)
        }
    }
    private val descriptionUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            // If the totals description is null, the callback is skipped and the UI keeps the last
            // description it received.
            val description = transactionManager.totalsTransaction.description ?: return@updater
            onDescriptionUpdated(description)
        }
    }
    private val currentPageUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            onCurrentPageUpdated(viewState)
        }
    }
    /**
     * This updater calls no callback. It copies the session's current account into the filter
     * state. The inequality check means the account is written only when it differs, so an
     * unchanged account never sets the filter state again.
     */
    private val currentAccountUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            if (transactionManager.transactionFilterState.account != tradeSession.currentAccount) {
                transactionManager.transactionFilterState.account = tradeSession.currentAccount
            }
        }
    }
    private val transactionFilterUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            val filter = transactionManager.transactionFilterState.transactionFilter
            onFilterUpdated(filter)
        }
    }

    override fun fetchTransactions() = transactionManager.doRefresh()

    override fun loadNextPage() {
        transactionManager.loadNextPage()
    }

    override fun off() {
        // Each off() call matches the corresponding on() call target for target and key for key.
        descriptionUpdater.off(transactionManager.totalsTransaction, Transaction.Property.description)
        transactionFilterUpdater.off(transactionManager.transactionFilterState.transactionFilterProperty())
        currentPageUpdater.off(viewState, MobileTableViewState.Property.currentPage)
        tableConfigurationUpdater.off(tableConfiguration)
        // The empty Key array is spread so that this call has the same form as the matching on()
        // call.
        transactionsUpdater.off(transactionManager.transactions, *emptyArray<Key>())
        currentAccountUpdater.off(tradeSession, TradeSession.Property.currentAccount)
    }

    override fun on() {
        descriptionUpdater.on(transactionManager.totalsTransaction, Transaction.Property.description).schedule()
        transactionFilterUpdater.on(transactionManager.transactionFilterState.transactionFilterProperty()).schedule()
        currentPageUpdater.on(viewState, MobileTableViewState.Property.currentPage).schedule()
        tableConfigurationUpdater.on(tableConfiguration).schedule()
        transactionsUpdater.on(transactionManager.transactions, *emptyArray<Key>()).schedule()
        currentAccountUpdater.on(tradeSession, TradeSession.Property.currentAccount).schedule()

        // The refresh starts only after all six subscriptions are in place, so the observers see
        // the changes it makes to the objects they watch.
        fetchTransactions()
    }

    override fun selectedTransactionsManager(): SelectedTransactionsManager { return transactionManager.getSelectedTransactionsManager()}

    override fun tableConfiguration(): BouleTableConfiguration<Transaction> { return tableConfiguration }

    override fun tableViewState(): MobileTableViewState { return viewState }

    override fun tearDown() {
        // The same six updaters are passed here, but unlike off(), no sources or keys are named.
        safeTearDown(
            descriptionUpdater,
            transactionFilterUpdater,
            currentPageUpdater,
            tableConfigurationUpdater,
            transactionsUpdater,
            currentAccountUpdater
        )
    }

    override fun totalTransaction(): Transaction { return transactionManager.totalsTransaction }
}
