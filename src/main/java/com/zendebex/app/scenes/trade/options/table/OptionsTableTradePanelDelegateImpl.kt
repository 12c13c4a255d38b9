/*
 * Keeps the state behind an options-table trade panel. It watches the order entry manager, the
 * pricing state, the order form state helper, the structure tracker and the mutator helper through
 * run-loop updaters. Each change is turned into Compose state that the panel model hands out:
 * title text, icon and colour, the leg rows, the visible mutators and a strike-row navigation
 * target. on() attaches the updaters, off() detaches them and tearDown() disposes of them and
 * cancels the coroutine scope. Assigning orderEntry re-wires the per-entry price updaters and
 * starts showLeg, which finds the leg's expiration section, expands it and retries before
 * publishing where the table should scroll.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.text.buildAnnotatedString
import com.cylania.orderEntry.model.OptionExpirationFilterType
import com.cylania.orderEntry.util.OrderEntryUtil
import com.cylania.runloop.RunLoopUpdater
import com.cylania.strategy.model.StrategyPlay
import com.cylania.strategy.service.detection.StrategyPlayDetectionService
import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderEntryLeg
import com.cylania.trade.model.OrderType
import com.cylania.trade.util.DataFormatUtil
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker
import com.cylania.ui.orderEntry.StructureChangedTracker
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.util.RequestState
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.extension.throttle
import com.zendebex.app.scenes.order.util.formattedAbbreviatedActionString
import com.zendebex.app.scenes.trade.getTitleColor
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.GoodTillDateViewModel
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockState
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.util.BouleState
import com.zendebex.app.util.Log
import com.zendebex.app.util.stringResourceForId
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tasty.icon.TastyworksIcon
import tasty.mobile.OrderEntryOrderFormStateHelper
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorHelper
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem
import tasty.mobile.trade.mutators.ProTableOrderFormPageableItem
import tasty.runloop.RunLoop
import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiBouleUtil
import tasty.ui.boule.UiViewAdapter
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.orderentry.table.ProTableExpirationEntry
import tasty.ui.orderentry.table.ProTableManager

/**
 * Implements OptionsTableTradePanelDelegate on top of the injected order-entry services, with one
 * sub-delegate per mutator or drop-down held in delegates.
 */
