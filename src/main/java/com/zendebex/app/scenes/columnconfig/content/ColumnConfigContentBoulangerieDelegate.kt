/*
 * Delegate contract that reads or sets the displayed columns for an entry key and joins both
 * Boulangerie delegate interfaces.
 */
package com.zendebex.app.scenes.columnconfig.content

import com.cylania.boule.Bouleable
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate

import tasty.ui.boule.table.BouleColumnMeta

interface ColumnConfigContentBoulangerieDelegate : BoulangerieDelegate, BoulangerieOnDelegate {
    fun displayedColumns(entry: String): List<BouleColumnMeta<out Bouleable>>?

    fun setDisplayedColumns(entry: String)
}
