/*
 * Adapts onLegMoved into an index callback for the second leg. Each call passes the box scope, the
 * row model, the lazy strike price list and the new strike index with secondLeg set, and returns
 * onLegMoved's Boolean.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

import kotlin.Lazy

private class ChainStrikeRowViewLegMovedSecond(
    private val boxWithConstraints: BoxWithConstraintsScope,
    private val model: OptionsTableChainRowModel,
    private val strikePrices: Lazy<List<Pair<String, Int>>>
) : (Int) -> Boolean {
    /**
     * firstLeg is left at its default, so this class differs from the first-leg variant only in
     * which flag it sets.
     */
    override fun invoke(strikeIndex: Int): Boolean = boxWithConstraints.onLegMoved(
        model = model,
        strikePrices = strikePrices,
        strikeIndex = strikeIndex,
        secondLeg = true
    )
}
