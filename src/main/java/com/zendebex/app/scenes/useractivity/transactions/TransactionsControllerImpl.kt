/*
 * Connects a transaction history view to a transactions delegate through lifecycle callbacks.
 * onStart installs the list adapter, the endless scroll listener, the expand handler and the
 * delegate's callbacks, which push transactions, table configuration, row description, filter
 * state and the current page into the view. onResume turns on the delegate and the
 * selected-transactions updater, syncs the table width and tracks the screen. onPause turns them
 * off and onDestroy tears them down. onStart and onResume cast the owner to
 * HistoryTransactionsView, so the owner must implement it.
 */
package com.zendebex.app.scenes.useractivity.transactions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Transaction
import com.cylania.trade.util.TransactionFilterUtil
import com.cylania.tw.model.TwBrokerOfRecord
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.listener.EndlessRecyclerViewScrollListener
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tasty.analytics.AnalyticsManager
import tasty.mobile.RootViewIdentifier
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.runloop.RunLoop

class TransactionsControllerImpl @Inject constructor(
    private val runLoop: RunLoop,
    private val analyticsManager: AnalyticsManager,
    private val configurationManager: PlatformConfigurationManager,
) : TransactionsController {
    /**
     * Assigned in onStart. Until then it is null, and the updater task reports nothing.
     */
    private var onDisplayZHCustodyUpdated: ((Boolean) -> Unit)? = null
    private val delegate: TransactionsBoulangerieDelegate = TransactionsBoulangerieDelegateImpl()
    private val adapter: TransactionsAdapter = TransactionsAdapter()
    private var currentPageJob: Job? = null
    private var scrollListenerView: HistoryTransactionsView? = null

    /**
     * Created on first access, which is normally in onResume. The task reports true when any
     * selected transaction has a crypto asset type. For example, one crypto transaction among
     * three selected gives true.
     */
    private val selectedTransactionsUpdater: RunLoopUpdater by lazy {
        runLoop.scheduleOnce(task = {
            val transactions = delegate.selectedTransactionsManager().selectedTransactions
            onDisplayZHCustodyUpdated?.invoke(transactions.any { it.assetType.isCrypto })
        })
    }

    private fun HistoryTransactionsView.handleExpandViewClick() {
        // The view and guideline updates happen at once, while the column width sync below waits
        // for the resize.
        updateView()
        adapter.updateItemGuildLine(viewIsExpanded())

        // Detect if the resize of the column totals and headers is completed before updating the width of the columns
        (this as? LifecycleOwner)?.lifecycleScope?.launch {
            (this@handleExpandViewClick as LifecycleOwner).repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle reruns this block each time the owner re-enters STARTED, so
                // the width is synced again after every restart, always after the same 350 ms
                // wait.
                delay(350)
                headerRecyclerView()?.apply {
                    // Uses the header list's current width. A width of 0 from a list that is not
                    // laid out is ignored by setConfigurationTableWidth.
                    setConfigurationTableWidth(width, delegate.tableConfiguration())
                }
            }
        }
    }

    private val isIG: Boolean
        get() = (configurationManager.brokerOfRecord as? TwBrokerOfRecord)?.isIg == true

    /**
     * Writes only a positive width that differs from the stored one. A width of 0 leaves
     * tableWidth unchanged, and 1080 against a stored 1080.0 skips the assignment.
     */
    private fun setConfigurationTableWidth(width: Int, configuration: BouleTableConfiguration<Transaction>) {
        if (width > 0 && configuration.tableWidth != width.toDouble()) {
            configuration.tableWidth = width.toDouble()
        }
    }

    private fun HistoryTransactionsView.setupEndlessScrollListener() {
        // The identity check stops a repeated onStart with the same view from adding a second
        // listener, which would call loadNextPage twice for each scroll threshold.
        if (scrollListenerView === this) return
        scrollListenerView = this
        val recyclerViewLayoutManager = recyclerViewLayoutManager()
        addRecyclerViewOnScrollListener(object : EndlessRecyclerViewScrollListener(recyclerViewLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The page and count arguments are ignored, because the delegate decides which
                // page comes next.
                delegate.loadNextPage()
            }
        })
    }

    private fun HistoryTransactionsView.setupHeadersRecyclerView(
        columnPages: BouleArray<BouleTableColumnPage<Transaction>>,
        tableConfiguration: BouleTableConfiguration<Transaction>,
    ) {
        // Rebuilt on every configuration update. Headers use the secondary colour and extra-small
        // text, while totals use the primary colour and small text.
        val headerAdapter = BouleTableHeaderRecyclerAdapter(
            columnPages,
            colorFor(R.color.color_text_icon_general_secondary),
            R.dimen.text_size_extra_small
        )

        setNumberOfPages(tableConfiguration.numberOfPages())
        headerRecyclerView()?.apply {
            // Receives the same tableViewState object that the main adapter gets in onStart.
            viewState = delegate.tableViewState()
            adapter = headerAdapter
        }
    }

    private fun HistoryTransactionsView.setupTotalsRecyclerView(
        columnPages: BouleArray<BouleTableColumnPage<Transaction>>,
    ) {
        val totalsAdapter = BouleTableRecyclerAdapter(
            columnPages,
            colorFor(R.color.color_text_icon_general_primary),
            R.dimen.text_size_small
        ).apply {
            // Qualified so that delegate refers to the controller's property inside the adapter's
            // apply block.
            dataSource = this@TransactionsControllerImpl.delegate.totalTransaction()
        }

        totalRecyclerView()?.apply {
            viewState = delegate.tableViewState()
            adapter = totalsAdapter
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Reading the lazy property here creates the updater even if onResume never ran.
        selectedTransactionsUpdater.tearDown()
        delegate.tearDown()
        // Drops the reference to the destroyed view, so a later onStart registers its scroll
        // listener again.
        scrollListenerView = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops in the reverse order of onResume: first the updater, then the delegate.
        selectedTransactionsUpdater.off(delegate.selectedTransactionsManager().selectedTransactions)
        delegate.off()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val view = (owner as HistoryTransactionsView)

        delegate.on()
        // If the totals list has not been laid out yet, its width is 0 and the configuration keeps
        // its width.
        view.totalRecyclerView()?.width?.let { setConfigurationTableWidth(it, delegate.tableConfiguration()) }
        selectedTransactionsUpdater.on(delegate.selectedTransactionsManager().selectedTransactions)
        analyticsManager.trackScreen(RootViewIdentifier.ACTIVITY_TRANSACTIONS.identifier)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val view = (owner as HistoryTransactionsView)

        // The adapter outlives the view, so each onStart hands it the delegate's current view
        // state and selection manager again.
        view.setAdapter(adapter)
        adapter.updateTableViewState(delegate.tableViewState())
        adapter.updateSelectedTransactionManager(delegate.selectedTransactionsManager())

        view.setupEndlessScrollListener()
        view.addExpandViewClickListener { view.handleExpandViewClick() }
        // Replaced on every onStart, so the updater task always targets the latest view.
        onDisplayZHCustodyUpdated = { view.updateZHCustodyVisibility(it) }
        // The filter panel closes when a result arrives under this key, and the result's arguments
        // are ignored.
        view.setResultListener("CloseHistoryTransactionFilterPanel") { _, _ ->
            view.toggleFilter(false)
        }
        (delegate as? TransactionsBoulangerieDelegateImpl)?.apply {
            // An empty list shows the empty view and also clears the adapter.
            onTransactionUpdated = { list ->
                view.toggleTransactionsEmptyView(list.isEmpty())
                adapter.updateTransactions(list)
            }
            // A configuration without column pages is skipped entirely, including the adapter
            // update.
            onConfigurationUpdated = { configuration ->
                configuration.columnPages?.let {
                    view.setupHeadersRecyclerView(it, configuration)
                    view.setupTotalsRecyclerView(it)
                    adapter.updateTableConfiguration(configuration)
                }
            }
            onDescriptionUpdated = { description ->
                view.updateNumberOfRowsTitle(description)
            }
            // The view is shown only when isIG is true and the filter is in the not-supported set.
            // Otherwise it is hidden.
            onFilterUpdated = { transactionFilter ->
                view.toggleGoToIgView(
                    isIG && TransactionFilterUtil.NOT_SUPPORTED_FOR_TASTY_AT_IG.contains(transactionFilter)
                )
            }
            // Each update replaces the previous coroutine with a new one that repeats every time the
            // owner re-enters STARTED, so only the latest page is set, after a 100 ms wait.
            onCurrentPageUpdated = { state ->
                currentPageJob?.cancel()
                currentPageJob = owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        delay(100)
                        view.setCurrentPage(state.currentPage)
                    }
                }
            }
        }
    }
}
