/*
 * Predicate on a drag offset that calls isDragOutOfBounds with the model's current strike price
 * and a strike index that is computed lazily, once.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

internal class ChainStrikeDragCheck(
    private val model: OptionsTableChainRowModel,
    private val strikeIndex: Lazy<Int>
) : Function1<Int, Boolean> {
    override fun invoke(p1: Int) = isDragOutOfBounds(
        strikePrice = model.strikePrice(),
        offset = p1,
        strikeIndex = strikeIndex.value
    )
}
