/*
 * Looks up an OrderType's label in the order-entry text bundle.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.cylania.text.TextBundle
import com.cylania.trade.model.OrderType

internal fun OrderType.getDropDownName(): String {
    return TextBundle.ORDER_ENTRY.getNestedText(this)
}
