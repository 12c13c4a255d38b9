/*
 * Builds the titled cost type dropdown for the options table, which offers credit then debit and
 * writes the choice into the current order entry's price effect override. Two Compose states hold
 * the shown text and whether the menu is open. Each call rebuilds the model and first resyncs the
 * text from the order entry, so changes made elsewhere show up.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.mutableStateOf
import com.cylania.text.TextBundle
import com.cylania.trade.model.CostEffect
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.dropdownmenu.DropDownModel
import com.zendebex.app.view.dropdownmenu.TitledDropDownModel

class OptionsTableCostTypeMutatorDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : OptionsTableCostTypeMutatorDelegate {

    private val costTypeState = mutableStateOf(
        currentCostTypeName()
    )

    private val costTypeExpandedState = mutableStateOf(false)

    override fun costTypeDropDownModel(): TitledDropDownModel {
        // Maps each displayed label back to its CostEffect, because onSelect receives only the
        // label. A label missing from the map would set the override to null.
        val optionsByStringValue = mutableMapOf<String, CostEffect>()

        costTypeState.value = currentCostTypeName()

        val model = DropDownModel(
            value = costTypeState.value,
            list = listOf(CostEffect.CREDIT, CostEffect.DEBIT).map {
                TextBundle.ORDER_ENTRY.getNestedText(it).also { text ->
                    optionsByStringValue[text] = it
                }
            },
            isExpanded = costTypeExpandedState.value,
            onDismiss = {
                costTypeExpandedState.value = false
            },
            onSelect = {
                orderEntryManager.setIgnoreStructureChangePriceUnlock(true)
                orderEntryManager.orderEntry.priceEffectOverride = optionsByStringValue[it]
                costTypeState.value = it
            },
            onToggle = {
                costTypeExpandedState.value = !costTypeExpandedState.value
            }
        )

        return TitledDropDownModel(
            stringResourceForId(id = R.string.cost_type),
            model
        )
    }

    /**
     * Gives "--" when there is no order entry or it has no override set.
     */
    private fun currentCostTypeName(): String {
        return orderEntryManager.orderEntry?.priceEffectOverride?.let {
            TextBundle.ORDER_ENTRY.getNestedText(it)
        } ?: "--"
    }


    /**
     * Resolved through the context on every access, with no backing field. That is why the
     * costTypeState initializer above can already call it.
     */
    private val orderEntryManager: OrderEntryManager
        get() = boulangerieContext.orderModels.get().orderEntryManager.get()
}
