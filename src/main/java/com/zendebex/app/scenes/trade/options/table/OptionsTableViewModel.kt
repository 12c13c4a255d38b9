/*
 * Holds the options table's screen state: header, chain and trade-panel models, expiration sidebar
 * entries, and observable flags.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.State

/**
 * strikeRowNavigationState pairs a flag with an optional, possibly null, LegNavigationModel.
 */
data class OptionsTableViewModel(
  val tableHeaderRowModel: OptionsTableHeaderRowModel,
  val optionChainModel: OptionChainModel,
  val tradePanelModel: OptionsTableTradePanelModel,
  val strikeRowNavigationState: State<Pair<Boolean, LegNavigationModel?>>,
  val expirationSidebarModel: List<ExpirationsSidebarModel>,
  val showExpirationSidebarState: State<Boolean>
)
