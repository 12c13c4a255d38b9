/*
 * Column display state operations for the column selection screen, each keyed by an entry string,
 * covering displayed columns, option items, saving, resetting and an all-unselected check.
 */
package com.zendebex.app.scenes.columnconfig.selections

import com.cylania.boule.Bouleable
import tasty.mobile.bouletable.selection.BaseBouleColumnDisplayOption
import tasty.ui.boule.table.BouleColumnMeta

interface ColumnSelectionsBoulangerieDelegate {
    fun updateDisplayColumns(displayedColumns: List<BouleColumnMeta<out Bouleable>>, entry: String)
    fun getDisplayColumns(entry: String): List<BouleColumnMeta<out Bouleable>>?
    fun saveChanges(entry: String)
    fun resetToDefault(entry: String)
    /**
     * Returns the list shape that ColumnSelectionsAdapter.updateItems accepts.
     */
    fun tableOptionsItems(entry: String): List<BaseBouleColumnDisplayOption<out Bouleable>>?
    fun resetDisplayedItems(entry: String): List<BaseBouleColumnDisplayOption<out Bouleable>>?
    fun isAllUnselected(entry: String): Boolean
}
