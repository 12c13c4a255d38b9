/*
 * Routes column-configuration requests for three tables to the matching table configuration
 * manager and selection helper; the tables are picked by the entry strings "Watchlist", "Trade"
 * and "Positions". The managers, configurations and helpers are all read from the context once,
 * when the object is built, so a configuration replaced on a manager afterwards is not seen here.
 * A helper exists only when its configuration was non-null; without one, the helper-backed methods
 * return null or do nothing for that entry. Every method that switches on the entry throws
 * UnsupportedOperationException for any other string.
 */
package com.zendebex.app.scenes.columnconfig.selections

import com.cylania.boule.Bouleable
import com.cylania.trade.model.OptionQuote
import com.cylania.trade.model.Quote
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieDelegate
import tasty.mobile.bouletable.selection.BaseBouleColumnDisplayOption
import tasty.mobile.bouletable.selection.BouleColumnDisplayOption
import tasty.mobile.bouletable.selection.BouleColumnDisplaySelectionHelper
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.position.model.BasePositionRowEntry

/**
 * When no context is passed, a new BoulangerieContext is built; the controller constructs this
 * class with that default.
 */
class ColumnSelectionsBoulangerieDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : ColumnSelectionsBoulangerieDelegate, BoulangerieDelegate {

    private val editTablesModels = boulangerieContext.columnConfigModels.get()

    private val watchlistTableConfigurationManager =
        editTablesModels.watchlistTableConfigurationManager.get()

    private val positionsTableConfigurationManager =
        editTablesModels.positionsTableConfigurationManager.get()

    private val tradeTableConfigurationManager =
        editTablesModels.tradeTableConfigurationManager.get()

    /**
     * These are nullable; a null configuration makes getDisplayColumns return null for its entry
     * and leaves that entry without a helper below.
     */
    private val watchlistTableConfiguration = watchlistTableConfigurationManager.configuration
    private val positionsTableConfiguration = positionsTableConfigurationManager.configuration
    private val tradeTableConfiguration = tradeTableConfigurationManager.configuration

    /**
     * Each helper wraps one configuration and holds the editable rows (rows) and the last saved
     * rows (savedRows) that the methods below hand out.
     */
    private val watchlistBouleColumnDisplaySelectionHelper =
        watchlistTableConfiguration?.let { BouleColumnDisplaySelectionHelper(it) }
    private val positionsBouleColumnDisplaySelectionHelper =
        positionsTableConfiguration?.let { BouleColumnDisplaySelectionHelper(it) }
    private val tradeBouleColumnDisplaySelectionHelper =
        tradeTableConfiguration?.let { BouleColumnDisplaySelectionHelper(it) }

    /**
     * Returns the configuration's displayed columns directly, or null when that table has no
     * configuration.
     */
    override fun getDisplayColumns(entry: String): List<BouleColumnMeta<out Bouleable>>? {
        return when (entry) {
            "Watchlist" -> watchlistTableConfiguration?.displayedColumns
            "Trade" -> tradeTableConfiguration?.displayedColumns
            "Positions" -> positionsTableConfiguration?.displayedColumns
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
    }

    override fun isAllUnselected(entry: String): Boolean {
        // filterIsInstance keeps only BouleColumnDisplayOption rows, so other
        // BaseBouleColumnDisplayOption kinds in the list never count as a selection.
        val bouleRows = when (entry) {
            "Watchlist" -> watchlistBouleColumnDisplaySelectionHelper?.rows?.filterIsInstance<BouleColumnDisplayOption<out Bouleable>>()
            "Trade" -> tradeBouleColumnDisplaySelectionHelper?.rows?.filterIsInstance<BouleColumnDisplayOption<out Bouleable>>()
            "Positions" -> positionsBouleColumnDisplaySelectionHelper?.rows?.filterIsInstance<BouleColumnDisplayOption<out Bouleable>>()
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
        // Stops at the first selected row: with rows [A unselected, B selected], the loop returns
        // false on reaching B.
        bouleRows?.forEach {
            if (it.isSelected) return false
        }

        // Also reached when the helper is null or there are no option rows, so a table without a
        // configuration counts as all unselected.
        return true
    }

    override fun off() {
    }

    /**
     * Hands back the helper's savedRows rather than its live rows, which tableOptionsItems
     * returns.
     */
    override fun resetDisplayedItems(entry: String): List<BaseBouleColumnDisplayOption<out Bouleable>>? {
        return when (entry) {
            "Watchlist" -> watchlistBouleColumnDisplaySelectionHelper?.savedRows
            "Trade" -> tradeBouleColumnDisplaySelectionHelper?.savedRows
            "Positions" -> positionsBouleColumnDisplaySelectionHelper?.savedRows
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
    }

    override fun resetToDefault(entry: String) {
        when (entry) {
            "Watchlist" -> {
                // The reset runs only when the manager has preferences; with null preferences,
                // nothing changes for that entry.
                watchlistTableConfigurationManager.preferences?.let {
                    watchlistBouleColumnDisplaySelectionHelper?.resetToDefault()
                }
            }
            "Trade" -> {
                tradeTableConfigurationManager.preferences?.let {
                    // Only Trade also resets the manager's displayed columns, and it does so
                    // before the helper resets its rows.
                    tradeTableConfigurationManager.resetDisplayedColumns()
                    tradeBouleColumnDisplaySelectionHelper?.resetToDefault()
                }
            }
            "Positions" -> {
                positionsTableConfigurationManager.preferences?.let {
                    positionsBouleColumnDisplaySelectionHelper?.resetToDefault()
                }
            }
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
    }


    /**
     * Does nothing for an entry whose helper is null.
     */
    override fun saveChanges(entry: String) {
        when (entry) {
            "Watchlist" -> watchlistBouleColumnDisplaySelectionHelper?.save()
            "Trade" -> tradeBouleColumnDisplaySelectionHelper?.save()
            "Positions" -> positionsBouleColumnDisplaySelectionHelper?.save()
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
    }

    /**
     * Returns the helper's current, possibly unsaved rows, which the controller shows in the
     * adapter.
     */
    override fun tableOptionsItems(entry:String): List<BaseBouleColumnDisplayOption<out Bouleable>>? {
        return when (entry) {
            "Watchlist" -> watchlistBouleColumnDisplaySelectionHelper?.rows
            "Trade" -> tradeBouleColumnDisplaySelectionHelper?.rows
            "Positions" -> positionsBouleColumnDisplaySelectionHelper?.rows
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
    }

    override fun tearDown() {
    }

    override fun updateDisplayColumns(
        displayedColumns: List<BouleColumnMeta<out Bouleable>>,
        entry: String
    ) {
        // These casts are unchecked because of type erasure, so the caller must pass columns whose
        // row type matches the entry: Quote for Watchlist, BasePositionRowEntry for Positions,
        // OptionQuote for Trade.
        when (entry) {
            "Watchlist" -> watchlistTableConfigurationManager.setDisplayedColumns(displayedColumns as List<BouleColumnMeta<Quote>>)
            "Positions" -> positionsTableConfigurationManager.setDisplayedColumns(displayedColumns as List<BouleColumnMeta<BasePositionRowEntry>>)
            "Trade" -> tradeTableConfigurationManager.setDisplayedColumns(displayedColumns as List<BouleColumnMeta<OptionQuote>>)
            else -> throw UnsupportedOperationException("Unsupported entry type")
        }
    }

}
