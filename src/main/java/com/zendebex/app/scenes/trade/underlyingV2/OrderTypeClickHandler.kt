/*
 * Adapts the order type data model's onClickOrderType callback into a plain (OrderType) -> Unit,
 * forwarding each clicked order type unchanged.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import com.cylania.trade.model.OrderType
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel

private class OrderTypeClickHandler(
    private val orderTypeDataModel: OrderTypeDataModel<OrderType>
) : (OrderType) -> Unit {
    override fun invoke(orderType: OrderType) {
        orderTypeDataModel.onClickOrderType.invoke(orderType)
    }
}
