/*
 * Supplies the width control model and a callback run after leg changes.
 */
package com.zendebex.app.scenes.trade.options.table

interface OptionsTableWidthMutatorDelegate {

    fun widthMutator(): LabelDoubleMutatorIconsModel

    var updateLegsState: () -> Unit

}
