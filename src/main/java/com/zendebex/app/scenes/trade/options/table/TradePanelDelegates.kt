/*
 * Groups nine read-only delegate properties behind one interface, so a trade panel reaches its
 * tif, quantity, price, width, cost type, strike, expiration, statistics and order type handlers
 * through a single object.
 */
package com.zendebex.app.scenes.trade.options.table

interface TradePanelDelegates {
  val tifDelegate: OptionsTableTifDelegate
  val quantityMutatorDelegate: OptionsTableQuantityMutatorDelegate
  val priceMutatorDelegate: OptionsTablePriceMutatorDelegate
  val widthMutatorDelegate: OptionsTableWidthMutatorDelegate
  val costTypeDelegate: OptionsTableCostTypeMutatorDelegate
  val strikeMutatorDelegate: OptionsTableStrikeMutatorDelegate
  val expirationMutatorDelegate: OptionsTableExpirationMutatorDelegate
  val optionsTableStatisticsDelegate: OptionsTableStatisticsDelegate
  val orderTypeDelegate: OptionsTableOrderTypeDelegate
}
