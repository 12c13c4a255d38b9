/*
 * Drives the options chain table screen by turning the table manager's data into Compose state
 * that the view reads. Lifecycle callbacks wire it up in order: onCreate stores the view and sets
 * up trade panel and result callbacks, onResume hooks the delegate's table callbacks and
 * subscribes, onPause turns delegates off, and onDestroy tears them down. Table entries are
 * grouped by expiration into header models and lazily built strike rows, each backed by a
 * per-expiration delegate kept in two maps. Column titles, sidebar visibility, sort icon and
 * interaction blocking live in MutableState fields, so recomposition follows every assignment. Leg
 * and position selection changes flow back through updateIndicators.
 */
package com.zendebex.app.scenes.trade.options.table

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import tasty.ui.boule.UiViewAdapter
import tasty.ui.orderentry.table.ProTableStrikeEntry
import com.cylania.boule.ChangeEvent
import com.cylania.boule.TearDownable
import com.cylania.boule.WeakObserver
import com.cylania.text.SecurityFormatter
import com.cylania.text.TextBundle
import com.cylania.trade.model.OptionExpiration
import com.cylania.trade.model.OptionExpirationType
import com.cylania.trade.model.StockQuote
import com.cylania.trade.model.stock.MarketTiming
import com.cylania.trade.util.OptionUtil
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.util.DateFormatter
import com.cylania.util.NumberFormatUtil
import com.cylania.util.RequestState
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.bus.events.ExpirationShiftedEvent
import com.zendebex.app.bus.events.OptionsTableEventBus
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.columnconfig.FragmentResultColumnConfigBundleValues
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.quoteoverview.PositionsDisplayMode
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerFragment
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.options.OptionsTradeView
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.util.BouleState
import com.zendebex.app.util.displayClearOrderDialog
import com.zendebex.app.util.showDatePickerDialogForGtdOrder
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil

import com.zendebex.app.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.launch

import tasty.mobile.MobileAppSession
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.orderentry.table.ProTableExpirationEntry
import tasty.ui.orderentry.table.ProTableManager
import tasty.ui.orderentry.table.ProTableRowEntry
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.util.TitleType

