package com.zendebex.app.scenes.watchlist.content

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.model.SortDirection
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Action
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.trade.underlyingIsTradable
import com.zendebex.app.scenes.watchlist.WatchlistCoordinator
import com.zendebex.app.scenes.watchlist.util.FragmentResultWatchlistBundleValues
import com.zendebex.app.scenes.watchlist.util.FragmentResultWatchlistBundleValues.WatchlistViewModeEdit
import com.zendebex.app.scenes.watchlist.util.FragmentResultWatchlistBundleValues.WatchlistViewModeGrid
import com.zendebex.app.scenes.watchlist.util.FragmentResultWatchlistBundleValues.WatchlistViewModeList
import com.zendebex.app.util.isLandscape
import com.zendebex.app.util.isPortrait
import com.zendebex.app.util.isTablet
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.alerts.AlertsUtil
import javax.inject.Inject
import javax.inject.Named
import tasty.mobile.WatchlistDisplayMode
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.BouleTableConfigurationManager
import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.mobile.util.WatchlistTabUtil
import tasty.runloop.RunLoop
import tasty.ui.WatchlistPreferences
import tasty.ui.WatchlistTableManager
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnMetaFactory
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.boule.table.FixedWatchlistColumnType

class WatchlistContentControllerImpl @Inject constructor(
    override val coordinator: WatchlistCoordinator,
    private val adapters: WatchlistContentAdapter,
    private val cache: WatchlistLocalCache,
    @Named(
        "WatchlistTableManager"
    ) val watchlistTableManager: WatchlistTableManager,
    private val tradeViewTransitionHelper: TradeViewTransitionHelper,
    private val tableConfigurationManager: BouleTableConfigurationManager<Quote, WatchlistPreferences>,
    private val tradeSession: TradeSession,
    private val columnFactory: BouleColumnMetaFactory,
    private val delegate: WatchlistContentBoulangerieDelegate,
    private val runLoop: RunLoop
) : WatchlistContentController,
    RoutableViewModel<WatchlistCoordinator.Route>() {
    /**
     * Backing `TableState` managed by the `WatchlistTableManager`.
     */
    private val tableState by lazy { watchlistTableManager.getTableState() }

    /**
     * The most recently set view mode.
     */
    private var viewMode = WatchlistViewModeList

    private val currentViewMode: FragmentResultWatchlistBundleValues
        get() {
            // The view mode comes from the cache, not from the viewMode field, so it survives the
            // controller being recreated. Edit mode exists only as a sub-state of list mode.
            return when (cache.displayMode()) {
                WatchlistDisplayMode.WATCHLIST_GRID_MODE -> WatchlistViewModeGrid
                WatchlistDisplayMode.WATCHLIST_LIST_MODE -> if (cache.isEditMode) WatchlistViewModeEdit else WatchlistViewModeList
            }
        }

    override fun viewMode(): FragmentResultWatchlistBundleValues = currentViewMode

    /**
     * Updater that reports sort direction and selected column changes of the table state.
     */
    private val sortDirectionUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // updated is true only when the selected column is the one used for the filter
            // description.
            val updated = tableState.getSelectedColumn() == WatchlistTabUtil.getFilterDescriptionColumnType(watchlistTableManager)
            onSortDirectionUpdated?.invoke(
                tableState.getSortDirection(),
                updated
            )
        })
    }

    /**
     * Callback for when a sort direction is updated in `TableState`.
     */
    var onSortDirectionUpdated: ((SortDirection, updated: Boolean) -> Unit)? = null

    /**
     * Column headers adapter for the multi-column view.
     */
    private lateinit var columnHeadersAdapter: BouleTableHeaderRecyclerAdapter<Quote>

    /**
     * Drag helper currently attached to the content list, if any.
     */
    private var dragHelper: ItemTouchHelper? = null

    /**
     * Method that is called when a component's view lifecycle changes to RESUMED.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val view = owner as? WatchlistContentView

        // Turn on observers
        delegate.on()
        // The updater listens to both sort direction and selected column, and schedule() fires it
        // once so the callback reflects the current state on resume.
        sortDirectionUpdater
            .on(tableState.sortDirectionProperty())
            .on(tableState.selectedColumnProperty())
            .schedule()

        // Switch content adapter
        view?.setContentAdapter(
            if (viewMode() == WatchlistViewModeGrid) adapters.gridAdapter() else adapters.tableAdapter()
        )
        // Restoring edit mode also tells the header to show its edit state, since the header lives
        // outside this view.
        if (viewMode() == WatchlistViewModeEdit) {
            view?.setResult("ToggleWatchlistHeader", "EditModeOn" to true)
        }
        view?.headersRecyclerView()?.let {
            tableConfigurationManager.getConfiguration()?.let { configuration ->
                setConfigurationTableWidth(it, configuration)
            }
        }

        // Schedule an update on the table manager's sort manager
        watchlistTableManager.getSortManager().scheduleUpdate()
    }

    /**
     * Method that is called when a component's view begins starting.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // onStart assumes the owner is a WatchlistContentView; any other owner throws
        // ClassCastException here. onResume uses a safe cast instead.
        val view = owner as WatchlistContentView

        setupColumnConfigListener(view)
        setupAdaptersListeners()
        setupSymbolHeader(view)
        listenForViewModeChanges(view)
        // Listeners are registered before the view mode is restored, so results sent during the
        // restore are already handled.
        restoreViewMode(view)
        setupWatchlistDragAndDrop(view)

        // Propagate Boulangerie delegate view side effects
        adapters.tableAdapter().viewState = delegate.watchlistViewState()
        adapters.gridAdapter().gridState = tableState
        delegate.onTableConfigurationUpdated = { configuration ->
            updateForTableConfiguration(view, configuration)
        }
        delegate.onCurrentPageUpdated = { currentPage ->
            view.setCurrentPage(currentPage)
            view.setResult("UpdateCurrentPage", "CurrentPage" to currentPage)
        }
        delegate.onFilterDescriptionUpdated = { filterDescription ->
            handleFilterDescriptionUpdate(view, filterDescription)
        }
        delegate.onQuotesChanged = { quotes -> handleQuotesChange(view, quotes) }
        delegate.onGridQuotesChanged = { quotes ->
            adapters.gridAdapter().update(quotes, tradeSession)
            adapters.gridAdapter()
        }

        // Propagate view state changes
        updateFilterDescription(view)
    }

    /**
     * Method that is called when a component's view lifecycle changes to PAUSED.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Observers are switched off in onPause, matching the on() calls in onResume, so no
        // updates reach a view that is not in the foreground.
        delegate.off()
        sortDirectionUpdater
            .off(tableState.sortDirectionProperty())
            .off(tableState.selectedColumnProperty())
    }

    /**
     * Method that sets up the adapter listeners
     */
    private fun setupAdaptersListeners() {
        // Set up adapter listeners
        adapters.tableAdapter().apply {
            shouldAllowSymbolSelection = {
                currentViewMode != WatchlistViewModeEdit
            }
            onColumnItemClicked = { security, columnType ->
                val action = actionForColumnItemClick(
                    columnType,
                    security
                )
                action?.let {
                    tradeSecurity(it, security)
                }
            }
            hasValidPositionForSecurity = { security -> delegate.hasValidPosition(security) }
            hasWorkingOrderForSecurity = { security -> delegate.hasWorkingOrder(security) }
        }
        adapters.gridAdapter().onTileClicked = { security -> showQuoteDetails(security) }
    }

    /**
     * Method that determines the action If any for a BouleTableView column item click.
     *
     * @param columnType    - The `BouleColumnType` that was clicked
     * @param security      - The security associated with the clicked view
     * @return an optional `Action` or `null` if none should be selected.
     */
    private fun actionForColumnItemClick(columnType: BouleColumnType<Quote>, security: Security): Action? {
        // BID opens a sell and ASK opens a buy. SYMBOL opens quote details as a side effect and
        // returns null, so no trade is started; it is ignored while editing.
        return when (columnType.name()) {
            "BID" -> Action.SELL_TO_OPEN
            "ASK" -> Action.BUY_TO_OPEN
            "SYMBOL" -> if (!adapters.tableAdapter().isEditMode && (currentViewMode != WatchlistViewModeEdit)) {
                    showQuoteDetails(security)
                null
            } else null
            else -> null
        }
    }

    /**
     * Method that updates the layout with a given `BouleTableConfiguration`.
     *
     * @param configuration - The column configuration to display in the table.
     */
    private fun updateForTableConfiguration(view: WatchlistContentView?, configuration: BouleTableConfiguration<Quote>) {
        configuration.getColumnPages()?.let {
            setupColumnHeadersAdapter(view, it)
            view?.setNumberOfPages(configuration.numberOfPages())
            view?.setResult("UpdatePageCount", "PageNumber" to configuration.numberOfPages())
            view?.headersRecyclerView()?.let {
                setConfigurationTableWidth(it, configuration)
                it.setAdapter(columnHeadersAdapter)
                it.viewState = delegate.watchlistViewState()
            }
            adapters.tableAdapter().setColumnPages(it)
        }
    }

    /**
     * Method that sets the configuration table width to be the actual table width
     */
    private fun setConfigurationTableWidth(recyclerView: BouleTableRecyclerView, config: BouleTableConfiguration<Quote>) {
        val tableWidth = recyclerView.measuredWidth
        // measuredWidth is 0 before the first layout pass. Skipping that case keeps the
        // configuration from being set to zero width.
        if (tableWidth > 0) {
            val tableWidthInt = tableWidth
            // The width is written only when it changes, which avoids firing a configuration
            // update on every pass.
            if (config.getTableWidth().toInt() != tableWidthInt) {
                config.setTableWidth(tableWidthInt.toDouble())
            }
        }
    }

    /**
     * Method that handles an updated filter description.
     *
     * @param view              - The fragment view.
     * @param filterDescription - The `String` description of the current filter.
     */
    private fun handleFilterDescriptionUpdate(view: WatchlistContentView?, filterDescription: String) {
        view?.setFilterDescription(filterDescription)
        if (view?.notableTitleHeaderView() != null) {
            updateFilterDescription(view)
        }
    }

    /**
     * Method that handles an updated quotes variable.
     *
     * @param view              - The fragment view.
     * @param quotes            - The list of quotes to update in the adapter.
     */
    private fun handleQuotesChange(view: WatchlistContentView?, quotes: List<Quote>) {
        // Editing a watchlist should not be possible when it is read only.
        val editMode = currentViewMode == WatchlistViewModeEdit && tableState.getSelectedWatchlist()?.isReadOnly() == false
        adapters.tableAdapter().isEditMode = editMode

        if (editMode) {
            setEditModeSymbolDeleteCallback()
        }
        // The edit header is updated whenever the cached mode is Edit, even if editing is blocked.
        // The two flags are opposites, so exactly one header variant is shown.
        if (currentViewMode == WatchlistViewModeEdit) {
            // Show drag handles if the watchlist is not readonly
            view?.showEditHeader(!editMode, editMode)
        }

        adapters.tableAdapter().update(quotes, tableState.getSelectedWatchlist()?.name)

        // Every quote change also reapplies the table configuration, so page count and header
        // width follow the new data.
        tableConfigurationManager.getConfiguration()?.let {
            updateForTableConfiguration(view, it)
        }
    }

    /**
     * Method that listens to fragment results concerning changes in the
     * view mode (grid / list) or the edit mode.
     *
     * @param view  - The page fragment view.
     */
    private fun listenForViewModeChanges(view: WatchlistContentView?) {
        // Unknown mode strings, including the "" default, are ignored.
        view?.setResultListener("WatchlistViewModeChanged") { _, bundle ->
            when (bundle.getString("WatchlistViewMode", "")) {
                "WatchlistViewModeList" -> switchToList(view)
                "WatchlistViewModeGrid" -> switchToGrid(view)
            }
        }
        view?.setResultListener("EditWatchlistMode") { _, bundle ->
            val editMode = bundle.getBoolean("EditModeOn")
            if (editMode) {
                setViewMode(WatchlistViewModeEdit)
                enableEditMode(view)
            } else {
                disableEditMode(view)
                switchToList(view)
            }
        }
    }

    /**
     * Method that restores the viewMode UI of the watchlist when the page was reopened.
     */
    private fun restoreViewMode(view: WatchlistContentView?) {
        when (currentViewMode) {
            WatchlistViewModeList -> {
                switchToList(view)
            }
            WatchlistViewModeGrid -> {
                view?.setResult("WatchlistViewModeRestored", "WatchlistViewMode" to "WatchlistViewModeGrid")
                switchToGrid(view)
            }
            // In edit mode the layout manager is set inside enableEditMode, and only when a
            // watchlist is selected.
            WatchlistViewModeEdit -> {
                enableEditMode(view)
                view?.setResult("ToggleWatchlistHeader", "EditModeOn" to true)
            }
            else -> return
        }
    }

    /**
     * Method that enables the edit mode and shows the edit icons
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun enableEditMode(view: WatchlistContentView?) {
        view?.toggleDivider(false)
        view?.toggleFirstRow(false)
        view?.setResult("TogglePageIndicator", "Show" to false)
        view?.toggleHeader(false)
        view?.toggleGridFilter(false)
        // With no selected watchlist, only the surrounding views are hidden; the edit header and
        // adapter edit flag are left as they were.
        tableState.getSelectedWatchlist()?.let {
            view?.showEditHeader(it.isReadOnly(), !it.isReadOnly())
            view?.setLinearLayoutManager()
            adapters.tableAdapter().isEditMode = !it.isReadOnly()
            // Only editable watchlists need a full rebind to show delete icons, and only they get
            // the delete callback.
            if (!it.isReadOnly()) {
                adapters.tableAdapter().notifyDataSetChanged()
                setEditModeSymbolDeleteCallback()
            }
        }
    }

    /**
     * Method that disables the edit mode and hides the edit icons and restores all the other views
     */
    private fun disableEditMode(view: WatchlistContentView?) {
        view?.toggleDivider(true)
        view?.toggleFirstRow(true)
        view?.setResult("TogglePageIndicator", "Show" to true)
        view?.toggleHeader(true)
        view?.toggleGridFilter(true)
        view?.showEditHeader(false, false)
        adapters.tableAdapter().isEditMode = false
    }

    /**
     * Method that sets the delete icon callback
     */
    private fun setEditModeSymbolDeleteCallback() {
        adapters.tableAdapter().onDeleteSymbol = { security ->
            delegate.removeSymbolFromSelectedWatchlist(security)
        }
    }

    /**
     * Method that switches the UI to show the Watchlist in grid view mode.
     */
    private fun switchToGrid(view: WatchlistContentView?) {
        // Grid mode sets the layout manager before swapping in the adapter, then pushes the
        // current filtered quotes, because the grid adapter may hold stale data.
        val spanCount = calculateSpanCount(view)
        view?.setGridLayoutManager(spanCount)
        view?.setContentAdapter(adapters.gridAdapter())
        adapters.gridAdapter().update(watchlistTableManager.getFilteredQuotes(), tradeSession)
        setViewMode(WatchlistViewModeGrid)
        view?.toggleTableViews(true)
        view?.setResult("TogglePageIndicator", "Show" to false)
        view?.toggleGridFilter(true)
        // setViewMode already saved grid mode; this call writes the same value again.
        cache.saveDisplayMode(WatchlistDisplayMode.WATCHLIST_GRID_MODE)
    }

   /**
    * Method that determines the span count for the grid layout
    */
    private fun calculateSpanCount(view: WatchlistContentView?): Int {
        // The default of 3 is used when there is no view or context. The columns are 3 for a
        // portrait phone, 6 for a landscape phone, 7 for a portrait tablet and 9 for a landscape
        // tablet.
        var spanCount = 3
        view?.context()
            ?.let { context ->
                val isPortraitPhone = context.isPortrait() && !isTablet(context)
                val isLandscapePhone = context.isLandscape() && !isTablet(context)
                val isLandscapeTablet = context.isLandscape() && isTablet(context)
                val isPortraitTablet = context.isPortrait() && isTablet(context)
                when {
                    isPortraitPhone -> spanCount = 3
                    isLandscapePhone -> spanCount = 6
                    isLandscapeTablet -> spanCount = 9
                    isPortraitTablet -> spanCount = 7
                }
            }

        return spanCount
    }

    /**
     * Method that switches the UI to show the Watchlist in list view mode.
     */
    private fun switchToList(view: WatchlistContentView?) {
        view?.setLinearLayoutManager()
        view?.setContentAdapter(adapters.tableAdapter())
        adapters.tableAdapter().update(watchlistTableManager.getFilteredQuotes(), tableState.getSelectedWatchlist()?.name)
        setViewMode(WatchlistViewModeList)
        view?.toggleTableViews(false)
        view?.setResult("TogglePageIndicator", "Show" to true)
        view?.toggleGridFilter(false)
        cache.saveDisplayMode(WatchlistDisplayMode.WATCHLIST_LIST_MODE)
    }

    /**
     * Method that sets up the the reorder view adapter for drag and drop support.
     */
    private fun setupWatchlistDragAndDrop(view: WatchlistContentView) {
        val itemTouchHelper = ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
            ) {
            // Indices of the start and last destination of an item being reordered.
            private var fromPosition: Int = -1
            private var toPosition: Int = -1

            /**
             * Method that resets the helper to neutral.
             */
            private fun resetSortPositionsTrackers() {
                fromPosition = -1
                toPosition = -1
            }

            // Long-press dragging is only allowed in edit mode on a selected watchlist that is not
            // read-only. Otherwise rows cannot be dragged at all.
            override fun isLongPressDragEnabled(): Boolean {
                if (currentViewMode == WatchlistViewModeEdit) {
                    val watchlist = tableState.getSelectedWatchlist()
                    if (watchlist != null && !watchlist.isReadOnly()) {
                        return true
                    }
                }

                return false
            }

            /**
             * Method that reorders the adapter items in a position switch.
             */
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // A manual move breaks any column sort order, so the sort column is cleared. It is
                // cleared only if one is set, to avoid firing a needless property change.
                tableState.getSelectedColumn()?.let {
                    // User should no longer sort after an item has moved.
                    tableState.setSelectedColumn(null)
                }
                // onMove fires for every slot the item passes, so only the first call records the
                // source index. For example, dragging row 1 over rows 2 and 3 gives from = 1 and
                // to = 3.
                if (fromPosition == -1) {
                    // Only cache the original position of the first item moved.
                    fromPosition = viewHolder.absoluteAdapterPosition
                }
                toPosition = target.absoluteAdapterPosition
                recyclerView.adapter?.notifyItemMoved(
                    viewHolder.absoluteAdapterPosition,
                    target.absoluteAdapterPosition
                )
                return true
            }

            /**
             * Methof that is called when the long presssed drag of an item becomes selected.
             */
            override fun onSelectedChanged(
                viewHolder: RecyclerView.ViewHolder?,
                actionState: Int
            ) {
                super.onSelectedChanged(viewHolder, actionState)

                // A drag counts as a reorder only if onMove ran at least once and the item ended
                // somewhere other than where it began. Dragging 2 to 4 and back to 2 leaves from
                // == to, so nothing is sent.
                val itemsAreReordered = fromPosition != -1 &&
                        toPosition != -1 &&
                        fromPosition != toPosition

                // ACTION_STATE_IDLE means the drag was released. The reorder is reported once per
                // drag, using the first source index and the last target index, not once per
                // intermediate move.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && itemsAreReordered) {
                    delegate.reorderSymbolInWatchlist(
                        tableState.getSelectedWatchlist(),
                        fromPosition,
                        toPosition
                    )?.addCompleteListener { dataState ->
                        if (dataState.isError()) {
                            val localizedErrorKey = dataState.errorMessage
                            // A server-provided error key takes priority; the generic reorder
                            // message is used only when the data state has none.
                            AlertsUtil.presentError(
                                "", localizedErrorKey ?: stringResourceForId(
                                    id = R.string.watchlist_reorder_error
                                )
                            )
                        } else {
                            // On success the table is refreshed from the manager's filtered
                            // quotes, so the rows match the stored order rather than only the
                            // visual moves.
                            adapters.tableAdapter().updateForSort(
                                watchlistTableManager.getFilteredQuotes()
                            )
                        }
                    }
                }

                // Whether or not the reorder was successful, reset the tracker values.
                resetSortPositionsTrackers()
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })

        dragHelper?.attachToRecyclerView(null)
        itemTouchHelper.attachToRecyclerView(view.contentRecyclerView())
        dragHelper = itemTouchHelper
    }

    /**
     * Method that presents the quote details screen for a given security.
     *
     * @param security -  The security whose details are pursued.
     */
    private fun showQuoteDetails(security: Security) {
        trigger(WatchlistCoordinator.Route.QuoteDetails(security))
    }

    /**
     * Method that sets up the listener that shows the column configuration screen.
     */
    private fun setupColumnConfigListener(view: WatchlistContentView) {
        // The column configuration listener is attached only when the view has an activity.
        view.activity()?.let {
            view.setColumnConfigListener {
                trigger(WatchlistCoordinator.Route.ColumnConfiguration)
            }
        }
    }

    /**
     * Method that opens the trade screen for a given security and action.
     *
     * @param action    - The action to set for the trade.
     * @param security  - The security whose symbol should be traded.
     */
    private fun tradeSecurity(action: Action, security: Security) {
        // Returns early for securities whose underlying cannot be traded, so no trade route is
        // triggered.
        if (!underlyingIsTradable(security)) return
        val tradeTransitionContext = tradeViewTransitionHelper.tradeUnderlying(
            security,
            false,
            action,
        )
        trigger(WatchlistCoordinator.Route.Trade(tradeTransitionContext))
    }

    /**
     * Method that updates the filter description bubble in the notable title header.
     */
    private fun updateFilterDescription(view: WatchlistContentView?) {
        if (view == null || view.notableTitleHeaderView() == null) {
            return
        }
        // Returns early when the view is gone or has no header view, so the header click wiring
        // below only runs while that header exists.
        view.notableTitleHeaderView()?.let { headerView ->
            val filterDescriptionColumnType = WatchlistTabUtil.getFilterDescriptionColumnType(watchlistTableManager)
            filterDescriptionColumnType?.let { columnType ->
                headerView.setOnClickListener {
                    tableState.onSelectedColumn(columnType)
                }
                headerView.setClickable(true)
                columnType
            } ?: run {
                headerView.setClickable(false)
            }
        }
    }

    /**
     * Method that sets up the column headers adapter.
     *
     * @param columnPages - The `Array` of column pages to intialize the adapter with.
     */
    private fun setupColumnHeadersAdapter(view: WatchlistContentView?, columnPages: BouleArray<BouleTableColumnPage<Quote>>) {
        // The headers adapter is rebuilt only while the fragment is RESUMED; in any other state
        // columnHeadersAdapter keeps its previous instance. If no resumed update has ever assigned
        // it, line 245 would read an uninitialized lateinit property.
        if (view?.fragmentState() != Lifecycle.State.RESUMED || view == null) {
            return
        }

        columnHeadersAdapter =
            BouleTableHeaderRecyclerAdapter(
                columnPages, view.colorFor(R.color.color_text_icon_general_secondary),
                R.dimen.text_size_normal, view.colorFor(R.color.color_text_icon_general_primary)
            ).apply {
                sortState = tableState
                delegate = object : BouleTableRecyclerAdapter.Delegate<Quote> {
                    override fun onClick(item: BouleColumnMeta<Quote>, rowIndex: Int) {
                        onColumnHeaderClick(view)
                    }
                }
            }
    }

    /**
     * Method that should be triggered when a column header in the table view is clicked.
     */
    private fun onColumnHeaderClick(view: WatchlistContentView?) {
        view?.symbolHeaderView()?.let {
            updateSymbolColumn(it)
        }
    }

    /**
     * Method that sets up the symbol header, which selects the symbol column for sorting when clicked.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupSymbolHeader(view: WatchlistContentView?) {
        view?.headersRecyclerView()?.let { recyclerView ->
            view.symbolHeaderView()?.apply {
                val symbolColumn = columnFactory.create(FixedWatchlistColumnType.SYMBOL)
                bind(symbolColumn)
                alignToStart()
                // The symbol header is styled once at setup, then restyled after each click, so it
                // shows the sort arrow and color for the current selection.
                updateSymbolColumn(this)
                setOnClickListener {
                    tableState.onSelectedColumn(symbolColumn)
                    updateSymbolColumn(this)
                    // The other column headers are fully rebound after a symbol-header click so
                    // they drop their own sort indicators.
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Method that updates the symbol header column with the current sort status and colors.
     *
     * @param columnMeta - Optional column meta, defaults to the symbol column.
     */
    private fun updateSymbolColumn(
        symbolHeaderView: BouleTableHeaderRowItemView<Quote>,
        columnMeta: BouleColumnMeta<Quote> = columnFactory.create(FixedWatchlistColumnType.SYMBOL)
    ) {
        val selectedColumn = tableState.getSelectedColumn()

        // The sort arrow shows only when the symbol column is the selected one. Otherwise null
        // hides it.
        symbolHeaderView.setSortDirection(
            if (selectedColumn == columnMeta.getColumnType()) {
                tableState.getSortDirection()
            } else {
                null
            }
        )

        // The selected column uses the primary text color and every other column uses the
        // secondary one.
        if (selectedColumn == columnMeta.getColumnType()) {
            symbolHeaderView.run {
                style(
                    R.dimen.text_size_normal,
                    ContextCompat.getColor(
                        context.withUpdatedTheme(),
                        R.color.color_text_icon_general_primary
                    )
                )
            }
        } else {
            symbolHeaderView.run {
                style(
                    R.dimen.text_size_normal,
                    ContextCompat.getColor(
                        context.withUpdatedTheme(),
                        R.color.color_text_icon_general_secondary
                    )
                )
            }
        }
    }

    /**
     * Method that is called when a component's view lifecycle changes to DESTROYED.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The delegate and updater are torn down only on destroy, because pause merely switches
        // them off.
        delegate.tearDown()
        sortDirectionUpdater.tearDown()
    }

    /**
     * Method that sets the current view mode for watchlists.
     *
     * @param value - The new view mode.
     */
    private fun setViewMode(value: FragmentResultWatchlistBundleValues) {
        when (value) {
            WatchlistViewModeList -> cache.saveDisplayMode(WatchlistDisplayMode.WATCHLIST_LIST_MODE)
            WatchlistViewModeGrid -> cache.saveDisplayMode(WatchlistDisplayMode.WATCHLIST_GRID_MODE)
            // Edit mode is stored as list display mode plus a separate edit flag, which
            // currentViewMode recombines.
            WatchlistViewModeEdit -> cache.saveDisplayMode(WatchlistDisplayMode.WATCHLIST_LIST_MODE)
        }
        cache.isEditMode = value == WatchlistViewModeEdit
        // The viewMode field is written here, but viewMode() reads from the cache.
        viewMode = value
    }
}
