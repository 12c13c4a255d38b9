/*
 * Adapts onLegMoved into an index callback for the first leg. Each call passes the box scope, the
 * row model, the lazy strike price list and the new strike index with firstLeg set, and returns
 * onLegMoved's Boolean.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

import kotlin.Lazy

private class ChainStrikeRowViewLegMovedFirst(
    private val boxWithConstraints: BoxWithConstraintsScope,
    private val model: OptionsTableChainRowModel,
    private val strikePrices: Lazy<List<Pair<String, Int>>>
) : (Int) -> Boolean {
    /**
     * Only firstLeg is named here, so secondLeg keeps the default that onLegMoved declares for it.
     */
    override fun invoke(strikeIndex: Int): Boolean = boxWithConstraints.onLegMoved(
        model = model,
        strikePrices = strikePrices,
        strikeIndex = strikeIndex,
        firstLeg = true
    )
}
