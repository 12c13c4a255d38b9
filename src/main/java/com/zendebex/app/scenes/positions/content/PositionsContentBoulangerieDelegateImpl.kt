/*
 * Connects the positions screen to the shared position, session and table models held by a
 * BoulangerieContext, passing changes to listener callbacks the screen sets. Each callback is
 * paired with a lazily built updater that is registered on the observable sources it reads. on()
 * registers all of them and schedules most for an immediate first delivery. off() undoes those
 * registrations, and tearDown() disposes the updaters. The table configuration and the two delta
 * header renders are kept in fields whose setters move the updater registration to the new object,
 * so listeners follow whichever instance is current.
 */
package com.zendebex.app.scenes.positions.content

import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import com.cylania.model.SortDirection
import com.cylania.trade.model.Account
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.cylania.tw.net.AppTwSession
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieSessionModels
import com.zendebex.app.boulangerie.BoulangerieTableModels
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import tasty.icon.FontIcon
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.BouleTableConfigurationManager
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.boule.table.FixedPositionColumnType
import tasty.ui.boule.table.PositionRowColumnType
import tasty.ui.position.DeltaEtfEquivalentColumnRender
import tasty.ui.position.PositionGroupMode
import tasty.ui.position.PositionManager
import tasty.ui.position.PositionTablePreferences
import tasty.ui.position.PositionTableState
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.util.TitleType

class PositionsContentBoulangerieDelegateImpl : PositionsContentBoulangerieDelegate {

    /**
     * The models below are read from this context once, when the object is built, and kept in
     * vals. A model that the context supplies later is not seen here; positionManager and
     * deltaEtfFactory are the exceptions because they read it on each access.
     */
    private val boulangerieContext = BoulangerieContext()
    internal val tableViewState: MobileTableViewState = MobileTableViewState()
    private val sessionModels: BoulangerieSessionModels? = boulangerieContext.sessionModels.get()
    private val appTwSession: AppTwSession? = sessionModels?.appTwSession?.get()

    private val positionModels = boulangerieContext.boulangeriePositionsModels.get()
    private val tableModels: BoulangerieTableModels? = boulangerieContext.tableModels.get()

    /**
     * Can be null. Then configuration starts null, tableConfiguration() returns null and
     * updateSelectedColumnPreferences() does nothing.
     */
    internal val tableConfigurationManager: BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>? = positionModels.positionsTableConfigurationManager.get()
    internal val selectedPositionsManager = positionModels.selectedPositionsManager.get()

