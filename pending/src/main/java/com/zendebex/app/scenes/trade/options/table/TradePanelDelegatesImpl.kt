package com.zendebex.app.scenes.trade.options.table

/**
 * Builds one delegate per trade panel concern. The order type delegate is created first, so the
 * price mutator delegate is handed the same instance the panel uses.
 */
class TradePanelDelegatesImpl : TradePanelDelegates {
    override val tifDelegate: OptionsTableTifDelegate = OptionsTableTifDelegateImpl()
    override val quantityMutatorDelegate: OptionsTableQuantityMutatorDelegate =
        OptionsTableQuantityMutatorDelegateImpl()
    override val orderTypeDelegate: OptionsTableOrderTypeDelegate = OptionsTableOrderTypeDelegateImpl()
    override val priceMutatorDelegate: OptionsTablePriceMutatorDelegate =
        OptionsTablePriceMutatorDelegateImpl(orderTypeDelegate = orderTypeDelegate)
    override val widthMutatorDelegate: OptionsTableWidthMutatorDelegate =
        OptionsTableWidthMutatorDelegateImpl()
    override val costTypeDelegate: OptionsTableCostTypeMutatorDelegate =
        OptionsTableCostTypeMutatorDelegateImpl()
    override val strikeMutatorDelegate: OptionsTableStrikeMutatorDelegate =
        OptionsTableStrikeMutatorDelegateImpl()
    override val expirationMutatorDelegate: OptionsTableExpirationMutatorDelegate =
        OptionsTableExpirationMutatorDelegateImpl()
    override val optionsTableStatisticsDelegate: OptionsTableStatisticsDelegate =
        OptionsTableStatisticsDelegateImpl()
}
