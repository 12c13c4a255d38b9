/*
 * Creates one instance of each options-table trade panel delegate when the object is constructed,
 * and exposes each one through a TradePanelDelegates override.
 */
package com.zendebex.app.scenes.trade.options.table

internal class OptionsTableDelegates: TradePanelDelegates {

    override val optionsTableStatisticsDelegate = OptionsTableStatisticsDelegateImpl()
    override val tifDelegate = OptionsTableTifDelegateImpl()
    override val orderTypeDelegate = OptionsTableOrderTypeDelegateImpl()
    /**
     * Receives the same order type instance that orderTypeDelegate holds. That property must stay
     * declared above this one, because properties are initialized in declaration order.
     */
    override val priceMutatorDelegate = OptionsTablePriceMutatorDelegateImpl(orderTypeDelegate = orderTypeDelegate)
    override val expirationMutatorDelegate = OptionsTableExpirationMutatorDelegateImpl()
    override val strikeMutatorDelegate = OptionsTableStrikeMutatorDelegateImpl()
    override val quantityMutatorDelegate = OptionsTableQuantityMutatorDelegateImpl()
    override val widthMutatorDelegate = OptionsTableWidthMutatorDelegateImpl()
    override val costTypeDelegate = OptionsTableCostTypeMutatorDelegateImpl()
}
