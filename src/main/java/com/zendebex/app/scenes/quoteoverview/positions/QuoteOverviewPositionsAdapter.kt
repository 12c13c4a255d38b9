/*
 * Contract for a teardown-capable positions list that can redraw or replace its sorted entries.
 */
package com.zendebex.app.scenes.quoteoverview.positions

import com.cylania.boule.TearDownable
import com.cylania.trade.model.PositionEntry

interface QuoteOverviewPositionsAdapter: TearDownable {
    fun refresh()
    fun updatePositionEntries(sortedEntries: List<PositionEntry>?)
}
