/*
 * Declares the trading-default settings contract. For each of stock, future and option orders it
 * exposes a default quantity, a maximum quantity and a quantity increment. It also covers the
 * default time in force, the default order type, the option single-leg default price mode and a
 * duplicate-trade preference. Each getter has a matching setter, and all quantities are plain Int
 * values.
 */
package com.zendebex.app.scenes.settings.models

import com.cylania.trade.model.OrderType
import com.cylania.trade.model.SingleLegPriceMode
import com.cylania.trade.model.TimeInForce
import com.zendebex.app.boulangerie.BoulangerieDelegate

interface SettingsTradeBoulangerieDelegate : BoulangerieDelegate {
    fun defaultFutureOrderQty(): Int

    fun defaultOptionOrderQty(): Int

    fun defaultOrderTimeInForce(): TimeInForce

    fun defaultStockOrderQty(): Int

    fun futureOrderMaxQuantity(): Int

    fun futureOrderQtyIncrement(): Int

    fun getDefaultOrderType(): OrderType

    /**
     * Paired with setDuplicateTradePreference, whose name does not follow the getter's.
     */
    fun isDuplicateOrderChecked(): Boolean

    fun optionOrderMaxQuantity(): Int

    fun optionOrderQtyIncrement(): Int

    fun optionSingleLegDefaultPrice(): SingleLegPriceMode

    fun setDefaultFutureOrderQty(qty: Int)

    fun setDefaultOptionOrderQty(qty: Int)

    fun setDefaultOrderTimeInForce(defaultOrderTime: TimeInForce)

    fun setDefaultOrderType(orderType: OrderType)

    fun setDefaultStockOrderQty(qty: Int)

    fun setDuplicateTradePreference(isChecked: Boolean)

    fun setFutureOrderMaxQuantity(qty: Int)

    fun setFutureOrderQtyIncrement(qty: Int)

    fun setOptionOrderMaxQuantity(qty: Int)

    fun setOptionOrderQtyIncrement(qty: Int)

    fun setOptionSingleLegDefaultPrice(singleLegDefaultPrice: SingleLegPriceMode)

    fun setStockOrderMaxQuantity(qty: Int)

    fun setStockOrderQtyIncrement(qty: Int)

    fun stockOrderMaxQuantity(): Int

    fun stockOrderQtyIncrement(): Int
}
