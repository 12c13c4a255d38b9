/*
 * Declares the quantity stepper's model builder and a callback run after quantity changes.
 */
package com.zendebex.app.scenes.trade.options.table

interface OptionsTableQuantityMutatorDelegate {
    fun quantityMutator(): LabelDoubleMutatorIconsModel

    var updateLegsState: () -> Unit
}
