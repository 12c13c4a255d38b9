/*
 * Links a column-configuration screen to three table configuration managers (watchlist, positions
 * and trade), chosen by an entry string. displayedColumns reads the chosen table's current
 * columns, and setDisplayedColumns resets them. on() attaches the matching lazy run-loop updater
 * to that manager and its configuration and schedules it. The updater then passes the manager's
 * configuration to onConfigurationUpdated. off() detaches all three updaters, and tearDown
 * releases them. The entry property must be set before on(), because on() branches on it.
 */
package com.zendebex.app.scenes.columnconfig.content

import com.cylania.boule.Bouleable
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OptionQuote
import com.cylania.trade.model.Quote
import com.zendebex.app.boulangerie.BoulangerieColumnConfigModels
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.BouleTableConfigurationManager
import tasty.mobile.preference.TableModePreferences
import tasty.ui.WatchlistPreferences
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.position.PositionTablePreferences
import tasty.ui.position.model.BasePositionRowEntry

class ColumnConfigContentBoulangerieDelegateImpl(
        private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : ColumnConfigContentBoulangerieDelegate {

    /**
     * The models and the three managers are fetched once, at construction. Every later call uses
     * these same instances.
     */
    private val columnConfigModels: BoulangerieColumnConfigModels = boulangerieContext.columnConfigModels.get()
    private val watchlistTableConfigurationManager: BouleTableConfigurationManager<Quote, WatchlistPreferences> = columnConfigModels.watchlistTableConfigurationManager.get()
    private val positionsTableConfigurationManager: BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences> = columnConfigModels.positionsTableConfigurationManager.get()
    private val tradeTableConfigurationManager: BouleTableConfigurationManager<OptionQuote, TableModePreferences> = columnConfigModels.tradeTableConfigurationManager.get()
    /**
     * Defaults to a no-op, so an updater that runs before a listener is assigned does nothing
     * visible.
     */
    var onConfigurationUpdated: (BouleTableConfiguration<Bouleable>) -> Unit = { _ -> }
    /**
     * Must be "Watchlist", "Positions" or "Trade" when on() is called. Any other value makes on()
     * throw UnsupportedOperationException.
     */
    var entry: String = ""

    /**
     * Created lazily on first use by on(), off() or tearDown(). The block skips the callback while
     * the manager has no configuration. The cast lets all three table types share the single
     * callback.
     */
    private val watchlistTableConfigurationUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            watchlistTableConfigurationManager.configuration?.also {
                onConfigurationUpdated(it as BouleTableConfiguration<Bouleable>)
            }
        }
    }

    /**
     * Same as the watchlist updater, but for the positions manager.
     */
    private val positionsTableConfigurationUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            positionsTableConfigurationManager.configuration?.also {
                onConfigurationUpdated(it as BouleTableConfiguration<Bouleable>)
            }
        }
    }

    /**
     * Same as the watchlist updater, but for the trade manager.
     */
    private val tradeTableConfigurationUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            tradeTableConfigurationManager.configuration?.also {
                onConfigurationUpdated(it as BouleTableConfiguration<Bouleable>)
            }
        }
    }

    /**
     * Returns null when the selected manager has no configuration yet. An unknown entry throws.
     */
    override fun displayedColumns(entry: String): List<BouleColumnMeta<out Bouleable>>? {
        return when (entry) {
            "Watchlist" -> watchlistTableConfigurationManager.configuration?.displayedColumns
            "Positions" -> positionsTableConfigurationManager.configuration?.displayedColumns
            "Trade" -> tradeTableConfigurationManager.configuration?.displayedColumns
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
    }

    /**
     * Takes no column list: it only calls resetDisplayedColumns on the manager chosen by entry.
     */
    override fun setDisplayedColumns(entry: String) {
        when (entry) {
            "Watchlist" -> watchlistTableConfigurationManager.resetDisplayedColumns()
            "Positions" -> positionsTableConfigurationManager.resetDisplayedColumns()
            "Trade" -> tradeTableConfigurationManager.resetDisplayedColumns()
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
    }

    /**
     * Reads the entry property, not a parameter. The configuration attached here is the one the
     * manager holds at this call.
     */
    override fun on() {
        when (entry) {
            "Watchlist" -> watchlistTableConfigurationUpdater.on(watchlistTableConfigurationManager)
                    .on(watchlistTableConfigurationManager.configuration).schedule()
            "Positions" -> positionsTableConfigurationUpdater.on(positionsTableConfigurationManager)
                    .on(positionsTableConfigurationManager.configuration).schedule()
            "Trade" -> tradeTableConfigurationUpdater.on(tradeTableConfigurationManager)
                    .on(tradeTableConfigurationManager.configuration).schedule()
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
    }

    /**
     * Detaches all three updaters whatever entry is. Touching each lazy property here creates any
     * updater that on() never used.
     */
    override fun off() {
        watchlistTableConfigurationUpdater.off(watchlistTableConfigurationManager)
                .off(watchlistTableConfigurationManager.configuration)
        positionsTableConfigurationUpdater.off(positionsTableConfigurationManager)
                .off(positionsTableConfigurationManager.configuration)
        tradeTableConfigurationUpdater.off(tradeTableConfigurationManager)
                .off(tradeTableConfigurationManager.configuration)
    }

    /**
     * Like off(), this forces creation of any updater not yet built before tearing it down.
     */
    override fun tearDown() {
        safeTearDown(
                watchlistTableConfigurationUpdater,
                positionsTableConfigurationUpdater,
                tradeTableConfigurationUpdater
        )
    }
}
