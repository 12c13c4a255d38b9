/*
 * Connects the positions screen's views to a delegate that holds the table configuration, group
 * mode, sorted entries and selection, acting as a lifecycle observer of that view. onResume
 * switches the delegate on and rebinds its callbacks to the current view, onPause switches it off,
 * and onDestroy tears everything down. Any change of table configuration or group mode rebuilds
 * the content adapter (ungrouped or grouped), the header and the totals row, then pushes the
 * sorted entries again. Table widths are cached per group mode and feed every adapter's cell
 * width. Row taps lead to the order chains table, quote details or a trade screen.
 */
package com.zendebex.app.scenes.positions.content

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import com.cylania.boule.TearDownable
import com.cylania.trade.model.Account
import com.cylania.trade.model.Action
import com.cylania.trade.model.AssetType
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.positions.PositionsCoordinator
import com.zendebex.app.scenes.positions.content.grouped.PositionsGroupedAdapter
import com.zendebex.app.scenes.positions.content.ungrouped.PositionsUngroupedAdapter
import com.zendebex.app.scenes.quoteoverview.FragmentResultQuoteOverviewBundleValues
import com.zendebex.app.scenes.trade.underlyingIsTradable
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.getScreenHeight
import com.zendebex.app.util.getScreenWidth
import com.zendebex.app.util.isPortrait
import javax.inject.Inject
import tasty.icon.FontIcon
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.boule.table.PositionRowColumnType
import tasty.ui.orderchains.OrderChainsTableManager
import tasty.ui.position.PositionGroupMode
import tasty.ui.position.PositionManager
import tasty.ui.position.model.BasePositionRowEntry

/**
 * Every field and callback here assumes the lifecycle owner is a PositionsContentView, since each
 * lifecycle method casts the owner to it.
 */
