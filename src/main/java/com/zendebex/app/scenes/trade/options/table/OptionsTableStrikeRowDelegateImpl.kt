/*
 * Builds and maintains the per-strike row models of an options chain table.
 * strikeRowsForVisibleStrikes prepares shared state eagerly: the underlying quote, the expiration
 * range and the distribution state. It defers each row's construction to a Lazy that runs
 * setupStrikeRow. Each row owns Compose MutableState values fed by throttled or debounced run-loop
 * updaters, plus cell models whose taps add order legs. Shared fields such as quote, priceRange
 * and the stock price marker lists are recomputed from expirationEntry and expirationOverlay and
 * read by every row, so those two properties should be set before rows are built.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.text.SecurityFormatter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

import com.cylania.boule.Bouleable
import com.cylania.boule.ChangeEvent
import com.cylania.boule.util.BaseBouleArrayAdapter
import com.cylania.boule.util.FilteringBouleArrayAdapter
import com.cylania.orderEntry.model.PriceRangeOverlayMode
import com.cylania.preference.ui.OrderEntryViewPreferences
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.Action
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.OptionStrike
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusLeg
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.TradeSession
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.trade.util.DataFormatUtil
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.order.util.quantityMagnitude
import com.zendebex.app.util.BouleState
import com.zendebex.app.util.Log
import com.zendebex.app.util.defaultBouleState
import com.zendebex.app.util.defaultNumericDirectionBouleState
import com.zendebex.app.util.defaultPrivacyAwareBouleState

import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.max
import kotlin.math.min

import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiBouleDirectionField
import tasty.ui.boule.UiBoulePrivacyAwareField
import tasty.ui.boule.UiViewAdapter
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.orderentry.table.OptionExpirationRange
import tasty.ui.orderentry.table.ProTableExpirationEntry
import tasty.ui.orderentry.table.ProTableExpirationOverlay
import tasty.ui.orderentry.table.ProTableManager
import tasty.ui.orderentry.table.ProTableStrikeEntry
import tasty.ui.orderentry.table.TableExpirationDistributionState
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager

/**
 * The delegates default to fresh instances. The standard deviation delegate receives every
 * expirationOverlay assignment. The profitability delegate gets its expiration range, subscribe,
 * off and tearDown calls from this class, and its state is passed into every row.
 */
class OptionsTableStrikeRowDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext(),
    private val profitabilityResultDelegate: OptionsTableStrikeRowProfitabilityResultDelegate = OptionsTableStrikeRowProfitabilityResultDelegateImpl(),
    private val standardDeviationDelegate: OptionsTableStrikeRowStandardDeviationDelegate = OptionsTableStrikeRowStandardDeviationDelegateImpl()
) : OptionsTableStrikeRowDelegate {

    /**
     * These lateinit callbacks must be assigned by the owner before any row or cell callback that
     * invokes them runs. Reading one earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var updateLegsState: () -> Unit

    /**
     * Only the first visible strike's range is kept per build. strikeRowsForVisibleStrikes resets
     * this field to null, and setExpirationRangeFor fills it only while it is null.
     */
    private var expirationRange: OptionExpirationRange? = null

    /**
     * Assigning the entry recomputes both underlying stock markers. Each marker is left empty when
     * the entry is absent or collapsed.
     */
    override var expirationEntry: ProTableExpirationEntry? = null
        set(value) {
            field = value
            underlyingPositionsUpdated()
            underlyingWorkingPositionsUpdated()
        }

    /**
     * Assigning the overlay recomputes the highlighted price range against the new price-to-pixel
     * mapping and forwards the overlay to the standard deviation delegate.
     */
    override var expirationOverlay: ProTableExpirationOverlay? = null
        set(value) {
            field = value
            updatePriceRange()
            standardDeviationDelegate.expirationOverlay = value
        }

    override lateinit var boulangerieDelegate: OptionsTableBoulangerieDelegate

    override lateinit var onWorkingOrderIndicatorClicked: (OrderStatus, isCall: Boolean) -> Unit
    override lateinit var clearSelectedIndicators: () -> Unit
    override lateinit var updateSelectedIndicators: () -> Unit

    override lateinit var toggleResetCollapsedOptionsState: () -> Unit

    /**
     * Unsubscribes profitability results and clears the quote, which also removes the range
     * overlay preference observer that setQuote registered.
     */
    override fun off() {
        profitabilityResultDelegate.off()
        setQuote(null)
    }

    /**
     * A keyed entry overwrites an earlier one, so rebuilding a row for the same strike replaces
     * its callbacks instead of adding duplicates. The map is emptied only in tearDown.
     */
    private val strikeRefreshUserSelectedLegsCallbacks = mutableMapOf<String, () -> Unit>()

    /**
     * Invokes every stored callback, including those of rows from earlier builds, because
     * strikeRowsForVisibleStrikes does not clear the map.
     */
    override var refreshUserSelectedLegs: () -> Unit = {
        strikeRefreshUserSelectedLegsCallbacks.forEach { it.value() }
    }

    /**
     * Cleared at the start of each strikeRowsForVisibleStrikes call. A holder is added only when a
     * row's Lazy is first evaluated, so the list holds only rows that have been built.
     * CopyOnWriteArrayList lets readers iterate while rows are being added.
     */
    override val ordersOrPositionsHolders = CopyOnWriteArrayList<OrdersOrPositionsStateHolder>()

    /**
     * The underlying's quote, shared by all rows. While it is non-null, the rangeOverlayType
     * observer is registered.
     */
    private var quote: Quote? = null
    /**
     * The inclusive span of row indices to highlight, or null when nothing is drawn. It is rebuilt
     * by updatePriceRange and read by every row's price range lambda.
     */
    private var priceRange: PriceRange? = null
    // Store all working order markers
    private var workingStockPriceMarkerModels: MutableList<StockPriceMarkerModel> = mutableListOf()
    /**
     * The marker for the account's stock position in the underlying. It stays null unless that
     * position's average price maps to a row index above 0.
     */
    private var stockPriceMarkerModel: StockPriceMarkerModel? = null
    /**
     * Created from the first strike entry while this field is null, and released and reset in
     * tearDown.
     */
    private var tableExpirationDistributionState: TableExpirationDistributionState? = null

    /**
     * Only rangeOverlayType changes are handled, by recomputing the price range so the overlay
     * color follows the preference. Other keys and null events are ignored.
     */
    override fun observe(event: ChangeEvent?) {
        when {
            event?.key == OrderEntryViewPreferences.Property.rangeOverlayType -> {
                updatePriceRange()
            }
        }
    }

    /**
     * Tapping an ask buys to open and tapping a bid sells to open. The put helpers below use the
     * same mapping on the put security.
     */
    private fun callAskTapped(optionStrike: OptionStrike) {
        orderEntryManager.addOrderLeg(
            optionStrike.callSecurity,
            Action.BUY_TO_OPEN
        )
    }

    private fun callBidTapped(optionStrike: OptionStrike) {
        orderEntryManager.addOrderLeg(
            optionStrike.callSecurity,
            Action.SELL_TO_OPEN
        )
    }

    /**
     * Subscribes the call or put quote for the strike and binds it as the cell's boule source. Any
     * failure, including cancellation, is logged and leaves the state's source as it was.
     */
    private fun setBouleStateSourceForStrike(
        bouleState: BouleState<out UiViewAdapter, out Bouleable>,
        strike: OptionStrike,
        isCall: Boolean
    ) {
        runCatching {
            val quote = if (isCall) {
                boulangerieDelegate.subscribeCallQuoteFor(strike)
            } else {
                boulangerieDelegate.subscribePutQuoteFor(strike)
            }
            bouleState.setBouleSource(quote)
        }.onFailure {
            if (it is CancellationException) {
                Log.w("Cancellation exception caught")
            } else {
                Log.w(it)
            }
        }
    }

    /**
     * Unbinds the cell before unsubscribing, so the cell stops reading the quote first. A null
     * lookup result skips the unsubscribe.
     */
    private fun unsubscribeQuote(
        bouleState: BouleState<out UiViewAdapter, out Bouleable>,
        strike: OptionStrike,
        isCall: Boolean
    ) {
        runCatching {
            bouleState.setBouleSource(null)
            val quote: Quote? = if (isCall) {
                (boulangerieDelegate.callQuoteFor(strike))
            } else {
                boulangerieDelegate.putQuoteFor(strike)
            }
            quote?.let {
                quoteService.unsubscribeQuote(it)
            }
        }.onFailure {
            if (it is CancellationException) {
                Log.w("Cancellation exception caught")
            } else {
                Log.w(it)
            }
        }
        // This runs even when the block above fails. So disposing any single cell clears the
        // shared underlying quote and its preference observer, and setQuoteFor refills it only on
        // the next strikeRowsForVisibleStrikes call.
        setQuote(null)
    }

    /**
     * These accessors resolve through boulangerieContext on every read instead of caching, so each
     * call sees whatever instance the context holds at that moment.
     */
    private val orderEntryManager: OrderEntryManager
        get() = boulangerieContext.tradeModels.get()
            .orderEntryManager.get()

    /**
     * Declared nullable. When it is null, setQuote skips observer registration and
     * updatePriceRange falls back to a transparent color, which yields no range.
     */
    private val orderEntryViewPreferences: OrderEntryViewPreferences?
        get() = boulangerieContext.sessionModels.get()
            .appSession.get().orderEntryViewPreferences


    private val proTableManager: ProTableManager
        get() = boulangerieContext.optionsTableModels.get()
            .proTableManager.get()


    private val quoteService: QuoteService
        get() = boulangerieContext.quoteService.get()

    private val tradeSession: TradeSession
        get() = boulangerieContext.sessionModels.get()
            .tradeSession.get()

    private val underlyingWorkingOrderStatusesManager: UnderlyingWorkingOrderStatusesManager
        get() = boulangerieContext.orderModels.get()
            .underlyingWorkingOrderStatusesManager.get()

    /**
     * Resets order entry state, then handles either a working order or a held position. Working
     * orders take precedence when both flags are set, and with neither flag only the reset
     * happens.
     */
    private fun onPositionsIndicatorClicked(
        holder: OrdersOrPositionsStateHolder,
        hasWorkingPosition: Boolean,
        hasPosition: Boolean,
        orderStatuses: kotlin.collections.List<OrderStatusLeg>?,
        positions: kotlin.collections.List<PositionEntry>?,
        isCall: Boolean = true
    ) {
        boulangerieDelegate.resetOrderEntryStates()
        if (hasWorkingPosition) {
            // Toggles the side's selection flag on a copy and writes the copy back, so Compose
            // observers see a new value. The callback receives the new flag: a call that was
            // unselected reports true.
            val copyState = if (isCall) {
                holder.strikePositionsModelState.value.let {
                    it.copy(isCallPositionSelected = !it.isCallPositionSelected)
                }
            } else {
                holder.strikePositionsModelState.value.let {
                    it.copy(isPutPositionSelected = !it.isPutPositionSelected)
                }
            }
            holder.strikePositionsModelState.value = copyState
            // Only the first working order leg for this side is passed on. If there is none, the
            // toggle still happens but no callback fires.
            orderStatuses?.firstOrNull()?.orderStatus?.let {
                onWorkingOrderIndicatorClicked(
                    it,
                    if (isCall) copyState.isCallPositionSelected else copyState.isPutPositionSelected
                )
            }
        } else if (hasPosition) {
            // Passes the first position, or null if there is none, then refreshes the selected
            // indicators.
            boulangerieDelegate.toggleSelectedPosition(positions?.firstOrNull())
            updateSelectedIndicators()
        }
    }

    private fun putAskTapped(optionStrike: OptionStrike) {
        orderEntryManager.addOrderLeg(
            optionStrike.putSecurity,
            Action.BUY_TO_OPEN
        )
    }

    private fun putBidTapped(optionStrike: OptionStrike) {
        orderEntryManager.addOrderLeg(
            optionStrike.putSecurity,
            Action.SELL_TO_OPEN
        )
    }

    /**
     * Removes the observer while quote still holds the old value, because the guard checks the old
     * quote. Assigning first would leave the old registration in place. A call from null to null
     * does nothing.
     */
    private fun setQuote(value: Quote?) {
        quote?.run {
            runCatching {
                orderEntryViewPreferences?.removeObserver(
                    OrderEntryViewPreferences.Property.rangeOverlayType,
                    this@OptionsTableStrikeRowDelegateImpl
                )
            }.onFailure {
                if (it is CancellationException) {
                    Log.w("Cancellation exception caught")
                } else {
                    Log.w(it)
                }
            }
        }
        quote = value
        // For a non-null quote, the profitability delegate subscribes, the observer is registered
        // and the price range is recomputed.
        quote?.run {
            profitabilityResultDelegate.subscribe()
            runCatching {
                orderEntryViewPreferences?.addObserver(
                    OrderEntryViewPreferences.Property.rangeOverlayType,
                    this@OptionsTableStrikeRowDelegateImpl
                )
            }.onFailure {
                if (it is CancellationException) {
                    Log.w("Cancellation exception caught")
                } else {
                    Log.w(it)
                }
            }
            updatePriceRange()
        }
    }

    /**
     * Keeps the profitability delegate's range in step with this field.
     */
    private fun setExpirationRange(value: OptionExpirationRange?) {
        expirationRange = value
        profitabilityResultDelegate.expirationRange = value
    }

    /**
     * Only an entry met while quote is null supplies the underlying, so every row in a build
     * shares the first entry's underlying quote.
     */
    private fun setQuoteFor(strikeEntry: ProTableStrikeEntry) {
        if (quote == null) {
            setQuote(quoteService.getQuote(strikeEntry.expiration.underlyingSecurity))
        }
    }

    private fun setExpirationRangeFor(strikeEntry: ProTableStrikeEntry) {
        if (expirationRange == null) {
            setExpirationRange(strikeEntry.expirationRange)
        }
    }

    /**
     * Builds and schedules the distribution state once. Later calls find it non-null and do
     * nothing.
     */
    private fun initializeTableExpirationDistributionStateWith(strikeEntry: ProTableStrikeEntry) {
        if (tableExpirationDistributionState == null) {
            setTableDistributionState(strikeEntry.expirationRange)
            tableExpirationDistributionState?.schedule()
        }
    }

    /**
     * The order matters: the distribution state looks up its expiration on quote, so setQuoteFor
     * must run before it.
     */
    private fun initializationFor(strikeEntry: ProTableStrikeEntry) {
        setQuoteFor(strikeEntry)
        setExpirationRangeFor(strikeEntry)
        initializeTableExpirationDistributionStateWith(strikeEntry)
    }

    /**
     * Resets the expiration range and the holder list, runs the shared initialisation for each
     * entry, and returns one Lazy per strike in the order of visibleStrikes. Rows are built only
     * when their Lazy value is read, so updaters, subscriptions and callbacks for unread rows
     * never exist. An empty list yields an empty result and leaves the range null.
     */
    override fun strikeRowsForVisibleStrikes(
        visibleStrikes: kotlin.collections.List<ProTableStrikeEntry>,
        tableConfiguration: BouleTableConfiguration<out Bouleable>?
    ): kotlin.collections.List<Lazy<OptionsTableChainRowModel>> {
        setExpirationRange(null)
        ordersOrPositionsHolders.clear()
        val result = CopyOnWriteArrayList<Lazy<OptionsTableChainRowModel>>()
        for ((index, strikeEntry) in visibleStrikes.withIndex()) {
            initializationFor(strikeEntry)
            result.add(
                lazy {
                    // The loop index is captured, so each row knows its own position for the
                    // row-index comparisons used by the markers, the ITM line and the price range.
                    setupStrikeRow(index, strikeEntry, visibleStrikes, tableConfiguration)
                }
            )
        }
        return result
    }

    /**
     * Deletes the leg and refreshes leg state. The row's lambda then updates only the deleted
     * side's selection flag.
     */
    private fun onLegDeleted(
        optionStrike: OptionStrike,
        isCall: Boolean
    ) {
        boulangerieDelegate.deleteLeg(optionStrike, isCall)
        updateLegsState()
    }

    /**
     * Looks up or creates the expiration on the underlying quote. If quote is null or not an
     * UnderlyingQuote, the state is built with a null expiration.
     */
    private fun setTableDistributionState(optionExpirationRange: OptionExpirationRange) {

        val expiration =
            ((quote as? UnderlyingQuote)?.expirations)?.findOrCreate(
                optionExpirationRange.optionExpiration
            )
        tableExpirationDistributionState = TableExpirationDistributionState(
            boulangerieContext.runLoop.get(),
            boulangerieContext.tradeModels.get()
                .marketChangedTracker.get(),
            expiration
        )
    }

    /**
     * Flattens every page's columns into pairs of page width and column, so all columns of a page
     * share that page's fitted width. A null configuration or null pages adds no cells.
     */
    private fun BouleTableConfiguration<out Bouleable>?.setupCells(
        optionStrike: OptionStrike,
        callCells: kotlin.collections.MutableList<OptionsTableColumnCellModel>,
        putCells: kotlin.collections.MutableList<OptionsTableColumnCellModel>
    ) {
        this?.columnPages?.map { page ->
            page.columns.map { columnMeta ->
                Pair(page.fittedColumnWidth, columnMeta)
            }
        }?.flatten()?.let { fittedColumns ->
            for ((width, column) in fittedColumns) {
                // callCells and putCells stay aligned by index, since each column contributes one
                // cell to each list.
                with(optionStrike) {
                    // Each column yields one call cell and one put cell
                    callCells.add(strikeCellModel(this, width, column, true))
                    putCells.add(strikeCellModel(this, width, column, false))
                }
            }
        }
    }

    /**
     * Casts the column's field to the base field type, which throws for a field that is not a
     * UiBouleBaseField. The state variant is chosen from the field's subtype and bound to the
     * quote right away.
     */
    private fun strikeCellModel(
        strike: OptionStrike,
        fittedColumnWidth: Double,
        columnMeta: BouleColumnMeta<out Bouleable>,
        isCall: Boolean = true
    ): OptionsTableColumnCellModel {
        val bouleField = columnMeta.bouleField as UiBouleBaseField<UiViewAdapter, Bouleable>
        val bouleState = bouleStateFor(bouleField)
        bouleState.setBouleField(bouleField)
        // Subscribes at build time and again in onCellReady, so a cell that was disposed and is
        // shown again gets back the source that unsubscribeQuote cleared.
        setBouleStateSourceForStrike(bouleState, strike, isCall)

        return OptionsTableColumnCellModel(
            textState = bouleState,
            width = { tableCellWidth(fittedColumnWidth) },
            onCellReady = {
                setBouleStateSourceForStrike(bouleState, strike, isCall)
            },
            onCellDisposed = {
                unsubscribeQuote(bouleState, strike, isCall)
            },
            onCellClicked = { action ->
                if (orderEntryManager.canAddLeg) {
                    // Runs only when canAddLeg is true. It clears indicator selection before
                    // adding the leg and refreshes leg state afterwards.
                    clearSelectedIndicators()
                    // Action 0 is the bid and action 1 the ask for this side. Any other value
                    // matches no branch but still triggers updateLegsState.
                    val isBid = action == 0
                    val isAsk = action == 1
                    val isPut = !isCall
                    when {
                        isCall && isBid -> {
                            callBidTapped(strike)
                        }

                        isCall && isAsk -> {
                            callAskTapped(strike)
                        }

                        isPut && isBid -> {
                            putBidTapped(strike)
                        }

                        isPut && isAsk -> {
                            putAskTapped(strike)
                        }
                    }
                    updateLegsState()
                }
            }
        )
    }


    /**
     * The when picks the first matching branch, so a field matching both the direction and the
     * privacy-aware type gets the direction state. Any other field gets the default state.
     */
    private fun bouleStateFor(
        bouleField: UiBouleBaseField<UiViewAdapter, Bouleable>
    ): BouleState<out UiViewAdapter, out Bouleable> =
        when (bouleField) {
            is UiBouleDirectionField -> defaultNumericDirectionBouleState()
            is UiBoulePrivacyAwareField -> defaultPrivacyAwareBouleState(
                boulangerieDelegate.appSession()
            )

            else -> defaultBouleState()
        }

    /**
     * Recomputes the last-price marker when the overlay's last price or direction changes. The
     * overlay is read once at setup, so a later overlay assignment is observed only after the
     * updater is recreated.
     */
    private fun setupLastPriceUpdater(
        index: Int,
        lastPriceState: MutableState<LastPriceModel>
    ): RunLoopUpdater =
        boulangerieContext.updater(LoopRunnableType.Throttle, 16L) {
            lastPriceOrDirectionUpdated(index, lastPriceState)
        }.apply {
            on(expirationOverlay?.underlyingLastDirectionProperty())
                .on(expirationOverlay?.underlyingLastPriceProperty())
                .schedule()
        }

    /**
     * Watches both in-the-money properties of this strike entry and copies them into the row's
     * states.
     */
    private fun setupItmUpdater(
        putStrikeItmState: MutableState<Boolean>,
        callStrikeItmState: MutableState<Boolean>,
        strikeEntry: ProTableStrikeEntry
    ): RunLoopUpdater = boulangerieContext.updater(LoopRunnableType.Throttle, 16L) {
        updateItmState(
            putStrikeItmState,
            callStrikeItmState,
            strikeEntry
        )
    }.apply {
        on(strikeEntry, ProTableStrikeEntry.Property.callInTheMoney)
            .on(strikeEntry, ProTableStrikeEntry.Property.putInTheMoney).schedule()
    }

    /**
     * Observes the at-the-money strike price, and schedules, only if expirationEntry is set when
     * the row is built. Otherwise the updater exists but is never scheduled.
     */
    private fun setupItmLineUpdater(
        index: Int,
        itmLineState: MutableState<StrikeItmLineModel>,
        strikeEntry: ProTableStrikeEntry
    ): RunLoopUpdater = boulangerieContext.updater(LoopRunnableType.Debounce, 33L) {
        updateItmLineState(index, itmLineState, strikeEntry)
    }.apply {
        expirationEntry?.apply {
            on(this, ProTableExpirationEntry.Property.atTheMoneyStrikePrice).schedule()
        }
    }

    /**
     * Refreshes the positions model when the size of the position entries adapter or the working
     * legs adapter changes. Both observations are registered through the retry helpers before
     * scheduling.
     */
    private fun setupOrdersOrPositionsUpdater(
        strikeEntry: ProTableStrikeEntry,
        holder: OrdersOrPositionsStateHolder
    ): RunLoopUpdater {

        return boulangerieContext.updater(LoopRunnableType.Debounce, 16L) {
            updateStrikePositionsModelState(
                strikeEntry = strikeEntry,
                holder = holder
            )
        }.apply {
            val expirationDetailData = strikeEntry.expirationEntry.expirationDetailData
            val optionPositionEntriesAdapter =
                expirationDetailData.optionPositionEntriesAdapter
            val optionWorkingLegsAdapter = expirationDetailData.optionWorkingLegsAdapter
            setupOrdersOrPositionsUpdaterObserveOnPositionEntries(
                3,
                this@OptionsTableStrikeRowDelegateImpl,
                this,
                optionPositionEntriesAdapter,
                0
            )
            setupOrdersOrPositionsUpdaterObserveOnWorkingLegs(
                3,
                this@OptionsTableStrikeRowDelegateImpl,
                this,
                optionWorkingLegsAdapter,
                optionPositionEntriesAdapter,
                0
            )
            schedule()
        }
    }

    /**
     * Builds one row: the cell models, the Compose states, four updaters and the refresh
     * callbacks. The updaters live in local vars captured by the teardown and re-setup lambdas,
     * which set them to null and recreate only the null ones.
     */
    private fun setupStrikeRow(
        index: Int,
        strikeEntry: ProTableStrikeEntry,
        visibleStrikes: List<ProTableStrikeEntry>,
        tableConfiguration: BouleTableConfiguration<out Bouleable>?,
    ): OptionsTableChainRowModel {
        val positions = mutableStateOf(StrikePositionsModel())
        val callCells = CopyOnWriteArrayList<OptionsTableColumnCellModel>()
        val putCells = CopyOnWriteArrayList<OptionsTableColumnCellModel>()

        val strike = strikeEntry.optionStrike
        tableConfiguration.setupCells(strike, callCells, putCells)
        val isPutStrikeItmState = mutableStateOf(strikeEntry.isPutInTheMoney)
        val isCallStrikeItmState = mutableStateOf(strikeEntry.isCallInTheMoney)
        val itmLineState = mutableStateOf(StrikeItmLineModel())
        var itmUpdater: RunLoopUpdater? =
            setupItmUpdater(isPutStrikeItmState, isCallStrikeItmState, strikeEntry)
        var itmLineUpdater: RunLoopUpdater? = setupItmLineUpdater(index, itmLineState, strikeEntry)
        val lastPriceState = mutableStateOf(LastPriceModel())
        var lastPriceUpdater: RunLoopUpdater? = setupLastPriceUpdater(index, lastPriceState)
        val isCallStrikeSelectedByUserState =
            mutableStateOf(boulangerieDelegate.isCallStrikeSelectedByUser(strike))
        val isPutStrikeSelectedByUserState =
            mutableStateOf(boulangerieDelegate.isPutStrikeSelectedByUser(strike))
        val isCallStrikeSelectedState = mutableStateOf(
            boulangerieDelegate.isStrikeSelectedFor(strike)
        )
        val isPutStrikeSelectedState = mutableStateOf(
            boulangerieDelegate.isStrikeSelectedFor(strike, false)
        )
        // The holder is added to the shared list as soon as the row is built. Both of its position
        // entries stay null until updateStrikePositionsModelState fills them.
        val holder = OrdersOrPositionsStateHolder(index, null, null, positions)
            .also { ordersOrPositionsHolders.add(it) }
        var ordersOrPositionsUpdater: RunLoopUpdater? =
            setupOrdersOrPositionsUpdater(strikeEntry, holder = holder)

        // Callbacks are keyed by the put-call pair and by the strike itself
        val put = strikeEntry.optionStrike.putSecurity
        val call = strikeEntry.optionStrike.callSecurity
        // The put-call keyed callback also refreshes the ITM flags, while the strike-string keyed
        // one does not. Both capture this row's states, so a later row for the same strike
        // replaces them.
        strikeRefreshUserSelectedLegsCallbacks["$put-$call"] = {
            updateCallStrikeSelectedByUser(isCallStrikeSelectedByUserState, strike)
            updatePutStrikeSelectedByUser(isPutStrikeSelectedByUserState, strike)
            isCallStrikeSelectedState.value = boulangerieDelegate.isStrikeSelectedFor(strike)
            isPutStrikeSelectedState.value = boulangerieDelegate.isStrikeSelectedFor(strike, false)
            updateStrikePositionsModelState(strikeEntry, holder)
            updateItmState(isPutStrikeItmState, isCallStrikeItmState, strikeEntry)
        }
        strikeRefreshUserSelectedLegsCallbacks[strikeEntry.optionStrike.toString()] = {
            updateCallStrikeSelectedByUser(isCallStrikeSelectedByUserState, strike)
            updatePutStrikeSelectedByUser(isPutStrikeSelectedByUserState, strike)
            isCallStrikeSelectedState.value = boulangerieDelegate.isStrikeSelectedFor(strike)
            isPutStrikeSelectedState.value = boulangerieDelegate.isStrikeSelectedFor(strike, false)
            updateStrikePositionsModelState(strikeEntry, holder)
        }

        // An initial pass, so positions, ITM flags and user selection reflect current data before
        // any updater fires.
        updateStrikePositionsModelState(strikeEntry, holder)
        updateItmState(isPutStrikeItmState, isCallStrikeItmState, strikeEntry)
        updateCallStrikeSelectedByUser(isCallStrikeSelectedByUserState, strike)
        updatePutStrikeSelectedByUser(isPutStrikeSelectedByUserState, strike)

        // These values are captured once at build time. The marker lambdas below recompute the
        // shared fields on every call, so the snapshots can differ from what the lambdas later
        // report.
        val standardDeviationOverlayViewState =
            standardDeviationDelegate.stateForIndex(index)
        val profitabilityResultState = profitabilityResultDelegate.state
        val currentStockPriceMarkerModel = stockPriceMarkerModel
        val workingStockPriceMarkerModel = getWorkingStockPriceMarkerModel(index)
        return OptionsTableChainRowModel(
            { SecurityFormatter.strikePrice(strike.callSecurity) },
            { callCells },
            { putCells },
            profitabilityResultState,
            {
                // Recomputes the shared priceRange on every read, then marks this row when its
                // index lies in min..max inclusive. For example, a range of 2..6 marks row 4 in
                // the range color.
                updatePriceRange()
                priceRange?.let { range ->
                    PriceRangeModel(index >= range.min && index <= range.max, range.color)
                } ?: PriceRangeModel()
            },
            isCallStrikeSelectedState,
            isPutStrikeSelectedState,
            {
                updateCallStrikeSelectedByUser(isCallStrikeSelectedByUserState, strike)
                updatePutStrikeSelectedByUser(isPutStrikeSelectedByUserState, strike)
                // Refreshes both user-selection states before answering whether the strike is
                // selected.
                boulangerieDelegate.isStrikeSelected(strike)
            },
            { legMovedModel: LegMovedModel ->
                val moved = onLegDragged(legMovedModel, visibleStrikes)
                // The selection states are refreshed whether or not the drag was handled.
                updateCallStrikeSelectedByUser(isCallStrikeSelectedByUserState, strike)
                updatePutStrikeSelectedByUser(isPutStrikeSelectedByUserState, strike)
                moved
            },
            isCallStrikeSelectedByUserState,
            isPutStrikeSelectedByUserState,
            { isCall: Boolean ->
                onLegDeleted(strike, isCall)
                if (isCall) {
                    updateCallStrikeSelectedByUser(isCallStrikeSelectedByUserState, strike)
                } else {
                    updatePutStrikeSelectedByUser(isPutStrikeSelectedByUserState, strike)
                }
            },
            itmLineState,
            standardDeviationOverlayViewState,
            {
                // Setting the captured vars to null lets the next re-setup call recreate them.
                // Running teardown twice passes nulls, which the null-safe off calls skip.
                tearDownUpdaters(
                    itmUpdater,
                    itmLineUpdater,
                    ordersOrPositionsUpdater,
                    lastPriceUpdater,
                    strikeEntry
                )
                itmUpdater = null
                itmLineUpdater = null
                ordersOrPositionsUpdater = null
                lastPriceUpdater = null
            },
            {
                // Re-setup recreates only the updaters that are currently null, so calling it
                // without a prior teardown keeps the existing ones.
                if (ordersOrPositionsUpdater == null) {
                    ordersOrPositionsUpdater = setupOrdersOrPositionsUpdater(strikeEntry, holder)
                }
                if (itmUpdater == null) {
                    itmUpdater =
                        setupItmUpdater(isPutStrikeItmState, isCallStrikeItmState, strikeEntry)
                }
                if (itmLineUpdater == null) {
                    itmLineUpdater = setupItmLineUpdater(index, itmLineState, strikeEntry)
                }
                if (lastPriceUpdater == null) {
                    lastPriceUpdater = setupLastPriceUpdater(index, lastPriceState)
                }
            },
            { isCall: Boolean ->
                if (!boulangerieDelegate.isEditOrder()) {
                    onLegClicked(
                        isCall, strike,
                        isCallStrikeSelectedByUserState, isPutStrikeSelectedByUserState
                    )
                }
            },
            { isCall: Boolean ->
                if (!boulangerieDelegate.isEditOrder()) {
                    boulangerieDelegate.setOppositeActionForDoubleTappedLeg(strike, isCall)
                    updateLegsState()
                }
            },
            {
                // Recomputes the shared position marker, then answers whether it sits on this row.
                // If there is no marker, the answer is false.
                underlyingPositionsUpdated()
                stockPriceMarkerModel?.let {
                    index == it.index
                } ?: false
            },
            currentStockPriceMarkerModel,
            {
                // The same pattern for working orders: the list is rebuilt, then searched by this
                // row's index.
                underlyingWorkingPositionsUpdated()
                getWorkingStockPriceMarkerModel(index) != null
            },
            workingStockPriceMarkerModel,
            isCallStrikeItmState,
            isPutStrikeItmState,
            positions,
            lastPriceState
        )
    }

    /**
     * Deselects the leg when the user has it selected and selects it otherwise. It then copies the
     * delegate's answer into the matching state, so the UI shows what the delegate actually holds.
     */
    private fun onLegClicked(
        isCall: Boolean,
        optionStrike: OptionStrike,
        isCallStrikeSelectedByUserState: MutableState<Boolean>,
        isPutStrikeSelectedByUserState: MutableState<Boolean>,
    ) {
        if (isCall && boulangerieDelegate.isCallStrikeSelectedByUser(optionStrike) ||
            !isCall && boulangerieDelegate.isPutStrikeSelectedByUser(optionStrike)
        ) {
            boulangerieDelegate.deselectLeg(
                optionStrike,
                isCall
            )
        } else if (isCall && !boulangerieDelegate.isCallStrikeSelectedByUser(optionStrike) ||
            !isCall && !boulangerieDelegate.isPutStrikeSelectedByUser(optionStrike)
        ) {
            boulangerieDelegate.selectLeg(
                optionStrike,
                isCall
            )
        }
        if (isCall) {
            isCallStrikeSelectedByUserState.value =
                boulangerieDelegate.isCallStrikeSelectedByUser(optionStrike)
        } else {
            isPutStrikeSelectedByUserState.value =
                boulangerieDelegate.isPutStrikeSelectedByUser(optionStrike)
        }
        updateLegsState()
    }

    /**
     * Runs only while the entry is expanded and an overlay exists; otherwise the state keeps its
     * previous value. The pixel offset is split by 36.0 into a row index and an in-row offset. For
     * example, 80.0 gives index 2 and offset 8.0, so only row 2 shows the marker. Row 0 and a last
     * price of 0 or less never show it.
     */
    private fun lastPriceOrDirectionUpdated(
        index: Int,
        lastPriceState: MutableState<LastPriceModel>
    ) {
        if (expirationEntry?.let { it.isExpanded && expirationOverlay != null } == true) {
            // A missing last price becomes 0.0, which fails the last > 0 check below and hides the
            // marker.
            val last = expirationOverlay?.underlyingLastPrice ?: 0.0
            val direction: NumericDirection =
                expirationOverlay?.underlyingLastDirection ?: NumericDirection.SAME
            val position = expirationOverlay?.priceToPixelOffsetByRowHeight(
                last,
                36.0
            ).boundInfinite()
            val offset = position % 36.0
            lastPriceState.value =
                if (
                    (position / 36.0).toInt() == index &&
                    index != 0 && last > 0
                ) {
                    LastPriceModel(
                        shouldShow = true,
                        offset = offset.toFloat(),
                        color = when (direction) {
                            NumericDirection.UP -> AppTheme.appColors.colorTextIconGeneralGreen
                            NumericDirection.DOWN -> AppTheme.appColors.colorTextIconGeneralRed
                            NumericDirection.SAME -> AppTheme.appColors.colorTextIconGeneralSecondary
                        }
                    )
                } else {
                    LastPriceModel()
                }
        }
    }

    private fun updatePutStrikeSelectedByUser(
        isPutStrikeSelectedByUserState: MutableState<Boolean>,
        optionStrike: OptionStrike,
    ) {
        isPutStrikeSelectedByUserState.value =
            boulangerieDelegate.isPutStrikeSelectedByUser(optionStrike)
    }

    private fun updateCallStrikeSelectedByUser(
        isCallStrikeSelectedByUserState: MutableState<Boolean>,
        optionStrike: OptionStrike,
    ) {
        isCallStrikeSelectedByUserState.value =
            boulangerieDelegate.isCallStrikeSelectedByUser(optionStrike)
    }

    /**
     * The default for last is read at call time, so each update uses the current overlay price,
     * and nothing changes when there is no price. A null expirationEntry counts as expanded here,
     * unlike the checks elsewhere in this class.
     */
    private fun updateItmLineState(
        index: Int,
        itmState: MutableState<StrikeItmLineModel>,
        strikeEntry: ProTableStrikeEntry,
        last: Double? = expirationOverlay?.underlyingLastPrice
    ) {
        if (last != null) {
            if (expirationEntry?.isExpanded != false) {
                val offset = expirationOverlay?.priceToPixelOffsetByRowHeight(last, 36.0)
                itmState.value =
                    if ((offset.boundInfinite() / 36.0).toInt() == index && index != 0 &&
                        offset?.isInfinite() != true
                    ) {
                        val isAscending = proTableManager.isStrikePricesAscending
                        // With ascending strikes, a strike at or above the last price counts as
                        // ITM; with descending strikes the comparison flips. The third argument
                        // carries the descending flag.
                        val isItm = if (isAscending) {
                            strikeEntry.optionStrike.strikePrice >= last
                        } else {
                            strikeEntry.optionStrike.strikePrice <= last
                        }
                        StrikeItmLineModel(isItm, true, !proTableManager.isStrikePricesAscending)
                    } else {
                        StrikeItmLineModel(false, false)
                    }
            }
        }
    }

    /**
     * Builds the indicator model for both sides from the working legs adapter and the positions
     * adapter, each read only when its view preference is on. Any exception yields an empty model,
     * which is written to the holder like any other result.
     */
    private fun updateStrikePositionsModelState(
        strikeEntry: ProTableStrikeEntry,
        holder: OrdersOrPositionsStateHolder,
    ) {
        val appSession = boulangerieDelegate.appSession()
        val orderEntryViewPreferences = appSession.orderEntryViewPreferences
        val result: StrikePositionsModel = runCatching {
            var callIsPosition = false
            var putIsPosition = false
            var putIsOrder = false
            var callIsOrder = false

            val optionStrike = strikeEntry.optionStrike
            val callSecurity = optionStrike.callSecurity
            val putSecurity = optionStrike.putSecurity
            val expirationDetailData = strikeEntry.expirationEntry.expirationDetailData
            val workingOrders = if (orderEntryViewPreferences.showWorkingView) {
                expirationDetailData.optionWorkingLegsAdapter.resultArray
            } else null
            val positions = if (orderEntryViewPreferences.showPositionView) {
                expirationDetailData.optionPositionEntriesAdapter.resultArray
            } else null
            val callWorkingOrders =
                workingOrders?.filter { it.security == callSecurity }
            val putWorkingOrders =
                workingOrders?.filter { it.security == putSecurity }
            val callPositions =
                positions?.filter { it.security == callSecurity }
            val putPositions =
                positions?.filter { it.security == putSecurity }
            val callIsSelectedPosition =
                positionIsSelected(callPositions?.firstOrNull())
            val putIsSelectedPosition =
                positionIsSelected(putPositions?.firstOrNull())
            // Stored before the model is built, so readers of the holder see the first position
            // for each side even when the indicator text comes from working orders.
            holder.putPositionEntry = putPositions?.firstOrNull()
            holder.callPositionEntry = callPositions?.firstOrNull()
            // For each side, working orders win over positions. A working quantity of "1" shows
            // "W", and a quantity of 5 shows "W 5". Otherwise a position shows its bare quantity,
            // and with neither the text and color are both null.
            val (callPositionsText, callIndicatorColor) =
                if (!callWorkingOrders.isNullOrEmpty()) {
                    callIsOrder = true
                    val quantity = callWorkingOrders.first().quantityMagnitude()
                    val text = if (quantity == "1") {
                        "W"
                    } else {
                        "W $quantity"
                    }

                    text to AppTheme.appColors.colorTextIconGeneralGoldSubtle
                } else if (!callPositions.isNullOrEmpty()) {
                    callIsPosition = true
                    val quantity = callPositions.first().quantityMagnitude()
                    val text = quantity
                    text to AppTheme.appColors.colorTextIconGeneralSecondary
                } else {
                    null to null
                }

            val (putPositionsText, putsIndicatorColor) =
                if (!putWorkingOrders.isNullOrEmpty()) {
                    putIsOrder = true
                    val quantity = putWorkingOrders.first().quantityMagnitude()
                    val text = if (quantity == "1") {
                        "W"
                    } else {
                        "W $quantity"
                    }

                    text to AppTheme.appColors.colorTextIconGeneralGoldSubtle
                } else if (!putPositions.isNullOrEmpty()) {
                    putIsPosition = true
                    val quantity = putPositions.first().quantityMagnitude()
                    val text = quantity
                    text to AppTheme.appColors.colorTextIconGeneralSecondary
                } else {
                    null to null
                }

            // The model carries click handlers only when some side has an order or a position;
            // otherwise the default model is used.
            if (putIsOrder || putIsPosition || callIsOrder || callIsPosition) {
                StrikePositionsModel(
                    putIsPosition,
                    putPositionsText,
                    putIsOrder,
                    putsIndicatorColor,
                    callIsPosition,
                    callPositionsText,
                    callIsOrder,
                    callIndicatorColor,
                    {
                        onPositionsIndicatorClicked(
                            holder = holder,
                            hasWorkingPosition = callIsOrder,
                            hasPosition = callIsPosition,
                            orderStatuses = callWorkingOrders,
                            positions = callPositions
                        )
                    },
                    {
                        onPositionsIndicatorClicked(
                            holder = holder,
                            hasWorkingPosition = putIsOrder,
                            hasPosition = putIsPosition,
                            orderStatuses = putWorkingOrders,
                            positions = putPositions,
                            isCall = false
                        )
                    },
                    callIsSelectedPosition,
                    putIsSelectedPosition
                )
            } else {
                StrikePositionsModel()
            }
        }.getOrNull() ?: StrikePositionsModel()
        holder.strikePositionsModelState.value = result

    }

    private fun positionIsSelected(position: PositionEntry?) =
        boulangerieDelegate.isPositionSelected(position)

    /**
     * Only moves within the call column or within the put column reach the delegate, which
     * receives the visible strikes as a fresh ArrayList. When it returns false, leg state is
     * refreshed. Moves between columns return false without calling it.
     */
    private fun onLegDragged(
        model: LegMovedModel,
        visibleStrikes: kotlin.collections.List<ProTableStrikeEntry>
    ): Boolean = (
        if (isVerticalLegMove(model))
            boulangerieDelegate.onLegMoved(
                model,
                visibleStrikes.map { it.optionStrike }.let { ArrayList(it) }
            ).also { exists ->
                if (!exists) {
                    updateLegsState()
                }
            }
        else false
    )

    /**
     * Copies the entry's current in-the-money flags into the row's states.
     */
    private fun updateItmState(
        putStrikeItmState: MutableState<Boolean>,
        callStrikeItmState: MutableState<Boolean>,
        strikeEntry: ProTableStrikeEntry
    ) {
        putStrikeItmState.value = strikeEntry.isPutInTheMoney
        callStrikeItmState.value = strikeEntry.isCallInTheMoney
    }

    /**
     * Clears the range first, so a collapsed entry, a missing overlay or a missing bound leaves no
     * highlight. Both bounds become row indices through division by 36.0. min and max are taken
     * because the high price can map above or below the low one: 250.0 and 100.0 give rows 6 and
     * 2, so the range is 2..6. A transparent color also means no range.
     */
    private fun updatePriceRange() {
        priceRange = null
        val isDrawableRow = expirationEntry?.isExpanded == true
        val rangeLow = expirationOverlay?.priceRange?.low
        val rangeHigh = expirationOverlay?.priceRange?.high
        if (isDrawableRow && rangeLow != null && rangeHigh != null) {
            val rangeOverlayMinimumY =
                expirationOverlay?.priceToPixelOffsetByRowHeight(
                    rangeLow,
                    36.0
                ).boundInfinite() / 36.0
            val rangeOverlayMaximumY =
                expirationOverlay?.priceToPixelOffsetByRowHeight(
                    rangeHigh,
                    36.0
                ).boundInfinite() / 36.0
            // Only the daily low-high and expected move earnings modes get a color. Any other
            // mode, or missing preferences, becomes transparent.
            val rangeOverlayColor = when (orderEntryViewPreferences?.rangeOverlayType) {
                PriceRangeOverlayMode.DAILY_LOW_HIGH -> AppTheme.appColors.colorBackgroundAccentBlue02
                PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS ->
                    AppTheme.appColors.colorBackgroundAccentOrange03
                else -> Color.Transparent
            }
            val min = min(rangeOverlayMinimumY.toInt(), rangeOverlayMaximumY.toInt())
            val max = max(rangeOverlayMinimumY.toInt(), rangeOverlayMaximumY.toInt())
            priceRange = if (rangeOverlayColor != Color.Transparent) {
                PriceRange(min, max, rangeOverlayColor)
            } else {
                null
            }
        }
    }

    // Retries observing the adapter size until it succeeds or maxAttempts is reached
    private fun setupOrdersOrPositionsUpdaterObserveOnPositionEntries(
        maxAttempts: Int,
        impl: OptionsTableStrikeRowDelegateImpl,
        updater: RunLoopUpdater,
        adapter: FilteringBouleArrayAdapter<PositionEntry>,
        value: Int
    ) {
        // value counts the attempts made so far. Starting at 0 with maxAttempts 3 allows at most
        // three tries, and each caught failure is logged before a recursive retry with value + 1.
        if (value < maxAttempts) {
            val observed = runCatching {
                updater.on(adapter, BaseBouleArrayAdapter.Property.size)
            }.onFailure {
                if (it is CancellationException) {
                    Log.w("Cancellation exception caught")
                } else {
                    Log.w(it)
                }
            }.getOrNull()
            // A null result means the call threw, since getOrNull turns a failure into null.
            if (observed == null) {
                impl.setupOrdersOrPositionsUpdaterObserveOnPositionEntries(
                    maxAttempts,
                    impl,
                    updater,
                    adapter,
                    value + 1
                )
            }
        }
    }

    private fun setupOrdersOrPositionsUpdaterObserveOnWorkingLegs(
        maxAttempts: Int,
        impl: OptionsTableStrikeRowDelegateImpl,
        updater: RunLoopUpdater,
        workingLegsAdapter: FilteringBouleArrayAdapter<OrderStatusLeg>,
        positionEntriesAdapter: FilteringBouleArrayAdapter<PositionEntry>,
        value: Int
    ) {
        // Registers size observation on the working legs adapter, logging a caught failure the
        // same way as the position entries helper.
        if (value < maxAttempts) {
            val observed = runCatching {
                updater.on(workingLegsAdapter, BaseBouleArrayAdapter.Property.size)
            }.onFailure {
                if (it is CancellationException) {
                    Log.w("Cancellation exception caught")
                } else {
                    Log.w(it)
                }
            }.getOrNull()
            if (observed == null) {
                impl.setupOrdersOrPositionsUpdaterObserveOnPositionEntries(
                    maxAttempts,
                    impl,
                    updater,
                    positionEntriesAdapter,
                    value + 1
                )
            }
        }
    }

    /**
     * Each group of off calls sits in its own runCatching, so a failure while detaching one
     * updater does not stop the others or the final safeTearDown. The overlay and the expiration
     * entry are read as they are now, not as they were at setup.
     */
    private fun tearDownUpdaters(
        itmEventUpdater: RunLoopUpdater?,
        itmLineEventUpdater: RunLoopUpdater?,
        orderPostionsUpdater: RunLoopUpdater?,
        expirationOverlayUpdater: RunLoopUpdater?,
        strikeEntry: ProTableStrikeEntry
    ) {
        runCatching {
            itmEventUpdater?.off(
                strikeEntry,
                ProTableStrikeEntry.Property.callInTheMoney
            )?.off(
                strikeEntry,
                ProTableStrikeEntry.Property.putInTheMoney
            )
            this.expirationEntry?.also {
                itmLineEventUpdater?.off(
                    it,
                    ProTableExpirationEntry.Property.atTheMoneyStrikePrice
                )
            }
        }
        runCatching {
            strikeEntry.expirationEntry.expirationDetailData.run {
                orderPostionsUpdater?.off(
                    optionPositionEntriesAdapter,
                    BaseBouleArrayAdapter.Property.size
                )
                    ?.off(optionWorkingLegsAdapter, BaseBouleArrayAdapter.Property.size)
            }
        }
        runCatching {
            expirationOverlayUpdater?.off(expirationOverlay?.underlyingLastDirectionProperty())
                ?.off(expirationOverlay?.underlyingLastPriceProperty())
        }
        safeTearDown(
            itmEventUpdater, itmLineEventUpdater, orderPostionsUpdater,
            expirationOverlayUpdater
        )
    }

    private fun isVerticalLegMove(
        model: LegMovedModel
    ) = (model.fromCallColumn && model.toCallColumn) || (model.fromPutColumn && model.toPutColumn)

    /**
     * Clears the holders and callbacks, tears down both sub-delegates, and drops the quote and its
     * observer. It then releases the distribution state and sets it to null, so a later build
     * creates a fresh one.
     */
    override fun tearDown() {
        runCatching {
            ordersOrPositionsHolders.clear()
        }
        runCatching {
            strikeRefreshUserSelectedLegsCallbacks.clear()
        }
        profitabilityResultDelegate.tearDown()
        standardDeviationDelegate.tearDown()
        setQuote(null)
        safeTearDown(tableExpirationDistributionState)
        tableExpirationDistributionState = null
    }

    /**
     * Recomputes the stock position marker from scratch. It stays null unless the entry is
     * expanded, an overlay exists, the current account holds stock in the underlying, and the
     * average price maps to a positive offset on a row above 0. For example, an offset of 110.0
     * gives index 3 with an in-row offset of 2.0.
     */
    private fun underlyingPositionsUpdated() {
        stockPriceMarkerModel = null
        val isDrawableRow =
            expirationEntry?.let { (it.isExpanded) } == true
        val underlyingSecurity = expirationEntry?.underlyingQuote?.security
        if (isDrawableRow && expirationOverlay != null && underlyingSecurity != null) {
            val underlyingPositionEntry = tradeSession.currentAccount?.underlyingPositionsMap?.run {
                findByKey(underlyingSecurity)
            }?.stock
            underlyingPositionEntry?.let { position ->
                val priceAverage = position.averagePrice
                val indicatrTitle = DataFormatUtil.quantityMagnitude(position)
                val outrightPriceYBiasedForRowHeight =
                    expirationOverlay?.priceToPixelOffsetByRowHeight(
                        priceAverage,
                        36.0
                    ).boundInfinite()
                val stockMarketValues =
                    outrightPriceYBiasedForRowHeight % 36.0
                val index =
                    (outrightPriceYBiasedForRowHeight / 36.0).toInt()
                if (outrightPriceYBiasedForRowHeight > 0.0 && index > 0) {
                    val backgroundColor = AppTheme.appColors.colorTextIconGeneralPrimary
                    val textColor = AppTheme.appColors.colorTextIconGeneralInverted
                    stockPriceMarkerModel = StockPriceMarkerModel(
                        index = index,
                        offset = stockMarketValues.toFloat(),
                        quantity = indicatrTitle,
                        color = backgroundColor,
                        textColor = textColor
                    )
                }
            }
        }
    }

    /**
     * When several working orders map to the same row, the first one in the list is returned.
     */
    private fun getWorkingStockPriceMarkerModel(index: Int): StockPriceMarkerModel? {
        return workingStockPriceMarkerModels.firstOrNull { it.index == index }
    }

    /**
     * Rebuilds the list of working-order markers from the underlying's stock-only orders. Every
     * order that maps to a row above 0 adds its own marker, so several markers can share one row.
     */
    private fun underlyingWorkingPositionsUpdated() {
        workingStockPriceMarkerModels.clear()
        val isDrawableRow = expirationEntry?.isExpanded == true
        val underlyingSecurity = expirationEntry?.underlyingQuote?.security
        if (isDrawableRow && expirationOverlay != null && underlyingSecurity != null) {
            val underlyingOrdersEntries = underlyingWorkingOrderStatusesManager[underlyingSecurity]
            underlyingOrdersEntries.filter { it.isStockOnly }.forEach { order ->
                val priceAverage = if (OrderType.isStopLike(order.orderType) && order.stopTriggerPrice != 0.0) {
                    order.stopTriggerPrice
                } else {
                    order.limitPrice
                }
                val indicatrTitle = DataFormatUtil.quantityMagnitude(order.firstLeg)
                val outrightPriceYBiasedForRowHeight =
                    expirationOverlay?.priceToPixelOffsetByRowHeight(
                        priceAverage,
                        36.0
                    ).boundInfinite()
                val stockMarketValues =
                    outrightPriceYBiasedForRowHeight % 36.0
                val index =
                    (outrightPriceYBiasedForRowHeight / 36.0).toInt()
                if (outrightPriceYBiasedForRowHeight > 0.0 && index > 0) {
                    val backgroundColor = AppTheme.appColors.colorTextIconGeneralGoldSubtle
                    val textColor = AppTheme.appColors.colorTextIconGeneralInverted
                    val workingStockPriceMarkerModel = StockPriceMarkerModel(
                        index = index,
                        offset = stockMarketValues.toFloat(),
                        quantity = indicatrTitle,
                        color = backgroundColor,
                        textColor = textColor
                    )
                    workingStockPriceMarkerModels.add(workingStockPriceMarkerModel)
                }
            }
        }
    }

}
