/*
 * Reads and writes trading defaults for order entry by delegating to preference objects taken from
 * the mobile app session. The session is resolved from the BoulangerieContext when the object is
 * built, and init then fetches the TradingPreferences and OrderEntryViewPreferences that it keeps
 * for its whole life. Getters read straight from those objects. Most setters first read the
 * current value through the matching getter and write only when it differs, so an unchanged value
 * causes no store write.
 */
package com.zendebex.app.scenes.settings.models

import com.cylania.preference.trading.TradingPreferences
import com.cylania.preference.ui.OrderEntryViewPreferences
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.SingleLegPriceMode
import com.cylania.trade.model.TimeInForce
import com.zendebex.app.boulangerie.BoulangerieContext
import tasty.mobile.MobileAppSession

class SettingsTradeBoulangerieDelegateImpl(boulangerieContext: BoulangerieContext = BoulangerieContext()) : SettingsTradeBoulangerieDelegate {
    /**
     * Property initializers and the init block run in declaration order, so this is set before
     * init uses it.
     */
    private val appSession: MobileAppSession = boulangerieContext.sessionModels.get().mobileAppSession.get()
    private val orderEntryViewPreferences: OrderEntryViewPreferences
    private val preference: TradingPreferences

    /**
     * The stored default quantity sits in a wrapper whose value is converted with intValueExact to
     * the Int this interface exposes.
     */
    override fun defaultFutureOrderQty() = this.preference.getDefaultFutureOrderQuantity().value.intValueExact()

    override fun defaultOptionOrderQty() = this.preference.getDefaultOptionOrderQuantity().value.intValueExact()

    override fun defaultOrderTimeInForce(): TimeInForce = this.preference.getDefaultOrderTimeInForce()

    override fun defaultStockOrderQty() = this.preference.getDefaultStockOrderQuantity().value.intValueExact()

    override fun futureOrderMaxQuantity() = this.preference.getFutureOrderMaxQuantity()

    override fun futureOrderQtyIncrement() = this.preference.getFutureOrderQuantityIncrement()

    override fun getDefaultOrderType(): OrderType = this.preference.getDefaultOrderType()

    /**
     * The duplicate-trade flag is the only value read from the order-entry view preferences;
     * everything else comes from the trading preferences.
     */
    override fun isDuplicateOrderChecked() = this.orderEntryViewPreferences.getDuplicateTradeAfterSuccessfulPlacement()

    /**
     * No subscriptions or listeners are held, so there is nothing for off or tearDown to release.
     */
    override fun off() {
    }

    override fun optionOrderMaxQuantity() = this.preference.getOptionOrderMaxQuantity()

    override fun optionOrderQtyIncrement() = this.preference.getOptionOrderQuantityIncrement()

    override fun optionSingleLegDefaultPrice(): SingleLegPriceMode = this.preference.getOptionSingleLegDefaultPrice()

    /**
     * Compares with the Int from defaultFutureOrderQty; e.g. with 1 stored, qty 1 skips the write
     * and qty 5 writes 5.
     */
    override fun setDefaultFutureOrderQty(qty: Int) {
        if (defaultFutureOrderQty() != qty) {
            this.preference.setDefaultFutureOrderQuantity(qty)
        }
    }

    override fun setDefaultOptionOrderQty(qty: Int) {
        if (defaultOptionOrderQty() != qty) {
            this.preference.setDefaultOptionOrderQuantity(qty)
        }
    }

    override fun setDefaultOrderTimeInForce(defaultOrderTime: TimeInForce) {
        if (defaultOrderTimeInForce() != defaultOrderTime) {
            this.preference.setDefaultOrderTimeInForce(defaultOrderTime)
        }
    }

    /**
     * Writes without first comparing against the current order type, unlike the neighbouring
     * setters.
     */
    override fun setDefaultOrderType(orderType: OrderType) {
        this.preference.setDefaultOrderType(orderType)
    }

    override fun setDefaultStockOrderQty(qty: Int) {
        if (defaultStockOrderQty() != qty) {
            this.preference.setDefaultStockOrderQuantity(qty)
        }
    }

    /**
     * Same compare-then-write pattern, applied to the order-entry view preferences instead of the
     * trading preferences.
     */
    override fun setDuplicateTradePreference(isChecked: Boolean) {
        if (isDuplicateOrderChecked() != isChecked) {
            this.orderEntryViewPreferences.setDuplicateTradeAfterSuccessfulPlacement(isChecked)
        }
    }

    override fun setFutureOrderMaxQuantity(qty: Int) {
        if (futureOrderMaxQuantity() != qty) {
            this.preference.setFutureOrderMaxQuantity(qty)
        }
    }

    override fun setFutureOrderQtyIncrement(qty: Int) {
        if (futureOrderQtyIncrement() != qty) {
            this.preference.setFutureOrderQuantityIncrement(qty)
        }
    }

    override fun setOptionOrderMaxQuantity(qty: Int) {
        if (optionOrderMaxQuantity() != qty) {
            this.preference.setOptionOrderMaxQuantity(qty)
        }
    }

    override fun setOptionOrderQtyIncrement(qty: Int) {
        if (optionOrderQtyIncrement() != qty) {
            this.preference.setOptionOrderQuantityIncrement(qty)
        }
    }

    override fun setOptionSingleLegDefaultPrice(singleLegDefaultPrice: SingleLegPriceMode) {
        if (optionSingleLegDefaultPrice() != singleLegDefaultPrice) {
            this.preference.setOptionSingleLegDefaultPrice(singleLegDefaultPrice)
        }
    }

    /**
     * The max-quantity and increment setters compare plain Int getters, with no conversion step.
     */
    override fun setStockOrderMaxQuantity(qty: Int) {
        if (stockOrderMaxQuantity() != qty) {
            this.preference.setStockOrderMaxQuantity(qty)
        }
    }

    override fun setStockOrderQtyIncrement(qty: Int) {
        if (stockOrderQtyIncrement() != qty) {
            this.preference.setStockOrderQuantityIncrement(qty)
        }
    }

    override fun stockOrderMaxQuantity() = this.preference.getStockOrderMaxQuantity()

    override fun stockOrderQtyIncrement() = this.preference.getStockOrderQuantityIncrement()

    override fun tearDown() {
    }

    /**
     * Assigns the two vals declared without initializers; appSession is already set because its
     * initializer appears earlier.
     */
    init {
        preference = appSession.getTradingPreferences()
        orderEntryViewPreferences = appSession.getOrderEntryViewPreferences()
    }
}