class PositionsContentControllerImpl @Inject constructor(
    private val orderChainsTableManager: OrderChainsTableManager,
    private val positionsCoordinator: PositionsCoordinator,
    private val positionManager: PositionManager,
    private val tradeViewTransitionHelper: TradeViewTransitionHelper,
    override val homeCoordinator: HomeCoordinator
) : PositionsContentController {

    /**
     * Built here rather than injected, so each controller has its own delegate; its callbacks are
     * assigned in setupBindings.
     */
    private val delegate: PositionsContentBoulangerieDelegate =
        PositionsContentBoulangerieDelegateImpl()
    /**
     * Set only in updateSortedEntries and true only for a non-null empty list, so a null list
     * counts as not empty.
     */
    override val arePositionsEmpty: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Replaced by each value the delegate passes to onFiltersChanged.
     */
    override val isFilterExcluding: MutableState<Boolean> = mutableStateOf(true)

    // Table widths per group mode; the grouped width is only measured once, since the view
    // may report a width of 0 at times
    private var ungroupedWidth: Int = 0
    private var groupedWidth: Int = 0

    /**
     * Only the stored table width is refreshed here; adapters are rebuilt later, when the delegate
     * reports a configuration change.
     */
    override fun onConfigurationChanged(view: PositionsContentView?) {
        updateTableConfigurationWidth(view, delegate.groupMode())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The cast throws ClassCastException if the owner is any other kind of LifecycleOwner.
        val view = owner as PositionsContentView

        delegate.tableState()?.selectedColumn = delegate.tableState()?.selectedColumn

        // Once a filter toggle result arrives, the header titles are redrawn and the symbol
        // header's sort arrow and colour are restyled.
        val toggleFilterResponseListener = {
            view.headersRecyclerView()?.adapter?.notifyDataSetChanged()
            updateSymbolColumn(view)
        }

        // Both the result key and the bundle are ignored; receiving the result is the only signal
        // needed.
        view.setResultListener("PositionsFilterToggled") { _, _ ->
            toggleFilterResponseListener.invoke()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        tearDown(owner as PositionsContentView)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pairs with delegate.on() in onResume.
        delegate.off()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val view = owner as PositionsContentView
        // The callbacks are reassigned on every resume, so each one captures the view being
        // resumed.
        delegate.on()
        view.setConlumnConfigIconClickListener {
            positionsCoordinator.trigger(PositionsCoordinator.Route.ColumnConfiguration)
        }
        // The current icon is applied directly, because the change callback only reports later
        // changes.
        updateExpandCollapseAllIcon(view, delegate.expandCollapseAllIcon())
        setupBindings(view)

        // Any sorted entries this produces come back through onSortedEntriesChanged, which was
        // bound just above.
        positionManager.sortManager.scheduleUpdate()
    }

    private fun setupBindings(view: PositionsContentView) {
        with(delegate) {
            // The new configuration gives a new content adapter with no rows, so the sorted
            // entries are pushed again right after it is built.
            onTableConfigurationChanged = {
                handleTableConfigurationChange(
                    view,
                    tableConfiguration = it,
                    delegate.groupMode()
                )
                updateSortedEntries(view, delegate.sortedEntries())
            }

            onCurrentPageChanged = {
                view.setCurrentPage(it)
            }

            onSortedEntriesChanged = {
                updateSortedEntries(view, it)
            }

            onAccountChanged = {
                setupHeader(view)
            }

            onHeaderTitleChanged = {
                view.headersRecyclerView()?.adapter?.notifyDataSetChanged()
            }

            onExpandCollapseIconChanged = {
                updateExpandCollapseAllIcon(view, it)
            }

            // Order matters: the adapter for the new mode must exist before entries are pushed
            // into it, and the icon depends on whether the mode is NONE.
            onGroupModeChanged = { groupMode ->
                handleGroupModeChange(view, groupMode)
                updateSortedEntries(view, delegate.sortedEntries())
                updateExpandCollapseAllIcon(view, delegate.expandCollapseAllIcon())
            }

            // A full refresh redraws every row without its selection state.
            onClearSelectedPositions = {
                view.contentRecyclerView()?.adapter?.notifyDataSetChanged()
            }

            onFiltersChanged = {
                isFilterExcluding.value = it
            }
        }
    }

    // region Utilities

    private fun getTotalsRowEntry(currentAccount: Account) : BasePositionRowEntry {
        // With the toggle on, the totals row is an entry with an "INVALID" symbol and unknown
        // asset type that carries only the account's position statistics; otherwise the position
        // manager's own totals entry is used.
        return if (FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.CREATE_POSITION_ROW_ENTRY)) {
            val symbol = "INVALID"
            val security = Security.build(symbol, AssetType.UNKNOWN).toSecurity()
            BasePositionRowEntry(PositionEntry(null, security), currentAccount.positionStatistics, null, null)
        } else {
            positionManager.totalsRowEntry
        }
    }

    // endregion

    // region Delegate actions

    private fun handleGroupModeChange(
        view: PositionsContentView?,
        groupMode: PositionGroupMode
    ) {
        // The old content adapter is torn down before the dividers move and a new adapter is built
        // for the mode.
        teardownAdapter(view)
        updateDividers(view, groupMode)
        handleTableConfigurationChange(view, delegate.tableConfiguration(), groupMode)
    }

    private fun handleTableConfigurationChange(
        view: PositionsContentView?,
        tableConfiguration: BouleTableConfiguration<out Bouleable>?,
        groupMode: PositionGroupMode
    ) {
        // If the configuration or the current account is null, nothing changes and the view keeps
        // its existing adapters.
        tableConfiguration?.apply {
            delegate.currentAccount()?.let {
                // Runs before any adapter is built, so the cellWidth lambdas read a width for the
                // new mode.
                updateTableConfigurationWidth(view, groupMode)

                view?.contentRecyclerView()?.apply {
                    // The adapter is torn down and detached before the new one is built, so the
                    // RecyclerView never shows the old mode's adapter over the new column pages.
                    (adapter as? TearDownable)?.tearDown()
                    adapter = null
                }

                // setContentForGroupMode reads delegate.tableConfiguration() again rather than
                // this receiver.
                setContentForGroupMode(view, groupMode)
                setupHeader(view)
                // numberOfPages() comes from the tableConfiguration receiver of the apply block.
                view?.setPageCount(numberOfPages())
            }
        }
    }

    // endregion

    // region Private setup

    @SuppressLint("NotifyDataSetChanged")
    private fun setupHeader(view: PositionsContentView?) {
        // Returns without touching headers, totals or the symbol header unless context, account
        // and column pages are all present.
        val currentAccount = delegate.currentAccount()
        val context = view?.context()
        val tableConfiguration = delegate.tableConfiguration()
        val columnPages = tableConfiguration?.columnPages

        if (context == null || currentAccount == null ||
            columnPages == null
        ) {
            return
        }

        // Headers
        val titleForegroundColor = ContextCompat.getColor(
            context,
            com.zendebex.app.R.color.color_text_icon_general_secondary
        )
        val dataForegroundColor = ContextCompat.getColor(
            context,
            com.zendebex.app.R.color.color_text_icon_general_primary
        )
        // The header uses secondary text colour for titles and primary colour for data.
        val tableHeaderAdapter = BouleTableHeaderRecyclerAdapter<BasePositionRowEntry>(
            columnPages,
            titleForegroundColor,
            com.zendebex.app.R.dimen.text_size_normal,
            dataForegroundColor
        ).apply {
            cellWidth = { numberOfColumns, margin ->
                cellWidthForView(numberOfColumns, margin)
            }
            delegate = object : BouleTableRecyclerAdapter.Delegate<BasePositionRowEntry> {
                override fun onClick(
                    item: BouleColumnMeta<BasePositionRowEntry>,
                    rowIndex: Int
                ) {
                    updateSymbolColumn(view)
                }
            }
            // The qualified this is needed because inside apply a bare delegate would mean the
            // adapter's own delegate property.
            columnTitle = {
                this@PositionsContentControllerImpl.delegate.getPositionColumnTitle(it)
            }
        }

        // The previous header adapter is torn down before the new one replaces it.
        tearDownHeadersAdapter(view)

        view.headersRecyclerView()?.apply {
            setHasFixedSize(true)
            // The header shares the delegate's table state, so a header column click and the
            // symbol header click change the same selected column.
            tableHeaderAdapter.sortState = delegate.tableState()
            adapter = tableHeaderAdapter
            // The same tableViewState object is given to the header, the totals and both content
            // adapters.
            viewState = delegate.tableViewState()
        }

        // Totals
        tearDownTotalsAdapter(view)

        view.totalsRecyclerView()?.apply {
            setHasFixedSize(true)
            val tableRowAdapter = BouleTableRecyclerAdapter<BasePositionRowEntry>(
                columnPages,
                colorResourceForId(
                    id = com.zendebex.app.R.color.color_text_icon_general_primary
                ),
                com.zendebex.app.R.dimen.text_size_small,
                isTotalRow = true
            ).apply {
                cellWidth = { numberOfColumns, margin ->
                    cellWidthForView(numberOfColumns, margin)
                }
                // The totals row has one data source, taken from the current account captured at
                // setup.
                dataSource = getTotalsRowEntry(currentAccount)
            }

            adapter = tableRowAdapter
            viewState = delegate.tableViewState()
        }

        // Symbol
        view.symbolHeaderView()?.apply {
            // This return exits setupHeader itself, so with no symbol column meta the symbol
            // header keeps its previous binding and click listener.
            val symbolColumnMeta = delegate.symbolColumnMeta() ?: return

            bind(symbolColumnMeta)
            alignToStart()
            // A click selects the symbol column in the shared table state, restyles the symbol
            // header, redraws the header row, then saves the selection as a preference.
            setOnClickListener {
                delegate.tableState()?.apply {
                    onSelectedColumn(symbolColumnMeta)
                }
                updateSymbolColumn(view, symbolColumnMeta)
                tableHeaderAdapter.notifyDataSetChanged()
                delegate.updateSelectedColumnPreferences()
            }
        }
    }

    private fun setupUngroupedContent(
        view: PositionsContentView?,
        tableColumnPages: BouleArray<out BouleTableColumnPage<out Bouleable>>
    ) {
        // Without a selected-positions manager, the old adapter stays in place and nothing is
        // built.
        val selectedPositionsManager = delegate.selectedPositionsManager() ?: return

        teardownAdapter(view)

        val tableViewState = delegate.tableViewState()

        val activity = view?.activity()
        // Stays null when the view has no activity; the guideline position is worked out as in
        // ungroupGuidelinePercent.
        val guideLinePercent: Double? = activity?.let { ungroupGuidelinePercent(it) }

        val tableRowAdapter =
            PositionsUngroupedAdapter(
                tableViewState,
                tableColumnPages as BouleArray<BouleTableColumnPage<BasePositionRowEntry>>,
                selectedPositionsManager
            ).apply {
                guidelinePercent = guideLinePercent
                onPositionLeftTap = {
                    onPositionClickCallback(view)
                }

                // Bid and ask taps open a trade and any other column opens quote details; in each
                // case the position selection is cleared afterwards.
                onPositionRightTap = { underlyingSecurity, columnType ->
                    handlePositionRightTap(underlyingSecurity, columnType)
                    clearPositionsManagement(delegate)
                }

                // Taps with a null security are ignored and leave the selection in place.
                onWorkingOrderSummaryClickCallback = { security ->
                    if (security != null) {
                        onWorkingOrderSummaryClickCallback(delegate.quoteForSecurity(security))
                        clearPositionsManagement(delegate)
                    }
                }
                cellWidth = { numberOfColumns, margin ->
                    cellWidthForView(numberOfColumns, margin)
                }
            }

        view?.contentRecyclerView()?.apply {
            // Row animations are disabled, so sorted entry updates redraw rows in place.
            itemAnimator = null
            setHasFixedSize(true)
            adapter = tableRowAdapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupGroupedContent(
        view: PositionsContentView?,
        tableColumnPages: BouleArray<out BouleTableColumnPage<out Bouleable>>
    ) {
        val selectedPositionsManager = delegate.selectedPositionsManager() ?: return

        teardownAdapter(view)

        val tableViewState = delegate.tableViewState()
        // Unlike the ungrouped adapter, no guideline percent is set here.
        val tableRowAdapter =
            PositionsGroupedAdapter(
                tableViewState,
                tableColumnPages as BouleArray<BouleTableColumnPage<BasePositionRowEntry>>,
                selectedPositionsManager
            ).apply {
                onPositionLeftTap = {
                    onPositionClickCallback(view)
                }

                onPositionRightTap = { underlyingSecurity, columnType ->
                    handlePositionRightTap(underlyingSecurity, columnType)
                    clearPositionsManagement(delegate)
                }

                onWorkingOrderSummaryClickCallback = { security ->
                    if (security != null) {
                        onWorkingOrderSummaryClickCallback(delegate.quoteForSecurity(security))
                        clearPositionsManagement(delegate)
                    }
                }
                cellWidth = { numberOfColumns, margin ->
                    cellWidthForView(numberOfColumns, margin)
                }
            }

        view?.contentRecyclerView()?.apply {
            itemAnimator = null
            setHasFixedSize(true)
            adapter = tableRowAdapter
        }

        // Registered only when grouped content is built; after the delegate toggles the expand
        // state, the whole adapter is redrawn.
        view?.setExpandCollapseIconClickListener {
            delegate.onExpandCollapseIconClicked()
            tableRowAdapter.notifyDataSetChanged()
        }
    }

    private fun setContentForGroupMode(
        view: PositionsContentView?,
        groupMode: PositionGroupMode
    ) {
        val tableColumnPages = delegate.tableConfiguration()?.columnPages ?: return

        // Every mode other than NONE uses the grouped adapter.
        when (groupMode) {
            PositionGroupMode.NONE -> {
                setupUngroupedContent(view, tableColumnPages)
            }
            else -> {
                setupGroupedContent(view, tableColumnPages)
            }
        }
    }

    // endregion

    // region Private teardown

    private fun tearDown(view: PositionsContentView?) {
        // The delegate is torn down first, then the content, header and totals adapters.
        delegate.tearDown()

        teardownAdapter(view)
        tearDownHeadersAdapter(view)
        tearDownTotalsAdapter(view)
    }

    private fun tearDownHeadersAdapter(view: PositionsContentView?) {
        view?.apply {
            (headersRecyclerView()?.adapter as? TearDownable)?.tearDown()
        }
    }

    private fun tearDownTotalsAdapter(view: PositionsContentView?) {
        view?.apply {
            (totalsRecyclerView()?.adapter as? TearDownable)?.tearDown()
        }
    }

    private fun teardownAdapter(view: PositionsContentView?) {
        view?.apply {
            val adapter = contentRecyclerView()?.adapter as? TearDownable
            adapter?.tearDown()
        }
    }

    // endregion

    // region Private Update

    private fun updateDividers(
        view: PositionsContentView?,
        groupMode: PositionGroupMode
    ) {
        view?.apply {
            val activity = activity()
            if (activity != null) {
                // Ungrouped uses the screen-based guideline, for example 0.5 in portrait; every
                // grouped mode puts the divider at a fixed 0.33.
                val percent = when (groupMode) {
                    PositionGroupMode.NONE -> {
                        ungroupGuidelinePercent(activity)
                    }
                    else -> {
                        0.33
                    }
                }

                updateContentDivider(percent)
            }

            // The vertical divider is shown only in ungrouped mode, even when no activity is
            // available.
            toggleUngroupedVerticalDivider(groupMode == PositionGroupMode.NONE)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateSortedEntries(
        view: PositionsContentView?,
        sortedEntries: List<BasePositionRowEntry>?
    ) {
        arePositionsEmpty.value = sortedEntries?.isEmpty() == true
        updateSymbolColumn(view)

        view?.apply {
            // If the content adapter is null or not a PositionsContentAdapter, the entries are
            // dropped here; only the empty flag and the totals refresh still take effect.
            val adapter = contentRecyclerView()?.adapter as? PositionsContentAdapter
            adapter?.updateSortedEntries(sortedEntries, contentRecyclerView())
            totalsRecyclerView()?.adapter?.notifyDataSetChanged()
        }
    }

    private fun updateSymbolColumn(
        view: PositionsContentView?,
        columnMeta: BouleColumnMeta<BasePositionRowEntry>? = delegate.symbolColumnMeta()
    ) {
        view?.apply {
            view.symbolHeaderView()?.apply {
                // The sort arrow and primary colour show only when the selected column is the
                // symbol column; a null columnMeta still matches a null selected column.
                val selectedColumnType = delegate.selectedColumn()
                val sortDirection =
                        if (selectedColumnType == columnMeta?.columnType) {
                                delegate.sortDirection()
                        } else {
                                null
                        }

                setSortDirection(sortDirection)
                if (selectedColumnType == columnMeta?.columnType) {
                    style(
                        com.zendebex.app.R.dimen.text_size_normal,
                        ContextCompat.getColor(context, com.zendebex.app.R.color.color_text_icon_general_primary)
                    )
                } else {
                    style(
                        com.zendebex.app.R.dimen.text_size_normal,
                        ContextCompat.getColor(context, com.zendebex.app.R.color.color_text_icon_general_secondary)
                    )
                }
            }
        }
    }

    private fun updateExpandCollapseAllIcon(view: PositionsContentView?, fontIcon: FontIcon) {
        // The expand and collapse icon is marked as active only for grouped modes.
        val isGrouping = delegate.groupMode() != PositionGroupMode.NONE

        view?.updateExpandCollapseIcon(fontIcon.string, isGrouping)
    }

    // endregion

    // region PositionContentView Table Width Specific

    private fun updateTableConfigurationWidth(
        view: PositionsContentView?,
        groupMode: PositionGroupMode
    ) {
        // Without a view, the stored widths and the configuration stay unchanged.
        view ?: return

        val tableWidth = when (groupMode) {
            PositionGroupMode.NONE -> {
                // The ungrouped width is read again on every call and becomes 0 when the view
                // reports null.
                ungroupedWidth = view.ungroupedTableWidth() ?: 0
                ungroupedWidth
            }
            else -> {
                // Example: a first read of 0 leaves groupedWidth at 0, so the next call measures
                // again; after a read of 980, later calls keep 980 without asking the view.
                if (groupedWidth == 0) {
                    groupedWidth = view.groupedTableWidth() ?: 0
                }
                groupedWidth
            }
        }

        // A width of 0 passes through here but is ignored by the overload below.
        updateTableConfigurationWidth(tableWidth.toDouble())
    }

    private fun updateTableConfigurationWidth(newWidth: Double) {
        // A value of zero indicates that the table width hasn't been calculated yet.
        if (newWidth > 0) {
            val tableConfiguration = delegate.tableConfiguration()
            // The comparison is on whole pixels, so 1079.6 against a stored 1079.2 gives 1079 for
            // both and causes no update.
            val shouldUpdate =
                tableConfiguration?.tableWidth?.toInt() != newWidth.toInt()

            if (shouldUpdate) {
                delegate.tableConfiguration()?.tableWidth = newWidth
            }
        }
    }

    /**
     * The width comes from the cached field for the current mode, not from the table
     * configuration.
     */
    private fun cellWidthForView(numberOfColumns: Int, margin: Int): Int {
        val tableWidth = when (delegate.groupMode()) {
            PositionGroupMode.NONE -> {
                ungroupedWidth
            }
            else -> {
                groupedWidth
            }
        }

        // Integer arithmetic: a width of 1000 with 4 columns and a margin of 8 gives 250 - 8 =
        // 242; numberOfColumns must not be 0, or the division throws.
        return (tableWidth / numberOfColumns) - margin
    }

    // endregion

    // region Click callbacks

    private fun displayUnderlyingQuoteDetails(
        quote: Quote?,
        quoteDetailsBundlePairType: HomeCoordinator.QuoteDetailsBundlePairType? = null
    ) {
        // A null quote means no navigation.
        if (quote == null) return
        positionsCoordinator.trigger(
            PositionsCoordinator.Route.QuoteDetails(quote.security, quoteDetailsBundlePairType)
        )
    }

    private fun onPositionClickCallback(view: PositionsContentView?) {
        // Only the first selected position counts; its underlying symbol is matched against the
        // adapter's sorted entries.
        val selectedPositions = delegate.selectedPositionsManager()?.selectedPositions
        val adapter = view?.contentRecyclerView()?.adapter as? PositionsContentAdapter
        val positionEntries = adapter?.sortedEntries()

        val selectedPositionSymbol =
            selectedPositions?.firstOrNull()?.underlyingSecurity?.symbol

        // With nothing selected, the symbol is null and matches the first entry whose underlying
        // symbol is also null.
        val selectedPositionEntry = positionEntries?.firstOrNull {
            it.underlyingSecurity?.symbol == selectedPositionSymbol
        }
        selectedPositionEntry?.let {
            orderChainsTableManager.setSecurity(selectedPositionEntry.underlyingSecurity)
        }
    }

    private fun onWorkingOrderSummaryClickCallback(quote: Quote?) {
        val assetType = quote?.security?.assetType ?: return
        // Fixed-income and bond quotes never open the working orders view.
        if (assetType.isFixedIncome() || assetType.isBond()) {
            return
        }
        val quoteDetailsBundlePairType =
            HomeCoordinator.QuoteDetailsBundlePairType.WorkingOrders(expand = true)
        displayUnderlyingQuoteDetails(quote, quoteDetailsBundlePairType)
    }

    private fun handlePositionRightTap(
        underlyingSecurity: Security,
        columnType: BouleColumnType<BasePositionRowEntry>
    ) {
        // A tap on the bid column opens a sell-to-open trade, a tap on the ask column a
        // buy-to-open trade, and any other column shows the quote overview.
        if (columnType == PositionRowColumnType.QUOTE_BID) {
            tradeSecurity(Action.SELL_TO_OPEN, underlyingSecurity)
        } else if (columnType == PositionRowColumnType.QUOTE_ASK) {
            tradeSecurity(Action.BUY_TO_OPEN, underlyingSecurity)
        } else {
            val closeQuote = delegate.quoteForSecurity(underlyingSecurity)
            val quoteDetailsBundlePairType =
                HomeCoordinator.QuoteDetailsBundlePairType.QuoteOverview(FragmentResultQuoteOverviewBundleValues.Positions)
            displayUnderlyingQuoteDetails(
                quote = closeQuote,
                quoteDetailsBundlePairType = quoteDetailsBundlePairType
            )
        }
    }

    /**
     * The parameter has the same name as the field; callers pass the field itself.
     */
    private fun clearPositionsManagement(delegate: PositionsContentBoulangerieDelegate) {
        delegate.selectedPositionsManager()?.clear()
    }

    private fun tradeSecurity(action: Action, security: Security) {
        // Untradable underlyings do nothing, so no trade route is triggered.
        if (!underlyingIsTradable(security)) return

        val tradeViewTransitionContext =
            tradeViewTransitionHelper.tradeUnderlying(security, false, action)
        positionsCoordinator.trigger(PositionsCoordinator.Route.Trade(tradeViewTransitionContext))
    }
    // endregion

    // Relative position on screen where the ungrouped table content begins:
    // 0.5 in portrait; in landscape half the screen height relative to the screen width
    private fun ungroupGuidelinePercent(activity: Activity): Double {
        // Portrait always returns 0.5.
        return if (activity.isPortrait()) {
            0.5
        } else {
            // Example in landscape: height 1080 and width 2400 give 540 / 2400 = 0.225.
            val height = activity.getScreenHeight()
            val width = getScreenWidth(activity)
            ((height * 0.5) / width)
        }
    }
}
