/*
 * Builds the strike-shifting control for the options table: a labelled pair of up and down icon
 * buttons. Their click handlers shift strikes through OrderEntryMutationHelper and then call
 * updateLegsState. The helper and ProTableManager are looked up from BoulangerieContext on every
 * access instead of being cached. The table's sort direction is therefore read at click time, not
 * when the model is built.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.util.stringResourceForId
import tasty.ui.orderentry.table.ProTableManager

class OptionsTableStrikeMutatorDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : OptionsTableStrikeMutatorDelegate {

    /**
     * This must be assigned before either button is clicked; reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    override lateinit var updateLegsState: () -> Unit

    private val orderEntryMutationHelper: OrderEntryMutationHelper
        get() = boulangerieContext.tradeModels.get().orderEntryMutatorHelper.get()
    private val proTableManager: ProTableManager
        get() = boulangerieContext.optionsTableModels.get().proTableManager.get()

    // The up/down buttons shift strikes in the direction matching the table's strike sort order
    override fun strikeMutator() = LabelDoubleMutatorIconsModel(
        stringResourceForId(id = R.string.strike),
        R.drawable.ic_double_chevron_up,
        {
            if (proTableManager.isStrikePricesAscending)
                orderEntryMutationHelper.shiftStrikesDown()
            else
                orderEntryMutationHelper.shiftStrikesUp()
            // The refresh runs after the shift in both branches, so the legs state reflects the
            // new strikes.
            updateLegsState()
        }, R.drawable.ic_double_chevron_down, {
            if (proTableManager.isStrikePricesAscending)
                orderEntryMutationHelper.shiftStrikesUp()
            else
                orderEntryMutationHelper.shiftStrikesDown()
            updateLegsState()
        }
    )
}
