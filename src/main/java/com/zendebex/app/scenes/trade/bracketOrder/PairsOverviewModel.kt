/*
 * Bundles a BaseOverviewModel with trigger ratio text, which callers may omit.
 */
package com.zendebex.app.scenes.trade.bracketOrder

data class PairsOverviewModel(
    val triggerRatio: String = "",
    val baseOverviewModel: BaseOverviewModel
)
