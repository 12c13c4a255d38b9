/*
 * Builds the width control: the inside-chevron action contracts the order entry legs and the
 * outside-chevron action expands them, and each action then calls updateLegsState.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieTradeModels
import com.zendebex.app.util.stringResourceForId

class OptionsTableWidthMutatorDelegateImpl(private val boulangerieContext: BoulangerieContext = BoulangerieContext()) : OptionsTableWidthMutatorDelegate {

    /**
     * Must be assigned before either icon action runs, or the lateinit read throws.
     */
    override lateinit var updateLegsState: () -> Unit

    /**
     * Looked up again on every read, so an action uses whatever helper the trade models hold when
     * it is tapped.
     */
    private val orderEntryMutationHelper: OrderEntryMutationHelper
        get() = boulangerieContext.tradeModels.get().orderEntryMutatorHelper.get()

    override fun widthMutator(): LabelDoubleMutatorIconsModel {
        val widthLabel = stringResourceForId(id = R.string.width)
        return LabelDoubleMutatorIconsModel(widthLabel, R.drawable.ic_inside_chevrons, {
            orderEntryMutationHelper.contractLegs()
            updateLegsState()
        }, R.drawable.ic_outside_chevrons, {
            orderEntryMutationHelper.expandLegs()
            updateLegsState()
        })
    }

}
