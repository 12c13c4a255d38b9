/*
 * Contract for building the strike up/down mutator model and for holding a legs-refresh callback.
 */
package com.zendebex.app.scenes.trade.options.table

interface OptionsTableStrikeMutatorDelegate {
    var updateLegsState: () -> Unit
    fun strikeMutator(): LabelDoubleMutatorIconsModel
}
