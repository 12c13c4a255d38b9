/*
 * Relays watchlist table state to the screen through optional callbacks, and forwards trade,
 * remove and reorder requests to the managers as RequestState values. Each updater wraps a
 * debounced or scheduled run-loop job in a RunLoopUpdater. on() attaches the updaters to the
 * sources they observe and off() detaches them. The private configuration setter moves
 * tableConfigurationUpdater from the old configuration to the new one. tearDown passes every
 * updater to safeTearDown.
 */
package com.zendebex.app.scenes.watchlist.content

import com.cylania.boule.Bouleable
import com.cylania.filter.FilterCollection
import com.cylania.model.Watchlist
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Action
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.cylania.tw.net.AppTwSession
import com.cylania.ui.manager.NestedWatchlistsManager
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.Log
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.BouleTableConfigurationManager
import tasty.mobile.bouletable.MobileTableViewState
import tasty.mobile.util.WatchlistTabUtil
import tasty.runloop.RunLoop
import tasty.ui.WatchlistPreferences
import tasty.ui.WatchlistTableManager
import tasty.ui.WatchlistTableState
import tasty.ui.boule.table.BouleTableSortState
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager
import tasty.ui.position.UnderlyingPositionEntriesMapManager
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named

class WatchlistContentBoulangerieDelegateImpl @Inject constructor(
  @Named("WatchlistTableManager")
  private val watchlistTableManager: WatchlistTableManager,
  private val workingOrderManager: UnderlyingWorkingOrderStatusesManager,
  private val positionEntriesManager: UnderlyingPositionEntriesMapManager,
  private val nestedWatchListsManager: NestedWatchlistsManager,
  private val tableConfigurationManager: BouleTableConfigurationManager<Quote, WatchlistPreferences>,
  private val appTwSession: AppTwSession,
  private val orderEntryManager: OrderEntryManager,
  private val runLoop: RunLoop,
) : WatchlistContentBoulangerieDelegate {
  /**
   * Owned by this delegate and handed out by watchlistViewState(); currentPageUpdater observes its
   * currentPage property.
   */
  private val viewState: MobileTableViewState = MobileTableViewState()
  /**
   * Lazy, so the manager's tableState is read on first access and that same instance is reused
   * afterwards.
   */
  val tableState: WatchlistTableState by lazy {
    watchlistTableManager.tableState
  }

  override var onCurrentPageUpdated: ((Int) -> Unit)? = null
  override var onFilterDescriptionUpdated: ((String) -> Unit)? = null
  override var onGridQuotesChanged: ((List<Quote>) -> Unit)? = null
  override var onQuotesChanged: ((List<Quote>) -> Unit)? = null

  override var onTableConfigurationUpdated: ((BouleTableConfiguration<Quote>) -> Unit)? = null

  /**
   * The initializer writes the backing field directly without running the setter, so the first
   * configuration gets no subscription until tableConfigurationManagerUpdater reassigns it after
   * on().
   */
  private var configuration: BouleTableConfiguration<Quote>? = tableConfigurationManager.configuration
    private set(value) {
      // Detaches from the outgoing configuration first, so a replaced configuration can no longer
      // trigger the callback; assigning null only detaches.
      field?.let { tableConfigurationUpdater.off(it) }
      field = value
      // Schedules only when the new value is non-null, so each new configuration is pushed to
      // onTableConfigurationUpdated once right away.
      value?.let { tableConfigurationUpdater.on(it) }?.schedule()
    }

  private val sortedEntriesUpdater by lazy {
    // Debounced, so a burst of changes to filteredQuotes produces one callback carrying the list
    // as it stands when the job runs.
    RunLoopUpdater.wrap(runLoop.debounce(33) {
      onQuotesChanged?.invoke(watchlistTableManager.filteredQuotes)
    })
  }

  private val sortedGridEntriesUpdater by lazy {
    // Besides filteredQuotes, on() also ties this updater to every WatchlistTableState and
    // BouleTableSortState property, so the grid refreshes on selection and sort changes too.
    RunLoopUpdater.wrap(runLoop.debounce(33) {
      onGridQuotesChanged?.invoke(watchlistTableManager.filteredQuotes)
    })
  }

  private val tableConfigurationManagerUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      // Goes through the setter, which moves the config subscription and pushes the new
      // configuration.
      this.configuration = tableConfigurationManager.configuration
    })
  }

  private val tableConfigurationUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      // Nothing is sent while the configuration is null, for example after off().
      this.configuration?.let {
        onTableConfigurationUpdated?.invoke(it)
      }
    })
  }

  private val currentPageUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      onCurrentPageUpdated?.invoke(viewState.currentPage)
    })
  }

  private val currentAccountUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      // The positions watchlist belongs to the account, so swap it when the account changes
      if (tableState.selectedWatchlist?.name == "Positions") {
        // Becomes null if there is no current account. Any other selected watchlist is kept.
        tableState.selectedWatchlist = appTwSession.currentAccount?.positionWatchlist
      }

      this.configuration?.let {
        onTableConfigurationUpdated?.invoke(it)
      }
    })
  }

  private val filterDescriptionUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      // Recomputed when filteredQuotes or the filter descriptions change, so the button title
      // follows the active filters.
      val filterDescription = WatchlistTabUtil.getGridFilterSortButtonTitle(
        watchlistTableManager.filterCollection,
      )
      onFilterDescriptionUpdated?.invoke(filterDescription)
    })
  }

  /**
   * Returns false for a null security, and also when the manager throws, because runCatching turns
   * the failure into null.
   */
  override fun hasValidPosition(security: Security?): Boolean {
    return security?.let {
      runCatching {
        positionEntriesManager.getValidEntries(it).isNotEmpty()
      }
    }?.getOrNull() ?: false
  }

  /**
   * Same pattern as hasValidPosition: a null security or an exception from the lookup yields
   * false.
   */
  override fun hasWorkingOrder(security: Security?): Boolean {
    return security?.let {
      runCatching {
        workingOrderManager[it].isNotEmpty()
      }
    }?.getOrNull() ?: false
  }

  /**
   * Each detach sits in its own runCatching, so one failing source does not leave the remaining
   * updaters attached. Cancellations are logged with a fixed message and other errors with the
   * exception.
   */
  override fun off() {
    runCatching {
      sortedEntriesUpdater.off(watchlistTableManager.filteredQuotes)
    }.onFailure { e ->
      when (e) {
        is CancellationException -> Log.w("Cancellation exception caught")
        else                     -> Log.w(e)
      }
    }

    // The sources listed here must match those passed in on(), or subscriptions stay attached.
    runCatching {
      sortedGridEntriesUpdater.off(watchlistTableManager.filteredQuotes)
        .off(tableState, *WatchlistTableState.Property.values())
        .off(tableState, *BouleTableSortState.Property.values())
    }.onFailure { e ->
      when (e) {
        is CancellationException -> Log.w("Cancellation exception caught")
        else                     -> Log.w(e)
      }
    }

    runCatching {
      tableConfigurationManagerUpdater.off(tableConfigurationManager)
      // Assigning null through the setter also detaches tableConfigurationUpdater from the last
      // configuration.
      configuration = null
    }.onFailure { e ->
      when (e) {
        is CancellationException -> Log.w("Cancellation exception caught")
        else                     -> Log.w(e)
      }
    }

    runCatching {
      currentPageUpdater.off(viewState, MobileTableViewState.Property.currentPage)
    }.onFailure { e ->
      when (e) {
        is CancellationException -> Log.w("Cancellation exception caught")
        else                     -> Log.w(e)
      }
    }

    runCatching {
      currentAccountUpdater.off(appTwSession, TradeSession.Property.currentAccount)
    }.onFailure { e ->
      when (e) {
        is CancellationException -> Log.w("Cancellation exception caught")
        else                     -> Log.w(e)
      }
    }

    runCatching {
      // A failing Bouleable cast is caught here like any other failure.
      filterDescriptionUpdater.off(watchlistTableManager.filteredQuotes)
        .off(watchlistTableManager.filterCollection as Bouleable, FilterCollection.Property.filterStateDescriptions)
    }.onFailure { e ->
      when (e) {
        is CancellationException -> Log.w("Cancellation exception caught")
        else                     -> Log.w(e)
      }
    }
  }

  override fun on() {
    // Clearing first means a repeated on() does not register the same sources twice.
    off()

    // Not scheduled, so it runs only on an actual account change. The updaters below are scheduled
    // so the UI gets its initial values immediately.
    currentAccountUpdater.on(appTwSession, TradeSession.Property.currentAccount)
    tableConfigurationManagerUpdater.on(tableConfigurationManager).schedule()
    currentPageUpdater.on(viewState, MobileTableViewState.Property.currentPage).schedule()

    sortedEntriesUpdater.on(watchlistTableManager.filteredQuotes).schedule()
    sortedGridEntriesUpdater.on(watchlistTableManager.filteredQuotes)
      .on(tableState, *WatchlistTableState.Property.values())
      .on(tableState, *BouleTableSortState.Property.values())
      .schedule()
    filterDescriptionUpdater.on(watchlistTableManager.filteredQuotes)
      .on(watchlistTableManager.filterCollection as Bouleable, FilterCollection.Property.filterStateDescriptions)
      .schedule()
  }

  override fun onTradeWatchlistSymbol(security: Security, action: Action): RequestState {
    // The caller gets this request right away. It mirrors the order-entry request once that
    // completes, or an error at once when startStockOrder returns null.
    val orderRequest = RequestState()

    val orderEntrySymbolRequest = orderEntryManager.startStockOrder(security, action)
      ?.addCompleteListener { orderRequest.syncWithAnotherRequest(it) }

    if (orderEntrySymbolRequest == null)
      orderRequest.syncWithAnotherRequest(RequestState.error("Failed to start stock order"))

    return orderRequest
  }

  /**
   * Returns null when no watchlist is selected.
   */
  override fun removeSymbolFromSelectedWatchlist(security: Security): RequestState? =
    watchlistTableManager.selectedWatchlist?.let {
      nestedWatchListsManager.removeSecurityFromWatchlist(security, it)
    }

  /**
   * Both indices must lie in 0 until size. For a size of 5, moving 4 to 0 is forwarded, while a
   * toIndex of 5 returns an error. A null watchlist returns null.
   */
  override fun reorderSymbolInWatchlist(watchlist: Watchlist?, fromIndex: Int, toIndex: Int): RequestState? {
    val validSymbolIndices = watchlist?.let { watchlist ->
      fromIndex >= 0 && fromIndex < watchlist.size && toIndex >= 0 && toIndex < watchlist.size
    }

    return watchlist?.let {
      if (validSymbolIndices == true)
        nestedWatchListsManager.moveSecurityInWatchlistByIndex(it, fromIndex, toIndex)
      else
        RequestState.error(null)
    }
  }

  override fun tearDown() {
    // Covers all seven updaters, including tableConfigurationUpdater, which off() detaches only
    // indirectly through the configuration setter.
    safeTearDown(
      sortedEntriesUpdater, sortedGridEntriesUpdater,
      tableConfigurationManagerUpdater, tableConfigurationUpdater, currentPageUpdater,
      currentAccountUpdater, filterDescriptionUpdater
    )
  }

  /**
   * Returns the same instance on every call.
   */
  override fun watchlistViewState(): MobileTableViewState = viewState
}
