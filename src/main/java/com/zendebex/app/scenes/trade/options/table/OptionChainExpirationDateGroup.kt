/*
 * The header comes from a function; strike rows, list and each row, compute lazily.
 */
package com.zendebex.app.scenes.trade.options.table

data class OptionChainExpirationDateGroup(
    val headerModel: () -> com.zendebex.app.scenes.trade.options.table.OptionChainHeaderModel,
    val strikeRows: Lazy<List<Lazy<OptionsTableChainRowModel>>>
)