    override var onTableConfigurationChanged: ((BouleTableConfiguration<out Bouleable>) -> Unit)? = null
    /**
     * Pushes the cached configuration to onTableConfigurationChanged, and does nothing while it is
     * null.
     */
    private val tableConfigurationUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) { configuration?.let { onTableConfigurationChanged?.invoke(it) } }
    }

    /**
     * The setter moves the updater registration. It detaches from the old configuration, attaches
     * to the new one and schedules a push, so the listener tracks the current object. Assigning
     * null, as off() does, only detaches.
     */
    internal var configuration: BouleTableConfiguration<BasePositionRowEntry>? = tableConfigurationManager?.configuration
        set(value) {
            field?.let { tableConfigurationUpdater.off(it) }
            field = value
            value?.let { tableConfigurationUpdater.on(it).schedule() }
        }
    /**
     * Reloads the cached configuration from the manager through the setter above. on() registers
     * it on the manager and on the session's current account, so switching accounts also refreshes
     * the configuration.
     */
    private val tableConfigurationManagerUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) { configuration = tableConfigurationManager?.configuration }
    }

    override var onCurrentPageChanged: ((Int) -> Unit)? = null
    private val currentPageUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) { onCurrentPageChanged?.invoke(tableViewState.currentPage) }
    }

    override var onSortedEntriesChanged: ((BouleArray<out BasePositionRowEntry>) -> Unit)? = null
    /**
     * Uses Debounce rather than ScheduleOnce, the only updater here that does. It delivers
     * positionManager.sortedEntries as read when it runs.
     */
    private val sortedEntriesUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.Debounce) { onSortedEntriesChanged?.invoke(positionManager.sortedEntries) }
    }

    override var onAccountChanged: ((Account) -> Unit)? = null
    private val accountUpdater by lazy {
        // Delivers only when currentAccount() resolves to an account, so the listener never
        // receives null.
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) { currentAccount()?.let { onAccountChanged?.invoke(it) } }
    }

    /**
     * Created on the first title request for the DELTA_NET column. The setter moves the headerText
     * registration from the old render to the new one.
     */
    private var deltaNetColumnRender: DeltaEtfEquivalentColumnRender.Header? = null
        set(value) {
            field?.let { headerColumnUpdater.off(it, DeltaEtfEquivalentColumnRender.Header.Property.headerText) }
            field = value
            field?.let { headerColumnUpdater.on(it, DeltaEtfEquivalentColumnRender.Header.Property.headerText)}
        }

    private var deltaPerQuantityColumnRender: DeltaEtfEquivalentColumnRender.Header? = null
        set(value) {
            field?.let { headerColumnUpdater.off(it, DeltaEtfEquivalentColumnRender.Header.Property.headerText) }
            field = value
            field?.let { headerColumnUpdater.on(it, DeltaEtfEquivalentColumnRender.Header.Property.headerText)}
        }

    /**
     * Carries no data. The listener is expected to re-read titles through getPositionColumnTitle,
     * which returns the renders' current headerText.
     */
    override var onHeaderTitleChanged: ((Unit) -> Unit)? = null
    private val headerColumnUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) { onHeaderTitleChanged?.invoke(Unit) }
    }

    override var onExpandCollapseIconChanged: ((FontIcon) -> Unit)? = null
    private val expandCollapseIconUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) { onExpandCollapseIconChanged?.invoke(positionManager.expandCollapseButtonIcon) }
    }


    override var onGroupModeChanged: ((PositionGroupMode) -> Unit)? = null
    private val groupModeUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) { onGroupModeChanged?.invoke(positionTableState.groupMode) }
    }

    override var onClearSelectedPositions: (() -> Unit)? = null
    /**
     * Fires the callback only when the selection has become empty. Changes that leave positions
     * selected are ignored.
     */
    private val selectedPositionsUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            if (selectedPositionsManager.selectedPositions.isEmpty()) {
                onClearSelectedPositions?.invoke()
            }
        }
    }

    override var onFiltersChanged: ((Boolean) -> Unit)? = null
    private val filtersUpdater by lazy {
        // The callback gets true when any one of the seven include flags is off, and false only
        // when all seven are on.
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            // true when at least one position kind is filtered out
            onFiltersChanged?.invoke(
                             !positionTableState.includesClosedPositions() ||
                             !positionTableState.includesCrypto() ||
                             !positionTableState.includesFutures() ||
                             !positionTableState.includesOptions() ||
                             !positionTableState.includesStocks() ||
                             !positionTableState.includesWorking() ||
                             !positionTableState.includesBonds())
        }
    }

    /**
     * Resolved from positionModels on every access, not cached.
     */
    private val deltaEtfFactory: DeltaEtfEquivalentColumnRender.Factory
        get() = positionModels.deltaEtfEquivalentColumnRenderFactory.get()

    /**
     * Re-read on every access, so off() unregisters from whichever manager the model holds at that
     * moment. That matches on() only while the model returns the same instance.
     */
    internal val positionManager: PositionManager
        get() {
            return positionModels.positionManager.get()
        }
    internal val positionTableState: PositionTableState
        get() = positionManager.positionTableState

    /**
     * Mirrors on() and detaches every registration it made. The header renders stay assigned, so a
     * later on() can register on them again.
     */
    override fun off() {
        groupModeUpdater.off(positionTableState, PositionTableState.Property.groupMode)
        tableConfigurationManagerUpdater.off(tableConfigurationManager).off(appTwSession, TradeSession.Property.currentAccount)
        // Goes through the setter, which detaches tableConfigurationUpdater from the current
        // configuration.
        configuration = null
        currentPageUpdater.off(tableViewState, MobileTableViewState.Property.currentPage)
        sortedEntriesUpdater.off(positionManager.sortedEntries)
        accountUpdater.off(appTwSession, TradeSession.Property.currentAccount)
        headerColumnUpdater
                .off(deltaNetColumnRender, DeltaEtfEquivalentColumnRender.Header.Property.headerText)
                .off(deltaPerQuantityColumnRender, DeltaEtfEquivalentColumnRender.Header.Property.headerText)
        expandCollapseIconUpdater.off(positionManager, PositionManager.Property.expandCollapseButtonIcon)
        selectedPositionsUpdater.off(selectedPositionsManager.selectedPositions)
        filtersUpdater.off(positionTableState, PositionTableState.Property.includesStocks)
                .off(positionTableState, PositionTableState.Property.includesOptions)
                .off(positionTableState, PositionTableState.Property.includesFutures)
                .off(positionTableState, PositionTableState.Property.includesCrypto)
                .off(positionTableState, PositionTableState.Property.includesBonds)
                .off(positionTableState, PositionTableState.Property.includesWorking)
                .off(positionTableState, PositionTableState.Property.includesClosedPositions)
    }

    /**
     * Updaters followed by schedule() deliver current values right away. currentPage, header
     * titles and selected positions report only on a later change.
     */
    override fun on() {
        // When this runs, it assigns configuration. The setter then schedules
        // tableConfigurationUpdater, so the listener gets the configuration without a separate
        // schedule call.
        tableConfigurationManagerUpdater.on(tableConfigurationManager).on(appTwSession, TradeSession.Property.currentAccount).schedule()
        currentPageUpdater.on(tableViewState, MobileTableViewState.Property.currentPage)
        sortedEntriesUpdater.on(positionManager.sortedEntries).schedule()
        accountUpdater.on(appTwSession, TradeSession.Property.currentAccount).schedule()
        // These renders exist only if titles were requested before. Otherwise the setter registers
        // them when getPositionColumnTitle creates them.
        deltaNetColumnRender?.let { headerColumnUpdater.on(it, DeltaEtfEquivalentColumnRender.Header.Property.headerText) }
        deltaPerQuantityColumnRender?.let { headerColumnUpdater.on(it, DeltaEtfEquivalentColumnRender.Header.Property.headerText) }
        expandCollapseIconUpdater.on(positionManager, PositionManager.Property.expandCollapseButtonIcon).schedule()
        groupModeUpdater.on(positionTableState, PositionTableState.Property.groupMode).schedule()
        selectedPositionsUpdater.on(selectedPositionsManager.selectedPositions)
        filtersUpdater.on(positionTableState, PositionTableState.Property.includesStocks)
                .on(positionTableState, PositionTableState.Property.includesOptions)
                .on(positionTableState, PositionTableState.Property.includesFutures)
                .on(positionTableState, PositionTableState.Property.includesCrypto)
                .on(positionTableState, PositionTableState.Property.includesBonds)
                .on(positionTableState, PositionTableState.Property.includesWorking)
                .on(positionTableState, PositionTableState.Property.includesClosedPositions)
                .schedule()
    }

    override fun sortedEntries(): BouleArray<BasePositionRowEntry>? {
        return positionManager.sortedEntries
    }

    /**
     * Looks up the session's accounts list by the current account's accountId instead of returning
     * currentAccount directly. Yields null when there is no session or no listed account has that
     * id.
     */
    override fun currentAccount(): Account? {
        return appTwSession?.accounts?.firstOrNull { it.accountId == appTwSession?.currentAccount?.accountId }
    }

    override fun quoteForSecurity(security: Security): Quote? {
        // Null when the context has no quote service.
        return boulangerieContext.quoteService.get()?.getQuote(security)
    }

    override fun sortDirection(): SortDirection? {
        return positionTableState.sortDirection
    }

    override fun symbolColumnMeta(): BouleColumnMeta<BasePositionRowEntry>? {
        // Asks the column factory for a new SYMBOL column meta on each call. Null when table
        // models or the factory are missing.
        return tableModels?.columnFactory?.get()?.create(FixedPositionColumnType.SYMBOL)
    }

    override fun selectedColumn(): BouleColumnType<BasePositionRowEntry>? {
        return positionTableState.selectedColumn
    }

    override fun onExpandCollapseIconClicked() {
        positionManager.toggleExpandUnderlyings()
    }

    override fun expandCollapseAllIcon(): FontIcon {
        return positionManager.expandCollapseButtonIcon
    }

    override fun selectedPositionsManager(): SelectedPositionsManager? {
        return selectedPositionsManager
    }

    /**
     * Reads the manager directly, so it can be newer than the cached configuration field until
     * tableConfigurationManagerUpdater has run.
     */
    override fun tableConfiguration(): BouleTableConfiguration<BasePositionRowEntry>? {
        return tableConfigurationManager?.configuration
    }

    override fun tableState(): PositionTableState {
        return positionTableState
    }

    override fun groupMode(): PositionGroupMode {
        return positionTableState.groupMode
    }

    override fun tableViewState(): MobileTableViewState {
        return tableViewState
    }

    /**
     * Naming each lazy updater here forces it to be created if it was never used, so all ten are
     * handed to safeTearDown.
     */
    override fun tearDown() {
        safeTearDown(
                tableConfigurationManagerUpdater,
                tableConfigurationUpdater,
                currentPageUpdater,
                sortedEntriesUpdater,
                accountUpdater,
                headerColumnUpdater,
                expandCollapseIconUpdater,
                groupModeUpdater,
                selectedPositionsUpdater,
                filtersUpdater
        )
    }

    /**
     * Only DELTA_NET and DELTA_PER_QTY take their title from a render header. Every other column
     * gets its compact title. Example: on the first DELTA_NET call the render is created, and its
     * setter registers headerColumnUpdater. The call then returns the render's headerText, or the
     * compact title if that text is null.
     */
    override fun getPositionColumnTitle(columnMeta: BouleColumnMeta<out Bouleable>): String {
        val columnType = columnMeta.columnType
        val defaultTitle = columnMeta.getTitleLookup().getTitle(TitleType.COMPACT)
        return when (columnType) {
            PositionRowColumnType.DELTA_NET -> {
                if (deltaNetColumnRender == null) {
                    // Unchecked cast. It assumes a DELTA_NET column meta is typed for
                    // BasePositionRowEntry.
                    deltaNetColumnRender = deltaEtfFactory.headerForColumn(columnMeta as BouleColumnMeta<BasePositionRowEntry>)
                }
                return deltaNetColumnRender?.headerText ?: defaultTitle
            }
            PositionRowColumnType.DELTA_PER_QTY -> {
                if (deltaPerQuantityColumnRender == null) {
                    // Kept separate from deltaNetColumnRender, so each delta column has its own
                    // header text and registration.
                    deltaPerQuantityColumnRender = deltaEtfFactory.headerForColumn(columnMeta as BouleColumnMeta<BasePositionRowEntry>)
                }
                return deltaPerQuantityColumnRender?.headerText ?: defaultTitle
            }
            else -> {
                defaultTitle
            }
        }
    }

    /**
     * Copies the current column and sort direction into the manager's preferences. ASC maps to
     * true, DESC to false, and anything else, including null, to null. It is skipped when the
     * manager or its preferences are null.
     */
    override fun updateSelectedColumnPreferences() {
        tableConfigurationManager?.getPreferences()?.run {
            selectedColumn = selectedColumn()
            setSortAscending(when (sortDirection()) {
                SortDirection.ASC -> true
                SortDirection.DESC -> false
                else -> null
            })
        }
    }
}
