/*
 * Connects an options-chain trading table to shared models reached through a BoulangerieContext:
 * it answers queries about quotes, order entry legs, leg selection and selected positions, and
 * edits those legs. subscribeToTableData registers run-loop updaters on the configuration manager,
 * the table's row entries and the selected positions list. When one of these changes, the matching
 * updater invokes onTableConfigChanged, onTableEntriesChanged or onSelectedPositionsChanged. The
 * manager updater swaps in the manager's current configuration through setConfiguration, which
 * moves a second updater onto that configuration. off removes the registrations, and tearDown also
 * releases the updaters and clears selected positions.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import com.cylania.net.AppSession
import com.cylania.orderEntry.util.OrderEntryMutationUtil
import com.cylania.runloop.RunLoopUpdater
import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.OptionExpiration
import com.cylania.trade.model.OptionQuote
import com.cylania.trade.model.OptionStrike
import com.cylania.trade.model.OrderEntryLeg
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.SecurityEntry
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.trade.service.ExpectedMoveRangeCalculator
import com.cylania.trade.util.DataFormatUtil
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieOptionsTableModels
import com.zendebex.app.boulangerie.BoulangerieOrderModels
import com.zendebex.app.boulangerie.BoulangerieSessionModels
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.util.Log

import java.util.concurrent.CancellationException

import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.orderentry.table.ProTableExpirationEntry
import tasty.ui.orderentry.table.ProTableManager
import tasty.ui.orderentry.table.ProTableRowEntry
import tasty.ui.orderentry.table.TableExpirationRangeState
import tasty.ui.orderstatus.ComplexOrderStatusManager
import tasty.ui.position.SelectedPositionsManager

/**
 * The default argument creates a new BoulangerieContext, and every model below is reached through
 * whichever context is passed.
 */
class OptionsTableBoulangerieDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext(),
) : OptionsTableBoulangerieDelegate {

    /**
     * These getters call get() on each access, so each use reads the model current at that moment
     * instead of a cached one.
     */
    private val models: BoulangerieOptionsTableModels get() = boulangerieContext.optionsTableModels.get()
    private val orderModels: BoulangerieOrderModels get() = boulangerieContext.orderModels.get()
    private val sessionModels: BoulangerieSessionModels get() = boulangerieContext.sessionModels.get()
    private val selectedPositionsManager: SelectedPositionsManager
        get() = boulangerieContext.positionsManagerModels.get()
            .selectedPositionsManager.get()
    private val orderEntryManager: OrderEntryManager get() = orderModels.orderEntryManager.get()
    private val legSelectionTracker: OrderEntryLegSelectionTracker
        get() = models.legSelectionTracker.get()
    private val orderEntryOptionChainState: OrderEntryOptionChainState
        get() = models.orderEntryOptionChainState.get()

    override var onTableEntriesChanged: ((list: BouleArray<ProTableRowEntry>) -> Unit)? = null

    override var onSelectedPositionsChanged: ((size: Int) -> Unit)? = null

    override var onTableConfigChanged: ((config: BouleTableConfiguration<out Bouleable>) -> Unit)? = null

    /**
     * Unlike the getters above, this is read once at construction, so the delegate keeps observing
     * the manager that existed when it was built.
     */
    private val tableConfigurationManager = models.tradeTableConfigurationManager.get()

    /**
     * The configuration that tableConfigurationUpdater is attached to; only setConfiguration
     * changes it, and the initial value is not observed until setConfiguration first runs.
     */
    private var configuration: BouleTableConfiguration<OptionQuote>? = tableConfigurationManager?.configuration

    /**
     * Publishes the configuration first and the current row entries second, so one run delivers
     * both; a null configuration still sends the row entries.
     */
    private val tableConfigurationUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(type = LoopRunnableType.ScheduleOnce) {
            // when the configuration changes
            configuration?.let { config ->
                onTableConfigChanged?.invoke(config)
            }
            onTableEntriesChanged?.invoke(proTableManager().rowEntries)
        }
    }

    /**
     * Runs when the manager changes and re-reads its configuration, so a replaced configuration
     * object gets observed instead of the old one.
     */
    private val tableConfigurationManagerUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(type = LoopRunnableType.ScheduleOnce) {
            // when the configuration manager changes
            setConfiguration(tableConfigurationManager?.configuration)
        }
    }

    /**
     * Only the count of selected positions is reported, not the positions themselves.
     */
    private val selectedPositionsChangedUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(type = LoopRunnableType.ScheduleOnce) {
            // when the number of selected positions changes
            onSelectedPositionsChanged?.invoke(selectedPositionsManager.selectedPositions.size)
        }
    }

    override fun appSession(): AppSession = sessionModels.appSession.get()

    /**
     * Uses peek, while subscribeCallQuoteFor uses getOptionQuote; a null strike passes a null
     * security to the service.
     */
    override fun callQuoteFor(strike: OptionStrike?): Quote? {
        return boulangerieContext.quoteService.get().peek(strike?.callSecurity)
    }

    override fun clearSelectedLegs() {
        legSelectionTracker.clear()
    }

    override fun collapseAll() {
        // Any exception is swallowed; if one entry throws, the entries after it stay expanded
        // because forEach stops there.
        runCatching {
            proTableManager().rowEntries
                .filterIsInstance<ProTableExpirationEntry>()
                .forEach { it.collapse() }
        }
    }

    override fun complexOrderManager(): ComplexOrderStatusManager {
        return boulangerieContext.userActivityModels.get()
            .complexOrderStatusManager.get()
    }

    /**
     * Like deselectLeg, this does nothing when no order entry leg matches the strike and side.
     */
    override fun deleteLeg(strike: OptionStrike, isCall: Boolean) {
        findLegFor(strike, isCall)?.let { orderEntryManager.removeLeg(it) }
    }

    override fun deselectLeg(strike: OptionStrike, isCall: Boolean) {
        findLegFor(strike, isCall)?.let { legSelectionTracker.deselect(it) }
    }

    override fun expectedMoveFor(expiration: OptionExpiration): RequestState {
        return expectedMoveRangeCalculator.calculateRange(
            underlyingQuote(expiration),
            expiration,
        )
    }

    override fun isAnyLegSelected(): Boolean = !legSelectionTracker.isEmpty

    /**
     * A null or empty selection gives false; only the call security is compared, not the strike
     * price as in isStrikeSelected.
     */
    override fun isCallStrikeSelectedByUser(strike: OptionStrike): Boolean {
        return legSelectionTracker.selectedLegs
            ?.takeUnless { it.isEmpty() }
            ?.any { it.security == strike.callSecurity }
            ?: false
    }

    override fun isEditOrder(): Boolean = orderEntryManager.isEditOrder

    override fun isPositionSelected(entry: PositionEntry?): Boolean =
        entry != null && selectedPositionsManager.contains(entry)

    override fun isPutStrikeSelectedByUser(strike: OptionStrike): Boolean {
        return legSelectionTracker.selectedLegs
            ?.takeUnless { it.isEmpty() }
            ?.any { it.security == strike.putSecurity }
            ?: false
    }

    /**
     * Reads the order entry legs rather than the selection tracker; true when any leg has this
     * strike price and either side's security.
     */
    override fun isStrikeSelected(strike: OptionStrike): Boolean {
        return orderEntryManager.orderEntry?.entryLegs?.any { value ->
            value.strikePrice == strike.strikePrice &&
                (value.security == strike.callSecurity || value.security == strike.putSecurity)
        } ?: false
    }

    override fun isStrikeSelectedFor(
        strike: OptionStrike,
        isCall: Boolean,
    ): Pair<Boolean, StrikeSelectedIndicatorModel?> {
        // findLast means that when several legs match, the last one in entryLegs sets the quantity
        // and colour of the indicator.
        val entry = orderEntryManager.orderEntry?.let { orderEntry ->
            orderEntry.entryLegs.findLast { value ->
                value.strikePrice == strike.strikePrice &&
                    value.security == (if (isCall) strike.callSecurity else strike.putSecurity)
            }
        }

        // The side check is repeated on the found entry, so a leg whose security matched but whose
        // side flag disagrees yields false and no indicator.
        return if (isCall) {
            strikeSelectedResult(entry, entry?.isCall == true)
        } else {
            strikeSelectedResult(entry, entry?.isPut == true)
        }
    }

    /**
     * Mirrors subscribeToTableData; setConfiguration(null) also detaches tableConfigurationUpdater
     * from the current configuration, and the updaters stay usable for a later subscribe.
     */
    override fun off() {
        tableConfigurationManagerUpdater.off(tableConfigurationManager)
        setConfiguration(null)

        proTableManagerRowEntriesUpdater.off(tableConfigurationManager)
        proTableManagerRowEntriesUpdater.off(proTableManager().rowEntries)
        selectedPositionsChangedUpdater.off(selectedPositionsManager.selectedPositions)
    }

    override fun onLegMoved(
        legMovedModel: LegMovedModel,
        visibleStrikes: List<OptionStrike>,
    ): Boolean {
        // Each flag is true only when the drag starts and ends in the same column; a call-to-put
        // drag makes both false, so the strike lookup falls back to put securities and the when
        // below changes nothing.
        val fromCall = legMovedModel.fromCallColumn && legMovedModel.toCallColumn
        val fromPut = legMovedModel.fromPutColumn && legMovedModel.toPutColumn

        // Picks the first visible strike whose formatted strike price equals toStrike; with no
        // match, strike is null.
        val strike = visibleStrikes.firstOrNull {
            SecurityFormatter.strikePrice(if (fromCall) it.callSecurity else it.putSecurity) == legMovedModel.toStrike
        }

        // True when no existing leg already holds the target security. Example: dragging a call
        // from 100 to 105 returns false if a 105 call leg exists. With no order entry the result
        // is false.
        var result = orderEntryManager.orderEntry?.legs?.none { leg ->
            if (fromCall) {
                leg.security == strike?.callSecurity
            } else {
                leg.security == strike?.putSecurity
            }
        } ?: false

        // A false result leaves every leg unchanged.
        if (!result) return result

        orderEntryManager.orderEntry?.run {
            when {
                fromCall -> {
                    val expirationDate = strike?.callSecurity?.expirationDate

                    // Matches the leg by formatted strike price and by the target strike's
                    // expiration, so a leg at fromStrike with another expiration is not moved.
                    legs.find {
                        it.isCall &&
                            SecurityFormatter.strikePrice(it.security) == legMovedModel.fromStrike &&
                            it.security.expirationDate == expirationDate
                    }?.apply {
                        if (strike != null) {
                            security = strike.callSecurity
                        }
                    }
                }

                fromPut -> {
                    val expirationDate = strike?.putSecurity?.expirationDate

                    legs.find {
                        it.isPut &&
                            SecurityFormatter.strikePrice(it.security) == legMovedModel.fromStrike &&
                            it.security.expirationDate == expirationDate
                    }?.apply {
                        if (strike != null) {
                            security = strike.putSecurity
                        }
                    }
                }

                else -> Unit
            }
        }

        return result
    }

    /**
     * Gives 0 when there is no order entry or its leg list is null.
     */
    override fun orderEntryLegsCount(): Int = orderEntryManager.orderEntry?.run { legs?.size } ?: 0

    override fun proTableManager(): ProTableManager = models.proTableManager.get()

    override fun putQuoteFor(strike: OptionStrike?): Quote? {
        return boulangerieContext.quoteService.get().peek(strike?.putSecurity)
    }

    override fun resetOrderEntryStates() {
        // Failures are logged and not rethrown; a CancellationException gets a fixed warning
        // message instead of being logged itself.
        runCatching { orderEntryManager.resetStates() }
            .exceptionOrNull()?.let {
                when (it) {
                    is CancellationException -> Log.w("Cancellation exception caught")

                    else -> Log.w(it)
                }
            }
    }

    override fun selectAllLegs() {
        // Adds every order entry leg to the selection tracker, including ones already selected.
        orderEntryManager.orderEntry?.legs?.forEach {
            legSelectionTracker.select(it)
        }
    }

    override fun selectLeg(strike: OptionStrike, isCall: Boolean) {
        findLegFor(strike, isCall)?.let { legSelectionTracker.select(it) }
    }

    override fun setOppositeActionForDoubleTappedLeg(strike: OptionStrike, isCall: Boolean) {
        // Flips the action of the first leg that matches the strike and side; it does nothing when
        // none matches.
        findLegFor(strike, isCall)?.let { leg ->
            leg.action = leg.action.opposite
        }
    }

    override fun setSelectedExpiration(optionExpiration: OptionExpiration) {
        // The mutation util receives the selected expirations, the selected legs and all order
        // entry legs together.
        OrderEntryMutationUtil.setExpiration(
            optionExpiration,
            orderEntryOptionChainState.selectedExpirations,
            legSelectionTracker.selectedLegs,
            orderEntryManager.orderEntry.legs,
        )
    }

    override fun setTableConfigWidth(width: Int) {
        // toInt truncates, so a stored width of 320.7 compares as 320 and a request for 320 writes
        // nothing.
        val tableWidth = tableConfigurationManager.configuration?.tableWidth?.toInt()

        if (tableWidth == null || width != tableWidth) {
            // Zero or negative widths are ignored, so a layout pass reporting 0 leaves the stored
            // width as it was.
            if (width > 0) {
                tableConfigurationManager.configuration?.tableWidth = width.toDouble()
            }
        }
    }

    /**
     * getOptionQuote is used here, while callQuoteFor only peeks.
     */
    override fun subscribeCallQuoteFor(strike: OptionStrike?): OptionQuote? {
        return boulangerieContext.quoteService.get()
            .getOptionQuote(strike?.callSecurity)
    }

    override fun subscribePutQuoteFor(strike: OptionStrike?): OptionQuote? {
        return boulangerieContext.quoteService.get()
            .getOptionQuote(strike?.putSecurity)
    }

    override fun subscribeToTableData() {
        tableConfigurationManagerUpdater.on(tableConfigurationManager).schedule()

        // This updater listens to both the configuration manager and the row entries, so a change
        // in either pushes the row entries again.
        proTableManagerRowEntriesUpdater
            .on(tableConfigurationManager)
            .on(proTableManager().rowEntries)
            .schedule()

        selectedPositionsChangedUpdater
            .on(selectedPositionsManager.selectedPositions)
            .schedule()
    }

    override fun tableConfiguration(): BouleTableConfiguration<OptionQuote>? =
        tableConfigurationManager.configuration

    override fun tableExpirationRangeState(): TableExpirationRangeState =
        models.tableExpirationRangeState.get()

    /**
     * Unlike off, this releases all four updaters and empties the selected positions.
     */
    override fun tearDown() {
        safeTearDown(
            tableConfigurationManagerUpdater,
            tableConfigurationUpdater,
            proTableManagerRowEntriesUpdater,
            selectedPositionsChangedUpdater,
        )

        selectedPositionsManager.clear()
    }

    override fun toggleSelectedPosition(entry: PositionEntry?) {
        entry?.let { selectedPositionsManager.toggle(it) }
    }

    override fun underlyingQuote(optionExpiration: OptionExpiration): UnderlyingQuote {
        // Futures underlyings get their quote from the quote service; any other underlying uses
        // the loading state's single underlying quote whatever the expiration.
        return if (optionExpiration.underlyingSecurity?.assetType?.isUnderlyingFutures == true) {
            boulangerieContext.quoteService.get().getFuturesQuote(
                optionExpiration.underlyingSecurity,
            )
        } else {
            models.orderEntryLoadingState.get().underlyingQuote
        }
    }

    override fun updateExpirationRanges() = tableExpirationRangeState().updateExpirationRanges()

    private val expectedMoveRangeCalculator: ExpectedMoveRangeCalculator
        get() = models.expectedMoveRangeCalculator.get()

    private fun setConfiguration(value: BouleTableConfiguration<OptionQuote>?) {
        // The old configuration is detached first so that changes to it no longer trigger
        // publishing after it has been replaced.
        this.configuration?.let {
            tableConfigurationUpdater.off(it)
        }

        this.configuration = value

        // A null value leaves no configuration observed, which is what off relies on.
        if (value != null) {
            tableConfigurationUpdater.on(value).schedule()
        }
    }

    private val proTableManagerRowEntriesUpdater: RunLoopUpdater by lazy {
        // Debounce collapses a burst of row entry or manager changes into one callback with the
        // latest rows.
        boulangerieContext.updater(type = LoopRunnableType.Debounce) {
            onTableEntriesChanged?.invoke(proTableManager().rowEntries)
        }
    }

    private fun findLegFor(strike: OptionStrike, isCall: Boolean): OrderEntryLeg? {
        // Returns the first leg whose side flag equals isCall and whose security is that side's
        // security of the strike.
        return orderEntryManager?.orderEntry?.legs?.find { leg ->
            leg.isCall == isCall &&
                (if (isCall) leg.security == strike.callSecurity else leg.security == strike.putSecurity)
        }
    }

    private fun strikeSelectedResult(
        entry: SecurityEntry?,
        selected: Boolean,
    ): Pair<Boolean, StrikeSelectedIndicatorModel?> {
        return when {
            // The entry!! depends on callers passing selected as true only when entry is non-null,
            // which the entry?.isCall == true and entry?.isPut == true checks ensure.
            selected ->
                true to StrikeSelectedIndicatorModel(
                    quantity = DataFormatUtil.quantityMagnitude(entry!!),
                    color = when {
                        // Short legs get the red subtle colour and all others the green subtle
                        // colour.
                        entry.isShort ->
                            AppTheme.appColors.colorTextIconGeneralRedSubtle
                        else ->
                            AppTheme.appColors.colorTextIconGeneralGreenSubtle
                    },
                    isEditOrder = orderEntryManager.isEditOrder,
                )

            else -> false to null
        }
    }
}
