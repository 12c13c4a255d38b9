/*
 * Gives the table the current order type, possibly null, and its dropdown model.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.trade.model.OrderType
import com.zendebex.app.view.dropdownmenu.TitledDropDownModel

interface OptionsTableOrderTypeDelegate {
    fun currentOrderType(): OrderType?
    fun orderTypeDropDownModel(): TitledDropDownModel
}