class OptionsTableTradePanelDelegateImpl @Inject constructor(
    private val midNatViewModelFactory: MidNatViewModel.Factory,
    private val orderEntryPricingState: OrderEntryPricingState,
    private val priceLockViewModelFactory: LimitPriceLockViewModel.Factory,
    internal val proTableOrderFormMutatorHelper: ProTableOrderFormMutatorHelper,
    private val gtdDateViewModel: GoodTillDateViewModel,
    private val orderEntryOptionChainState: OrderEntryOptionChainState,
    private val legSelectionTracker: OrderEntryLegSelectionTracker,
    internal val orderEntryMutationHelper: OrderEntryMutationHelper,
    private val orderEntryOrderFormStateHelper: OrderEntryOrderFormStateHelper,
    private val orderEntryLoadingState: OrderEntryLoadingState,
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val structureChangedTracker: StructureChangedTracker,
    internal val orderEntryManager: OrderEntryManager,
    private val strategyPlayDetectionService: StrategyPlayDetectionService,
    private val proTableManager: ProTableManager,
    private val runLoop: RunLoop
) : OptionsTableTradePanelDelegate {

    override var onExpirationMutatorClicked: (() -> Unit)? = null
    private var showNumericalInputPadCallback: ((NumericalInputPadDelegate) -> Unit)? = null
    /**
     * The setter hands the value to the time-in-force delegate and then stores whatever that
     * delegate holds, so this property mirrors the delegate rather than the raw argument.
     */
    override var datePickerDialog: ((onDateChanged: (String, Date) -> Unit) -> Unit)? = null
        set(value) {
            delegates.tifDelegate.datePickerDialog = value
            field = delegates.tifDelegate.datePickerDialog
        }
    /**
     * Holds the entry whose price and order-type properties are being watched; orderEntryUpdater
     * assigns it from orderEntryManager.orderEntry.
     */
    var orderEntry: OrderEntry? = null
        set(value) {
            // The updaters are detached from the previous entry first, so edits to a replaced
            // entry no longer refresh the price display or editability.
            field?.apply {
                priceUpdater.off(this, OrderEntry.Property.limitPrice)
                priceUpdater.off(this, OrderEntry.Property.orderType)
                stopPriceUpdater.off(this, OrderEntry.Property.stopTriggerPrice)
                orderTypeUpdater.off(this, OrderEntry.Property.orderType)
            }

            field = value
            value?.apply {
                // Changes to limitPrice and orderType both feed the throttled priceUpdater.
                // orderType also feeds orderTypeUpdater, so an order-type change reaches
                // handleOrderTypeChanged through both paths.
                priceUpdater.on(this, OrderEntry.Property.limitPrice)
                priceUpdater
                    .on(this, OrderEntry.Property.orderType)
                    .schedule()
                stopPriceUpdater
                    .on(this, OrderEntry.Property.stopTriggerPrice)
                    .schedule()
                orderTypeUpdater
                    .on(this, OrderEntry.Property.orderType)
                    .schedule()
                // showUserLeg reads orderEntryManager.orderEntry, not this receiver;
                // orderEntryUpdater assigns that same value before the setter runs.
                showUserLeg()

                midNatViewModel.orderEntry = this
                gtdDateViewModel.orderEntry = this
                // The GTD mutator opens the date picker with the GTD view model's own selection
                // callback. If no datePickerDialog has been set, a click does nothing.
                gtdDateViewModel.onMutatorClicked = {
                    datePickerDialog?.invoke(gtdDateViewModel.onDateSelected)
                }
            }
        }
    override var onClearIconClickedCallback: (() -> Unit)? = null
    override var onReviewAndSendButtonClicked: (() -> Unit)? = null
    override var onBracketOrderButtonClicked: ((RequestState) -> Unit)? = null
    /**
     * Sub-delegates for strike, width, quantity, expiration, price, time in force, order type,
     * cost type and statistics; the mutator models and leg refresh hooks are taken from here.
     */
    internal val delegates: TradePanelDelegates = OptionsTableDelegates()
    /**
     * Built on first use, which can be the orderEntry setter, on() or model(). Clearing the order
     * through it refreshes the displayed price.
     */
    private val midNatViewModel: MidNatViewModel by lazy {
        midNatViewModelFactory.create(
            showClearLockButtons = true,
            pricingEntryState = orderEntryPricingState,
            onClearOrder = { delegates.priceMutatorDelegate.updateDisplayedPrice() },
            priceLockViewModel = priceLockViewModelFactory.create(LimitPriceLockState.fromOrderEntryPricingState(orderEntryPricingState))
        )
    }
    /**
     * Starts as "--". neverEqualPolicy makes every assignment notify readers, even when the text
     * is unchanged. A null summary from the adapter leaves the previous title in place.
     */
    private val tradePanelTitleState: BouleState<UiViewAdapter, OrderEntry> by lazy {
        val state = mutableStateOf(buildAnnotatedString { append("--") }, neverEqualPolicy())
        BouleState<UiViewAdapter, OrderEntry>(state = state, adapter = UiViewAdapter { summary ->
            if (summary != null) {
                val underlyingSymbol = orderEntryLoadingState.underlyingSecurity
                // Falls back to the entry's rendered summary when the form state gives no title for
                // the underlying.
                val watchedTitle = orderEntryOrderFormStateHelper.getState().getTitle(underlyingSymbol) ?: summary.toString()
                state.value = buildAnnotatedString { append(watchedTitle) }
            }
        })
    }
    /**
     * The initial pending icon and gold colour stay until handleOrderFormStateChanged first runs.
     */
    private val titleIconState: MutableState<String> = mutableStateOf(TastyworksIcon.PENDING.toString())
    private val titleIconColorState: MutableState<Int> =
        mutableStateOf(R.color.color_text_icon_general_gold_subtle)
    /**
     * Coroutines for showLeg and its retries run here; tearDown cancels the scope, which also
     * stops any retry still waiting on its delay.
     */
    private val delegateScope = MainScope()
    /**
     * Listeners run at the end of every updateLegsState call, in the order they were added.
     */
    private val onLegStateUpdatedCallbacks: MutableList<() -> Unit> = mutableListOf()
    private val shouldShowTradePanelState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * With structural equality, assigning a list equal to the current one does not notify readers.
     */
    private val legsState: MutableState<List<LegModel>> = mutableStateOf(emptyList(), structuralEqualityPolicy())
    /**
     * This class only ever sets the flag to true together with a target. neverEqualPolicy lets the
     * same target be published again and still notify.
     */
    override val strikeRowNavigationState: MutableState<Pair<Boolean, LegNavigationModel?>> =
        mutableStateOf(
            false to null,
            neverEqualPolicy()
        )
    internal val visibleMutatorItemsState: MutableState<List<ProTableOrderFormMutatorItem>> =
        mutableStateOf(emptyList())
    internal val pageableMutatorsMapState: MutableState<Map<ProTableOrderFormPageableItem, List<ProTableOrderFormMutatorItem>>> =
        mutableStateOf(emptyMap())
    /**
     * Each RunLoopUpdater wraps a run-loop task. priceUpdater and stopPriceUpdater go through
     * runLoop.throttle with 500 ms; the others go through scheduleOnce.
     */
    private val orderTypeUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            handleOrderTypeChanged()
        })
    }
    /**
     * Copies the manager's entry into orderEntry, which runs the setter's re-wiring, and rebinds
     * the title to the same entry.
     */
    private val orderEntryUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            orderEntry = orderEntryManager.orderEntry
            tradePanelTitleState.setBouleSource(orderEntryManager.orderEntry)
        })
    }
    private val orderFormStateUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            handleOrderFormStateChanged()
        })
    }
    private val orderEntryPricingUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            updateLegsState()
        })
    }
    private val priceUpdater by lazy {
        RunLoopUpdater(runLoop.throttle(500L) {
            handleOrderTypeChanged()
        })
    }
    private val stopPriceUpdater by lazy {
        RunLoopUpdater(runLoop.throttle(500L) {
            delegates.priceMutatorDelegate.updateDisplayedPrice()
        })
    }
    private val structureChangedUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            handleStructureChanged()
        })
    }
    /**
     * The visible mutators are copied with toList so the state receives a separate list; the
     * pageable map is assigned as returned by the helper.
     */
    private val visibleMutatorItemsUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            visibleMutatorItemsState.value = proTableOrderFormMutatorHelper.visibleMutators.toList()
            pageableMutatorsMapState.value = proTableOrderFormMutatorHelper.pageableMutatorsMap
        })
    }

    /**
     * The strike, width, quantity and expiration delegates get updateLegsState so their edits
     * rebuild the leg rows. The expiration click reads onExpirationMutatorClicked at click time,
     * so assigning it later still takes effect.
     */
    init {
        delegates.expirationMutatorDelegate.updateLegsState = ::updateLegsState
        delegates.expirationMutatorDelegate.onExpirationMutatorClicked = {
            onExpirationMutatorClicked?.invoke()
        }
        delegates.strikeMutatorDelegate.updateLegsState = ::updateLegsState
        delegates.quantityMutatorDelegate.updateLegsState = ::updateLegsState
        delegates.widthMutatorDelegate.updateLegsState = ::updateLegsState

        // The title needs its field and source bound before the first model() call reads
        // tradePanelTitleState.
        initializeTradePanelTitleState()
    }

    /**
     * The button starts a bracket order from the manager's current entry and forwards the
     * resulting RequestState to onBracketOrderButtonClicked once the request completes.
     */
    private fun bracketOrderModel(): BracketOrderModel {
        return BracketOrderModel(
            onBracketOrderButtonClicked = {
                bracketOrderEntryManager
                    .startBracketOrder(orderEntryManager.orderEntry)
                    .addCompleteListener {
                        onBracketOrderButtonClicked?.invoke(it)
                    }
            }
        )
    }

    /**
     * Re-detects the strategy from the current legs; when detection returns null the entry is
     * marked CUSTOM. Nothing happens without an entry.
     */
    private fun determineStrategyAndUpdate() {
        orderEntryManager.orderEntry?.apply {
            val strategy = strategyPlayDetectionService.detect(legs)
            strategyPlay = strategy ?: StrategyPlay.CUSTOM
        }
    }

    /**
     * Returns the leg's position among expiration rows only, not among all table rows. For rows
     * [exp A, strike, strike, exp B] and a leg expiring on B, the result is 1 paired with the exp
     * B entry. The index is -1 with a null header when nothing matches or rowEntries throws.
     */
    private fun findExpirationHeaderForLeg(
        proTableManager: ProTableManager,
        legToShow: OrderEntryLeg
    ): Pair<Int, ProTableExpirationEntry?> {
        // Grab the index of this expiration in the table.
        val expirationDateIndex = runCatching {
            proTableManager.rowEntries.filterIsInstance<ProTableExpirationEntry>()
                .indexOfFirst { entry ->
                    entry.expirationDate == legToShow.expirationDate
                }
        }.getOrDefault(-1)

        // The index counts only expiration entries, so it is applied to the same filtered list.
        // A missing match yields null.
        val expirationTableHeader =
            runCatching { proTableManager.rowEntries.filterIsInstance<ProTableExpirationEntry>().elementAtOrNull(index = expirationDateIndex) }.getOrNull()

        return expirationDateIndex to expirationTableHeader
    }

    /**
     * Turns a found header into a navigation target. A null header ends the attempt here, which is
     * how showLeg stops after its last retry.
     */
    private fun findLegIndicesAndUpdateShowLegState(
        scope: CoroutineScope,
        expirationTableHeader: ProTableExpirationEntry?,
        expirationDateIndex: Int,
        legToShow: OrderEntryLeg,
        retryCount: Int,
        showLegAsync: suspend CoroutineScope.() -> Unit
    ) {
        if (expirationTableHeader == null) {
            return
        }

        try {
            // Expanding the section is attempted before the row search. A failure, including a
            // cancellation, is only logged and the search still runs.
            expirationTableHeader.expand()
        } catch (ex: Throwable) {
            if (ex !is CancellationException) {
                Log.w(ex)
            } else {
                Log.w("Cancellation exception caught")
            }
        }

        // Find the leg's index within the expiration section.
        val legIndex = findRowIndexForLeg(expirationTableHeader, legToShow) ?: return

        // When both indices are known the exact strike row is published.
        if (expirationDateIndex != -1 && legIndex != -1) {
            updateStrikeRowNavigationState(expirationDateIndex, legIndex)
        } else if (retryCount == 0) {
            scope.launch { showLegAsync() }
        } else {
            // We have already tried to open the table. Now the next best thing is to scroll to show the entire expiration section.
            val sectionLegCount =
                (proTableManager.indexOfSomethingInteresting(expirationTableHeader) - expirationDateIndex - 1)
            if (sectionLegCount < 0 || expirationDateIndex < 0) {
                return
            }

            updateStrikeRowNavigationState(expirationDateIndex, sectionLegCount)
        }
    }

    /**
     * Returns null when the header has no strike entries and -1 when no strike's call or put
     * security equals the leg's security. Otherwise it returns the strike's position in that
     * section.
     */
    private fun findRowIndexForLeg(
        expirationTableHeader: ProTableExpirationEntry,
        legToShow: OrderEntryLeg
    ): Int? {
        kotlin.run {
            val ref = expirationTableHeader.strikeEntries ?: return@run null
            // This return leaves findRowIndexForLeg itself, not only the run block.
            return ref.indexOfFirst { strikeEntry ->
                strikeEntry.optionStrike.callSecurity == legToShow.security ||
                        strikeEntry.optionStrike.putSecurity == legToShow.security
            }
        }
        // No strike entries to search.
        return null
    }

    /**
     * Rebinds the title to the current entry and copies the form state's icon and title colour
     * into the icon states.
     */
    internal fun handleOrderFormStateChanged() {
        tradePanelTitleState.setBouleSource(orderEntryManager.orderEntry)
        titleIconState.value =
            orderEntryOrderFormStateHelper.getState().icon.string
        titleIconColorState.value =
            getTitleColor(orderEntryOrderFormStateHelper.getState())
    }

    /**
     * Refreshes the displayed price first, then allows price edits only when the order type is not
     * in OrderType.MARKET_LIKE. Without an entry, the enabled state is left as it was.
     */
    internal fun handleOrderTypeChanged() {
        delegates.priceMutatorDelegate.updateDisplayedPrice()
        val orderEntry = orderEntryManager.orderEntry

        orderEntry?.apply {
            val isAcceptingEdits = OrderType.MARKET_LIKE.contains(orderType).not()
            val priceEditable = isAcceptingEdits
            delegates.priceMutatorDelegate.setEnabledState(priceEditable)
        }
    }

    /**
     * Strategy detection runs first so the later refreshes see the updated strategyPlay.
     */
    internal fun handleStructureChanged() {
        determineStrategyAndUpdate()

        // The panel is hidden whenever OrderEntryUtil reports the entry as empty; this includes a
        // missing entry if isEmpty treats null that way.
        if (OrderEntryUtil.isEmpty(orderEntryManager.orderEntry)) {
            shouldShowTradePanelState.value = false
        } else {
            shouldShowTradePanelState.value = true
        }

        delegates.expirationMutatorDelegate.updateExpirationMutatorValue()
        updateLegsState()
    }

    /**
     * Matches on both expirationDate and expiration and counts expiration rows only, the same
     * indexing as findExpirationHeaderForLeg. Returns -1 when no header matches.
     */
    private fun headerIndex(expiration: ProTableExpirationEntry) =
        proTableManager.rowEntries
            .filterIsInstance<ProTableExpirationEntry>()
            .indexOfFirst { entry ->
                expiration.expirationDate == entry.expirationDate &&
                        expiration.expiration == entry.expiration
            }

    private fun initializeTradePanelTitleState() {
        // The summary field is looked up by its registered name and bound before the source, and
        // the form state helper is set to non-confirmation mode.
        tradePanelTitleState.setBouleField(UiBouleUtil.lookup<OrderEntry, UiViewAdapter, UiBouleBaseField<UiViewAdapter, OrderEntry>>("UiOrderEntryMulti.COMPLETE_SUMMARY"))
        tradePanelTitleState.setBouleSource(orderEntryManager.orderEntry)
        orderEntryOrderFormStateHelper.isConfirmation(false)
    }

    private fun numericalInputPadDelegate(currentText: String): NumericalInputPadDelegate {
        return OptionsTableNumericalInputPadDelegate(currentText, this)
    }

    /**
     * Ignored while editing an existing order. Otherwise the leg is selected before the pad opens,
     * prefilled with the leg's formatted quantity. Nothing opens until showNumericalInputPad has
     * supplied a callback.
     */
    private fun onQuantityClicked(orderEntryLeg: OrderEntryLeg) {
        if (!orderEntryManager.isEditOrder) {
            legSelectionTracker.select(orderEntryLeg)
            showNumericalInputPadCallback?.invoke(numericalInputPadDelegate(currentText = DataFormatUtil.quantity(orderEntryLeg)))
        }
    }

    /**
     * Each call asks the sub-delegates for new mutator and drop-down models; the GTD view model
     * instance is passed through as is.
     */
    private fun optionsTableOrderMutatorModels(): OptionsTableOrderMutatorModels {
        return OptionsTableOrderMutatorModels(
            strikeMutator = delegates.strikeMutatorDelegate.strikeMutator(),
            widthMutator = delegates.widthMutatorDelegate.widthMutator(),
            quantityMutator = delegates.quantityMutatorDelegate.quantityMutator(),
            expirationMutator = delegates
                .expirationMutatorDelegate
                .expirationMutator(),
            priceMutator = delegates.priceMutatorDelegate.priceMutator(),
            tifDropDownModel = delegates.tifDelegate.tifDropDownModel(),
            orderTypeDropDownModel = delegates.orderTypeDelegate
                .orderTypeDropDownModel(),
            stopPriceMutator = delegates.priceMutatorDelegate
                .stopPriceMutator(),
            costTypeDropDownModel = delegates
                .costTypeDelegate
                .costTypeDropDownModel(),
            gtdModel = gtdDateViewModel
        )
    }

    private fun optionsTableStatisticsModel(): OptionsTableStatisticsModel {
        return delegates.optionsTableStatisticsDelegate.model()
    }

    /**
     * The model is rebuilt on every call, but the Compose states and view models are passed by
     * reference, so the UI keeps seeing later updates.
     */
    private fun optionsTableTradePanelModel(): OptionsTableTradePanelModel {
        return OptionsTableTradePanelModel(
            titleState = tradePanelTitleState,
            titleIconState = titleIconState,
            titleIconColorState = titleIconColorState,
            midNatViewModel = midNatViewModel,
            optionsTableStatisticsModel = optionsTableStatisticsModel(),
            mutators = optionsTableOrderMutatorModels(),
            bracketOrderModel = bracketOrderModel(),
            legsModels = legsState,
            onReviewAndSendClicked = ::handleOnReviewAndSendClicked,
            visibleMutatorsState = visibleMutatorItemsState,
            pageableMutatorsMapState = pageableMutatorsMapState
        )
    }

    private fun handleOnReviewAndSendClicked() {
        onReviewAndSendButtonClicked?.invoke()
    }

    /**
     * The retry depth rises by one on each call. With retryCount 0, 1 and 2 a missing header
     * triggers another attempt; at 3 the null header reaches findLegIndicesAndUpdateShowLegState,
     * which stops.
     */
    private fun showLeg(legToShow: OrderEntryLeg, retryCount: Int = 0) {
        delegateScope.launch {
            // Show all expirations, give the table time to refresh, then try again.
            suspend fun retryShowLeg() {
                // Switching the filter to ALL lets an expiration hidden by the current filter
                // appear; the 350 ms delay gives the table time to rebuild its rows before the
                // next search.
                orderEntryOptionChainState.expirationFilterType = OptionExpirationFilterType.ALL
                delay(350L)
                // showLeg launches a new coroutine, so this call returns without waiting for the
                // retry.
                showLeg(legToShow = legToShow, retryCount = retryCount + 1)
            }

            val (expirationDateIndex, expirationTableHeader) = findExpirationHeaderForLeg(
                proTableManager,
                legToShow
            )

            if (expirationTableHeader == null && retryCount < 3) {
                retryShowLeg()
                return@launch
            }

            findLegIndicesAndUpdateShowLegState(
                scope = this,
                expirationTableHeader = expirationTableHeader,
                expirationDateIndex = expirationDateIndex,
                legToShow = legToShow,
                retryCount = retryCount,
                showLegAsync = {
                    showLeg(legToShow = legToShow, retryCount = retryCount + 1)
                }
            )
        }
    }

    /**
     * Blocked while editing an existing order. The rows are rebuilt so their isSelected values
     * reflect the toggle.
     */
    private fun toggleLegSelection(leg: OrderEntryLeg) {
        if (orderEntryManager.isEditOrder.not()) {
            legSelectionTracker.toggle(leg)
            updateLegsState()
        }
    }

    private fun updateStrikeRowNavigationState(expirationDateIndex: Int, legIndex: Int) {
        strikeRowNavigationState.value = true to LegNavigationModel(
            expirationDateHeaderIndex = expirationDateIndex,
            strikeRowIndex = legIndex
        )
    }

    /**
     * Public entry point; delegates to optionsTableTradePanelModel.
     */
    override fun model(): OptionsTableTradePanelModel {
        return optionsTableTradePanelModel()
    }

    /**
     * The leg index is the interesting row's position minus the header's index plus one. For
     * example, a header at 1 and a result of 5 give 3. A throw gives -1, and any negative value
     * leaves the navigation state untouched.
     */
    override fun navigateToMostInteresting(entry: ProTableExpirationEntry) {
        // Grab the index of this expiration in the table.
        val expirationDateIndex = headerIndex(expiration = entry)
        val legIndex = runCatching {
            proTableManager.indexOfSomethingInteresting(
                entry
            )
        }.getOrNull()?.minus(expirationDateIndex + 1) ?: -1
        if (legIndex < 0 || expirationDateIndex < 0) {
            return
        }

        updateStrikeRowNavigationState(expirationDateIndex, legIndex)
    }

    /**
     * Detaches only the manager, pricing, form and mutator listeners. The per-entry price and
     * order-type updaters stay attached until orderEntry is reassigned or tearDown runs.
     */
    override fun off() {
        structureChangedUpdater.off(structureChangedTracker)
        orderEntryUpdater.off(orderEntryManager, OrderEntryManager.Property.orderEntry)
        orderEntryPricingUpdater.off(
            orderEntryPricingState,
            OrderEntryPricingState.Property.orderEntryPricing
        )
        orderFormStateUpdater.off(orderEntryOrderFormStateHelper)
        delegates.optionsTableStatisticsDelegate.off()
        midNatViewModel.off()
        gtdDateViewModel.off()
        visibleMutatorItemsUpdater.off(proTableOrderFormMutatorHelper.visibleMutators)
    }

    /**
     * off() runs first so a repeated on() does not register the same listeners twice. Each updater
     * is then attached and scheduled so the panel fills in from the current values.
     */
    override fun on() {
        off()

        structureChangedUpdater.on(structureChangedTracker).schedule()
        orderEntryUpdater.on(orderEntryManager, OrderEntryManager.Property.orderEntry).schedule()
        orderFormStateUpdater.on(orderEntryOrderFormStateHelper).schedule()

        orderEntryPricingUpdater.on(
            orderEntryPricingState,
            OrderEntryPricingState.Property.orderEntryPricing
        ).schedule()

        delegates.optionsTableStatisticsDelegate.setBouleSources()

        midNatViewModel.on()

        visibleMutatorItemsUpdater.on(proTableOrderFormMutatorHelper.visibleMutators).schedule()
    }

    /**
     * Callbacks accumulate for the life of this object; tearDown clears them.
     */
    override fun onLegStateUpdatedCallback(callback: () -> Unit) {
        onLegStateUpdatedCallbacks.add(callback)
    }

    /**
     * Targets the first row under the header chosen by proTableManager. Nothing is published when
     * the manager returns null.
     */
    override fun scrollToFocusedEntry() {
        val entry = proTableManager.determineExpirationEntryToScrollTo() ?: return
        val entryIndex = headerIndex(entry)
        updateStrikeRowNavigationState(entryIndex, 0)
    }

    /**
     * The same callback serves both the price mutator and quantity taps on the leg rows.
     */
    override fun showNumericalInputPad(showNumericalInputPadCallback: (NumericalInputPadDelegate) -> Unit) {
        delegates.priceMutatorDelegate.showNumericalInputPad = showNumericalInputPadCallback
        this.showNumericalInputPadCallback = showNumericalInputPadCallback
    }

    /**
     * Nothing happens without legs. A rolling order shows its last leg and any other order its
     * first leg.
     */
    override fun showUserLeg() {
        orderEntryManager.orderEntry?.apply {
            val orderLegs = legs
            if (orderLegs == null ||
                orderLegs.isEmpty()
            ) {
                return@apply
            }

            val legToShow = if (this.isRolling) {
                orderLegs.lastObject
            } else {
                firstLeg
            }

            showLeg(legToShow)
        }
    }

    /**
     * Updaters and view models are disposed first, then the expiration delegate. Cancelling the
     * scope after that drops any showLeg coroutine still pending. Clearing the callbacks is
     * wrapped so a failure there is ignored.
     */
    override fun tearDown() {
        safeTearDown(
            structureChangedUpdater,
            priceUpdater,
            orderEntryPricingUpdater,
            orderEntryUpdater,
            orderTypeUpdater,
            stopPriceUpdater,
            orderFormStateUpdater,
            tradePanelTitleState,
            midNatViewModel,
            delegates.optionsTableStatisticsDelegate,
            gtdDateViewModel,
            visibleMutatorItemsUpdater
        )
        delegates.expirationMutatorDelegate.tearDown()
        delegateScope.cancel()

        runCatching {
            onLegStateUpdatedCallbacks.clear()
        }
    }

    /**
     * Rebuilds all rows from the current entry's legs and publishes an empty list when there is no
     * entry or no legs. Listeners run after the new list is assigned.
     */
    override fun updateLegsState() {
        val legModels = mutableListOf<LegModel>()

        orderEntryManager.orderEntry?.legs?.forEach { leg ->
            val actionString = leg.formattedAbbreviatedActionString()
            // The row is green only when the formatted action maps to the green subtle resource;
            // any other action gets red.
            val actionColor =
                if (actionString.second == R.color.color_text_icon_general_green_subtle) {
                    AppTheme.appColors.colorTextIconGeneralGreenSubtle
                } else {
                    AppTheme.appColors.colorTextIconGeneralRedSubtle
                }
            legModels.add(
                if (leg.isOptionLike) {
                    OptionOrderLegModel(
                        quantity = DataFormatUtil.quantityMagnitude(leg),
                        onQuantityClicked = {
                            onQuantityClicked(leg)
                        },
                        expirationDate = buildAnnotatedString {
                            append(SecurityFormatter.expirationDate(leg.expirationDate))
                        },
                        daysToExpiration = buildAnnotatedString {
                            append(SecurityFormatter.daysToExpiration(leg.security))
                        },
                        strikePrice = buildAnnotatedString {
                            append(SecurityFormatter.strikePrice(leg.security))
                        },
                        optionTypeShortName = buildAnnotatedString {
                            append(
                                if (leg.isCall) {
                                    stringResourceForId(id = R.string.call_short_name)
                                } else {
                                    stringResourceForId(id = R.string.put_short_name)
                                }
                            )
                        },
                        optionTypeLongName = buildAnnotatedString {
                            append(
                                if (leg.isCall) {
                                    stringResourceForId(id = R.string.call_long_name)
                                } else {
                                    stringResourceForId(id = R.string.put_long_name)
                                }
                            )
                        },
                        actionColor = actionColor,
                        action = buildAnnotatedString { append(actionString.first) },
                        isSelected = legSelectionTracker.isSelected(leg),
                        onLegClicked = {
                            toggleLegSelection(leg)
                        },
                        onLegDoubleTap = {
                            if (!orderEntryManager.isEditOrder) {
                                // Flips the action on the entry's own leg, then rebuilds the rows
                                // so the new action and colour show. This is blocked while editing
                                // an existing order.
                                leg.action = leg.action.opposite
                                updateLegsState()
                            }
                        }
                    )
                } else {
                    StockOrderLegModel(
                        quantity = DataFormatUtil.quantityMagnitude(leg),
                        onQuantityClicked = {
                            onQuantityClicked(leg)
                        },
                        action = buildAnnotatedString { append(actionString.first) },
                        actionColor = actionColor,
                        description = buildAnnotatedString {
                            append(
                                stringResourceForId(id = R.string.shares)
                                    .uppercase(Locale.ROOT)
                            )
                        },
                        isSelected = legSelectionTracker.isSelected(leg),
                        onLegClicked = {
                            toggleLegSelection(leg)
                        }
                    )
                }
            )
        }

        legsState.value = legModels

        onLegStateUpdatedCallbacks.forEach { it.invoke() }
    }
}