class OptionsTableControllerImpl @Inject constructor(
    private val coordinator: TradeCoordinator,
    @Named("application") private val context: Context,
    private val selectedPositionsManager: SelectedPositionsManager,
    private val orderEntryManager: OrderEntryManager,
    internal val tradePanelDelegate: OptionsTableTradePanelDelegate,
    private val proTableManager: ProTableManager,
    private val mobileAppSession: MobileAppSession
) : OptionsTableController {
    /**
     * Held weakly so the controller never keeps the view alive; every use goes through get(), so
     * view-dependent actions quietly do nothing once it is gone.
     */
    private var view: WeakReference<OptionsTradeView>? = null

    /**
     * Supplies boulangerieDelegate, which this class uses for all table data, leg selection and
     * expiration selection.
     */
    internal val delegates: Delegates = OptionsTableDelegatesImpl()

    /**
     * Header column cells, replaced as a whole list by updateColumns so observers see one change
     * per rebuild.
     */
    private val columnsState: MutableState<List<OptionsTableColumnCellModel>> = mutableStateOf(emptyList())

    /**
     * neverEqualPolicy makes every assignment count as a change, so recomposition follows even
     * when the new list equals the old one.
     */
    private val expirationDateGroupState: MutableState<List<OptionChainExpirationDateGroup>> =
        mutableStateOf(emptyList(), neverEqualPolicy())

    /**
     * Whether the expiration sidebar is open; the sidebar item clicks, onClearOrder and the
     * expiration mutator all write it.
     */
    private val showExpirationSidebarState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Drawable resource id of the strike sort icon; it is 0 until updateStrikeOrderIcon runs,
     * which model() does first.
     */
    private val strikeOrderIconMutableState: MutableState<Int> = mutableStateOf(0)

    /**
     * Both maps are keyed by OptionExpiration rather than by the index of the ProTableExpirationEntry,
     * since a single OptionExpiration may span more than one row.
     *
     * [headerDelegates] holds the delegate behind each expiration's header model,
     * [strikeRowDelegates] the delegate behind its strike rows.
     */
    internal val headerDelegates = mutableMapOf<OptionExpiration, OptionsTableExpirationHeaderDelegate>()
    /**
     * Filled in updateExpirationDateGroups, turned off in onPause, and torn down and cleared in
     * onDestroy.
     */
    private val strikeRowDelegates = mutableMapOf<OptionExpiration, OptionsTableStrikeRowDelegate>()

    private fun clearSelectedPositions() {
        selectedPositionsManager.clear()
    }

    /**
     * Falls back to "--" when either the expiration or its date is null.
     */
    private fun dateForExpirationHeader(optionExpiration: OptionExpiration?): String {
        return optionExpiration?.date?.let { DateFormatter.SHORT_MONTH_DAY_YEAR_NY.format(it) } ?: "--"
    }

    /**
     * Earnings win over dividends: if this header holds both the earnings index and the dividends
     * index, only the earnings model is built. Returns null when neither applies or the quote is
     * not a StockQuote.
     */
    private fun earningsOrDividendsModel(headerEntry: ProTableExpirationEntry?): OptionChainHeaderQuoteEventsModel? {
        val quote = headerEntry?.underlyingQuote as? StockQuote
        val shouldShowEarnings = showEarnings(headerEntry) &&
            quote?.earnings?.expectedReportDate != null &&
            quote.earnings?.timeOfDay != null

        val shouldShowDividends = showDividends(headerEntry) && quote?.dividendDate != null

        return when {
            shouldShowEarnings -> {
                // The early return keeps the nullable smart-cast honest even though
                // shouldShowEarnings already checked the date.
                val expectedReportDate = quote?.earnings?.expectedReportDate ?: return null
                val earningsMarketTiming = quote?.earnings?.timeOfDay

                OptionChainHeaderQuoteEventsModel(
                    stringResourceForId(id = R.string.e),
                    DateFormatter.ABBREV_MONTH_DAY.format(expectedReportDate),
                    isEarnings = true,
                    isAfterClosing = earningsMarketTiming == MarketTiming.AFTER,
                    isBeforeOpening = earningsMarketTiming == MarketTiming.BEFORE
                )
            }
            shouldShowDividends -> {
                val dividendsDate = quote?.dividendDate ?: return null

                OptionChainHeaderQuoteEventsModel(
                    stringResourceForId(id = R.string.d),
                    DateFormatter.ABBREV_MONTH_DAY.format(dividendsDate),
                    isEarnings = false
                )
            }
            else -> null
        }
    }

    /**
     * Builds a two-colour label, the long expiration date and then the day count in parentheses,
     * e.g. a date followed by "(12d)" for 12 days; the raw string is trimmed so its source
     * indentation and surrounding newlines do not reach the text.
     */
    private fun expirationForSidebar(entry: ProTableExpirationEntry): AnnotatedString {
        val builder = AnnotatedString.Builder()
        builder.withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)) {
            append("${SecurityFormatter.expirationDateLong(entry.expirationDate)} ")
        }
        builder.withStyle(SpanStyle(color = AppTheme.appColors.colorBackgroundInteractionFieldInverted)) {
            append(
                """
                        (${OptionUtil.daysToExpiration(entry.expiration, Calendar.getInstance().timeInMillis)}d)
                    """.trimIndent()
            )
        }

        return builder.toAnnotatedString()
    }

    /**
     * Makes one sidebar item per expiration entry currently in the manager's row entries, in row
     * order; the list is rebuilt on each call, not observed.
     */
    private fun expirationSidebarModel(): List<ExpirationsSidebarModel> {
        return delegates.boulangerieDelegate.proTableManager().rowEntries
            .filterIsInstance<ProTableExpirationEntry>()
            .map { entry ->
                ExpirationsSidebarModel(
                    expiration = expirationForSidebar(entry),
                    iv = ivForSidebar(entry),
                    indicator = indicatorForSidebar(entry)
                ) {
                    // A click closes the sidebar first, then selects that expiration and posts
                    // ExpirationShiftedEvent for other listeners on the table bus.
                    showExpirationSidebarState.value = false
                    delegates.boulangerieDelegate.setSelectedExpiration(entry.expiration)
                    OptionsTableEventBus.postEvent(ExpirationShiftedEvent())
                }
            }
    }

    /**
     * Returns null for a null expiration, a null type or REGULAR, so only non-regular types get a
     * label from the order entry text bundle.
     */
    private fun getExpirationTypeFor(expiration: OptionExpiration?): String? {
        return expiration?.run {
            expirationType?.takeIf { it != OptionExpirationType.REGULAR }?.let {
                TextBundle.ORDER_ENTRY.getNestedText(it)
            }
        }
    }

    /**
     * Only an explicit false gives the 03 colour; a highlighted entry or a null entry gets the 02
     * colour.
     */
    private fun headerColor(entry: ProTableExpirationEntry?): Color {
        return when (entry?.isHighlighted) {
            false -> AppTheme.appColors.colorBackgroundTradingOptions03
            else -> AppTheme.appColors.colorBackgroundTradingOptions02
        }
    }

    /**
     * Weekly and quarterly expirations get a symbol; every other type gets an empty but still
     * styled string.
     */
    private fun indicatorForSidebar(entry: ProTableExpirationEntry): AnnotatedString {
        val builder = AnnotatedString.Builder()
        builder.withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)) {
            val symbol = when (entry.expirationRange.optionExpiration.expirationType) {
                OptionExpirationType.WEEKLY -> stringResourceForId(id = R.string.options_weekly_symbol)
                OptionExpirationType.QUARTERLY -> stringResourceForId(id = R.string.options_quarterly_symbol)
                else -> ""
            }

            append(symbol)
        }
        return builder.toAnnotatedString()
    }

    /**
     * Same volatility text as the header, only with the sidebar prefix in place of the default
     * one.
     */
    private fun ivForSidebar(entry: ProTableExpirationEntry): String {
        val expiration = entry.expiration
        return optionChainHeaderVolatilityIndex(
            optionExpiration = expiration,
            prefix = stringResourceForId(id = R.string.options_sidebar_iv_prefix)
        )
    }

    /**
     * Used by the clear-order dialog and by the "UpdateTradeModalState" result; it closes the
     * sidebar as well as resetting order entry.
     */
    internal fun onClearOrder() {
        showExpirationSidebarState.value = false
        delegates.boulangerieDelegate.resetOrderEntryStates()
    }

    /**
     * The day count is spliced into the pattern and the suffix fills %s, so 12 days yields "12"
     * followed by the suffix string.
     */
    private fun optionChainHeaderDaysToExpiration(optionExpiration: OptionExpiration?): String {
        val daysToExpiration =
            OptionUtil.daysToExpiration(optionExpiration, Calendar.getInstance().timeInMillis)
        return String.format(
            Locale.ROOT,
            "$daysToExpiration%s",
            stringResourceForId(id = R.string.days_to_expiration_suffix)
        )
    }

    /**
     * getOrPut keeps one header delegate per expiration, so rebuilding the model reuses the
     * delegate and its states instead of creating new ones.
     */
    private fun optionChainHeaderModelForExpirationEntry(headerEntry: ProTableExpirationEntry): OptionChainHeaderModel {
        val optionExpiration = headerEntry.expiration
        return headerDelegates.getOrPut(optionExpiration) { OptionsTableExpirationHeaderDelegateImpl() }
            .let {
                optionChainHeaderModelWithExpirationAndDelegate(headerEntry, optionExpiration, it)
            }
    }

    /**
     * Packs one expiration header into a model; state fields come from the header delegate, and
     * callbacks close over the entry so they act on it when invoked.
     */
    private fun optionChainHeaderModelWithExpirationAndDelegate(
        headerEntry: ProTableExpirationEntry?,
        optionExpiration: OptionExpiration?,
        headerDelegate: OptionsTableExpirationHeaderDelegate
    ): OptionChainHeaderModel {
        val date = dateForExpirationHeader(optionExpiration)
        val daysToExpiration = optionExpiration?.let { optionChainHeaderDaysToExpiration(it) } ?: "--"
        // The flag tells the delegate whether this header is a futures month header; an absent
        // entry counts as false.
        val lastPriceOrIvrState = headerDelegate.setLastPriceOrIvrState(headerEntry?.isFuturesMonthHeader == true)
        val earningsShown = showEarnings(headerEntry)
        val dividendsShown = showDividends(headerEntry)
        val earningsOrDividendsModel =
            earningsOrDividendsModel(headerEntry)
        val expirationType = getExpirationTypeFor(optionExpiration)
        val extraDetails = optionExpiration?.extraDetails
        val headerColor = headerColor(headerEntry)

        return OptionChainHeaderModel(
            expirationDate = date,
            daysToExpiration = daysToExpiration,
            lastPriceOrIvr = lastPriceOrIvrState,
            expectedMoveRange = headerDelegate.expectedMoveRangeState,
            isExpanded = { headerEntry?.isExpanded == true },
            onHeaderToggled = {
                runCatching {
                    // Collapsing scrolls to the focused entry before collapsing; expanding expands
                    // first, then navigates to the most interesting row. Any exception thrown
                    // while toggling is caught and dropped by runCatching.
                    when (headerEntry?.isExpanded) {
                        true -> {
                            tradePanelDelegate.scrollToFocusedEntry()
                            headerEntry.collapse()
                        }
                        else -> {
                            headerEntry?.expand()
                            headerEntry?.run {
                                tradePanelDelegate.navigateToMostInteresting(this)
                            }
                        }
                    }
                }
            },
            indicatorsState = headerDelegate.headerIndicatorsState,
            onHeaderReady = { headerDelegate.onReady() },
            onHeaderDisposed = { headerDelegate.off() },
            quoteEventsModel = earningsOrDividendsModel,
            showEarnings = earningsShown,
            showDividends = dividendsShown,
            expirationType = expirationType,
            extraDetails = extraDetails,
            headerColor = headerColor
        )
    }

    /**
     * Looks up the volatility index from the underlying quote for this expiration and formats it
     * behind a prefix; callers can override the default context and prefix.
     */
    private fun optionChainHeaderVolatilityIndex(
        context: Context = App.instance,
        optionExpiration: OptionExpiration,
        prefix: String = context.getString(R.string.options_ivr_prefix)
    ): String {
        val volatilityIndex = OptionUtil.lookupVolatilityIndex(
            delegates.boulangerieDelegate.underlyingQuote(optionExpiration = optionExpiration),
            optionExpiration
        )

        // For example a formatted "25.3%" becomes "25.3%%" in the pattern, and a prefix P produces
        // "P 25.3%".
        val formattedVolIndex = NumberFormatUtil.percentWithFraction(volatilityIndex)

        // The formatted index is part of the format pattern, so its percent signs are escaped.
        return String.format(Locale.ROOT, "%s " + formattedVolIndex.replace("%", "%%"), prefix)
    }

    /**
     * Wires the callbacks of a newly created [OptionsTableStrikeRowDelegate] to this controller.
     */
    private fun setupStrikeRowDelegate(strikeRowDelegate: OptionsTableStrikeRowDelegate) {
        // The strike row delegate shares the controller's data delegate, so its selections and
        // table config match the rest of the screen.
        strikeRowDelegate.boulangerieDelegate = delegates.boulangerieDelegate
        strikeRowDelegate.toggleResetCollapsedOptionsState = ::toggleResetCollapsedOptionsState
        strikeRowDelegate.updateLegsState = { tradePanelDelegate.updateLegsState() }
        // Each set-up delegate registers a callback that refreshes its own legs and then
        // recomputes indicators across all strike row delegates.
        tradePanelDelegate.onLegStateUpdatedCallback {
            strikeRowDelegate.refreshUserSelectedLegs()
            updateIndicators()
        }
        // Clears the shared selected positions, then refreshes this delegate's legs so its rows
        // stop showing the old selection.
        strikeRowDelegate.clearSelectedIndicators = {
            clearSelectedPositions()
            strikeRowDelegate.refreshUserSelectedLegs()
        }
        strikeRowDelegate.updateSelectedIndicators = { updateIndicators() }
        // A working order indicator opens the underlying quote details for that order's security
        // with working orders expanded; the second argument is ignored.
        strikeRowDelegate.onWorkingOrderIndicatorClicked = { orderStatus, _ ->
            coordinator.trigger(
                TradeCoordinator.Route.UnderlyingQuoteDetails(
                    show = true,
                    security = orderStatus.security,
                    type = HomeCoordinator.QuoteDetailsBundlePairType.WorkingOrders(expand = true)
                )
            )
        }
    }

    /**
     * Installs the trade panel's callbacks; called from onCreate after the view reference is
     * stored so dialogs and results can reach it.
     */
    private fun setupTradePanelDelegate() {
        // Two-step clear: with any leg selected only the legs are cleared; otherwise a
        // confirmation dialog is shown and its positive button runs onClearOrder. Without a view
        // or fragment manager nothing happens.
        tradePanelDelegate.onClearIconClickedCallback = {
            if (delegates.boulangerieDelegate.isAnyLegSelected()) {
                delegates.boulangerieDelegate.clearSelectedLegs()
            } else {
                view?.get()?.fragmentManager()?.displayClearOrderDialog(
                    onPositiveButtonClicked = { onClearOrder() }
                )
            }
        }

        // Shows the GTD date picker and passes the chosen text and date back; with no fragment
        // manager the callback is never called.
        tradePanelDelegate.datePickerDialog = { dialogCallback ->
            view?.get()?.fragmentManager()?.let { manager ->
                showDatePickerDialogForGtdOrder(
                    manager,
                    { dateText, date -> dialogCallback(dateText, date) }
                )
            }
        }

        // Only the first validation alert is shown. On success the view is asked for the
        // confirmation screen and table interaction is blocked until
        // "CloseOrderConfirmationScreen" comes back.
        tradePanelDelegate.onReviewAndSendButtonClicked = {
            val alerts = orderEntryManager.validateCurrentOrder()
            if (alerts.isNotEmpty()) {
                val alert = alerts[0]
                val alertMessage = TextBundle.ORDER_ENTRY.getNestedText(alert)
                AlertsUtil.presentError(message = alertMessage)
            } else {
                view?.get()?.setResults("ToggleOrderConfirmationScreen", "ShowOrderConfirmation" to true)
                shouldBlockOptionsTableInteraction.value = true
            }
        }

        // Ignored while an order is being edited. Otherwise it toggles the sidebar and selects all
        // legs when opening it; closing leaves the selection as it is.
        tradePanelDelegate.onExpirationMutatorClicked = {
            when (val isEditingOrder: Boolean = delegates.boulangerieDelegate.isEditOrder()) {
                false -> {
                    showExpirationSidebarState.value = !showExpirationSidebarState.value
                    if (showExpirationSidebarState.value) {
                        delegates.boulangerieDelegate.selectAllLegs()
                    }
                }
                true -> {}
            }
        }
    }

    /**
     * True only for the header whose index matches the manager's dividends index, so at most one
     * header at a time shows dividends.
     */
    private fun showDividends(headerEntry: ProTableExpirationEntry?): Boolean {
        return headerEntry != null &&
            delegates.boulangerieDelegate.proTableManager().dividendsIndexProperty().value == headerEntry.index
    }

    /**
     * Same rule as showDividends, keyed on the manager's earnings index.
     */
    private fun showEarnings(headerEntry: ProTableExpirationEntry?): Boolean {
        return headerEntry != null &&
            delegates.boulangerieDelegate.proTableManager().earningsIndexProperty().value == headerEntry.index
    }

    /**
     * Forgets the last selected expiration and then collapses every expiration in the table.
     */
    private fun toggleResetCollapsedOptionsState() {
        lastSelectedOptionExpirationDate = WeakReference(null)
        delegates.boulangerieDelegate.collapseAll()
    }

    /**
     * Flattens every column of every page, in page order, into one list of cells. Each title
     * starts as the compact title in the primary colour; later adapter updates with a non-null
     * sequence replace it with plain unstyled text, and null updates are ignored.
     */
    private fun updateColumns(tableConfiguration: BouleTableConfiguration<out Bouleable>?) {
        val newColumnsState = mutableListOf<OptionsTableColumnCellModel>()
        tableConfiguration?.columnPages?.forEach { page ->
            page.columns.forEach { meta ->
                val builder = AnnotatedString.Builder()
                builder.withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)) {
                    append(meta.titleLookup.getTitle(TitleType.COMPACT))
                }
                val state = mutableStateOf(builder.toAnnotatedString())
                val boulangerieState = BouleState<UiViewAdapter, Bouleable>(state = state, adapter = UiViewAdapter {
                    it?.let { sequence ->
                        state.value = AnnotatedString.Builder().apply { append(sequence.toString()) }.toAnnotatedString()
                    }
                })
                newColumnsState.add(
                    OptionsTableColumnCellModel(
                        boulangerieState,
                        width = { tableHeaderCellWidthAndSetOptionsTableColumnWidth(page.fittedColumnWidth) },
                        onCellReady = {},
                        onCellDisposed = {},
                        onCellClicked = {}
                    )
                )
            }
        }

        columnsState.value = newColumnsState
    }

    /**
     * Groups the row entries by expiration and publishes one group per expiration,
     * creating a strike row delegate for each expiration not seen before.
     */
    private fun updateExpirationDateGroups(entries: BouleArray<ProTableRowEntry>) {
        // Entries are grouped by expiration, so each group becomes one header plus its strikes.
        // Each group must hold at least one ProTableExpirationEntry, or first() throws.
        entries.groupBy { it.expiration }.map {
            val first = it.value.filterIsInstance<ProTableExpirationEntry>().first()
            val expiration = first.expiration
            // A delegate is created and wired only once per non-null expiration; a null expiration
            // gets none, and its strike rows come out as an empty list.
            if (expiration != null && strikeRowDelegates[expiration] == null) {
                val newStrikeRowDelegate = OptionsTableStrikeRowDelegateImpl()
                strikeRowDelegates[expiration] = newStrikeRowDelegate
                setupStrikeRowDelegate(newStrikeRowDelegate)
            }
            val strikeRowDelegate = strikeRowDelegates[expiration]

            // The header model is rebuilt whenever it is asked for, while the strike rows are
            // built once, on first access of the lazy.
            OptionChainExpirationDateGroup(
                headerModel = { optionChainHeaderModelForExpirationEntry(first) },
                strikeRows = lazy {
                    // Reading the strike rows has side effects: it records this expiration as last
                    // selected and expands the entry.
                    lastSelectedOptionExpirationDate = WeakReference(first.expiration)

                    first.expand()
                    // Reading the overlay may throw; a failure is logged, cancellation with a
                    // short message only, and the overlay is set to null instead of ending the
                    // build.
                    strikeRowDelegate?.expirationOverlay = first.runCatching {
                        overlay
                    }.onFailure { ex ->
                        if (ex !is CancellationException) {
                            Log.w(ex)
                        } else {
                            Log.w("Cancellation exception caught")
                        }
                    }.getOrNull()
                    strikeRowDelegate?.expirationEntry = first
                    strikeRowDelegate?.strikeRowsForVisibleStrikes(
                        it.value.filterIsInstance<ProTableStrikeEntry>(),
                        delegates.boulangerieDelegate.tableConfiguration()
                    ) ?: emptyList()
                }
            )
        }.also {
            // Publishes the new groups at once; with neverEqualPolicy this always notifies
            // observers.
            expirationDateGroupState.value = it
        }
    }

    /**
     * Recomputes the call and put selected flags on every orders-or-positions holder of every
     * strike row delegate, keeping the other fields through copy.
     */
    private fun updateIndicators() {
        // Copies the map values into a new list before iterating.
        val rowDelegates = ArrayList(strikeRowDelegates.map { it.value })
        val statesHolders = rowDelegates.flatMap { it.ordersOrPositionsHolders }
        statesHolders.forEach {
            val currentState = it.strikePositionsModelState.value
            val isUserSelectedCallLeg = delegates.boulangerieDelegate.isPositionSelected(it.callPositionEntry)
            val isUserSelectedPutLeg = delegates.boulangerieDelegate.isPositionSelected(it.putPositionEntry)

            val newState = currentState.copy(
                isCallPositionSelected = isUserSelectedCallLeg,
                isPutPositionSelected = isUserSelectedPutLeg
            )

            it.strikePositionsModelState.value = newState
        }
    }

    private fun updateStrikeOrderIcon() {
        // An up arrow when strikes sort ascending, a down arrow otherwise.
        strikeOrderIconMutableState.value = if (delegates.boulangerieDelegate.proTableManager().isStrikePricesAscending) {
            R.drawable.ic_menu_arrow_up
        } else {
            R.drawable.ic_menu_arrow_down
        }
    }

    override fun fragmentManager(): FragmentManager? = view?.get()?.fragmentManager()

    /**
     * The value is handed to the trade panel delegate, and the field keeps what that delegate
     * reports back.
     */
    override var onBracketOrderButtonClicked: ((RequestState) -> Unit)? = null
        set(value) {
            tradePanelDelegate.onBracketOrderButtonClicked = value
            field = tradePanelDelegate.onBracketOrderButtonClicked
        }
    override var showNumericalInputPad: ((NumericalInputPadDelegate) -> Unit)? = null
        set(value) {
            // The panel gets a wrapper that calls the value passed here; a null value makes the
            // wrapper a no-op.
            tradePanelDelegate.showNumericalInputPad { value?.invoke(it) }
            field = value
        }

    /**
     * Refreshes the sort icon first, then assembles the view model; most parts are shared
     * MutableState objects, but the sidebar list is built at call time.
     */
    override fun model(): OptionsTableViewModel {
        updateStrikeOrderIcon()
        return OptionsTableViewModel(
            tableHeaderRowModel = OptionsTableHeaderRowModel(
                columns = columnsState,
                onConfigClicked = { onConfigButtonClicked(context) },
                onHeaderPositioned = {
                    val tableConfiguration = delegates.boulangerieDelegate.tableConfiguration()
                    val originalWidthZero = tableConfiguration?.tableWidth?.toInt() == 0 == true
                    delegates.boulangerieDelegate.setTableConfigWidth(it)

                    if (tableConfiguration != null) {
                        // Column width is set from the measured header width and the first page's
                        // column count, which may be null.
                        setOptionsTableColumnWidth(it, tableConfiguration.columnPages?.firstOrNull()?.columns?.size)

                        // The zero check was taken before the new width was stored, so columns are
                        // rebuilt only when the table first gets a non-zero width.
                        if (originalWidthZero) {
                            updateColumns(tableConfiguration)
                        }
                    }
                },
                onStrikeClicked = {
                    val proTableManager = delegates.boulangerieDelegate.proTableManager()
                    proTableManager.setStrikePricesAscending(!proTableManager.isStrikePricesAscending)
                    updateStrikeOrderIcon()
                },
                strikeSortOrderIconState = strikeOrderIconMutableState
            ),
            optionChainModel = OptionChainModel(expirationDateGroupState),
            tradePanelModel = tradePanelDelegate.model(),
            strikeRowNavigationState = tradePanelDelegate.strikeRowNavigationState,
            expirationSidebarModel = expirationSidebarModel(),
            showExpirationSidebarState = showExpirationSidebarState
        )
    }

    /**
     * Replaces the given container with a quote overview pager in option mode for the current
     * underlying security, tagged so it can be found later.
     */
    override var commitQuoteOverviewFragment: FragmentTransaction.(Int) -> Unit = { i ->
        replace(i, QuoteOverviewPagerFragment.newInstance(PositionsDisplayMode.Option, orderEntryManager.underlyingSecurity), QuoteOverviewPagerFragment.TAG)
    }

    /**
     * Routes to column configuration for the table; the given context is not used for the route.
     */
    override fun onConfigButtonClicked(context: Context) {
        coordinator.trigger(
            TradeCoordinator.Route.ColumnConfiguration(
                FragmentResultColumnConfigBundleValues.Table
            )
        )
    }

    /**
     * The view is stored before setupTradePanelDelegate because the callbacks set up there reach
     * the view. If the owner is not an OptionsTradeView the reference holds null and view actions
     * do nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        view = WeakReference(owner as? OptionsTradeView)
        setupTradePanelDelegate()

        view?.get()?.apply {
            // A trade modal state update clears the selected legs and then fully resets the order.
            setResultListener("UpdateTradeModalState") { _, _ ->
                delegates.boulangerieDelegate.clearSelectedLegs()
                onClearOrder()
            }
            // Lifts the block set when the confirmation screen was opened.
            setResultListener("CloseOrderConfirmationScreen") { _, _ ->
                shouldBlockOptionsTableInteraction.value = false
            }
        }

        owner.lifecycleScope.launch {
            // Each time the owner reaches RESUMED the indicators are recomputed, and the block is
            // cancelled when it drops below that state.
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updateIndicators()
            }
        }
    }

    /**
     * Set by the preference observer below and torn down in onDestroy.
     */
    private var proTableTearDownable: TearDownable? = null
    /**
     * Tears down the data delegate, trade panel and pro table binding, then every strike row and
     * header delegate, clears both maps and finally collapses all expirations.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        delegates.boulangerieDelegate.tearDown()
        tradePanelDelegate.tearDown()
        proTableTearDownable?.tearDown()
        safeTearDown(*strikeRowDelegates.values.toTypedArray(), *headerDelegates.values.toTypedArray())
        runCatching { strikeRowDelegates.clear() }
        runCatching { headerDelegates.clear() }
        delegates.boulangerieDelegate.collapseAll()
    }

    /**
     * Turns off every strike row delegate, then the data delegate and the trade panel, matching
     * what onResume turns back on.
     */
    override fun onPause(owner: LifecycleOwner) {
        super<OptionsTableController>.onPause(owner)
        strikeRowDelegates.forEach {
            val strikeRowDelegate = it.value
            strikeRowDelegate.off()
        }
        delegates.boulangerieDelegate.off()
        tradePanelDelegate.off()
    }

    /**
     * The callbacks are assigned before subscribeToTableData so the first config and entries
     * already reach updateColumns and updateExpirationDateGroups.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        tradePanelDelegate.on()
        delegates.boulangerieDelegate.apply {
            updateExpirationRanges()
            onTableConfigChanged = { updateColumns(it) }
            onTableEntriesChanged = { updateExpirationDateGroups(it) }
            onSelectedPositionsChanged = { updateIndicators() }
            subscribeToTableData()
        }
    }

    /**
     * Added and triggered at once during construction, so the pro table is bound before any
     * lifecycle call; later preference changes rebind it. Keeping it in a field keeps the weak
     * observer reachable as long as the controller.
     */
    private val weakMobilePreferenceObserver: WeakObserver<ChangeEvent> =
        mobileAppSession.remoteMobilePreferencesProperty.addWeakObserverAndTrigger {
            mobileAppSession.remoteMobilePreferences?.let { preferences ->
                proTableTearDownable = proTableManager.loadAndBindToPreference(preferences.orderEntry.proTable)
            }
        }

    /**
     * True while the order confirmation screen is up, from a successful review-and-send until the
     * close result arrives.
     */
    override val shouldBlockOptionsTableInteraction: MutableState<Boolean> = mutableStateOf(false)
}
