/*
 * Builds the quantity stepper for the options table. Each chevron tap steps the order entry
 * quantity through the shared mutation helper and then calls updateLegsState, so the owner can
 * refresh the leg rows. updateLegsState is lateinit and must be assigned before any tap. Otherwise
 * the callback throws UninitializedPropertyAccessException after the quantity has already changed.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.util.stringResourceForId

class OptionsTableQuantityMutatorDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : OptionsTableQuantityMutatorDelegate {
    /**
     * Looked up through the context on every access instead of being kept in a field.
     */
    private val orderEntryMutationHelper: OrderEntryMutationHelper
        get() {
            return boulangerieContext.tradeModels.get().orderEntryMutatorHelper.get()
        }

    override lateinit var updateLegsState: () -> Unit

    override fun quantityMutator(): LabelDoubleMutatorIconsModel {
        // The quantity is changed first, so updateLegsState already sees the new value.
        val decrementCallback: () -> Unit = {
            orderEntryMutationHelper.decrementQuantity()
            updateLegsState()
        }
        val incrementCallback: () -> Unit = {
            orderEntryMutationHelper.incrementQuantity()
            updateLegsState()
        }

        return LabelDoubleMutatorIconsModel(
            label = stringResourceForId(id = R.string.quantity_trade),
            startIcon = R.drawable.ic_chevron_down,
            onStartIconClicked = decrementCallback,
            endIcon = R.drawable.ic_chevron_up,
            onEndIconClicked = incrementCallback
        )
    }
}
