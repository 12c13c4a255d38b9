/*
 * Builds the titled drop-down that shows and changes the order type in the options table. The
 * offered types come from the time-in-force state. Each type's display text maps back to its
 * OrderType, so a picked title can be written to the pricing state. Two Compose states hold the
 * shown text and whether the menu is open, and the menu is rebuilt by calling
 * orderTypeDropDownModel again.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.mutableStateOf

import com.cylania.text.TextBundle
import com.cylania.trade.model.OrderType
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.dropdownmenu.DropDownModel
import com.zendebex.app.view.dropdownmenu.TitledDropDownModel

class OptionsTableOrderTypeDelegateImpl(private val boulangerieContext: BoulangerieContext = BoulangerieContext()) :
    OptionsTableOrderTypeDelegate {

    /**
     * Both getters look the models up again on every access rather than caching them.
     */
    private val orderEntryManager: OrderEntryManager get() = boulangerieContext.orderModels.get().orderEntryManager.get()
    private val orderEntryPricingState: OrderEntryPricingState get() = boulangerieContext.tradeModels.get().orderEntryPricingState.get()

    /**
     * Seeded once at construction, then resynced each time the drop-down model is built.
     */
    private val orderTypeState = mutableStateOf(currentOrderTypeString())
    private val orderTypeExpandedState = mutableStateOf(false)

    private fun currentOrderTypeString(): String {
        // Shows "--" when there is no order entry or it has no order type.
        return currentOrderType()?.let { TextBundle.ORDER_ENTRY.getNestedText(it) } ?: "--"
    }

    override fun currentOrderType(): OrderType? {
        return orderEntryManager.orderEntry?.orderType
    }

    override fun orderTypeDropDownModel(): TitledDropDownModel {
        val orderTypes = boulangerieContext.tradeModels.get().orderEntryTimeInForceState.get().orderTypes
        val titles = mutableListOf<String>()
        val titleToOrderType = mutableMapOf<String, OrderType>()
        orderTypes.forEach { orderType ->
            val orderTypeStr = TextBundle.ORDER_ENTRY.getNestedText(orderType)
            // Types whose display text is equal share one key, so the last one wins.
            titleToOrderType[orderTypeStr] = orderType
            titles.add(orderTypeStr)
        }
        // Refreshes the shown text in case the order type changed outside this menu.
        orderTypeState.value = currentOrderTypeString()

        return TitledDropDownModel(
            title = stringResourceForId(id = R.string.type),
            dropDownModel = DropDownModel(
                value = orderTypeState.value,
                list = titles,
                isExpanded = orderTypeExpandedState.value,
                onDismiss = {
                    orderTypeExpandedState.value = false
                },
                onSelect = { title ->
                    orderEntryManager.setIgnoreStructureChangePriceUnlock(true)
                    orderEntryPricingState.setOrderType(titleToOrderType[title])
                    orderTypeState.value = title
                },
                onToggle = {
                    orderTypeExpandedState.value = !orderTypeExpandedState.value
                }
            )
        )
    }
}
