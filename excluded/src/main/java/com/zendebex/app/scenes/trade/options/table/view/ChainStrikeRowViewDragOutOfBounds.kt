/*
 * Answers whether a drag to a target index falls out of bounds, by asking the row's strike price
 * with the row's own strike index.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

import kotlin.Lazy

private class ChainStrikeRowViewDragOutOfBounds(
    private val model: OptionsTableChainRowModel,
    private val strikeIndexDelegate: Lazy<Int?>
) : (Int) -> Boolean {
    /**
     * The Lazy is read on each call but computed only once, at the first check, and the index it
     * yields may be null.
     */
    override fun invoke(to: Int): Boolean = model.strikePrice().isDragOutOfBounds(
        to,
        strikeIndexDelegate.value
    )
}
